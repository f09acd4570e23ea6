/*
 * Handles each sync request's outcome and starts the next one, so jobs run as a chain of threads.
 * A success deletes the job. Status 0 records the job's visit unique id in the shared
 * visitUniqueIds list. Any other result may log the error once, then raises the job's failed count
 * and saves it. Each branch asks service.findNextJob for a follow-up job using the same
 * pendingJobs and visitUniqueIds lists, then passes it to SyncService.startJobThread with this
 * callback. The lists are therefore shared and changed across every call of one run.
 */
package app.job;

import android.app.job.JobParameters;
import android.text.TextUtils;

import java.util.List;

import app.helper.AppUtils;

import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SyncJobDao;
import tallabex.srca.generalinspection.sync_db.SyncService;

public class SyncCallback implements SyncService.SyncCallback
{
	public final SyncService service;
	/**
	 * The pending jobs of this run, passed unchanged to findNextJob on every result.
	 */
	public final List pendingJobs;
	/**
	 * Visit unique ids gathered from jobs that returned status 0, kept without duplicates or empty
	 * values.
	 */
	public final List visitUniqueIds;
	public final JobParameters jobParameters;
	public final TB_SyncJobDao jobDao;


    public SyncCallback(SyncService service, List pendingJobs, List visitUniqueIds, JobParameters jobParameters,
                        TB_SyncJobDao jobDao)
    {
        this.service = service;
        this.pendingJobs = pendingJobs;
        this.visitUniqueIds = visitUniqueIds;
        this.jobParameters = jobParameters;
        this.jobDao = jobDao;
    }

	@Override
    public void onJobResult(TB_SyncJob job, String requestResult, int requestStatus)
	{
		int serverCode = AppUtils.getResponseCode(requestResult);
        // Success needs both HTTP 200 and a nonzero code parsed from the body. For example, status
        // 200 with a server code of 0 is not 0 itself, so it falls through to the failure branch.
        if (requestStatus == 200 && serverCode != 0)
		{
            // job succeeded
			((MyApp) service.getApplication()).daoSession.getTB_SyncJobDao().delete(job);

			// start thread for next job
            TB_SyncJob nextSyncJob = service.findNextJob(pendingJobs, job, visitUniqueIds);
            SyncService.startJobThread(service, service, jobParameters, nextSyncJob, this);
        }
        else if (requestStatus == 0)
		{
			// The job is neither deleted nor updated here, so it stays queued. Only a non-empty
			// visit id that is not already listed is added.
			if (!service.containsUniqueId(visitUniqueIds, job.getVisitUniqueId()) && !TextUtils.isEmpty(
					job.getVisitUniqueId()))
			{
				visitUniqueIds.add(job.getVisitUniqueId());
            }

            // start thread for next job
			TB_SyncJob nextSyncJob = service.findNextJob(pendingJobs, job, visitUniqueIds);
            SyncService.startJobThread(service, service, jobParameters, nextSyncJob, this);
		}
		else
		{
			// job failed
			TB_SyncJob request = job;
            // isLogged makes the error log entry at most one per job across retries. The flag is
            // also set when no network is available, so a job that first fails offline is never
            // logged.
            if (!request.getIsLogged())
            {
                if (AppUtils.isNetworkAvailable(service))
                {
                    // the request failed while internet exists
					JSONObject jsonObject = new JSONObject();
					try
					{
                        jsonObject.put("Class", "SyncService");
                        jsonObject.put("Reason", "the request failed while internet exists");
                        jsonObject.put("RequestID", request.getID());
                        jsonObject.put("RequestLink", request.getFunctionName());
                        jsonObject.put("RequestString", request.getRequestText());
                        jsonObject.put("ServerResult", requestResult);

						jsonObject.put("VisitUniqueId", request.getVisitUniqueId());
						jsonObject.put("visitID", request.getVisitID());
						jsonObject.put("responseCode", requestStatus);

                        DaoSession daoSession = ((MyApp) service.getApplication()).daoSession;
                        // The log entry's title carries the visit unique id, although its label
                        // says visitID. The JSON text holds the request and server details.
                        TB_ErrorLog errorLog = TB_ErrorLog.build(service,
								daoSession,
								"visitID:" + request.getVisitUniqueId(),
								jsonObject.toString(),
								"");
                        daoSession.getTB_ErrorLogDao().insert(errorLog);
                    }
					catch (Exception e)
					{
                        // A JSON or insert error is only printed. The job is still flagged,
                        // counted and chained below.
                        e.printStackTrace();
                    }
                }
                job.setIsLogged(true);
            }

            // request is the same object as job, so this single update also saves the isLogged
            // flag set above.
            request.setFailedCount(request.getFailedCount() + 1);
            jobDao.update(request);

			TB_SyncJob syncJob = service.findNextJob(pendingJobs, job, visitUniqueIds);
			SyncService.startJobThread(service, service, jobParameters, syncJob, this);
        }
    }
}
