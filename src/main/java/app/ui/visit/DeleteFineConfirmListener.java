/*
 * Confirm handler for deleting a fine. A fine with no server ID is removed from the table
 * outright. Otherwise it is kept, flagged as deleted and updated in place. Either way the owner's
 * list is refreshed, submit mode is switched on and the dialog is dismissed.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;

public class DeleteFineConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final FinancialViolationFragment owner;
    public final TB_VisitViolationFine fine;

    public DeleteFineConfirmListener(FinancialViolationFragment owner, TB_VisitViolationFine fine) {
        this.owner = owner;
        this.fine = fine;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        DaoSession session = owner.activity.getDaoSession();
        if (fine.getServerID() == 0) {
            session.getTB_VisitViolationFineDao().delete(fine);

        } else {
            fine.setIsDeleted(true);
            session.getTB_VisitViolationFineDao().update(fine);
        }

        owner.refreshList();
        owner.showSubmitMode(true);
        sweetAlertDialog.dismiss();
    }
}
