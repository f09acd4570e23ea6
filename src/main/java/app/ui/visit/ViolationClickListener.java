/*
 * Submits a fine request with the cancelled flag cleared once validateInput accepts the form.
 * Unlike the add listener, it does not need a fine being edited. The spinner index minus one picks
 * the violation, and the facility comes from the visit loaded by AppSettings.timestamp.
 */
package app.ui.visit;

import android.view.View;

import app.helper.AppSettings;
import tallabex.srca.generalinspection.dto.TB_Violation;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class ViolationClickListener implements View.OnClickListener {
    public final FinancialViolationFragment fragment;

    public ViolationClickListener(FinancialViolationFragment financialViolationFragment) {
        this.fragment = financialViolationFragment;
    }

    @Override
    public void onClick(View v) {
        boolean isCanceledFine = false;
        if (!FinancialViolationFragment.validateInput(fragment, isCanceledFine))
            return;

        TB_Violation selectedViolation = fragment.violations.get(fragment.violationNameSpinner.getSelectedItemPosition() - 1);
        TB_Visit visit = fragment.activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);
        FinancialViolationFragment.sendFineRequest(fragment,isCanceledFine, selectedViolation.getId(),visit.getFacilityId());
    }
}
