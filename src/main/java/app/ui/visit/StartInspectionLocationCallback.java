/*
 * Location callback that gates starting an inspection on distance from the facility. It compares
 * the distance from VisitActionsFragment2.distanceToFacility with a maximum setting under an
 * integer mode setting, then either blocks the start or shows a confirm dialog whose yes button
 * hands off to StartVisitConfirmListener.
 */
package app.ui.visit;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class StartInspectionLocationCallback implements OnSuccessListener<Location> {
    public final MainActivity activity;
    public final VisitHolder callback;

    public StartInspectionLocationCallback(MainActivity activity, VisitHolder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    // called with the current location
    @Override
    public void onSuccess(Location result) {
        Location location = (Location) result;
        // The location passed in is not used; distance comes from distanceToFacility with the
        // activity and the held visit.
        float groupImportance = VisitActionsFragment2.distanceToFacility(activity, ((VisitDetailsFragment) callback).visit);
        float max = tallabex.srca.generalinspection.util.AppUtils.getFloatSetting(activity, activity.getDaoSession());
        int importance = tallabex.srca.generalinspection.util.AppUtils.getIntSetting1010(activity, activity.getDaoSession());
        // Mode 2 blocks when too far and mode 1 only warns. For example, a distance of 250 over a
        // maximum of 100 is refused under mode 2, warned under mode 1, and under any other mode
        // gets the plain confirm message.
        if (groupImportance > max && importance == 2) {
            AppUtils.showAlert(activity, activity.getString(R.string.distanceNotMatchCantStart));
            return;
        }

        boolean showAlert = groupImportance > max && importance == 1;
        String alertMessage = showAlert ?
                activity.getString(R.string.distanceNotMatchWantStart) :
                activity.getString(R.string.startInspection_confirm_msg);
        VisitHolder listener = callback;

        SweetAlertDialog dialog;
        if (showAlert)
            dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
        else
            dialog = new SweetAlertDialog(activity);

        dialog.setContentText(alertMessage);

        dialog.setCancelText(dialog.getContext().getString(R.string.cancel)).setCancelClickListener(new DismissDialogListener3());
        dialog.setConfirmText(dialog.getContext().getString(R.string.yes)).setConfirmClickListener(new StartVisitConfirmListener(activity, listener));
        dialog.setCancelable(true);
        dialog.show();
    }

}
