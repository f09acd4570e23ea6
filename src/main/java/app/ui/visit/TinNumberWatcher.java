/*
 * Validates the fragment's facility code field after each edit: a non-empty value whose first
 * character is not 3 is cleared, and an alert with the wrong TIN number message is shown.
 */
package app.ui.visit;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public class TinNumberWatcher implements TextWatcher {

    public final CreateVisitBySearchFragment fragment;

    public TinNumberWatcher(CreateVisitBySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself, not the passed Editable; clearing it fires this method again,
        // but the empty check then stops any repeat.
        if (!TextUtils.isEmpty(fragment.facilityCodeInput.getText())) {
            if (!fragment.facilityCodeInput.getText().toString().startsWith("3")) {
                fragment.facilityCodeInput.setText("");
                AppUtils.showAlert(fragment.activity, fragment.getString(R.string.wrong_tin_number));
            }
        }
    }
}
