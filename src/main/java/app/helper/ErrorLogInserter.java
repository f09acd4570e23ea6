/*
 * Callback that keeps an error-log entry by inserting it into the local table when the server
 * reply is not a success.
 */
package app.helper;

import android.content.Context;

import app.network.ResultCallback;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;

public class ErrorLogInserter implements ResultCallback {
    public final Context context;
    public final DaoSession session;
    public final TB_ErrorLog errorLog;

    public ErrorLogInserter(Context context, DaoSession session, TB_ErrorLog errorLog) {
        this.context = context;
        this.session = session;
        this.errorLog = errorLog;
    }

    @Override
    public void onResult(String result, int state) {
        // This is the reverse of ErrorLogDeleter's test. Here a successful reply leaves the table
        // untouched, and only a failed send writes the row.
        if (!AppUtils.isResponseSuccess(result))
            session.getTB_ErrorLogDao().insert(errorLog);
    }


}
