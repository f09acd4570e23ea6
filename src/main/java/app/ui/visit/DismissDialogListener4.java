/*
 * Closes whichever SweetAlert dialog it is attached to when that dialog's button is pressed.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissDialogListener4 implements SweetAlertDialog.OnSweetClickListener {
    @Override
    public void onClick(final SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
