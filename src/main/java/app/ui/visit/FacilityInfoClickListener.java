/*
 * Answers every tap on the facility info control with a no-permission alert for updating facility
 * info; it runs no permission check and changes nothing.
 */
package app.ui.visit;

import android.view.View;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public class FacilityInfoClickListener implements View.OnClickListener {
    public final FacilityInfoFragment fragment;

    @Override
    public void onClick(final View v) {
        AppUtils.showAlert(fragment.activity, fragment.activity.getString(R.string.sorryUDontHavePermission_toUpdateFacilityInfo));

    }

    public FacilityInfoClickListener(FacilityInfoFragment fragment) {
        this.fragment = fragment;
    }
}
