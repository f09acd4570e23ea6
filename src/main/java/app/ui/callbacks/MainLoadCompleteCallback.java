/*
 * Runs when the main screen's first load finishes. It runs a full sync the first time, or again
 * when the launching intent asks for one. It then closes the progress indicator and the force-sync
 * dialog, and shows the visit pager and the first tab. Finally it starts the periodic refresh and
 * posts a post-init task for one minute later.
 */
package app.ui.callbacks;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.callback.SimpleCallback;
import app.dialog.ForceSyncDialog;
import app.helper.AppUtils;
import protect.runtime.strings.StringDecoder;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.activity.DialogCallback;
import tallabex.srca.generalinspection.activity.MainActivity;

public class MainLoadCompleteCallback implements SimpleCallback {
    public final DialogCallback owner;
    public final ForceSyncDialog dialog;

    public MainLoadCompleteCallback(DialogCallback owner, ForceSyncDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onComplete() {
        boolean forceLoad = false;
        // The force flag stays false when the intent or its extras are missing.
        if (owner.activity.getIntent()!=null && owner.activity.getIntent().getExtras()!=null)
            forceLoad= owner.activity.getIntent().getExtras().getBoolean(StringDecoder.decode(-8344834383347346575L), false);

        // The sync runs when forced, or when the sSyncDataLoaded preference is absent or false.
        if (forceLoad|| !owner.activity.getSharedPreferences("sSyncDataLoaded", Context.MODE_PRIVATE).getBoolean("sSyncDataLoaded", false)) {
            owner.activity.syncAll();

            // The flag is set right after syncAll is called, so later loads skip the sync unless
            // it is forced.
            VisitUtils.saveSyncDataLoaded(true, owner.activity);
        }

        AppUtils.dismissProgress();

        // The first dismiss is tried only while the dialog is showing and the window is still
        // attached.
        if (dialog.isShowing()) {
            if (owner.activity.getWindow().getDecorView().getParent() != null) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This dismiss runs unconditionally, even if the one above already ran; any failure is
        // only printed, so the screen setup below still happens.
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The pager and the home list of the first tab are shown only after the dialog is gone.
        owner.activity.visitPagerFrame.setVisibility(View.VISIBLE);
        owner.activity.showMyTasks();
        owner.activity.updateNotificationCount();

        MainActivity.scheduleRefresh(owner.activity);
        Handler handler1 = new Handler();
        // Delay of 60000 ms; the posted task re-posts itself on the same 60000 ms interval while
        // the activity lives.
        handler1.postDelayed(new MainPostInitTask(owner.activity), 60000L);
    }
}
