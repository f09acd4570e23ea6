package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

/**
 * Switches the PreserveFragment form to identity mode when the identity radio is checked. The
 * hints change to the identity fields and the licence frame is hidden.
 */
public final class IdentityTypeClickListener implements View.OnClickListener {
    public final PreserveFragment owner;

    public IdentityTypeClickListener(PreserveFragment owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        PreserveFragment fragment = this.owner;
        if (fragment.identityRadio.isChecked()) {
            fragment.identityMode = true;
            ((TextInputLayout) fragment.numberLayout).setHint(fragment.R(R.string.identity_no));
            ((TextInputLayout) fragment.endDateLayout).setHint(fragment.R(R.string.identity_end_date));
            ((TextInputLayout) fragment.dateLayout).setHint(fragment.R(R.string.birth_date));
            fragment.licenceFrame.setVisibility(View.GONE);
        }
        // Runs on every click, whether or not the radio is checked.
        fragment.refreshForm();
    }
}
