/*
 * Handles the server reply to a comment request for a financial violation, then continues by
 * updating or submitting the fine. A reply that handleResponse rejects stops here. A non-empty
 * Error field is shown in an alert, and the fine step waits until that alert is dismissed.
 * Otherwise, including when the reply is not valid JSON, the step runs at once.
 */
package app.ui.visit;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import app.helper.AppUtils;
import app.network.ResultCallback;

public final class CommentSubmitHandler implements ResultCallback {
    public final FinancialViolationFragment owner;
    public final boolean isCompleting;

    @Override
    public final void onResult(String response, int httpStatusCode) {
        boolean isCompleting = this.isCompleting;

        Log.d("onCompleteComment", response);
        AppUtils.dismissProgress();

        if (!AppUtils.handleResponse(owner.activity, response, httpStatusCode))
            return;

        try {
            JSONObject jsonObject = new JSONObject(response);
            String nationalId = jsonObject.optString("Error");

            if (!TextUtils.isEmpty(nationalId)) {
                AppUtils.showAlertWithDismiss(owner.activity, nationalId, new CommentDismissHandler(owner, isCompleting));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isCompleting)
            owner.updateFine();
        else
            owner.submitNewFine();
    }

    public CommentSubmitHandler(FinancialViolationFragment owner, boolean isCompleting) {
        this.owner = owner;
        this.isCompleting = isCompleting;
    }
}
