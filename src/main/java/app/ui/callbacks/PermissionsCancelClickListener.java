/*
 * Dialog button handler that ends the permissions screen and returns RESULT_CANCELED to whichever
 * caller started it for a result.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.DialogInterface;

import tallabex.srca.generalinspection.activity.PermissionsActivity;

public class PermissionsCancelClickListener implements DialogInterface.OnClickListener {
    public final PermissionsActivity activity;

    public PermissionsCancelClickListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
