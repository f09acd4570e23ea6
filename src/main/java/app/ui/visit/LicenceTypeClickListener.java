package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

/**
 * Switches the PreserveFragment form to licence mode when the licence radio is checked. The hints
 * change to the licence fields and the licence frame is shown.
 */
public final class LicenceTypeClickListener implements View.OnClickListener {
    public final PreserveFragment fragment;

    public LicenceTypeClickListener(PreserveFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        PreserveFragment fragment = this.fragment;
        if (fragment.licenceRadio.isChecked()) {
            fragment.identityMode = false;
            ((TextInputLayout) fragment.numberLayout).setHint(fragment.R(R.string.LicenceNumber));
            ((TextInputLayout) fragment.endDateLayout).setHint(fragment.R(R.string.LicenceEndDate));
            ((TextInputLayout) fragment.dateLayout).setHint(fragment.R(R.string.crDate));
            fragment.licenceFrame.setVisibility(View.VISIBLE);
        }
        // Runs on every click, whether or not the radio is checked.
        fragment.refreshForm();
    }
}
