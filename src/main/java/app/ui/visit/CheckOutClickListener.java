/*
 * When the SweetAlert dialog button this listener is attached to is clicked, it builds a visit
 * action request with actionId 2. The request carries the visit id, the current date-time text and
 * the activity's stored latitude and longitude. It then shows a progress message, posts the JSON
 * in the background to the visit action URL with StartVisitAction handling the result, and
 * dismisses the dialog.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.visit.query.VisitUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class CheckOutClickListener implements SweetAlertDialog.OnSweetClickListener {

    public final VisitHolder visitHost;
    public final MainActivity activity;

    public CheckOutClickListener(MainActivity activity, VisitHolder visitHost) {
        this.activity = activity;
        this.visitHost = visitHost;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {


        String mAuthToken = LogBuilder.getAuthToken(activity);

        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put("authToken", mAuthToken);
            // visitHost must be a VisitDetailsFragment, or this cast throws ClassCastException.
            mainObj.put("visitId", ((VisitDetailsFragment)visitHost).visit.getId());
            mainObj.put("actionId", 2);
            mainObj.put("actionDate", VisitUtils.getCurrentDateTimeText());
            mainObj.put("actionLat", activity.latitude);
            mainObj.put("actiontLng", activity.longitude);
            mainObj.put("bussnissDate", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.showProgressWithMessage(activity, activity.getResources().getString(R.string.progress_pleaseWait));
        // StartVisitAction gets the same payload and host as the request, so it can act on the
        // visit once the post returns.
        StartVisitAction startVisitAction = new StartVisitAction(activity, mainObj, visitHost);
        new PostRequestTask(mainObj.toString(), startVisitAction).execute(
                AppConfig.visitActionUrl
        );

        // Dismiss dialog
        sweetAlertDialog.dismiss();
    }
}
