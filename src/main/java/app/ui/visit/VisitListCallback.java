/*
 * Handles the facility-visit response for VisitHistoryFragment. It dismisses the progress
 * indicator and passes non-success responses to AppUtils.handleResponse. Otherwise it turns each
 * VisitList entry into a TB_Visit tied to the locally loaded facility. The visits are appended to
 * the fragment's adapter, which is then attached to the fragment's recyclerView.
 */
package app.ui.visit;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppUtils;
import app.network.ResultCallback;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class VisitListCallback implements ResultCallback {

    public final VisitHistoryFragment fragment;
    public final long facilityId;

    public VisitListCallback(VisitHistoryFragment fragment, long facilityId) {
        this.fragment = fragment;
        this.facilityId = facilityId;
    }

    @Override
    public void onResult(String result, int statusCode) {
        AppUtils.dismissProgress();
        MainActivity activity = fragment.activity;
        if (!AppUtils.isResponseSuccess(result)) {
            AppUtils.handleResponse(fragment.activity, result, statusCode);
            return;
        }
        JSONArray ja;
        try {
            JSONObject jobj = new JSONObject(result);

            ja = jobj.getJSONArray("VisitList");
            // An empty list shows the empty text; a non-empty one switches the root background to
            // light grey instead.
            if (ja.length() == 0) {
                fragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                fragment.rootView.setBackgroundColor(
                        Color.parseColor("#EEEEEE")
                );
            }
            List<TB_Visit> vList = new ArrayList<>();
            TB_Facility facility = fragment
                    .activity.getDaoSession()
                    .getTB_FacilityDao().load(facilityId);

            // Each entry is read twice: once into a TB_Visit through LogBuilder.fromJson, and once
            // as a JSONObject for Inspectors. getString throws JSONException on a missing key,
            // which skips the remaining entries and the adapter update.
            for (int n = 0; n < ja.length(); n++) {
                TB_Visit visit = LogBuilder.fromJson(ja.get(n).toString(), TB_Visit.class);
                JSONObject jon = ja.getJSONObject(n);
                visit.setInspectors(jon.getString("Inspectors"));
                visit.setFacilityId(facilityId);
                visit.setFacility(facility);
                vList.add(visit);
            }
            // addAll appends, so visits already in the adapter stay ahead of the new ones.
            fragment.visitAdapter.visits.addAll(vList);
            fragment.recyclerView.setAdapter(fragment.visitAdapter);
        } catch (JSONException e) {

            e.printStackTrace();
        }

    }
}
