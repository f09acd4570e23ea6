package app.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class ProgressShowOnDismiss implements DialogInterface.OnDismissListener {
    public final InvoiceFailureFragment.InvoiceDialog outer;

    public ProgressShowOnDismiss(InvoiceFailureFragment.InvoiceDialog outer) {
        this.outer = outer;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        {
            // Brings the no-internet view back once the alert closes, because the connection check
            // hid it first.
            outer.fragment.noInternetView.setVisibility(View.VISIBLE);
        }
    }
}
