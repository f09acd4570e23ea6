/*
 * Reloads a FinancialViolationFragment's violations and item types whenever its violation-type
 * spinner changes. It passes -1 for the placeholder entry, or the chosen type's id.
 */
package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

import tallabex.srca.generalinspection.dto.TB_ViolationType;

public class ViolationTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final FinancialViolationFragment fragment;

    public ViolationTypeSelectListener(FinancialViolationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int itempos, long id) {

        // Reads the spinner's own position rather than itempos; position 0 is the placeholder, for
        // which -1 goes to both loaders.
        if (this.fragment.violationTypeSpinner.getSelectedItemPosition() == 0) {
            FinancialViolationFragment.loadViolations(this.fragment, -1L);
            this.fragment.loadItemTypes(-1L);
        } else {
            // the first spinner entry is a placeholder, so list entries are shifted by one
            TB_ViolationType violationType = this.fragment.violationTypes.get(
                    this.fragment.violationTypeSpinner.getSelectedItemPosition() - 1);
            FinancialViolationFragment.loadViolations(this.fragment, violationType.getId());
            this.fragment.loadItemTypes(violationType.getId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
