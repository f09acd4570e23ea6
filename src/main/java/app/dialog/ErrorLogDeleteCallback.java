/*
 * Handles the server reply to a resent error log. When the body reports success, the matching
 * TB_ErrorLog row is deleted from the local database; otherwise the row stays stored.
 */
package app.dialog;

import app.helper.AppUtils;
import app.network.ResultCallback;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;

public class ErrorLogDeleteCallback implements ResultCallback {
    public final SendingVisitDialog dialog;
    public final TB_ErrorLog log;

    public ErrorLogDeleteCallback(SendingVisitDialog dialog, TB_ErrorLog log) {
        this.dialog = dialog;
        this.log = log;
    }

    @Override
    public void onResult(String body, int httpResponseCode) {
        // Success is judged from the body only; the HTTP code is not checked.
        boolean isSuccess = AppUtils.isResponseSuccess(body);
        if (isSuccess) {
            dialog.activity.getDaoSession().getTB_ErrorLogDao().delete(log);
        }
    }
}
