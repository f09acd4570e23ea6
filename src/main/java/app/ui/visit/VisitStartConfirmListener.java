/*
 * Handles confirmation of starting a visit, and the held VisitHolder must be a
 * VisitDetailsFragment. On click it builds a JSON action record with action id 1, the current time
 * and the activity's coordinates. It then sets the visit status to 1 and saves it, and queues the
 * record for sync to AppConfig.endpointI. Finally it shows success, reloads the details page and
 * runs the optional callback.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.job.JobManager;
import app.callback.SimpleCallback;
import app.callback.VisitHolder;
import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.visit.query.VisitUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class VisitStartConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final SimpleCallback callback;
    public final MainActivity activity;
    public final VisitHolder fragment;

    public VisitStartConfirmListener(MainActivity activity, VisitHolder fragment, SimpleCallback callback) {
        this.activity = activity;
        this.fragment = fragment;
        this.callback = callback;
    }


    @Override
    public void onClick(SweetAlertDialog sDialog) {


        VisitDetailsFragment visitDetailsFragment = (VisitDetailsFragment) fragment;

        TB_Visit visit = visitDetailsFragment.visit;

        String userToken = LogBuilder.getAuthToken(activity);

        JSONObject visitJSONObject = new JSONObject();

        try {
            visitJSONObject.put("authToken", userToken);
            visitJSONObject.put("visitId", visit.getId());
            visitJSONObject.put("actionId", 1);
            visitJSONObject.put("actionDate", VisitUtils.getCurrentDateTimeText());
            visitJSONObject.put("actionLat", this.activity.latitude);
            visitJSONObject.put("actiontLng", this.activity.longitude);
            visitJSONObject.put("bussnissDate", "");
        } catch (JSONException ne) {
            ne.printStackTrace();
        }


        // Mark the visit as started locally before queuing the sync.
        visit.setVisitStatusId(1);
        // Status 1 is one of the two statuses for which ActionPagerFragment2 adds the
        // visit-actions tab.
        activity.getDaoSession().getTB_VisitDao().update(visit);

        new JobManager(activity).enqueueSync(AppConfig.endpointI, visitJSONObject.toString());

        SuccessDialog.showSuccess(activity);
        visitDetailsFragment.loadDefaultPage();
        if (callback != null) {
            callback.onComplete();
        }
    }


}
