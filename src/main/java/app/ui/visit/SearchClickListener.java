/*
 * Runs a facility search. It takes the search type from the checked radio button and has the
 * owning fragment validate the input. It then posts a form-encoded query into the fragment's web
 * view and shows the result view. Both the owner and the result view are supplied through the
 * constructor.
 */
package app.ui.visit;

import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.helper.AppConfig;
import app.helper.AppUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Reads all of its UI state from owner at click time, so the owner's radios, edit field, web view
 * and activity must already be bound when a click arrives.
 */
public final class SearchClickListener implements android.view.View.OnClickListener {
    public final FacilitySearchFragment owner;
    public final View resultView;

    @Override
    public final void onClick(android.view.View v) {


        String facilityIdConst = "FacilityID";
        String nationalIdConst = "NationalID";
        String registraionIdConst = "RegisterNO";
        String licenseeIdConst = "LicenceNO";

        AppUtils.hideKeyboard(owner.activity);

        // The radios are tested in order and each match overwrites the last, so the licence radio
        // wins if several are checked; with none checked the type stays empty.
        String searchType = "";
        if (owner.facilityIdRadio.isChecked())
            searchType = facilityIdConst;

        if (owner.nationalIdRadio.isChecked()) {
            searchType = nationalIdConst;
        }

        if (owner.registrationIdRadio.isChecked()) {
            searchType = registraionIdConst;
        }

        if (owner.licenseIdRadio.isChecked()) {
            searchType = licenseeIdConst;
        }

        String eText = owner.searchKeyEdit.getText().toString();

        // Validation runs before any progress indicator is shown, so the error path returns with
        // only the dialog on screen.
        String error = owner.buildInputError();
        if (error != null) {
            AppUtils.showMessageDialog(owner.activity, owner.activity.getString(R.string.requiredFields), error);
            return;
        }

        AppUtils.showProgress(owner.activity);
        String authToken = LogBuilder.getAuthToken(owner.activity);
        try {
            // Every value is percent-encoded, so the body is plain ASCII and getBytes() gives the
            // same bytes under any default charset; birthDate is always sent empty and inqueryType
            // is fixed to Details.
            String uringformd = "authToken=" + URLEncoder.encode(authToken, "UTF-8") + "&searchKey="
                    + URLEncoder.encode(eText, "UTF-8") + "&birthDate=" + URLEncoder.encode("", "UTF-8")
                    + "&searchType=" + URLEncoder.encode(searchType, "UTF-8") + "&inqueryType="
                    + URLEncoder.encode("Details", "UTF-8");
            AppUtils.showProgress(owner.activity);

            // Clears cached resources, disk files included, before the new result page loads.
            owner.webView.clearCache(true);

            owner.webView.postUrl(AppConfig.endpointF, uringformd.getBytes());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The result view is shown as soon as the post is issued, not when the page finishes
        // loading.
        resultView.setVisibility(View.VISIBLE);
    }

    public SearchClickListener(FacilitySearchFragment owner, View resultView) {
        this.owner = owner;
        this.resultView = resultView;
    }
}
