package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

/**
 * Switches the CreateFacilityFragment form to identity mode when the identity radio is checked. The
 * hints change to the identity fields and the licence frame is hidden.
 */
public final class IdentityTypeClickListener implements View.OnClickListener {
    public final CreateFacilityFragment owner;

    public IdentityTypeClickListener(CreateFacilityFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        CreateFacilityFragment fragment = this.owner;
        if (fragment.personRadio.isChecked()) {
            fragment.isPerson = true;
            ((TextInputLayout) fragment.licenceNumberFrame).setHint(fragment.getString(R.string.identity_no));
            ((TextInputLayout) fragment.licenceEndDateFrame).setHint(fragment.getString(R.string.identity_end_date));
            ((TextInputLayout) fragment.crEndDateFrame).setHint(fragment.getString(R.string.birth_date));
            fragment.crNumberFrame.setVisibility(View.GONE);
        }
        // Runs on every click, whether or not the radio is checked.
        fragment.updateBackgrounds();
    }
}
