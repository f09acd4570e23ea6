package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import c.e.a.c.m.e_2;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Setting cas decides the out-of-range policy. A value of 2 blocks the start, 1 warns but allows
 * it, and any other value ignores the distance. A distance equal to maxDist counts as in range.
 */
public class StartInspectionLocationListener implements e_2 {
    public final MainActivity activity;
    public final VisitHolder callback;

    public StartInspectionLocationListener(MainActivity activity, VisitHolder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void d(Object location) {

        // callback must be a VisitDetailsFragment, or this cast throws ClassCastException.
        float distance = InvoiceFailureFragment.distanceToFacility(activity, ((VisitDetailsFragment) callback).visit);
        float maxDist = VisitUtils.getFloatSetting(activity, activity.getDaoSession());
        String message;
        int cas = VisitUtils.getIntSetting1010(activity, activity.getDaoSession());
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
            pDialog.setCancelButton(R.string.cancel, new DismissDialogListener4());
            pDialog.setConfirmButton(R.string.yes, new CheckOutClickListener(activity, callback));
            // Back or an outside touch can dismiss the dialog, so the inspection starts only
            // through the confirm button.
            pDialog.setCancelable(true);
            pDialog.show();


        }
    }
}
