/*
 * Handles the confirm button of a delete dialog for one other-violation record. It removes or
 * flags the record, deletes its attachment files, reloads the host fragment's list and closes the
 * dialog.
 */
package app.ui.visit;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.util.AppUtils;

public class DeleteViolationListener implements SweetAlertDialog.OnSweetClickListener {

    public final OtherViolationFragment host;

    public final TB_VisitOtherViolation violation;

    public DeleteViolationListener(final OtherViolationFragment host, TB_VisitOtherViolation violation) {
        this.host = host;
        this.violation = violation;
    }


    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        DaoSession daoSession = this.host.activity.getDaoSession();
        // With a server id of 0 the row is deleted from the database; any other id keeps the row,
        // with its deleted flag set and saved by update.
        if (this.violation.getServerID() == 0L) {
            daoSession.getTB_VisitOtherViolationDao().delete(this.violation);
        } else {
            this.violation.setIsDeleted(true);
            daoSession.getTB_VisitOtherViolationDao().update(this.violation);
        }
        // Attachments are looked up by the violation's unique id, which the entity still holds
        // after a delete, so they are removed in both branches.
        List<TB_SystemFile> attachments = AppUtils.getViolationAttachments(daoSession, this.violation.getUniqueId());
        for (TB_SystemFile attachment : attachments) {
            AppUtils.deleteSystemFile(daoSession, attachment);
        }
        // Reloading before dismissing means the list behind the dialog no longer shows the record
        // when the dialog closes.
        this.host.reloadViolations();
        sweetAlertDialog.dismiss();
    }
}
