/*
 * Dialog button handler that asks the permissions screen to open the app settings for the activity
 * held in that screen's activity field.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import tallabex.srca.generalinspection.activity.PermissionsActivity;

public class PermissionsSettingsClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionsSettingsClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The settings target is the activity stored on the permissions screen, not the screen
        // itself.
        Activity target = activity.activity;
        target.getPackageName();
        activity.openAppSettings(target);
    }
}
