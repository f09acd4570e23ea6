/*
 * Hosts a facility inquiry tab made of a server web page in a WebView and a search form. Four
 * radio buttons pick the search type, and the search key is typed in one field. When the view is
 * created, the fragment finds its views, attaches the listeners, checks the facility id radio and
 * loads the page. The WebView client keeps a per-page failure flag. A main-frame error between
 * start and finish makes the finished page give way to the no-internet view; otherwise the page
 * and the refresh button are shown. The retry and submit listeners both work through this same
 * WebView.
 */
package app.ui.visit;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import app.helper.AppConfig;
import app.helper.AppUtils;
import app.helper.CustomWebViewClient;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.sfda.R;

public class FacilitySearchFragment extends BaseFragment {

    /**
     * Public so the click listeners can reach the views; LicenseHintClickListener casts
     * searchKeyFrame to TextInputLayout.
     */
    public View searchKeyFrame;
    public EditText searchKeyEdit;
    
    public RadioButton facilityIdRadio;
    public RadioButton nationalIdRadio;
    public RadioButton registrationIdRadio;
    public RadioButton licenseIdRadio;
    
    public Button retryButton;
    public View refreshButtonView;
    public Button searchButton;
    public Button proceedButton;
    public Button backButton;
    
    public View noInternetView;
    public WebView webView;

    /**
     * Returns null when the search key has text; otherwise it returns one line starting with "- "
     * and built from the enter_the_value string, which the submit listener shows as the error.
     */
    public final String buildInputError() {
        StringBuilder errorBuilder = new StringBuilder();
        
        if (TextUtils.isEmpty(searchKeyEdit.getText())) {
            errorBuilder.append("- ");
            LogBuilder.appendLine(this.activity, R.string.enter_the_value, errorBuilder, "\n");
        }
        
        if (errorBuilder.length() == 0) {
            return null;
        }
        return errorBuilder.toString();
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public final void loadFacilityWebView() {
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript is turned on for the server page, hence the lint suppression above.
        webSettings.setJavaScriptEnabled(true);
        
        this.webView.setWebViewClient(new CustomWebViewClient() {
            // Set per page load: cleared when a page starts, set by a main-frame error, then read
            // when the page finishes.
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap favicon) {
                super.onPageStarted(webView, str, favicon);
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // The progress is closed first, on success and failure alike, so a failed load
                // never leaves it showing.
                AppUtils.dismissProgress();
                if (loadFailed) {
                    showNoInternetView();
                    return;
                }
                noInternetView.setVisibility(View.GONE);
                refreshButtonView.setVisibility(View.VISIBLE);
                FacilitySearchFragment.this.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Errors on images, scripts or frames inside the page are ignored; only a failure
                // of the page itself counts.
                if (webResourceRequest.isForMainFrame()) {
                    loadFailed = true;
                }
            }
        });
        
        String authToken = LogBuilder.getAuthToken(this.activity);
        // With no network the no-internet view is shown at once, and no request or progress is
        // started.
        if (!AppUtils.isNetworkAvailable(this.activity)) {
            showNoInternetView();
            return;
        }

        // The address is the part of AppConfig.baseUrl before its first /API/ (or all of it if
        // that text is absent), followed by the facility info path and the token.
        String url = AppConfig.baseUrl.split("/API/")[0] + "/Facility/GetFacilityInfo?authToken=" + authToken;
        AppUtils.showProgress(this.activity);
        // Clearing the cache makes each load fetch the page again rather than show a stored copy.
        this.webView.clearCache(true);
        this.webView.loadUrl(url);
    }

    /**
     * Shows the no-internet view, with its retry button, in place of the web page and the refresh
     * button.
     */
    private void showNoInternetView() {
        this.noInternetView.setVisibility(View.VISIBLE);
        this.refreshButtonView.setVisibility(View.GONE);
        this.webView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_facility3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view.findViewById(R.id.facility_search_action_frame);
        View webFrame = view.findViewById(R.id.web_view_action_frame);
        webView = view.findViewById(R.id.webView);
        noInternetView = view.findViewById(R.id.no_internet_view);
        retryButton = view.findViewById(R.id.btn_retry);
        refreshButtonView = view.findViewById(R.id.btn_refresh);
        searchButton = view.findViewById(R.id.btn_search);
        proceedButton = view.findViewById(R.id.btn_proceed);
        backButton = view.findViewById(R.id.btn_back);
        facilityIdRadio = view.findViewById(R.id.radio_facility_id);
        nationalIdRadio = view.findViewById(R.id.radio_national_id);
        registrationIdRadio = view.findViewById(R.id.radio_registration_id);
        licenseIdRadio = view.findViewById(R.id.radio_license_id);
        searchKeyFrame = view.findViewById(R.id.edt_search_key_frame);
        view.findViewById(R.id.edt_birth_date_frame);
        searchKeyEdit = view.findViewById(R.id.edt_search_key);
        EditText birthDateEdit = view.findViewById(R.id.edt_birth_date);

        facilityIdRadio.setOnClickListener(new FacilityIdHintListener(this));
        nationalIdRadio.setOnClickListener(new NationalIdHintListener(this));
        registrationIdRadio.setOnClickListener(new CrNumberHintListener(this));
        licenseIdRadio.setOnClickListener(new LicenseHintClickListener(this));
        
        // Simulates a tap on the facility id radio, so it starts checked and its listener runs as
        // if the user had chosen it.
        facilityIdRadio.performClick();
        
        retryButton.setOnClickListener(new RetryClickListener(this));
        refreshButtonView.setOnClickListener(new ConnectionCheckClickListener(this));
        
        // The search listener also gets the web frame view, which this fragment does not keep in a
        // field.
        searchButton.setOnClickListener(new SearchClickListener(this, webFrame));
        backButton.setOnClickListener(new BackPressListener(this));
        proceedButton.setOnClickListener(new SearchSubmitClickListener(this));

        // The inquiry page loads with the tab; its client also closes the progress of the later posts.
        loadFacilityWebView();
    }
}
