/*
 * Turns the facility-visits reply into TB_Visit objects for VisitHistoryFragment2. A failed reply
 * is passed to handleResponse, and nothing is listed. On success, each VisitList entry is mapped
 * with Gson, given its Inspectors text and the locally loaded facility, and appended to the
 * fragment's adapter, which is then attached to the list.
 */
package app.ui.visit;

import android.graphics.Color;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_Visit;
import app.helper.AppUtils;
import app.network.ResultCallback;

public class VisitListResponseHandler implements ResultCallback {

    public final VisitHistoryFragment2 fragment;
    public final long FacilityId;

    public VisitListResponseHandler(VisitHistoryFragment2 fragment, long facilityId) {
        this.fragment = fragment;
        FacilityId = facilityId;
    }

    @Override
    public void onResult(String response, int httpStatusCode) {
        AppUtils.dismissProgress();
        MainActivity activity = fragment.activity;
        if (!AppUtils.isResponseSuccess(response)) {
            AppUtils.handleResponse(fragment.activity, response, httpStatusCode);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(response);

            JSONArray jsonArray = jsonObject.getJSONArray("VisitList");
            // An empty list shows the empty text; a non-empty one gives the root view a light grey
            // background.
            if (jsonArray.length() == 0) {
                fragment.emptyText.setVisibility(View.VISIBLE);
            } else {
                fragment.rootView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            }

            ArrayList<TB_Visit> visits = new ArrayList<>();

            // The facility is loaded once and shared by every visit; it is null when the id has no
            // local row.
            TB_Facility facility = fragment.activity.getDaoSession().getTB_FacilityDao().load(FacilityId);

            for (int i = 0; i < jsonArray.length(); i++) {
                String object = jsonArray.get(i).toString();
                Gson jsonMapper = new Gson();
                final TB_Visit visit = jsonMapper.fromJson(object, TB_Visit.class);
                // Inspectors is read with getString, so an entry without it throws JSONException,
                // which ends the loop before the adapter is filled or attached.
                String inspectors = jsonArray.getJSONObject(i).getString("Inspectors");
                visit.setInspectors(inspectors);
                visit.setFacilityId(FacilityId);
                visit.setFacility(facility);
                visits.add(visit);
            }
            fragment.adapter.visits.addAll(visits);
            fragment.recyclerView.setAdapter(fragment.adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
