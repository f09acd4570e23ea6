/*
 * Confirms a visit rejection. A click first requires a reason to be chosen in the spinner, then
 * asks the activity for a location. On success it marks the visit rejected locally, writes a
 * system log row, shows a success dialog and queues a visit-action request before returning to the
 * task list. The server is not called directly here; the request is handed to JobManager.
 */
package app.ui.visit;

import android.location.Location;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.TB_SystemLog;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;
import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import app.job.JobManager;

public class RejectReasonConfirmListener implements View.OnClickListener {

    public final RejectVisitFragment fragment;

    public RejectReasonConfirmListener(RejectVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean canReject = true;
        // A position of 0 or below, including -1 for no selection, is refused with an alert, so
        // only a real reason reaches the location callback.
        if (fragment.reasonSpinner.getSelectedItemPosition() <= 0) {
            canReject = false;
            AppUtils.showAlert(fragment.activity, fragment.activity.getString(R.string.please_select_the_reason));
        }

        if (canReject) {
            fragment.activity.requestLocation(new OnSuccessListener() {

                @Override
                public void onSuccess(Object o) {
                    // The log row and the request below take their coordinates from the activity's
                    // latitude and longitude fields.
                    Location location = (Location) o;

                    // getSelectedItem gets the spinner, -1 and the reasons list; its result is
                    // cast to TB_VisitReason and the id is narrowed to int.
                    int reasonId = (int) ((TB_VisitReason) LogBuilder.getSelectedItem(fragment.reasonSpinner, -1, fragment.reasons)).getId();

                    fragment.visit.setVisitStatusId(9);  //Rejected
                    fragment.visit.setRejectReasonId(reasonId);
                    fragment.visit.setStatusActionTimestamp(VisitUtils.getCurrentTimeMillis());
                    // The visit is saved before the log row and the sync request are made, so the
                    // local record holds the rejection even if a later step throws.
                    fragment.activity.getDaoSession().getTB_VisitDao().update(fragment.visit);

                    // The log row links this rejection to the visit id and records the activity's
                    // position, the notes text, the current time and the current user as creator.
                    TB_SystemLog systemLog = new TB_SystemLog();
                    systemLog.setTypeId(TB_SystemLog.TypeId_RejectVisit);
                    systemLog.setRefrenceType(TB_SystemLog.RefrenceType_VISIT);
                    systemLog.setRefrenceId(fragment.visit.getId());
                    systemLog.setLatitude(fragment.activity.latitude);
                    systemLog.setLongitude(fragment.activity.longitude);
                    systemLog.setNotes(fragment.readText(fragment.notesInput));
                    systemLog.setCreationDate(VisitUtils.getCurrentDateTimeText());
                    systemLog.setCreatorId(TB_User.getCurrent(fragment.activity.getDaoSession()).getId());
                    fragment.activity.getDaoSession().getTB_SystemLogDao().insert(systemLog);

                    Calendar cal = Calendar.getInstance();
                    long time = cal.getTimeInMillis();
                    String dateString = VisitUtils.formatDate(time);
                    String message = fragment.getString(R.string.visit_reject_at_date) + " " + dateString;

                    SuccessDialog.create(fragment.activity, fragment.getString(R.string.success_saved), message).show();

                    String authToken = LogBuilder.getAuthToken(fragment.activity);

                    Object selectedReason = LogBuilder.getSelectedItem(fragment.reasonSpinner, -1, fragment.reasons);
                    int requestReasonId = (int) ((TB_VisitReason) selectedReason).getId();

                    // The request matches the local change: action 9, the same reason, notes and
                    // position, plus an empty bussnissDate.
                    JSONObject requestJsonObject = new JSONObject();

                    try {
                        requestJsonObject.put("authToken", authToken);
                        requestJsonObject.put("visitId", fragment.visit.getId());
                        requestJsonObject.put("actionId", 9);  //Reject
                        requestJsonObject.put("actionDate", VisitUtils.getCurrentDateTimeText());
                        requestJsonObject.put("actionLat", fragment.activity.latitude);
                        requestJsonObject.put("actiontLng", fragment.activity.longitude);
                        requestJsonObject.put("note", fragment.readText(fragment.notesInput));
                        requestJsonObject.put("reasonId", requestReasonId);
                        requestJsonObject.put("bussnissDate", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    final String futureAction = requestJsonObject.toString();
                    // The body is queued for the visit-action endpoint instead of being posted
                    // now, and then the task list is shown.
                    new JobManager(fragment.activity).enqueueSync(AppConfig.visitActionEndpoint, futureAction);
                    fragment.activity.showMyTasks();
                }
            });
        }
    }
}
