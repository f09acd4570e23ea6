/*
 * On click, submits a fine request with the cancelled flag set. It does so only while the fragment
 * holds a fine being edited and its input passes validateInput. The violation is taken from the
 * spinner, offset by one for a placeholder entry. The facility id comes from the visit whose key
 * is AppSettings.timestamp.
 */
package app.ui.visit;

import android.view.View;

import app.helper.AppSettings;
import tallabex.srca.generalinspection.dto.TB_Violation;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class ViolationAddClickListener implements View.OnClickListener {
    public final FinancialViolationFragment fragment;

    public ViolationAddClickListener(FinancialViolationFragment financialViolationFragment) {
        this.fragment = financialViolationFragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.editingFine == null)
            return;

        boolean isCanceledFine = true;
        if (!FinancialViolationFragment.validateInput(fragment, isCanceledFine))
            return;

        TB_Violation selectedViolation = fragment.violations.get(fragment.violationNameSpinner.getSelectedItemPosition() - 1);

        TB_Visit visit = fragment.activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);
        FinancialViolationFragment.sendFineRequest(fragment,isCanceledFine, selectedViolation.getId(),visit.getFacilityId());
    }
}
