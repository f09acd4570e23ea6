/*
 * Decides whether an inspection may start once a location fix succeeds. It compares the distance
 * to the visit's facility with a configured maximum and a mode setting. In mode 2, being beyond
 * the limit blocks the start with an alert. In every other case a confirmation dialog opens, with
 * warning styling in mode 1 beyond the limit. Confirming hands off to CheckOutClickListener with
 * the activity and callback.
 */
package app.ui.visit;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class StartInspectionLocationListener implements OnSuccessListener<Location> {
    public final MainActivity activity;
    public final VisitHolder callback;

    public StartInspectionLocationListener(MainActivity activity, VisitHolder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Location location) {

        // callback must be a VisitDetailsFragment, or this cast throws ClassCastException.
        float distance = InvoiceFailureFragment.distanceToFacility(activity, ((VisitDetailsFragment) callback).visit);
        float maxDist = tallabex.srca.generalinspection.util.AppUtils.getFloatSetting(activity, activity.getDaoSession());
        String message;
        int cas = tallabex.srca.generalinspection.util.AppUtils.getIntSetting1010(activity, activity.getDaoSession());
        // Example with a maximum of 100: distance 250 in mode 2 is blocked, in mode 1 it shows the
        // warning, and in any other mode the plain prompt; distance 80 always shows the plain
        // prompt.
        if (distance > maxDist && cas == 2) {
            //2. Not within this distance, let him know and cannot proceed
            AppUtils.showAlert(activity, activity.getString(R.string.distanceNotMatchCantStart));
            return;
        } else {
            //1. Not within this distance, want to proceed?
            //otherwise within range - Stream lined action
            boolean withinMaxDist = distance <= maxDist;
            boolean showWantProceed = !withinMaxDist && cas == 1;
            message = showWantProceed ? activity.getString(R.string.distanceNotMatchWantStart) : activity.getString(R.string.startInspection_confirm_msg);
            SweetAlertDialog pDialog;
            if (showWantProceed) {
                pDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            } else {
                pDialog = new SweetAlertDialog(activity);
            }

            pDialog.setContentText(message);
            pDialog.setCancelText(pDialog.getContext().getString(R.string.cancel)).setCancelClickListener(new DismissDialogListener4());
            pDialog.setConfirmText(pDialog.getContext().getString(R.string.yes)).setConfirmClickListener(new CheckOutClickListener(activity, callback));
            // Back press or an outside touch can dismiss the dialog without starting.
            pDialog.setCancelable(true);
            pDialog.show();


        }
    }
}
