/*
 * Fetches a visit's missing facility from a server reply. It parses the JSON result, maps its
 * "Facilitiy" object to a TB_Facility with Gson, stores it, attaches it to the visit, and
 * refreshes the task fragments and the visit list. VisitActionClickListener creates it after
 * showing the progress indicator that this handler dismisses.
 */
package app.visit.ui;

import org.json.JSONObject;

import app.helper.AppUtils;
import app.network.ResultCallback;

import com.google.gson.Gson;

import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class FacilityResponseHandler implements ResultCallback {

    public final VisitListAdapter owner;
    public final TB_Visit visit;

    public FacilityResponseHandler(VisitListAdapter owner, TB_Visit visit) {
        this.owner = owner;
        this.visit = visit;
    }

    @Override
    public void onResult(String result, int status) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            Gson mapper = new Gson();
            TB_Facility facility = mapper.fromJson(jsonObject.getJSONObject("Facilitiy").toString(), TB_Facility.class);
            // insertOrReplace lets a repeated fetch of the same facility overwrite the stored row
            // instead of failing.
            owner.activity.getDaoSession().getTB_FacilityDao().insertOrReplace(facility);
            visit.setFacility(facility);
            owner.activity.refreshTaskFragments();
            owner.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after success and after any caught exception, so the progress shown before the
        // request is dismissed either way.
        AppUtils.dismissProgress();
    }
}
