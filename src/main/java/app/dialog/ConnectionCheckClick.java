package app.dialog;

import android.app.Activity;
import android.view.View;

import app.helper.AppUtils;

import tallabex.srca.generalinspection.sfda.R;

public final class ConnectionCheckClick implements View.OnClickListener {
    public final InvoiceFailureFragment.InvoiceDialog owner;

    public ConnectionCheckClick(InvoiceFailureFragment.InvoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        {
            // Both views start hidden, so neither shows while the check runs or the invoice
            // reloads.
            owner.fragment.noInternetView.setVisibility(View.GONE);
            owner.fragment.webView.setVisibility(View.GONE);
            if (!AppUtils.isNetworkAvailable(owner.fragment.activity)) {
                Activity activity = owner.fragment.activity;
                AppUtils.showAlertWithDismiss(
                        activity,
                        activity.getString(R.string.checkConn),
                        new ProgressShowOnDismiss(owner));
                owner.fragment.webView.setVisibility(View.GONE);
            } else {
                owner.loadInvoice();
            }
        }
    }
}
