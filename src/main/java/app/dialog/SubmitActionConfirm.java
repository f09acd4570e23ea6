package app.dialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.ui.visit.VisitDetailsFragment;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

public class SubmitActionConfirm implements SweetAlertDialog.OnSweetClickListener {

    public final InvoiceFailureFragment.InvoiceDialog owner;
    public final MainActivity activity;
    public final VisitHolder visit;

    public SubmitActionConfirm(InvoiceFailureFragment.InvoiceDialog owner, MainActivity activity, VisitHolder visit) {
        this.owner = owner;
        this.activity = activity;
        this.visit = visit;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        String authToken = TB_User.getCurrent(activity.getDaoSession()).getAuthToken();
        JSONObject jsonBody = new JSONObject();

        // A JSONException is only printed. Any keys put before it stay in the body, and the
        // request is still sent.
        try {
            jsonBody.put("authToken", authToken);
            // The visit holder must be a VisitDetailsFragment; its visit id names the visit being
            // started.
            jsonBody.put("visitId", ((VisitDetailsFragment) visit).visit.getId());
            jsonBody.put("actionId", 2);
            jsonBody.put("actionDate", VisitUtils.getCurrentDateTimeText());
            // The coordinates come from the activity's stored fields, not from the location passed
            // to StartVisitLocationCallback.
            jsonBody.put("actionLat", activity.latitude);
            jsonBody.put("actiontLng", activity.longitude);
            jsonBody.put("bussnissDate", "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Progress shows before the request. VisitStartHandler receives the result along
        // with the same body.
        AppUtils.showProgressWithMessage(activity,
                activity.getResources().getString(R.string.progress_pleaseWait));
        app.network.ResultCallback submitResultListener
                = new VisitStartHandler(owner, activity, jsonBody, visit);

        PostRequestTask requestTask = new PostRequestTask(jsonBody.toString(), submitResultListener);
        requestTask.execute(AppConfig.endpointI);

        // The alert closes only after the request has been started.
        sweetAlertDialog.dismiss();
    }
}
