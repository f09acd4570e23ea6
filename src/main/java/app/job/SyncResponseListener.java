package app.job;

import app.network.ResultCallback;

import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.sync_db.SyncService;

/**
 * Adapts a network ResultCallback to SyncCallback, reattaching the job so onJobResult knows which
 * request the data and status belong to.
 */
public class SyncResponseListener implements ResultCallback
{

	public final SyncService.SyncCallback callback;
	public final TB_SyncJob job;

	public SyncResponseListener(SyncService.SyncCallback callback, TB_SyncJob job)
	{
		this.callback = callback;
		this.job = job;
	}

	@Override
	public void onResult(String data, int status)
	{
		callback.onJobResult(job, data, status);
	}
}
