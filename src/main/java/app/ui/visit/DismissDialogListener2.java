/*
 * Closes whichever SweetAlertDialog it is set on and does nothing else.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissDialogListener2 implements SweetAlertDialog.OnSweetClickListener {

    public DismissDialogListener2(PreserveItemsFragment fragment) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
