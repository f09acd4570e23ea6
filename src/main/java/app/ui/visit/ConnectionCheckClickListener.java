/*
 * Retries the facility page on click: both the no-internet view and the web view are hidden first,
 * then an alert is shown if no network is available, and otherwise the fragment loads its facility
 * web view.
 */
package app.ui.visit;

import android.app.Activity;
import android.view.View;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public final class ConnectionCheckClickListener implements View.OnClickListener {

    public final FacilitySearchFragment fragment;

    public ConnectionCheckClickListener(FacilitySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Hiding both views up front means neither stays visible from a previous attempt whichever
        // branch runs.
        fragment.noInternetView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);
        if (!AppUtils.isNetworkAvailable(fragment.activity)) {
            Activity activity = fragment.activity;
            AppUtils.showAlertWithDismiss(activity, activity.getString(R.string.checkConn), new PanelDismissListener(fragment));
            fragment.webView.setVisibility(View.GONE);
        } else {
            fragment.loadFacilityWebView();
        }
    }
}
