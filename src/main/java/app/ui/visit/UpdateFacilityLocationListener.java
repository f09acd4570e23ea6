/*
 * Handles a tap on the facility screen's update-location control. When VisitUtils reports that the
 * user may edit the facility address, it asks for confirmation. On confirm it requests a location
 * fix delivered to FacilityLocationListener and shows a success dialog; otherwise it shows a
 * no-permission alert.
 */
package app.ui.visit;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.dialog.SuccessDialog;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

// Click listener that updates the facility location after confirmation
public class UpdateFacilityLocationListener implements View.OnClickListener {
    public final FacilityInfoFragment fragment;

    public UpdateFacilityLocationListener(FacilityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MainActivity activity = fragment.activity;
        // The permission is checked at tap time, not at construction, so a change in permissions
        // takes effect on the next tap.
        if (VisitUtils.canEditFacilityAddress(activity.getDaoSession())) {
            AppUtils.showConfirmDialog(
                    activity,
                    fragment.getString(R.string.confirm_update_facility_location),
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            fragment.activity.requestLocation(new FacilityLocationListener(fragment));
                            SuccessDialog.showSuccess(fragment.activity);
                        }
                    });
        } else {
            AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toUpdateFacilityLocation));
        }
    }
}
