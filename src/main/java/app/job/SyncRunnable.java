/*
 * Holds one sync job and its callback so that a thread can run it through SyncService.executeJob
 * with the given context. The service argument is not kept.
 */
package app.job;

import android.content.Context;

import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.sync_db.SyncService;

public class SyncRunnable implements Runnable
{

	public final SyncService.SyncCallback callback;
	public final TB_SyncJob job;
	public final Context context;

	public SyncRunnable(SyncService service, Context context, TB_SyncJob job, SyncService.SyncCallback callback)
	{
		this.context = context;
		this.job = job;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		SyncService.executeJob(context, job, callback);
	}
}
