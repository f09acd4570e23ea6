/*
 * WebView client that keeps every link loading inside the same WebView and hides the shared
 * progress indicator when a page finishes.
 */
package app.helper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CustomWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AppUtils.dismissProgress();
    }

}
