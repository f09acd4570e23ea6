/*
 * Closes the SweetAlertDialog whose button was tapped, with no other effect.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogDismissClickListener implements SweetAlertDialog.OnSweetClickListener {

    public DialogDismissClickListener(FollowProductFragment fragment) {
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
    }
}
