/*
 * Click listener that backs the host activity out of its current screen and then closes the
 * invoice dialog it was built for.
 */
package app.dialog;

import android.view.View;

public final class BackDismissClick implements View.OnClickListener {
    public final InvoiceFailureFragment.InvoiceDialog dialog;

    public BackDismissClick(InvoiceFailureFragment.InvoiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        {
            // The back press goes first, so the activity navigates before this dialog is
            // dismissed.
            dialog.fragment.activity.onBackPressed();
            dialog.dismiss();
        }
    }
}
