/*
 * Queues sync requests in the local database and makes sure a JobScheduler job runs SyncService
 * when a network is available. enqueueSync and enqueueAttachSync build a TB_SyncJob that takes its
 * server URL from AppSettings.message and its time from AppSettings.timestamp, then pass it to
 * startSchedule. startSchedule inserts the row on a new thread and schedules job id 1 only when
 * that id is not already pending. The serverUrl field is overwritten by each enqueue call.
 */
package app.job;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import java.util.List;

import app.helper.AppSettings;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.sync_db.SyncService;

public class JobManager
{
	public MainActivity scheduleService;
	public String serverUrl;

	public JobManager(MainActivity scheduleService)
	{
		this.scheduleService = scheduleService;
	}

	public final void scheduleSyncService()
	{
		ComponentName name = new ComponentName(scheduleService, SyncService.class);
		// Id 1 is the id startSchedule searches for among pending jobs; setPersisted keeps the job
		// across device reboots.
		JobInfo info = new JobInfo.Builder(1, name).setRequiredNetworkType(
				JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();
		// Scheduling again with the same id replaces any existing job with that id, which is why
		// startSchedule checks for a pending one first.
		JobScheduler jobScheduler = (JobScheduler) scheduleService.getSystemService(Context.JOB_SCHEDULER_SERVICE);

		if (jobScheduler.schedule(info) == JobScheduler.RESULT_SUCCESS)
		{
			Log.d("JobManager", "runJobService(): Success Schedule SyncService");
		}
		else
		{
			Log.d("JobManager", "Failed Schedule SyncService");
		}
	}

	public void enqueueSync(final String functionName, final String requestText)
	{
		serverUrl = AppSettings.message;
		final TB_SyncJob job = TB_SyncJob.build(functionName, requestText, serverUrl, AppSettings.timestamp);
		startSchedule(job);
	}

	public void enqueueAttachSync(String functionId, String visitUniqueId, String requestText, String fileUri)
	{
		serverUrl = AppSettings.message;
		final TB_SyncJob job = TB_SyncJob.buildAttach(functionId,
				visitUniqueId,
				serverUrl,
				AppSettings.timestamp,
				requestText,
				fileUri);
		startSchedule(job);
	}

	public final void startSchedule(final TB_SyncJob job)
	{
		Log.d("JobManager", "startSchedule_work(): " + job.toString());
		// The database insert and the scheduler query run on a new thread, so enqueue calls return
		// at once and the row appears a little later.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				// String literals are interned, so every thread running this block locks the same
				// object. Inserting and checking for a pending job happen as one step, and two
				// enqueues cannot both schedule the service.
				synchronized ("syncServiceLifeCycle")
				{
					// save to pending queue db
					scheduleService.getDaoSession().getTB_SyncJobDao().insert(job);
					JobScheduler scheduler = (JobScheduler) scheduleService.getSystemService(Context.JOB_SCHEDULER_SERVICE);
					List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();

					boolean hasJob = false;
					for (int i = 0; i < pendingJobs.size(); i++)
					{
						if (pendingJobs.get(i).getId() == 1)
						{
							hasJob = true;
							break;
						}
					}

					// When job 1 is already pending it is left in place, so its schedule is not
					// reset by every new request.
					if (!hasJob)
					{
						scheduleSyncService();
					}
				}
			}
		}).start();
	}
}
