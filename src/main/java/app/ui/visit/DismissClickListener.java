/*
 * Closes the SweetAlertDialog whose button was tapped and does nothing more, giving dialog buttons
 * a plain dismiss action.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissClickListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {

    public DismissClickListener(OtherViolationFragment that) {
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
