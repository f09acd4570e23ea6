/*
 * On a successful location result, writes the activity's stored latitude and longitude onto the
 * facility of the screen's visit and saves it through the DAO session. It then queues a sync job
 * that sends the facility id, the coordinates and the current user's auth token to the facility
 * location URL. Finally, if the screen has a visit holder, it shows the visit map there.
 */
package app.ui.visit;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppConfig;
import app.job.JobManager;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_User;

public class FacilityLocationListener implements OnSuccessListener {

    public final FacilityInfoFragment screen;

    public FacilityLocationListener(FacilityInfoFragment fragment) {
        this.screen = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        Location loc = (Location) result;

        JSONObject mainObj = new JSONObject();
        JSONObject entityObj = new JSONObject();

        TB_Facility facility = screen.visit.getFacility();

        // The coordinates come from the activity's latitude and longitude fields.
        facility.setLatitude(screen.activity.latitude);
        facility.setLongitude(screen.activity.longitude);

        try {

            entityObj.put("Id", screen.visit.getFacility().getId());
            entityObj.put("Latitude", facility.getLatitude());
            entityObj.put("Longitude", facility.getLongitude());


            mainObj.put("authToken", TB_User.getCurrent(screen.activity.getDaoSession()).getAuthToken());
            mainObj.put("entity", entityObj);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The local update runs before the sync is queued, so the stored facility holds the new
        // coordinates while the request is still pending.
        screen.activity.getDaoSession().getTB_FacilityDao().update(facility);

        new JobManager(screen.activity).enqueueSync(AppConfig.facilityLocationUrl, mainObj.toString());

        // A non-null visitHolder must be a VisitDetailsFragment, or the cast throws.
        if (screen.visitHolder != null) {
            ((VisitDetailsFragment)screen.visitHolder).showVisitMap();
        }

    }
}
