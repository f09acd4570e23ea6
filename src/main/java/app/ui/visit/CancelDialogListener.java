/*
 * Dialog button handler that only dismisses the dialog; the fragment given to the constructor is
 * not kept.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public CancelDialogListener(SampleFragment fragment) {}

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

}
