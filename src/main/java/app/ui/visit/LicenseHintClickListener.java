/*
 * Sets the search field's floating hint to the license number text when the license radio is
 * tapped.
 */
package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

public final class LicenseHintClickListener implements View.OnClickListener {
    public final FacilitySearchFragment fragment;

    public LicenseHintClickListener(FacilitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Requires searchKeyFrame to be a TextInputLayout; any other view type makes this cast
        // throw.
        TextInputLayout layout = (TextInputLayout) fragment.searchKeyFrame;
        layout.setHint(fragment.getString(R.string.license_no));
    }
}
