/*
 * Cancel-button handler for the close screen: clears the visit's closing notes, reason, production
 * lines and both closing flags, saves the visit through the DAO, shows a success dialog, then
 * redraws the form.
 */
package app.ui.visit;

import android.view.View;

import app.dialog.SuccessDialog;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class ClearCloseListener implements View.OnClickListener {

    public final CloseFacilityFragment fragment;

    public ClearCloseListener(CloseFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TB_Visit visit = this.fragment.visit;
        visit.setCloseNotes("");
        visit.setCloseReasonId(0);
        visit.setProductionLines("");
        visit.setPartialClosing(false);
        visit.setClosing(false);

        this.fragment.activity.getDaoSession().getTB_VisitDao().update(this.fragment.visit);
        SuccessDialog.showSuccess(fragment.activity);
        // Runs last so the form shows the saved, cleared state.
        this.fragment.populateFields();
    }
}
