package app.ui.visit;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import tallabex.srca.generalinspection.sfda.R;

/**
 * On click, switches the search field's hint to the CR number label. searchInputLayout must be a
 * TextInputLayout for the cast.
 */
public final class CrNumberHintListener implements View.OnClickListener {
    public final ViolationFragment fragment;

    public CrNumberHintListener(ViolationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((TextInputLayout) fragment.searchInputLayout).setHint(fragment.R(R.string.crNumber));
    }
}
