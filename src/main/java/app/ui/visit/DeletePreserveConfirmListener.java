/*
 * Handles the confirm button of a delete-preserve dialog. A preserve whose server ID is 0 is
 * deleted from the local table; any other is kept with isDeleted set and updated. The fragment's
 * list is then reloaded, edit mode is switched on and the dialog is dismissed.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;

public class DeletePreserveConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final PreserveItemsFragment fragment;
    public final TB_VisitPreserve preserve;

    public DeletePreserveConfirmListener(PreserveItemsFragment fragment, TB_VisitPreserve preserve) {
        this.fragment = fragment;
        this.preserve = preserve;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        PreserveItemsFragment f = fragment;

        DaoSession ds = f.activity.getDaoSession();
        if (preserve.getServerID() == 0) {
            ds.getTB_VisitPreserveDao().delete(preserve);
        } else {
            preserve.setIsDeleted(true);
            ds.getTB_VisitPreserveDao().update(preserve);
        }
        f.reloadPreserveList();
        f.setEditMode(true);

        sweetAlertDialog.dismiss();
    }
}
