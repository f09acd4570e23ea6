/*
 * Runs a JobService that sends queued TB_SyncJob rows to the server. onStartJob refuses to start
 * while the static running flag is set, then runs performSync on a worker thread under a shared
 * lock. performSync loads every row ordered by ID and picks the first one that is valid to send
 * and whose visit unique id is not in the skip list. executeJob sends it either as a multipart
 * upload or as a POST request, and both paths report through SyncCallback.onJobResult.
 * startJobThread ends the job and broadcasts Type "-1" when given no job, otherwise it runs a
 * SyncRunnable on a new thread. The running flag must be cleared on every finishing path or later
 * starts return false at once.
 */
package tallabex.srca.generalinspection.sync_db;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import core.util.LogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.network.PostRequestTask;
import app.network.ResultCallback;
import app.job.SyncRunnable;
import app.job.SyncResponseListener;

import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SyncJobDao;

public class SyncService extends JobService {

    /**
     * Static, so it is shared by every instance; it is cleared only in performSync's
     * nothing-to-send path and in startJobThread's null-job path.
     */
    public static boolean running = false;


    @Override
    public boolean onStartJob(final JobParameters params) {
        String TAG = "SyncService";
        Log.d(TAG, "onStartJob");

        // Returning false tells the scheduler this start has no work still running.
        if (running) return false;

        running = true;

        Thread mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String TAG1 = "SyncService";
                Log.d(TAG1, "JobThread START");

                /*critical section*/
                synchronized ("SyncService_1_" + "instanceOnly") {
                    performSync(SyncService.this, params);
                }

                Log.d(TAG1, "JobThread FINISH");
            }
        });

        mThread.start();
        // True keeps the job active until jobFinished is called from one of the finishing paths.
        return true;
    }

    /**
     * Returns true so the job is rescheduled when the system stops it.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /**
     * Loads the queued TB_SyncJob rows and sends the first valid one.
     */
    public static void performSync(SyncService context, JobParameters jobParameters) {

        final String TAG = "SyncService";
        final SyncService mContext = context;

        // Visit unique ids listed here make findNextJob skip jobs for that visit. The list starts
        // empty and is handed to app.job.SyncCallback.
        ArrayList<String> visitUniqueIds = new ArrayList<>();


        final TB_SyncJobDao dao = ((MyApp) mContext.getApplication()).daoSession.getTB_SyncJobDao();

        final QueryBuilder<TB_SyncJob> query = dao.queryBuilder();
        query.orderAsc(TB_SyncJobDao.Properties.ID);
        final List<TB_SyncJob> list = query.list();


        Log.d(TAG, LogBuilder.newBuilder("onStartJob: loadedJob list.size() ").append(list.size()).toString());
        // A null current job makes the search start at index 0.
        TB_SyncJob current = mContext.findNextJob(list, null, visitUniqueIds);

        if (list.size() == 0 || current == null) {
            /* nothing to send in this jobService */
            Log.d(TAG, LogBuilder.newBuilder("onStartJob.performBackgroundWork(): no valid jobs to perform finish JobService ").append(list.size()).toString());


            // Rows present but none sendable yields reschedule true (e.g. 3 rows all invalid gives
            // jobFinished(params, true)); an empty table gives false.
            mContext.jobFinished(jobParameters, list.size() > 0);
            running = false;
            return;
        }


        // The app.job.SyncCallback object is used through the nested SyncCallback interface and
        // receives the list, skip list, parameters and DAO.
        SyncCallback rvCallback = new app.job.SyncCallback(mContext, list, visitUniqueIds, jobParameters, dao);
        Log.d(TAG, LogBuilder.newBuilder("onStartJob: currentJob: ").append(current.toString()).toString());
        executeJob(mContext, current, rvCallback);


    }

    /**
     * Finds the job after current: with list [A, B, C] and current B only C is checked, current C
     * returns null, and a current missing from the list also returns null. The position is found
     * through indexOf, so it depends on TB_SyncJob equality.
     */
    public final TB_SyncJob findNextJob(List<TB_SyncJob> list, TB_SyncJob current, List<String> visitUniqueIds) {


        if (list.size() == 0) return null;

        int startIndex = 0;
        //return next valid job after skipping the current one.
        if (current != null) {
            final int currentIndex = list.indexOf(current);
            if (currentIndex == -1) return null;
            startIndex = currentIndex + 1;

            if (startIndex == list.size()) {
                return null;
            }
        }

        DaoSession daoSession = ((MyApp) getApplication()).daoSession;
        for (int i = startIndex; i < list.size(); i++) {

            TB_SyncJob nextJob = list.get(i);

            // A job must pass both isValidToSend and the skip-list check; the first job that
            // passes wins, which keeps ID order.
            if (nextJob.isValidToSend(daoSession, getApplication()) && !containsUniqueId(visitUniqueIds, nextJob.getVisitUniqueId())) {
                return nextJob;
            }
        }
        return null;
    }

    public final boolean containsUniqueId(List<String> visitUniqueIds, String uniqueId) {
        // TextUtils.isEmpty is true for null as well, so a job without a visit unique id is never
        // skipped by this list; empty entries in the list are ignored.
        if (TextUtils.isEmpty(uniqueId) || visitUniqueIds.size() == 0)
            return false;

        for (int i = 0; i < visitUniqueIds.size(); i++) {

            final String item = visitUniqueIds.get(i);
            if (TextUtils.isEmpty(item))
                continue;

            if (item.equals(uniqueId))
                return true;
        }
        return false;
    }

    public static void startJobThread(final SyncService mContext, Context applicationContext, final JobParameters jobParameters, final TB_SyncJob currentJob, final SyncCallback rvCallback) {
        // A null job means nothing is left to send: the job ends without reschedule, the flag is
        // cleared, and listeners get Type "-1".
        if (currentJob == null) {
            mContext.jobFinished(jobParameters, false);
            running = false;

            Intent postEvent = new Intent("FirebaseService-Receiver");
            postEvent.putExtra("Type", String.valueOf(-1));

            mContext.sendBroadcast(postEvent);
            return;
        }


        // The runnable gets its own thread, separate from the one holding the performSync lock.
        SyncRunnable runnable1 = new SyncRunnable(mContext, applicationContext, currentJob, rvCallback);

        Thread mThread1 = new Thread(runnable1);

        mThread1.start();
    }

    public static void executeJob(Context context, final TB_SyncJob job, final SyncCallback callback) {


        if (TB_SyncJob.isMultiPartAttachment(job.getFunctionName())) {

            File file = null;
            try {
                // new File throws NullPointerException for a null path; it is caught, file stays
                // null, and the job is reported with an empty result.
                file = new File(job.getAttachPath());
            } catch (Exception e) {
                e.printStackTrace();
            }


            if (file == null) {
                //invalid attachment path: report status 200
                callback.onJobResult(job, "", 200);
            } else {

                // The SyncResponseListener wraps the callback and the job, so the upload reports
                // through the same onJobResult as the POST path.
                AppUtils.uploadMultipartFile(context, job.getAuthToken(), job.getFunctionName(), file, job.getRequestText(), new SyncResponseListener(callback, job));

            }
        } else {

            String postRequest = job.getFixedRequestIfNeed();


            // The function name is the execute argument, and the result text and status are
            // forwarded unchanged to the callback.
            new PostRequestTask(postRequest,
                    new ResultCallback() {
                        @Override
                        public void onResult(String result, int status) {
                            callback.onJobResult(job, result, status);
                        }
                    }).execute(job.getFunctionName());

        }


    }


    /**
     * Single entry point for the outcome of each sent job, whichever transport executeJob chose.
     */
    public interface SyncCallback {
        void onJobResult(TB_SyncJob job, String result, int requestStatus);
    }


}
