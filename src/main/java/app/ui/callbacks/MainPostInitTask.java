/*
 * Periodic maintenance task for the main screen, run on a Handler. Each run schedules the sync job
 * service when sync jobs are queued and a network is available. It also sends the first stored
 * error log and reads a value from a sticky broadcast. It then saves the device with that value
 * and the activity's coordinates. When the save replies, it re-posts itself for 60 seconds later
 * and handles, then clears, any pending action on the device record.
 */
package app.ui.callbacks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.callback.ResultListener;
import app.helper.AppUtils;
import app.helper.ErrorLogDeleter;
import app.helper.SyncTasks;
import protect.runtime.strings.StringDecoder;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Device;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.sync_db.SyncService;

public class MainPostInitTask implements Runnable {
    public final MainActivity activity;

    public MainPostInitTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both a non-empty sync job table and an available network are needed; otherwise no job is
        // scheduled in this run.
        if (activity.getDaoSession().getTB_SyncJobDao().count() > 0 && AppUtils.isNetworkAvailable(activity)) {
            ComponentName serviceName = new ComponentName(activity, SyncService.class);
            // Job id 1 is fixed, so scheduling again replaces a pending job with that id instead
            // of adding another; setPersisted keeps the job across reboots.
            JobInfo jobInfo = new JobInfo.Builder(1, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(true)
                    .build();
            int result = ((JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                    .schedule(jobInfo);
            // A failed schedule is only logged; the next run checks again.
            if (result == JobScheduler.RESULT_SUCCESS)
                Log.d("JobManager", "runJobService(): Success Schedule SyncService");
            else
                Log.d("JobManager", "Failed Schedule SyncService");
        }

        // Report first error log in the queue
        DaoSession session = activity.getDaoSession();
        try {
            // Only the first loaded error log is sent per run, with an ErrorLogDeleter for the
            // same session and log as its completion.
            if (session.getTB_ErrorLogDao().count() != 0) {
                final TB_ErrorLog errorLog = session.getTB_ErrorLogDao().loadAll().get(0);
                SyncTasks.sendErrorLog(session, errorLog, new ErrorLogDeleter(activity, session, errorLog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DaoSession daoSession = activity.getDaoSession();
        // Registering a null receiver registers nothing and just returns the current sticky intent
        // for the filter.
        Intent stickyIntent = activity.registerReceiver(null, new IntentFilter(StringDecoder.decode(-8344827219341896847L)));
        stickyIntent.getIntExtra(StringDecoder.decode(-8344827073313008783L), -1);
        // Of the three extras read, only this one's value is kept and passed to saveDevice; it is
        // -1 when the extra is absent.
        int extraValue = stickyIntent.getIntExtra(StringDecoder.decode(-8344827180687191183L), -1);
        stickyIntent.getIntExtra(StringDecoder.decode(-8344827137737518223L), -1);

        // The activity's longitude and latitude fields are sent as they are at this moment.
        SyncTasks.saveDevice(activity, daoSession, extraValue, activity.longitude, activity.latitude,
                new ResultListener() {
                    @Override
                    public void onResult(String response, int flag, int code) {
                        Log.d(StringDecoder.decode(-8344832772734610575L), StringDecoder.decode(-8344832609525853327L));
                        Handler handler = new Handler();
                        // Re-arms this task, making the 60-second cycle, while the activity is still alive.
                        if (!activity.isFinishing() && !activity.isDestroyed())
                            handler.postDelayed(new MainPostInitTask(activity), 60000L);

                        TB_Device device = tallabex.srca.generalinspection.util.AppUtils.getDeviceBySerialNo(activity, activity.getDaoSession());
                        // A pending action of 0 means nothing is pending; any other value is
                        // handled and then reset to 0.
                        if (device != null && device.getPendingAction() != 0) {
                            int pendingAction = device.getPendingAction();
                            MainActivity.SyncActionReceiver actionListener = activity.actionReceiver;
                            // Action 1 is cleared without reaching the receiver, and so is any
                            // action while the receiver is null.
                            if (actionListener != null && pendingAction != 1) {
                                actionListener.handleAction(activity, null, pendingAction);
                            }
                            device.setPendingAction(0);
                            // Clearing any pending action also sets the
                            // shouldSendTaskFinished_inSaveDevice preference to true.
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("shouldSendTaskFinished_inSaveDevice", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putBoolean("shouldSendTaskFinished_inSaveDevice", true);
                            editor.apply();
                            // The reset action is written back, so the next run's check starts
                            // from 0.
                            activity.getDaoSession().getTB_DeviceDao().update(device);
                        }
                    }
        });
    }
}
