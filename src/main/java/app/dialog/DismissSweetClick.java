package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Cancel handler that only closes the alert; the owner argument is ignored.
 */
public class DismissSweetClick implements SweetAlertDialog.OnSweetClickListener {

    public DismissSweetClick(InvoiceFailureFragment.InvoiceDialog owner) {

    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
