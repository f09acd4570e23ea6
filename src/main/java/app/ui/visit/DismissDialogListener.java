/*
 * Dialog button handler that just dismisses the dialog; the FinancialViolationFragment given to
 * the constructor is ignored.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DismissDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public DismissDialogListener(FinancialViolationFragment fragment) {}

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }

}
