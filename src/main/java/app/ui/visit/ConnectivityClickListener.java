/*
 * Retries loading the invoice-failure page: it hides the no-internet view and the web view, then
 * either shows a connectivity alert or calls loadInvoiceFailure. The alert is given a
 * ShowOnDismissListener for the same fragment.
 */
package app.ui.visit;

import android.view.View;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public final class ConnectivityClickListener implements View.OnClickListener {
    public final InvoiceFailureFragment fragment;

    public ConnectivityClickListener(InvoiceFailureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.noInternetView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);

        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            AppUtils.showAlertWithDismiss(fragment.activity,
                    fragment.activity.getString(R.string.checkConn),
                    new ShowOnDismissListener(fragment));
            fragment.webView.setVisibility(View.GONE);
        } else {
            fragment.loadInvoiceFailure();
        }
    }
}
