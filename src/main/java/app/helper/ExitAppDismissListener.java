/*
 * When its dialog button is pressed, finishes the stored activity and immediately ends the process
 * with exit code zero.
 */
package app.helper;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class ExitAppDismissListener implements SweetAlertDialog.OnSweetClickListener {
    public final Activity activity;

    public ExitAppDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.finish();
        System.exit(0);
    }
}
