/*
 * Cancels a visit from the cancel screen in two stages. onClick checks that the current user is
 * the visit's master inspector and that a reason is chosen, and only then asks the activity for a
 * location. The success callback first writes locally: visit status 6 with the cancel reason and
 * timestamp, then a system log row. It then shows a success dialog, builds a JSON action body,
 * hands it to a JobManager for the visit action URL and switches to the task list. All state comes
 * from the fragment's public fields: visit, reasons, reasonSpinner, notesInput and its activity.
 */
package app.ui.visit;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import java.util.Calendar;
import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.visit.query.VisitUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.TB_SystemLog;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;

public class CancelVisitClickListener implements View.OnClickListener {

    public final CancelVisitFragment fragment;

    public CancelVisitClickListener(CancelVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CancelVisitFragment f = fragment;

        boolean isValid = false;

        // The inspector row links this visit to the signed-in user; when it is null no alert shows
        // and isValid stays false, so the click silently does nothing.
        TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(f.activity.getDaoSession(), f.visit.getId(), f.activity.currentUser.getId());
        if (visitInspector != null) {
            if (!visitInspector.getIsMaster()) {
                Activity activity = f.activity;
                AppUtils.showAlert(activity, activity.getString(R.string.master_inspector_only_can_cancel_visit));

            } else if (f.reasonSpinner.getSelectedItemPosition() <= 0) {
                Activity activity = f.activity;
                AppUtils.showAlert(activity, activity.getString(R.string.please_select_the_reason));
            } else {
                isValid = true;
            }
        }

        if (!isValid) {
            return;
        }

        // Everything below runs only in the success callback, so nothing is saved or sent unless
        // the location request succeeds.
        f.activity.requestLocation(new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                Location location = (Location) o;
                CancelVisitFragment f = fragment;

                List<TB_VisitReason> reasons = f.reasons;
                // The chosen reason comes from LogBuilder.getSelectedItem, given the spinner, -1
                // and the reason list; its long id is narrowed to int.
                TB_VisitReason result = (TB_VisitReason) LogBuilder.getSelectedItem(f.reasonSpinner, -1, reasons);
                int id = (int) result.getId();

                // Status 6 here matches actionId 6 in the JSON body below, so the two values must
                // be changed together.
                f.visit.setVisitStatusId(6);
                f.visit.setCancelReasonId(id);
                f.visit.setStatusActionTimestamp(VisitUtils.getCurrentTimeMillis());
                f.activity.getDaoSession().getTB_VisitDao().update(f.visit);

                TB_SystemLog log = new TB_SystemLog();
                log.setTypeId(TB_SystemLog.TypeId_CancelVisit);
                log.setRefrenceType(TB_SystemLog.RefrenceType_VISIT);
                log.setRefrenceId(f.visit.getId());
                // The coordinates are read from the activity's latitude and longitude fields, not
                // from the Location passed to this callback.
                log.setLatitude(f.activity.latitude);
                log.setLongitude(f.activity.longitude);
                log.setNotes(f.readText(f.notesInput));
                log.setCreationDate(VisitUtils.getCurrentDateTimeText());
                log.setCreatorId(TB_User.getCurrent(f.activity.getDaoSession()).getId());
                f.activity.getDaoSession().getTB_SystemLogDao().insert(log);

                String message = f.getString(R.string.visit_cancelled_at_date) + " " + VisitUtils.formatDate(Calendar.getInstance().getTimeInMillis());

                SuccessDialog.create(f.activity, f.getString(R.string.success_saved), message).show();

                // requests
                final String authToken = LogBuilder.getAuthToken(f.activity);

                // The reason lookup is repeated with the same spinner and list, so it yields the
                // same id as the one stored on the visit above.
                List<TB_VisitReason> reasons2 = f.reasons;
                TB_VisitReason result2 = (TB_VisitReason) LogBuilder.getSelectedItem(f.reasonSpinner, -1, reasons2);
                int reasonId2 = (int) result2.getId();

                JSONObject postBody = new JSONObject();
                try {
                    postBody.put("authToken", authToken);
                    postBody.put("visitId", f.visit.getId());
                    postBody.put("actionId", 6);
                    postBody.put("actionDate", VisitUtils.getCurrentDateTimeText());
                    postBody.put("actionLat", f.activity.latitude);
                    postBody.put("actiontLng", f.activity.longitude);
                    postBody.put("note", f.readText(f.notesInput));
                    postBody.put("reasonId", reasonId2);
                    postBody.put("bussnissDate", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String jsonInput = postBody.toString();
                JobManager jobManager = new JobManager(f.activity);
                jobManager.enqueueSync(AppConfig.visitActionUrl, jsonInput);
                f.activity.showMyTasks();
            }
        });
    }
}
