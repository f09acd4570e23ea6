package app.dialog;

import android.location.Location;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.ui.visit.VisitDetailsFragment;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class StartVisitLocationCallback implements OnSuccessListener {
    public final InvoiceFailureFragment.InvoiceDialog owner;
    public final MainActivity activity;
    public final VisitHolder visit;

    public StartVisitLocationCallback(InvoiceFailureFragment.InvoiceDialog owner, MainActivity activity, VisitHolder visit) {
        this.owner = owner;
        this.activity = activity;
        this.visit = visit;
    }


    @Override
    public void onSuccess(Object object) {
        Location location = (Location) object;

        float distance = owner.distanceToFacility(
                activity,
                ((VisitDetailsFragment) visit).visit);

        float g = tallabex.srca.generalinspection.util.AppUtils.getFloatSetting(activity, activity.getDaoSession());
        int check = tallabex.srca.generalinspection.util.AppUtils.getIntSetting1010(activity, activity.getDaoSession());
        // Example: with a limit of 100 and a distance of 150, mode 2 shows the blocking alert,
        // while mode 1 shows a warning-type confirm instead.
        if (distance > g && check == 2) {
            AppUtils.showAlert(activity, activity.getString(R.string.distanceNotMatchCantStart));
        } else {
            boolean show = distance > g;
            // v picks the warning wording and style only when the distance is too far in mode 1.
            // Within range, or in any other mode, the plain start confirmation is used.
            boolean v = show && check == 1;
            {
                String message = v ? activity.getString(R.string.distanceNotMatchWantStart) : activity.getString(R.string.startInspection_confirm_msg);
                SweetAlertDialog sweetAlertDialog = v ? new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE) : new SweetAlertDialog(activity);
                sweetAlertDialog.setContentText(message);
                // Cancel only closes this alert and leaves the owner dialog as it is.
                sweetAlertDialog.showCancelButton(true).setCancelText(activity.getString(R.string.cancel)).setCancelClickListener(new DismissSweetClick(owner));
                sweetAlertDialog.setConfirmText(activity.getString(R.string.yes)).setConfirmClickListener(new SubmitActionConfirm(owner, activity, visit));
                sweetAlertDialog.setCancelable(true);
                sweetAlertDialog.show();
            }
        }
    }
}
