/*
 * Submit handler for the postpone screen. Only the visit's master inspector may proceed, and only
 * with a reason picked and a date entered. It then waits for a location, marks the visit postponed
 * with reason and time, inserts a system log entry, and posts the action as JSON to the visit
 * action endpoint, with PostponeResponseCallback handling the reply.
 */
package app.ui.visit;

import android.location.Location;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.visit.query.VisitUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.TB_SystemLog;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;

public class PostponeVisitClickListener implements View.OnClickListener {

    public final PostponeVisitFragment fragment;

    public PostponeVisitClickListener(PostponeVisitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // allow stays false when the current user has no inspector record on the visit; then no
        // alert is shown and nothing happens.
        boolean allow = false;

        final TB_VisitInspector master = VisitUtils.getVisitInspector(fragment.activity.getDaoSession(), fragment.visit.getId(), fragment.activity.currentUser.getId());

        if (master != null) {
            // Checks stop at the first failure: master role, then a reason (positions 0 and below
            // mean the hint or nothing), then a non-empty date.
            if (!master.getIsMaster())
                AppUtils.showAlert(fragment.activity, fragment.activity.getString(R.string.master_inspector_only_can_postponed_visit));
            else if (fragment.reasonSpinner.getSelectedItemPosition() <= 0)
                AppUtils.showAlert(fragment.activity, fragment.activity.getString(R.string.please_select_the_reason));
            else if (fragment.dateText.getText() == null || fragment.dateText.getText().length() == 0)
                AppUtils.showAlert(fragment.activity, fragment.activity.getString(R.string.must_enter_the_date));
            else
                allow = true;
        }


        if (allow) {
            // The visit changes only after requestLocation succeeds; the location argument is not
            // read, as the log and request use the activity's latitude and longitude fields.
            fragment.activity.requestLocation(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {

                    // the spinner's first row is the hint, so the reason list is offset by one
                    int reasonId = (int) ((TB_VisitReason) LogBuilder.getSelectedItem(fragment.reasonSpinner, -1, fragment.reasons)).getId();
                    // update the Visit status (7 = postponed)
                    fragment.visit.setVisitStatusId(7);
                    fragment.visit.setPosponeReasonId(reasonId);
                    fragment.visit.setStatusActionTimestamp(VisitUtils.getCurrentTimeMillis());

                    // Saved locally before the network call, so the visit stays postponed even if
                    // the request fails; PostponeResponseCallback then queues the body for a later
                    // sync.
                    fragment.activity.getDaoSession().getTB_VisitDao().update(fragment.visit);

                    // The log mirrors the action: postpone type, tied to this visit, with
                    // position, notes, creation time and current user.
                    TB_SystemLog newLog = new TB_SystemLog();

                    newLog.setTypeId(TB_SystemLog.TypeId_PostponeVisit);
                    newLog.setRefrenceType(TB_SystemLog.RefrenceType_VISIT);
                    newLog.setRefrenceId(fragment.visit.getId());
                    newLog.setLatitude(fragment.activity.latitude);
                    newLog.setLongitude(fragment.activity.longitude);

                    newLog.setNotes(fragment.readText(fragment.notesEdit));
                    newLog.setCreationDate(VisitUtils.getCurrentDateTimeText());
                    TB_User currentUser = TB_User.getCurrent(fragment.activity.getDaoSession());
                    newLog.setCreatorId(currentUser.getId());

                    fragment.activity.getDaoSession().getTB_SystemLogDao().insert(newLog);

                    String authToken = LogBuilder.getAuthToken(fragment.activity);
                    // Read again from the spinner with the same offset, giving the same id as
                    // reasonId above.
                    int reasonId2 = (int) ((TB_VisitReason) LogBuilder.getSelectedItem(fragment.reasonSpinner, -1, fragment.reasons)).getId();
                    String notes = fragment.readText(fragment.notesEdit);

                    JSONObject jsonObject = new JSONObject();
                    // A JSONException is only printed, so the body is posted with whatever keys
                    // were put before it.
                    try {
                        jsonObject.put("authToken", authToken);
                        jsonObject.put("visitId", fragment.visit.getId());
                        jsonObject.put("actionId", 7);
                        jsonObject.put("actionDate", VisitUtils.getCurrentDateTimeText());
                        jsonObject.put("actionLat", fragment.activity.latitude);
                        jsonObject.put("actiontLng", fragment.activity.longitude);
                        jsonObject.put("note", notes);
                        jsonObject.put("reasonId", reasonId2);
                        // The entered display date is converted to date-time text for the business
                        // date.
                        jsonObject.put("bussnissDate", VisitUtils.niceDateToDateTimeText(fragment.dateText.getText().toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The same string is both the request and the body that
                    // PostponeResponseCallback queues when the reply is not a success.
                    String postData = jsonObject.toString();

                    AppUtils.showProgress(fragment.activity);

                    new PostRequestTask(postData, new PostponeResponseCallback(fragment, postData))
                            .execute(AppConfig.visitActionEndpoint);
                }
            });
        }

    }
}
