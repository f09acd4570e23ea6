/*
 * Fills the limit and fine fields of FinancialViolationFragment from the violation picked in its
 * name spinner. Position 0 clears the fields; any other position looks the violation up among
 * fragment.violations and fills the fine with that violation's minimum amount.
 */
package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.TB_Violation;

public class ViolationSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
    public final FinancialViolationFragment fragment;

    public ViolationSpinnerListener(FinancialViolationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
        // Reads the spinner's own selected position instead of the position argument, and treats
        // item 0 as no violation chosen.
        if (fragment.violationNameSpinner.getSelectedItemPosition() == 0) {
            fragment.facilityMinText.setText("-");
            fragment.facilityMaxText.setText("-");
            fragment.fineAmountEdit.setText("");
        } else {
            List<TB_Violation> violations = fragment.violations;
            TB_Violation violation = (TB_Violation) LogBuilder.getSelectedItem(fragment.violationNameSpinner, -1, violations);
            fragment.facilityMinText.setText(String.valueOf(violation.getMinAmount()));
            fragment.facilityMaxText.setText(String.valueOf(violation.getMaxAmount()));
            // The fine starts at the violation's minimum; for example, a minimum of 500 and a
            // maximum of 2000 show 500 and 2000 as the limits and 500 as the fine.
            fragment.fineAmountEdit.setText(String.valueOf(violation.getMinAmount()));
            fragment.fineAmountEdit.setEnabled("acme.agency.generalinspection.clienta".toLowerCase().contains("clienta"));
        }
    }

    @Override
    public void onNothingSelected(android.widget.AdapterView<?> parent) {
        // do nothing
    }
}
