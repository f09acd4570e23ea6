/*
 * On click, sets the hint of the search fragment's searchKeyFrame to the CR number string; the
 * frame must be a TextInputLayout or the cast throws ClassCastException.
 */
package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

public final class CrNumberHintListener implements View.OnClickListener {
    public final FacilitySearchFragment fragment;

    public CrNumberHintListener(FacilitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((TextInputLayout) fragment.searchKeyFrame).setHint(fragment.getString(R.string.crNumber));
    }
}
