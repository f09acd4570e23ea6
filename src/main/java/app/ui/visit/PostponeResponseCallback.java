package app.ui.visit;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppConfig;
import app.helper.AppUtils;
import app.helper.SyncTasks;
import app.job.JobManager;
import app.network.ResultCallback;

/**
 * Handles the server reply to the postpone request built in PostponeVisitClickListener.
 */
public class PostponeResponseCallback implements ResultCallback {
    public final PostponeVisitFragment fragment;
    public final String requestBody;

    public PostponeResponseCallback(PostponeVisitFragment fragment, String requestBody) {
        this.fragment = fragment;
        this.requestBody = requestBody;
    }

    @Override
    public void onResult(String status, int reason) {
        // Dismissed before branching; both paths either alert or show a fresh progress.
        AppUtils.dismissProgress();

        // On failure the identical body is queued for later sending, and the user still goes to
        // the task list.
        if (!AppUtils.isResponseSuccess(status)) {
            // queue the request to be sent later
            JobManager jobManager = new JobManager(fragment.activity);
            jobManager.enqueueSync(AppConfig.visitActionEndpoint, requestBody);

            showTasksAndReloadVisits();
        } else {
            try {
                JSONObject jsonobject = new JSONObject(status);
                // A missing CreateMSG key throws and is caught; the user then goes to the task
                // list.
                String msgCreate = jsonobject.getString("CreateMSG");

                // An empty message counts as success; any other text is shown and the user stays
                // here.
                if (TextUtils.isEmpty(msgCreate)) {
                    showTasksAndReloadVisits();
                } else
                    AppUtils.showAlert(fragment.activity, msgCreate);
            } catch (JSONException e) {
                e.printStackTrace();
                showTasksAndReloadVisits();
            }

        }
    }

    /**
     * Opens the task list and reloads the visits; VisitPostponedCallback then reports the postponement.
     */
    private void showTasksAndReloadVisits() {
        fragment.activity.showMyTasks();
        AppUtils.showProgress(fragment.activity);
        SyncTasks.getVisitData(fragment.activity, new VisitPostponedCallback(fragment));
    }
}
