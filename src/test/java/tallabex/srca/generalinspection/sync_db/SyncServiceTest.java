/*
 * Robolectric tests of the upload queue. TB_SyncJob rows in the DaoSession make up the queue, and
 * a JobScheduler job with id 1 starts SyncService, which sends each row to the InspectionServer
 * test server. runScheduledService stands in for the system: it checks the pending job and then
 * starts the service and waits for it to finish. The tests fill the queue either through the app's
 * UI or by inserting rows directly. After the service runs, they compare the local queue, the
 * error log and what the server stored. The cases are a sent visit action, refused and unreachable
 * jobs ordered per visit, and a multipart attachment gated by a Wi-Fi-only setting.
 */
package tallabex.srca.generalinspection.sync_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.helper.AppConfig;
import app.ui.visit.VisitDetailsFragment;
import app.visit.ui.VisitActionClickListenerTest;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.MainActivityTest;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SyncJobDao;

/** The background upload queue (JobManager -> JobScheduler -> SyncService -> server). */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {


    static long serverStatus(long visitId) {
        // Reads the VisitStatusId the test server holds for visitId in its "Visits" part, which
        // shows whether a queued action has reached it.
        return ServerData.number(ServerData.findById(InspectionServer.current().data.visitPart("Visits"), visitId), "VisitStatusId");
    }

    /** What the system does with the scheduled job: starts the service and lets it run to its end. */
    public static SyncService runScheduledService() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // Polls for up to 5 s rather than checking once, since the job may be scheduled after the
        // queueing call returns.
        assertTrue(TestHost.waitFor(() -> scheduler.getPendingJob(1) != null, 5000));
        JobInfo job = scheduler.getPendingJob(1);
        assertEquals(SyncService.class.getName(), job.getService().getClassName());
        // setupService creates the service, and onStartJob is called directly with null
        // JobParameters, so the service cannot read them in this test.
        SyncService service = Robolectric.setupService(SyncService.class);
        assertTrue(service.onStartJob(null));
        // onStartJob returned true, so the work goes on elsewhere; the shadow records jobFinished,
        // and the test waits up to 20 s for it.
        assertTrue("the service did not finish", TestHost.waitFor(() -> shadowOf(service).getIsJobFinished(), 20000));
        return service;
    }

    @Test
    public void resumingAPausedVisitQueuesItsActionAndTheServiceSendsIt() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        DaoSession db = main.getDaoSession();
        // The server-side fields of visit 9002 are set first, so the following sync brings the
        // visit down with status 11 and these dates.
        MainActivityTest.serverVisit(9002, "PendingDate", MainActivityTest.dayText(0, "00:00:00"));
        MainActivityTest.serverVisit(9002, "ScheduleDate", MainActivityTest.dayText(-1, "11:00:00"));
        MainActivityTest.serverVisit(9002, "VisitStatusId", 11);
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);
        // Clicking the future tab and then the my-tasks tab leaves the my-tasks list on screen for
        // clickRow to find row 9002.
        main.futureTasksFrame.performClick();
        main.myTasksFrame.performClick();

        VisitActionClickListenerTest.clickRow(main, 9002);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button is looked up by resource name, since the test does not reference the
        // app's R class.
        confirm.findViewById(main.getResources().getIdentifier("confirm_button", "id", main.getPackageName())).performClick();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof VisitDetailsFragment
                && db.getTB_SyncJobDao().count() == 1, 5000));
        // Locally the visit is already at status 2, and one job for visitActionUrl is queued,
        // while the server still holds 11. So resuming only queues the action, and the service
        // sends it.
        assertEquals(2, db.getTB_VisitDao().load(9002L).getVisitStatusId());
        assertEquals(AppConfig.visitActionUrl, db.getTB_SyncJobDao().loadAll().get(0).getFunctionName());
        assertEquals(11, serverStatus(9002));

        runScheduledService();
        assertEquals(0, db.getTB_SyncJobDao().count());
        JsonObject sent = ServerData.findById(InspectionServer.current().data.visitPart("Visits"), 9002);
        assertEquals(2, ServerData.number(sent, "VisitStatusId"));
        assertTrue(ServerData.number(sent, "PendingDuration") > 0);
    }

    /**
     * Builds a visit-action job for visitId with a hand-written JSON body; empty dates and zero
     * coordinates are enough for the test server, as the 9002 job in the next test shows.
     */
    private static TB_SyncJob action(String url, String token, long visitId, int actionId) {
        String body = "{\"authToken\":\"" + token + "\",\"visitId\":" + visitId + ",\"actionId\":" + actionId
                + ",\"actionDate\":\"\",\"actionLat\":0,\"actiontLng\":0,\"bussnissDate\":\"\"}";
        return TB_SyncJob.build(url, body, "visit-" + visitId, visitId);
    }

    @Test
    public void refusedJobsStayCountedAndLoggedAndAnUnreachedVisitHoldsBackItsLaterJobs() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        DaoSession db = main.getDaoSession();
        TB_SyncJobDao jobs = db.getTB_SyncJobDao();
        String token = main.currentUser.getAuthToken();
        jobs.insert(action(AppConfig.visitActionUrl, token, 9003, 1));                      // not this inspector's visit
        jobs.insert(action("http://127.0.0.1:1/API/VisitAction", token, 9001, 1));         // no answer at all
        jobs.insert(action(AppConfig.visitActionUrl, token, 9001, 2));                      // same visit, after it
        jobs.insert(action(AppConfig.visitActionUrl, token, 9002, 2));                      // another visit
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);

        // Of the four jobs, the 9002 job is sent and removed. The 9003 job is refused and stays
        // with a failed count of 1, logged once in TB_ErrorLog. The unreachable 9001 job stays
        // with a failed count of 0, and the later 9001 job stays unsent behind it. That leaves 3
        // rows in ID order.
        runScheduledService();
        assertFalse(SyncService.running);
        List<TB_SyncJob> left = jobs.queryBuilder().orderAsc(TB_SyncJobDao.Properties.ID).list();
        assertEquals(3, left.size());
        assertEquals(1, left.get(0).getFailedCount());
        assertTrue(left.get(0).getIsLogged());
        assertEquals(1, db.getTB_ErrorLogDao().count());
        assertEquals(0, left.get(1).getFailedCount());
        assertEquals(9001L, left.get(2).getVisitID());
        assertEquals(0, serverStatus(9001));
        assertEquals(2, serverStatus(9002));
        assertEquals(0, serverStatus(9003));
        // The service must have broadcast at least one "FirebaseService-Receiver" intent with Type
        // "-1" by the time it finished.
        boolean ended = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            ended |= "FirebaseService-Receiver".equals(i.getAction()) && "-1".equals(i.getStringExtra("Type"));
        assertTrue(ended);
    }

    @Test
    public void anAttachmentJobUploadsItsFileAsMultipart() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        DaoSession db = main.getDaoSession();
        // Writes a 5-byte file; that length is what the server must hold after the upload.
        java.io.File photo = new java.io.File(main.getFilesDir(), "shop-front.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        // This TB_SystemFile is never inserted; it only supplies the multipart fields for the
        // job's body.
        tallabex.srca.generalinspection.dto.TB_SystemFile file = new tallabex.srca.generalinspection.dto.TB_SystemFile("file-1");
        file.setFileName("shop-front.jpg");
        file.setFileExt(".jpg");
        file.setFilePath(photo.getPath());
        file.setRelatedModule("VisitGeneralAttach");
        file.setRefId(9002L);
        file.setRefUniqueId("visit-9002");
        db.getTB_SyncJobDao().insert(TB_SyncJob.buildAttach(AppConfig.uploadFileUrl,
                file.toJson_toUploadToServer_multiPart(main.currentUser), "visit-9002", 9002L, photo.getPath(),
                main.currentUser.getAuthToken()));
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);

        // setting 1004 sends attachments only on Wi-Fi: on mobile data the upload waits
        tallabex.srca.generalinspection.dto.TB_SystemSettings wifiOnly = db.getTB_SystemSettingsDao().load(1004L);
        wifiOnly.setOptionValue("true");
        db.getTB_SystemSettingsDao().update(wifiOnly);
        // Robolectric's default active network is not Wi-Fi, so with setting 1004 on, the job
        // stays queued.
        runScheduledService();
        assertEquals(1, db.getTB_SyncJobDao().count());
        // Makes the active network a connected Wi-Fi network, which lets the attachment go on the
        // next run.
        shadowOf(main.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));

        runScheduledService();
        assertEquals(0, db.getTB_SyncJobDao().count());
        // The server's first stored file has the 5 bytes written above.
        assertEquals(5, InspectionServer.current().data.files.values().iterator().next().length);

        // a file that is gone by then fails and its job stays queued; nothing empty replaces the upload
        db.getTB_SyncJobDao().insert(TB_SyncJob.buildAttach(AppConfig.uploadFileUrl,
                file.toJson_toUploadToServer_multiPart(main.currentUser), "visit-9002", 9002L, photo.getPath() + ".gone",
                main.currentUser.getAuthToken()));
        runScheduledService();
        assertEquals(1, db.getTB_SyncJobDao().count());
        // The stored file is still the 5-byte one from the first upload.
        assertEquals(5, InspectionServer.current().data.files.values().iterator().next().length);
    }
}
