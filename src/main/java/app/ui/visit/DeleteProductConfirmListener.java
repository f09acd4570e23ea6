/*
 * Handles the confirm button of a delete-product dialog. A product whose server ID is 0 is removed
 * from the local table; any other is flagged isDeleted and updated in place. The fragment then
 * reloads its list and count and returns to add mode before the dialog closes.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;

public class DeleteProductConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final FollowProductFragment fragment;
    public final TB_VisitProduct product;

    public DeleteProductConfirmListener(FollowProductFragment fragment, TB_VisitProduct product) {
        this.fragment = fragment;
        this.product = product;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        FollowProductFragment f = fragment;

        DaoSession ds = f.activity.getDaoSession();
        if (product.getServerID() == 0) {
            ds.getTB_VisitProductDao().delete(product);
        } else {
            product.setIsDeleted(true);
            ds.getTB_VisitProductDao().update(product);
        }
        f.refreshItemCount();
        f.setAddMode(true);

        sweetAlertDialog.dismiss();
    }
}
