package tallabex.srca.generalinspection.push_notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import app.dialog.SuccessDialog;
import app.helper.SyncTasks;
import protect.runtime.strings.StringDecoder;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.MainActivityTest;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.sync_db.SyncService;

/**
 * A push message reaches the open main screen and is handled by its type (the token is in MainActivityTest's
 * heartbeat test).
 * The service broadcasts under plain action/extra names and the main screen's receiver listens under hidden ones
 * (StringDecoder); with the decoder's stand-in they differ, so the test hands the service's broadcast on to the
 * receiver under the names the receiver reads, field by field.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private Application app;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        SyncTasks.mainSyncing = false;
        SyncTasks.visitSyncing = false;
        SyncService.running = false;
        // a freshly seeded server for each test (it outlives a test in the JVM)
        InspectionServer.stopCurrent();
        // the device can play the app's notification sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Delivers one push with the given notification JSON; returns the broadcast the service sent (or null). */
    private Intent push(String notificationJson) throws Exception {
        int before = shadowOf(app).getBroadcastIntents().size();
        Bundle message = new Bundle();
        message.putString("data", notificationJson);
        service.onMessageReceived(new RemoteMessage(message));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent event = null;
        for (Intent i : sent.subList(before, sent.size()))
            if ("FirebaseService-Receiver".equals(i.getAction())) event = i;
        return event;
    }

    private void relay(MainActivity main, Intent event) throws Exception {
        main.sendBroadcast(new Intent(StringDecoder.decode(-8344835143556557967L))
                .putExtra(StringDecoder.decode(-8344834172893949071L), event.getStringExtra("Type"))
                .putExtra(StringDecoder.decode(-8344834151419112591L), event.getStringExtra("Title"))
                .putExtra(StringDecoder.decode(-8344833971030486159L), event.getStringExtra("Content"))
                .putExtra(StringDecoder.decode(-8344833936670747791L), event.getStringExtra("RefId"))
                .putExtra(StringDecoder.decode(-8344834065519766671L), event.getStringExtra("Date"))
                .putExtra(StringDecoder.decode(-8344834026865061007L), event.getBooleanExtra("isBigText", false))
                .putExtra(StringDecoder.decode(-8344833863656303759L), event.getBooleanExtra("isOpenAppAction", false))
                .putExtra(StringDecoder.decode(-8344833932375780495L), event.getBooleanExtra("isAutoCancel", false)));
        TestHost.waitFor(() -> false, 200);
    }

    @Test
    public void pushesAreHandledByTypeOnlyWhileSomeoneIsLoggedIn() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        app = RuntimeEnvironment.getApplication();
        DaoSession db = main.getDaoSession();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);

        Intent show = push("{\"Type\":\"1\",\"Title\":\"Meeting\",\"Content\":\"At ten in the office\",\"RefId\":\"0\"}");
        assertNotNull(show);
        assertEquals("1", show.getStringExtra("Type"));
        assertTrue(show.getBooleanExtra("isBigText", false) && show.getBooleanExtra("isAutoCancel", false));
        relay(main, show);
        SuccessDialog dialog = (SuccessDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Meeting", dialog.mainLabel.getText().toString());
        assertEquals("At ten in the office", dialog.subLabel.getText().toString());

        MainActivityTest.serverVisit(9002, "Notes", "Changed by the office");
        relay(main, push("{\"Type\":\"3\"}"));
        MainActivityTest.awaitSync(main);
        db.clear();
        assertEquals("Changed by the office", db.getTB_VisitDao().load(9002L).getNotes());

        db.getTB_FacilityDao().deleteByKey(3L);
        relay(main, push("{\"Type\":\"4\"}"));
        assertTrue(TestHost.waitFor(() -> !SyncTasks.mainSyncing && !SyncTasks.visitSyncing
                && db.getTB_FacilityDao().load(3L) != null, 30000));

        db.getTB_SyncJobDao().insert(TB_SyncJob.build("http://127.0.0.1:1/API/x", "{}", "visit-9002", 9002L));
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        scheduler.cancelAll();
        relay(main, push("{\"Type\":\"5\"}"));
        assertNotNull(scheduler.getPendingJob(1));

        db.getTB_UserDao().deleteAll();
        assertEquals(null, push("{\"Type\":\"1\",\"Title\":\"x\",\"Content\":\"y\"}"));
    }

    /** Type 7: the app uploads its log file and then reports its queued jobs. */
    @Test
    public void aLogRequestUploadsTheLogFileAndReportsTheQueue() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        main.getDaoSession().getTB_SyncJobDao().insert(TB_SyncJob.build("http://127.0.0.1:1/API/x", "{}", "visit-9002", 9002L));
        // the app's log file, at the path the app keeps it under (a hidden name)
        java.io.File log = new java.io.File(main.getFilesDir().getParent() + StringDecoder.decode(-8344828125579996303L));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(log)) {
            out.write("app log".getBytes());
        }
        ServerData data = InspectionServer.current().data;
        int reports = data.errorLogs.size();
        relay(main, push("{\"Type\":\"7\"}"));
        assertTrue(TestHost.waitFor(() -> data.otherUploads.size() == 1 && data.errorLogs.size() == reports + 1, 20000));
        assertTrue(data.errorLogs.get(reports).toString().contains("visit-9002"));
    }
}
