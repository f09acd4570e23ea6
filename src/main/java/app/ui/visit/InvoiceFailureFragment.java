/*
 * Shows a server-hosted invoice failure page in a WebView, or a no-internet view with a retry
 * button when the device is offline. onCreateView binds the views, decides from the visit status
 * whether the start and cancel visit buttons appear, wires their listeners and then calls
 * loadInvoiceFailure. That call needs webView and noInternetView to be bound already.
 * distanceToFacility is a static helper that measures from the activity's coordinates to the
 * visit's facility.
 */
package app.ui.visit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.helper.CustomWebViewClient;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Show invoice failure in webview
 */
public class InvoiceFailureFragment extends TitledFragment {
    public TB_Visit visit;
    public WebView webView;
    public View noInternetView;
    public VisitHolder callback;
    public View visitActionFrame;
    public Button retryButton;
    public Button startVisitButton;
    public Button cancelVisitButton;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.invoice_failure);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void loadInvoiceFailure() {
        webView.setWebViewClient(new CustomWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // The auth token is sent as a query parameter of the page URL.
        String authToken = LogBuilder.getAuthToken(activity);
        boolean isOnline = AppUtils.isNetworkAvailable(activity);
        // When offline, no request is made and the no-internet view takes the WebView's place.
        if (!isOnline) {
            noInternetView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else {
            // The server root is the part of baseUrl before the first "/API/"; for a baseUrl of
            // x/API/v1 the page becomes x/Facility/GetInvoiceFailure?authToken=…, and a baseUrl
            // with no "/API/" is used whole.
            String invoiceFailureUrl = AppConfig.baseUrl.split("/API/")[0] + "/Facility/GetInvoiceFailure?authToken=" + authToken;
            AppUtils.showProgress(activity);
            // The cache is cleared so the page shows the server's current data rather than a
            // stored copy.
            webView.clearCache(true);
            webView.loadUrl(invoiceFailureUrl);
            noInternetView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.getDaoSession().clear();
        View view = inflater.inflate(R.layout.fragment_invoice_failure, container, false);
        setHasOptionsMenu(true);
        webView = view.findViewById(R.id.webView);
        visitActionFrame = view.findViewById(R.id.visit_action_frame);
        startVisitButton = view.findViewById(R.id.btn_start_visit);
        cancelVisitButton = view.findViewById(R.id.btn_cancel_visit);
        noInternetView = view.findViewById(R.id.no_internet_view);
        retryButton = view.findViewById(R.id.btn_retry);
        // Both buttons start hidden and are shown only for visit status 0 or 1.
        startVisitButton.setVisibility(View.GONE);
        cancelVisitButton.setVisibility(View.GONE);
        if ("acme.agency.generalinspection.clienta".toLowerCase().contains("clientb")){
            visitActionFrame.setVisibility(View.VISIBLE);
        }

        if (visit.getVisitStatusId() == 0 || visit.getVisitStatusId() == 1) {
            startVisitButton.setVisibility(View.VISIBLE);
            cancelVisitButton.setVisibility(View.VISIBLE);
        }
        // The listeners are attached even when the buttons stay hidden.
        startVisitButton.setOnClickListener(new StartVisitClickListener(this));
        cancelVisitButton.setOnClickListener(new CancelVisitClickListener2(this));
        retryButton.setOnClickListener(new ConnectivityClickListener(this));
        // fetch invoice failure from server
        loadInvoiceFailure();
        return view;
    }

    /**
     * Returns the straight-line distance in meters from activity.latitude and activity.longitude
     * to the visit's facility through Location.distanceTo. The result is meaningful only once the
     * activity coordinates are filled, and visit.getFacility() must not be null.
     */
    public static float distanceToFacility(MainActivity activity, TB_Visit visit) {
        Location fromLocation = new Location("");
        fromLocation.setLatitude(activity.latitude);
        fromLocation.setLongitude(activity.longitude);

        Location toLocation = new Location("");
        toLocation.setLatitude(visit.getFacility().getLatitude());
        toLocation.setLongitude(visit.getFacility().getLongitude());

        return fromLocation.distanceTo(toLocation);
    }
}
