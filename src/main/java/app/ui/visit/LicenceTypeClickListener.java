package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

/**
 * Switches the CreateFacilityFragment form to licence mode when the licence radio is checked. The hints
 * change to the licence fields and the licence frame is shown.
 */
public final class LicenceTypeClickListener implements View.OnClickListener {
    public final CreateFacilityFragment fragment;

    public LicenceTypeClickListener(CreateFacilityFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (fragment.facilityRadio.isChecked()) {
            fragment.isPerson = false;
            ((TextInputLayout) fragment.licenceNumberFrame).setHint(fragment.getString(R.string.LicenceNumber));
            ((TextInputLayout) fragment.licenceEndDateFrame).setHint(fragment.getString(R.string.LicenceEndDate));
            ((TextInputLayout) fragment.crEndDateFrame).setHint(fragment.getString(R.string.crDate));
            fragment.crNumberFrame.setVisibility(View.VISIBLE);
        }
        // Runs on every click, whether or not the radio is checked.
        fragment.updateBackgrounds();
    }
}
