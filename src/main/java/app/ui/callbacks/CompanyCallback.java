/*
 * Handles the server reply that carries company data. On success it reads the first entry of the
 * "Company" array and maps it with Gson to a TB_Company. It then replaces the stored company rows
 * with that entry and asks the login activity to load its logo.
 */
package app.ui.callbacks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppUtils;
import app.network.ResultCallback;

import tallabex.srca.generalinspection.activity.LoginActivity;
import tallabex.srca.generalinspection.dto.TB_Company;

public class CompanyCallback implements ResultCallback {
    public final LoginActivity activity;

    public CompanyCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String response, int code) {
        // A reply that AppUtils does not treat as a success is dropped without touching stored
        // data.
        if (!AppUtils.isResponseSuccess(response)) {
            return;
        }

        try {
            JSONObject responseObject = new JSONObject(response);
            JSONArray companyArray = responseObject.getJSONArray("Company");
            if (companyArray.length() > 0) {
                com.google.gson.Gson jsonMapper = new com.google.gson.Gson();
                JSONObject jsonObject = companyArray.getJSONObject(0);
                TB_Company company = jsonMapper.fromJson(jsonObject.toString(), TB_Company.class);
                // Deleting before the insert leaves exactly one company row; an empty array skips
                // this block and keeps the old row.
                activity.getDaoSession().getTB_CompanyDao().deleteAll();
                activity.getDaoSession().getTB_CompanyDao().insert(company);
                activity.loadCompanyLogo(company);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
