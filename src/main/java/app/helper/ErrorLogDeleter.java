/*
 * Callback that deletes a stored error-log row once the server reply for it counts as a success.
 */
package app.helper;

import android.content.Context;

import app.network.ResultCallback;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;

public class ErrorLogDeleter implements ResultCallback {
    public final Context context;
    public final DaoSession session;
    public final TB_ErrorLog errorLog;

    public ErrorLogDeleter(Context context, DaoSession session, TB_ErrorLog errorLog) {
        this.context = context;
        this.session = session;
        this.errorLog = errorLog;
    }

    @Override
    public void onResult(String result, int state) {
        // On a failed reply nothing happens and the row stays in the table.
        if (AppUtils.isResponseSuccess(result))
            session.getTB_ErrorLogDao().delete(errorLog);
    }


}
