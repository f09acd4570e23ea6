/*
 * Submits the facility search form by posting it to the inquiry page inside the fragment's
 * WebView, so the server's answer appears there. It maps the checked radio to a search type and
 * stops with a required-fields dialog when the key is empty. Otherwise it shows progress and posts
 * the URL-encoded form.
 */
package app.ui.visit;

import android.app.Activity;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.helper.AppConfig;
import app.helper.AppUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.sfda.R;

public final class SearchSubmitClickListener implements View.OnClickListener {
    public final FacilitySearchFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.facilityIdRadio.isChecked();
        // Search type sent to the server; only the national id radio uses its own key
        String key = "LeceinceNO";
        // Example: with only the national id radio checked, selectedType is NationalID and the
        // license radio is unchecked, so key takes NationalID. With the license radio checked, key
        // stays LeceinceNO.
        String selectedType = fragment.nationalIdRadio.isChecked() ? "NationalID" : "LeceinceNO";
        if (fragment.registrationIdRadio.isChecked()) {
            selectedType = "LeceinceNO";
        }
        if (!fragment.licenseIdRadio.isChecked()) {
            key = selectedType;
        }

        String searchKey = LogBuilder.textOf(fragment.searchKeyEdit);
        String error = fragment.buildInputError();
        
        if (error != null) {
            Activity activity = fragment.activity;
            AppUtils.showMessageDialog(activity, activity.getString(R.string.requiredFields), error);
            return;
        }

        AppUtils.showProgress(fragment.activity);
        String authToken = LogBuilder.getAuthToken(fragment.activity);
        
        try {
            // Every value is URL-encoded, so the body is plain ASCII and getBytes gives the same
            // bytes whatever the platform charset.
            String postParams = "authToken=" + URLEncoder.encode(authToken, "UTF-8") +
                    "&searchKey=" + URLEncoder.encode(searchKey, "UTF-8") +
                    "&birthDate=" + URLEncoder.encode("", "UTF-8") +
                    "&searchType=" + URLEncoder.encode(key, "UTF-8") +
                    "&inqueryType=" + URLEncoder.encode("Create", "UTF-8");
            
            fragment.webView.clearCache(true);
            fragment.webView.postUrl(AppConfig.facilityInquiryUrl, postParams.getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public SearchSubmitClickListener(FacilitySearchFragment fragment) {
        this.fragment = fragment;
    }
}
