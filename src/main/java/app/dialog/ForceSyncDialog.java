package app.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import java.util.List;

import app.callback.ResultListener;
import app.helper.SyncTasks;
import app.ui.callbacks.MainLoadCompleteCallback;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.DialogCallback;
import tallabex.srca.generalinspection.dto.TB_LastTimeLookup;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.util.AppUtils;

public class ForceSyncDialog extends Dialog {

    public View refreshButton;

    public MainActivity activity;

    public View progressBar;
    /**
     * Notice asking the user to load the basic data; it shows only after a sync that left no last
     * time.
     */
    public View mustLoadBasicData;
    public SyncListener syncListener;

    public ForceSyncDialog(MainActivity activity
            , SyncListener syncListener) {

        super(activity);

        this.activity = activity;
        this.syncListener = syncListener;

        setContentView(R.layout.force_sync_data_dialog);

        // Back presses and outside touches cannot close it, so it closes only when code dismisses
        // it.
        setCancelable(false);

        progressBar = findViewById(R.id.progressBar2);
        refreshButton = findViewById(R.id.refresh_btn);
        mustLoadBasicData = findViewById(R.id.must_load_basic_data);

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSync();
            }
        });

        // Width example: a display 1080 pixels wide gives a dialog 648 pixels wide, and the height
        // wraps the content.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        display.getMetrics(metrics);
        int displayWidth = metrics.widthPixels;

        LayoutParams layoutParams = new LayoutParams();
        // Copying the current window attributes first keeps all of them and overrides only the
        // width and height.
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = (int) (displayWidth * .6f);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        Window window = getWindow();
        if (window != null) {
            window.setAttributes(layoutParams);
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // The first sync starts inside the constructor, so creating the dialog already starts a
        // request.
        startSync();
    }

    /**
     * Hides the notice and the refresh button and shows the progress bar, so no retry can be
     * tapped while a request runs.
     */
    public final void startSync() {
        mustLoadBasicData.setVisibility(View.INVISIBLE);
        refreshButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        SyncTasks.getMainData(activity, new ResultListener() {
            @Override
            public void onResult(String result, int resultType, int statusCode) {
                List<TB_LastTimeLookup> lookups =
                        AppUtils.getLastTimeLookupsByType(activity.getDaoSession(), 1);

                // An empty lookup list is treated the same as an empty last time.
                String lastTime = (lookups.size() == 0 ? "" : lookups.get(0).getLastTime());

                // No recorded last time means the main data did not load, so the user gets the
                // notice and the refresh button to try again.
                if (lastTime == null || lastTime.equals("")) {
                    progressBar.setVisibility(View.INVISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                    mustLoadBasicData.setVisibility(View.VISIBLE);
                    return;
                }

                int status = statusCode;

                // The listener has to be a DialogCallback, otherwise this cast throws
                // ClassCastException.
                DialogCallback dialogCallback = (DialogCallback) ForceSyncDialog.this.syncListener;
                MainLoadCompleteCallback callback = new MainLoadCompleteCallback(dialogCallback, ForceSyncDialog.this);
                // Status 100 goes on to fetch visit data with the callback. Any other status
                // completes right away and closes this dialog.
                if (status == 100) {
                    SyncTasks.getVisitData(ForceSyncDialog.this.activity, callback);
                } else {
                    callback.onComplete();
                    // An exception from dismiss is printed and swallowed, so the completion that
                    // already ran still stands.
                    try {
                        ForceSyncDialog.this.dismiss();
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Marker interface with no methods. The listener passed in must also be a DialogCallback for
     * the sync result to be handled.
     */
    public interface SyncListener {
    }
}
