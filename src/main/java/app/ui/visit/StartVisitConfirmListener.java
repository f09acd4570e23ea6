/*
 * Handles the confirm click for starting a visit. It builds a visit-action request with action id
 * 2, the current time, the activity's coordinates and the auth token, shows a progress message,
 * posts the request and closes the dialog. The reply goes to StartVisitResponseHandler. That
 * handler gets the same JSON object, so it can queue the request when a failed post is accepted
 * because setting 1008 is on.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;
import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.visit.query.VisitUtils;

public class StartVisitConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    public final VisitHolder visit;

    public final MainActivity activity;

    public StartVisitConfirmListener(MainActivity mainActivity, VisitHolder v) {
        activity = mainActivity;
        visit = v;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        final VisitHolder v = visit;

        String authToken = LogBuilder.getAuthToken(activity);
        JSONObject requestJsonObject = new JSONObject();

        try {
            requestJsonObject.put("authToken", authToken);
            // The holder is cast to VisitDetailsFragment; any other VisitHolder type throws
            // ClassCastException here.
            requestJsonObject.put("visitId", ((VisitDetailsFragment) v).visit.getId());
            requestJsonObject.put("actionId", 2);
            requestJsonObject.put("actionDate", VisitUtils.getCurrentDateTimeText());
            requestJsonObject.put("actionLat", activity.latitude);
            requestJsonObject.put("actiontLng", activity.longitude);
            requestJsonObject.put("bussnissDate", "");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        AppUtils.showProgressWithMessage(activity,
                activity.getResources().getString(R.string.progress_pleaseWait));
        StartVisitResponseHandler startVisitResponse = new StartVisitResponseHandler(activity, requestJsonObject, v);
        new PostRequestTask(requestJsonObject.toString(), startVisitResponse)
                .execute(AppConfig.visitActionEndpoint);
        // The dialog closes as soon as the request is started, without waiting for the reply.
        sweetAlertDialog.dismiss();
    }
}
