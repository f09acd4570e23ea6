/*
 * Dialog button callback that just dismisses the dialog it is attached to, holding no state.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissDialogListener3 implements SweetAlertDialog.OnSweetClickListener {

    
    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
