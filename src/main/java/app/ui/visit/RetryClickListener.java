/*
 * Handles the retry button of the facility search page. It hides the no-internet view and the
 * page, then either reloads the page or, when still offline, shows a connection alert.
 */
package app.ui.visit;

import android.app.Activity;
import android.view.View;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public final class RetryClickListener implements View.OnClickListener {
    public final FacilitySearchFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.noInternetView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);

        // Offline, both views stay hidden behind the alert; online, loadFacilityWebView decides
        // which view to show once the page finishes.
        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            Activity activity = fragment.activity;
            AppUtils.showAlertWithDismiss(activity, activity.getString(R.string.checkConn), 
                new ItemDialogDismissListener(fragment));
            fragment.webView.setVisibility(View.GONE);
        } else {
            fragment.loadFacilityWebView();
        }
    }

    public RetryClickListener(FacilitySearchFragment fragment) {
        this.fragment = fragment;
    }
}
