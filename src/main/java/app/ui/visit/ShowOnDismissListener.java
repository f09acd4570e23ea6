/*
 * Shows the invoice failure page's no-internet view as soon as the dialog this listener is
 * registered on is dismissed, whatever caused the dismissal.
 */
package app.ui.visit;

import android.content.DialogInterface;
import android.view.View;

public final class ShowOnDismissListener implements DialogInterface.OnDismissListener {
    public final InvoiceFailureFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        View v = fragment.noInternetView;
        v.setVisibility(View.VISIBLE);
    }

    public ShowOnDismissListener(InvoiceFailureFragment fragment) {
        this.fragment = fragment;
    }
}
