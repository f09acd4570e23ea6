/*
 * Decides what tapping a visit row does, based on the visit's state. A visit without a facility
 * first fetches it through PostRequestTask and FacilityResponseHandler, and nothing else happens
 * on that tap. Otherwise, status 11 offers to resume once no other visit is in progress. Statuses
 * 0, 1, 2 and 10 open the visit, and statuses 3, 4, 5, 6, 8 and 9 show the report preview.
 */
package app.visit.ui;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.helper.AppConfig;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.job.JobManager;
import app.network.PostRequestTask;
import app.ui.visit.ReportPreviewFragment;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class VisitActionClickListener implements View.OnClickListener {
    public final VisitListAdapter owner;
    public final TB_Visit visit;

    public VisitActionClickListener(VisitListAdapter owner, TB_Visit visit) {
        this.owner = owner;
        this.visit = visit;
    }

    @Override
    public void onClick(View view) {

        //= Check Facitility
        if (visit.getFacility() == null) {
            // Offline, the user is told to connect. The return below applies in both cases, so the
            // visit does not open until a facility exists.
            if (AppUtils.isNetworkAvailable(owner.activity)) {

                TB_User user = TB_User.getCurrent(owner.activity.getDaoSession());

                // Without a current user no request is sent and the tap does nothing.
                if (user != null) {

                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("authToken", user.getAuthToken());
                        jsonObject.put("FacilityId", visit.getFacilityId());

                        // Progress is shown just before the request, and FacilityResponseHandler
                        // dismisses it when the reply arrives.
                        AppUtils.showProgress(owner.activity);

                        new PostRequestTask(jsonObject.toString(), new FacilityResponseHandler(owner,visit)).execute(AppConfig.facilityUrl);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
            else {
                AppUtils.showAlert(owner.activity,owner.activity.getString(R.string.facility_not_loaded_connect_to_internet_to_load_facility));
            }
            return;
        }

        //= Check if suspended
        if (visit.getVisitStatusId() == 11) {
            // Resuming is refused while the current user already has a visit in progress.
            if (VisitQueries.countInProgressVisits(owner.activity.getDaoSession(),owner.activity.currentUser.getId()) > 0) {
                AppUtils.showAlert(owner.activity,owner.activity.getString(R.string.cannotStartMoreThanVisitAtSameTime));
                return;
            }
            AppUtils.showConfirmDialog(owner.activity,owner.activity.getString(R.string.do_u_want_to_resume_the_visit), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Status 2 is one of the statuses that open the visit. This callback runs
                    // after the click has finished, and status 11 matches neither branch below, so
                    // the tap itself does nothing more.
                    visit.setVisitStatusId(2);
                    visit.setPendingNotifyDate("");
                    long pendingDuration = visit.getPendingDuration();
                    // add the time spent paused to the stored pending duration
                    visit.setPendingDuration(VisitUtils.getCurrentTimeMillis() - VisitUtils.parseDateTime(visit.getPendingDate()) + pendingDuration);
                    owner.activity.getDaoSession().getTB_VisitDao().update(visit);
                    owner.notifyDataSetChanged();
                    owner.activity.openVisit(visit);
                    String auth_token = owner.activity.currentUser.getAuthToken();

                    JSONObject jsonObject = new JSONObject();

                    try {
                        jsonObject.put("authToken", auth_token);
                        jsonObject.put("visitId", visit.getId());
                        // actionId 2 matches the status the visit was just given.
                        jsonObject.put("actionId", 2);
                        jsonObject.put("actionDate", VisitUtils.getCurrentDateTimeText());
                        jsonObject.put("actionLat", owner.activity.latitude);
                        jsonObject.put("actiontLng", owner.activity.longitude);
                        jsonObject.put("bussnissDate", "");
                        jsonObject.put("pendingDuration", visit.getPendingDuration());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    String jsonString = jsonObject.toString();

                    // The action record is handed to JobManager.enqueueSync with visitActionUrl
                    // instead of being posted here.
                    JobManager manager = new JobManager(owner.activity);
                    manager.enqueueSync(AppConfig.visitActionUrl,jsonString);
                }
            });
        }

        // Open the visit screen
        if (visit.getVisitStatusId() == 0 ||
                visit.getVisitStatusId() == 1 ||
                visit.getVisitStatusId() == 2 ||
                visit.getVisitStatusId() == 10) {

            if (visit.getScheduleDate_timeStamp() <= VisitUtils.getCurrentTimeMillis()) {
                owner.activity.openVisit(visit);
            } else {
                owner.activity.openVisit(visit);
            }
        }

        // Load Report
        if (visit.getVisitStatusId() == 3 ||
                visit.getVisitStatusId() == 4 ||
                visit.getVisitStatusId() == 5 ||
                visit.getVisitStatusId() == 6 ||
                visit.getVisitStatusId() == 8 ||
                visit.getVisitStatusId() == 9) {

            // ReportPreviewFragment gets no arguments; the visit id and unique id are left in the
            // shared AppSettings fields instead.
            AppSettings.timestamp = visit.getId();
            AppSettings.message = visit.getUniqueId();

            ReportPreviewFragment fragment = new ReportPreviewFragment();
            // A status outside all of these lists, such as 7, matches no branch and the tap does
            // nothing.
            owner.activity.showFragment(fragment, true);
        }

    }
}
