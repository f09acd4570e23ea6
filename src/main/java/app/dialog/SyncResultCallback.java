/*
 * Receives each sync job's result for SendingVisitDialog and drives the rest of the run. A job
 * that succeeded is deleted, and a failed one becomes a stored TB_ErrorLog. The dialog's counter
 * is advanced and the next job started. After the last job it hides the progress and shows either
 * a success message or every error text, then resends each error log for deletion once its resend
 * succeeds.
 */
package app.dialog;

import android.view.View;

import app.helper.AppUtils;
import app.helper.SyncTasks;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.sync_db.SyncService;

public class SyncResultCallback implements SyncService.SyncCallback {
    public final SendingVisitDialog dialog;

    public SyncResultCallback(SendingVisitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onJobResult(TB_SyncJob job, String body, int responseCode) {
        int serverResponseCode = AppUtils.getResponseCode(body);

        // Success needs both HTTP 200 and a code of 100 read from the body; anything else,
        // including 200 with another body code, is logged as a failure.
        if (responseCode == 200 && serverResponseCode == 100) {
            //delete Job
            dialog.activity.getDaoSession().getTB_SyncJobDao().delete(job);
            //success
        } else {
            TB_ErrorLog errorLog = job.toErrorLog(
                    dialog.activity,
                    dialog.activity.getDaoSession(),
                    dialog.visit.getId(),
                    body,
                    responseCode,
                    serverResponseCode);

            // The log is kept in the dialog's list for the final report and also inserted into the
            // database.
            dialog.errorLogs.add(errorLog);
            dialog.activity.getDaoSession().getTB_ErrorLogDao().insert(errorLog);
            // log failed job
        }

        // The counter goes up before updateStatus, so after the first of three jobs the line reads
        // "2 / 3".
        dialog.sentCount ++;
        dialog.updateStatus();

        // The next job starts only from here, so jobs run one after another. With 3 jobs,
        // sentCount values 1 and 2 start jobs 1 and 2, and at 3 the run ends.
        if (dialog.jobs.size() > dialog.sentCount) {
            TB_SyncJob jb = dialog.jobs.get(dialog.sentCount);
            SyncService.executeJob(dialog.activity, jb, this);
            return;
        }

        // all done
        dialog.progressBar.setVisibility(View.INVISIBLE);
        // The details view is hidden but still filled below, and the copy button reads that text.
        dialog.detailsText.setVisibility(View.GONE);
        dialog.moreDetailsText.setVisibility(View.VISIBLE);

        if (dialog.errorLogs.size() == 0) {
            String allSuccess = dialog.activity.getString(R.string.all_data_success_send);
            dialog.detailsText.setText(allSuccess);
        } else {
            // 1 - show error logs
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < dialog.errorLogs.size(); i++) {
                builder.append(dialog.errorLogs.get(i).getErrorData());
                builder.append("\n");
                builder.append("----------------------------------------------------------------");
                builder.append("\n");
            }
            dialog.detailsText.setText(builder.toString());

            // 2 - Try to resend error logs again, if successful, delete from local DB
            TB_User currentUser = TB_User.getCurrent(dialog.activity.getDaoSession());
            // Each resend gets its own ErrorLogDeleteCallback, so logs are deleted one by one as
            // their replies succeed.
            for (int i = 0; i < dialog.errorLogs.size(); i++) {
                TB_ErrorLog errorLog = dialog.errorLogs.get(i);
                SyncTasks.sendErrorLog(dialog.activity.getDaoSession(), errorLog, new ErrorLogDeleteCallback(dialog, errorLog));
            }

        }

    }
}
