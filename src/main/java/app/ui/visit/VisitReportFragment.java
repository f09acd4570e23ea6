/*
 * Shows a visit report as a web page. onCreateView sets up a WebView with JavaScript and
 * wide-viewport scaling, shows the app's progress indicator, and loads the address passed in the
 * "link" argument. Links followed inside the page open in the same view.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.helper.AppUtils;
import app.helper.CustomWebViewClient;
import tallabex.srca.generalinspection.sfda.R;

public class VisitReportFragment extends TitledFragment {

    public WebView webView;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.visitReport);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = (WebView) view.findViewById(R.id.webview);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport zooms out so the page's full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading the address here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });
        Bundle bundle = this.getArguments();
        // Without arguments, the load call receives an empty address.
        String url = bundle != null ? bundle.getString("link") : "";
        AppUtils.showProgress(activity);
        webView.loadUrl(url);

        return view;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }
}
