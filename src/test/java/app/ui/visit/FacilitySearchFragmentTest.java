/*
 * Tests the facility inquiry tab of the add-visit screen under Robolectric. The PostingWebView
 * shadow keeps the last postUrl arguments and counts loadUrl calls, so each test can check the URL
 * and form body the fragment handed its WebView, then fetch that page over HTTP itself with fetch.
 * pageFinished replays the WebViewClient's onPageFinished so the fragment's own after-load
 * handling (progress dialog, view visibility) runs. Each test sets main before openInquiry uses
 * it, and tearDown leaves the add screen afterwards.
 */
package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.dialog.LongTextDialog;
import app.helper.AppConfig;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

/**
 * The facility inquiry tab. Its WebView pages are built from the server's address; Robolectric's WebView
 * loads nothing, so the test fetches what the WebView was given from the server stand-in, as the WebView would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FacilitySearchFragmentTest.PostingWebView.class)
public class FacilitySearchFragmentTest {

    /** Robolectric's WebView, which also keeps what postUrl was given. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        /**
         * Holds only the latest postUrl call and stays null until one happens, which is how the
         * first test sees that an empty search posted nothing.
         */
        String postedUrl;
        byte[] postedData;
        /**
         * Counts loadUrl calls on this WebView: 1 after the tab opens, still 1 after an offline
         * retry, 2 after an online retry.
         */
        int loads;

        @Override
        @Implementation
        protected void loadUrl(String url) {
            // Counted before delegating, so ShadowWebView still records the URL that
            // getLastLoadedUrl returns.
            loads++;
            super.loadUrl(url);
        }

        /**
         * Replaces postUrl without calling super: nothing is loaded and getLastLoadedUrl is left
         * unchanged, so the page is fetched separately.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    private MainActivity main;

    @After
    public void tearDown() {
        // Runs after every test so the next one does not begin on the add screen.
        TestHost.leaveAddScreen();
    }

    @Test
    public void searchAndProceedPostTheInquiryToTheServersPages() throws Exception {
        main = TestHost.openMainLoggedIn();
        FacilitySearchFragment inquiry = openInquiry();
        PostingWebView web = Shadow.extract(inquiry.webView);
        // The logged-in user's token is expected as the first field of every posted form and in
        // the inquiry page URL.
        String token = TB_User.getCurrent(main.getDaoSession()).getAuthToken();

        // With no key typed the search only shows the "enter the value" dialog, whose subText has
        // the "- message\n" form, and posts nothing.
        inquiry.searchButton.performClick();
        assertEquals("- " + main.getString(R.string.enter_the_value) + "\n",
                ((LongTextDialog) ShadowDialog.getLatestDialog()).subText);
        assertNull(web.postedUrl);

        inquiry.licenseIdRadio.performClick();
        inquiry.searchKeyEdit.setText("LIC-1003");
        inquiry.searchButton.performClick();
        // searchButton posts to AppConfig.endpointF with inqueryType=Details; proceedButton posts
        // to facilityInquiryUrl with inqueryType=Create.
        assertEquals(AppConfig.endpointF, web.postedUrl);
        String form = new String(web.postedData, StandardCharsets.UTF_8);
        // Form order: authToken, searchKey, an empty birthDate, searchType from the checked radio
        // (LicenceNO here), then inqueryType.
        assertEquals("authToken=" + token + "&searchKey=LIC-1003&birthDate=&searchType=LicenceNO&inqueryType=Details", form);
        String page = fetch(web.postedUrl, form);
        // The page is the assertion message, so a failure shows what the server returned.
        assertTrue(page, page.contains("Sea Bakery"));
        assertFalse(page, page.contains("Oasis Restaurant"));
        // Once the page finishes, the progress dialog is cleared, the WebView shown and the
        // no-internet view hidden.
        pageFinished(inquiry);
        assertNull(AppUtils.progressDialog);
        assertEquals(View.VISIBLE, inquiry.webView.getVisibility());
        assertEquals(View.GONE, inquiry.noInternetView.getVisibility());

        // Checking the national ID radio turns searchType into NationalID while the key field
        // stays the same.
        inquiry.nationalIdRadio.performClick();
        inquiry.searchKeyEdit.setText("Oasis");
        inquiry.proceedButton.performClick();
        assertEquals(AppConfig.facilityInquiryUrl, web.postedUrl);
        form = new String(web.postedData, StandardCharsets.UTF_8);
        assertEquals("authToken=" + token + "&searchKey=Oasis&birthDate=&searchType=NationalID&inqueryType=Create", form);
        assertTrue(fetch(web.postedUrl, form).contains("Oasis Restaurant"));
    }

    /** The tab loads the inquiry page; offline, retry shows the connection alert and then the no-internet view; online it reloads. */
    @Test
    public void inquiryPageLoadsWithTheTabAndRetryReloadsItOnlyWhenOnline() throws Exception {
        main = TestHost.openMainLoggedIn();
        FacilitySearchFragment inquiry = openInquiry();
        PostingWebView web = Shadow.extract(inquiry.webView);
        String token = TB_User.getCurrent(main.getDaoSession()).getAuthToken();
        URL base = new URL(AppConfig.baseUrl);
        String url = base.getProtocol() + "://" + base.getAuthority() + "/Facility/GetFacilityInfo?authToken=" + token;
        assertEquals(url, web.getLastLoadedUrl());
        // A null form makes fetch a plain GET.
        assertTrue(fetch(url, null).contains("Al Noor Pharmacy"));
        pageFinished(inquiry);
        assertNull(AppUtils.progressDialog);
        assertEquals(View.VISIBLE, inquiry.webView.getVisibility());

        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        // Kept so the online state can be restored after the offline check.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        inquiry.retryButton.performClick();
        assertEquals(main.getString(R.string.checkConn), NewVisitScreenTest.alertTitle());
        ShadowDialog.getLatestDialog().dismiss();
        // The condition is never true, so this only lets 200 ms of pending work run after the
        // alert is dismissed.
        TestHost.waitFor(() -> false, 200);
        assertEquals(View.VISIBLE, inquiry.noInternetView.getVisibility());
        assertEquals(View.GONE, inquiry.refreshButtonView.getVisibility());
        assertEquals(View.GONE, inquiry.webView.getVisibility());
        // The offline retry loaded nothing.
        assertEquals(1, web.loads);

        shadowOf(cm).setActiveNetworkInfo(online);
        inquiry.retryButton.performClick();
        // The online retry loads the same URL again, and after it finishes the refresh button
        // reappears.
        assertEquals(2, web.loads);
        assertEquals(url, web.getLastLoadedUrl());
        pageFinished(inquiry);
        assertEquals(View.GONE, inquiry.noInternetView.getVisibility());
        assertEquals(View.VISIBLE, inquiry.refreshButtonView.getVisibility());
        assertEquals(View.VISIBLE, inquiry.webView.getVisibility());
    }

    /**
     * Page 2 of the add screen's pager is the facility tab; the 100 ms wait lets the pager create
     * it before state.facility is returned.
     */
    private FacilitySearchFragment openInquiry() throws Exception {
        VisitState state = NewVisitScreenTest.openAddScreen(main);
        state.viewPager.setCurrentItem(2);
        TestHost.waitFor(() -> false, 100);
        return state.facility;
    }

    /** The WebView's page is there: its client hears of it, as from a device's WebView. */
    private static void pageFinished(FacilitySearchFragment inquiry) {
        ShadowWebView web = Shadow.extract(inquiry.webView);
        // Passes the last loadUrl URL even after a post, since the shadowed postUrl never updates
        // it.
        web.getWebViewClient().onPageFinished(inquiry.webView, web.getLastLoadedUrl());
    }

    /** What the WebView would show for the url (posting the form when there is one). */
    static String fetch(String url, String form) throws Exception {
        // Posts the form as application/x-www-form-urlencoded when there is one, otherwise sends a
        // GET.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(bytes);
        }
        // The whole body is buffered and decoded as UTF-8.
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
