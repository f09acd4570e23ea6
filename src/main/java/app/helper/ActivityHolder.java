/*
 * Reacts to an emulator-detection result. When the device is reported as an emulator, it posts an
 * error dialog to the UI thread. The dialog's confirm button finishes the activity and ends the
 * process through ExitAppOkListener.
 */
package app.helper;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.framgia.android.emulator.EmulatorDetector;

import protect.runtime.strings.StringDecoder;
import tallabex.srca.generalinspection.sfda.R;

public final class ActivityHolder implements EmulatorDetector.OnEmulatorDetectorListener {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called on the detector's thread. An emulator gets the same non-cancelable error that
     * checkDeviceIntegrity shows, and confirming it exits the app.
     */
    @Override
    public void onResult(boolean isEmulator) {
        if (!isEmulator)
            return;
        // Dialog views must be built on the UI thread, so the whole dialog setup is posted rather
        // than run on the calling thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
                // Without this, a back press would close the dialog and leave the app running on
                // the emulator.
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog
                        .setContentText(StringDecoder.decode(-8344851610461170831L))
                        .setConfirmText(activity.getString(R.string.ok))
                        .setConfirmClickListener(new ExitAppOkListener(activity))
                        .show();
            }
        });
    }
}
