/*
 * Shows a non-cancelable dialog with a web page fetched with the user's auth token, plus buttons
 * to go back and retry the connection; for visits not yet started it also offers start and cancel.
 * The caller must set visit before showing, because the dialog constructor reads its status.
 * loadInvoice either loads the page or, when the network is down, swaps in the no-internet view.
 * distanceToFacility is used by VisitStartHandler when a visit is started from here.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.location.Location;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.helper.CustomWebViewClient;

import core.util.LogBuilder;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class InvoiceFailureFragment extends BaseDialogFragment {
    public WebView webView;
    public View noInternetView;
    public Button backButton;
    public Button startVisitButton, retryButton, cancelVisitButton;
    public View actionFrame;

    public TB_Visit visit;
    public VisitHolder visitHolder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        InvoiceDialog dialog = new InvoiceDialog();
        return dialog;
    }

    public class InvoiceDialog extends Dialog {
        /**
         * Exposes the enclosing fragment to code that holds only the dialog.
         */
        public final InvoiceFailureFragment fragment = InvoiceFailureFragment.this;

        public InvoiceDialog() {
            super(activity);
            setContentView(R.layout.fragment_invoice_failure);
            setCancelable(false);

            webView = findViewById(R.id.webView);
            actionFrame = findViewById(R.id.visit_action_frame);
            backButton = findViewById(R.id.btn_back);
            startVisitButton = findViewById(R.id.btn_start_visit);
            cancelVisitButton = findViewById(R.id.btn_cancel_visit);
            noInternetView = findViewById(R.id.no_internet_view);
            retryButton = findViewById(R.id.btn_retry);

            // Hide action buttons by default
            startVisitButton.setVisibility(View.GONE);
            cancelVisitButton.setVisibility(View.GONE);

            if ("tallabex.srca.generalinspection.sfda".toLowerCase().contains("gazt")) {
                actionFrame.setVisibility(View.VISIBLE);
            }

            // Only statuses 0 and 1 show the start and cancel buttons; any other status leaves
            // them hidden as set above.
            if (visit.getVisitStatusId() == 0 || visit.getVisitStatusId() == 1) {
                // Show action buttons only if required
                startVisitButton.setVisibility(View.VISIBLE);
                cancelVisitButton.setVisibility(View.VISIBLE);
            }

            backButton.setOnClickListener(new BackDismissClick(this));

            startVisitButton.setOnClickListener(new StartVisitClick(this));

            cancelVisitButton.setOnClickListener(new CancelVisitClick(this));

            retryButton.setOnClickListener(new ConnectionCheckClick(this));

            // loadInvoice runs after the views are bound, since it toggles webView and
            // noInternetView.
            loadInvoice();

            // Set dialog size
            Activity mainActivity = InvoiceFailureFragment.this.activity;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (getWindow() != null)
                lp.copyFrom(getWindow().getAttributes());
            // Takes 95% of the screen in both directions, for example 1026 by 1824 pixels on a
            // 1080 by 1920 screen.
            lp.height = (int) (screenHeight * 0.95f);
            lp.width = (int) (screenWidth * 0.95f);
            if (getWindow() != null) {
                getWindow().setAttributes(lp);
                // The decor view is laid out right-to-left only when the app language setting is
                // "ar".
                boolean isRtl = AppSettings.language.equals("ar");
                getWindow().getDecorView().setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }

        /**
         * Returns the distance in meters between the latitude and longitude last stored on the
         * activity and the facility's coordinates, computed by Location.distanceTo.
         */
        public final float distanceToFacility(MainActivity activity, TB_Visit visit) {
            Location checkInLocation = new Location("");
            checkInLocation.setLatitude(activity.latitude);
            checkInLocation.setLongitude(activity.longitude);

            Location facilityLocation = new Location("");
            facilityLocation.setLatitude(visit.getFacility().getLatitude());
            facilityLocation.setLongitude(visit.getFacility().getLongitude());

            return checkInLocation.distanceTo(facilityLocation);
        }

        @SuppressLint("SetJavaScriptEnabled")
        public final void loadInvoice() {
            webView.setWebViewClient(new CustomWebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);

            String authToken = LogBuilder.getAuthToken(InvoiceFailureFragment.this.activity);

            String url, baseUrl = AppConfig.baseUrl;

            if (!AppUtils.isNetworkAvailable(activity)) {
                noInternetView.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                // The page sits beside the API rather than under it. Everything in baseUrl before
                // the first "/API/" is kept, and the page path with the auth token as a query
                // parameter is appended to it. If baseUrl has no "/API/", the whole string is used
                // as the prefix.
                url = baseUrl.split("/API/")[0] + "/Facility/GetInvoiceFailure?authToken=" + authToken;
                AppUtils.showProgress(activity);
                // Clearing the cache makes the page load fresh each time.
                webView.clearCache(true);
                webView.loadUrl(url);
                noInternetView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }
    }
}
