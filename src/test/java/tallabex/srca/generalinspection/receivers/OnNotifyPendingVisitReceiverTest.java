/*
 * Robolectric tests that fire the pending-visit alarm broadcast at OnNotifyPendingVisitReceiver
 * and check where the reminder ends up. setUp stores facility 1 and visit 42, with status 11, in
 * the application's DaoSession. Each test then sets the process importance through the
 * ActivityManager shadow, fires the alarm and inspects the broadcasts and notifications
 * Robolectric recorded. A foreground app must get an in-app "FirebaseService-Receiver" broadcast
 * and no notification. A background app must get exactly one system notification that opens
 * MainActivity_Portrait. A visit moved from status 11 to 2 must get neither.
 */
package tallabex.srca.generalinspection.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity_Portrait;
import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_Visit;

/** The pending-visit alarm reminds the inspector to resume a paused visit. */
@RunWith(RobolectricTestRunner.class)
public class OnNotifyPendingVisitReceiverTest {

    private Application app;
    private DaoSession db;

    @Before
    public void setUp() throws Exception {
        TestHost.prepare();
        app = RuntimeEnvironment.getApplication();
        // The rows below go into the DaoSession held by the application object, the same one the
        // receiver is started under.
        db = ((MyApp) app).daoSession;
        TB_Facility facility = new TB_Facility();
        facility.setId(1L);
        facility.setArabicName("صيدلية النور");
        facility.setEnglishName("Al Noor Pharmacy");
        db.getTB_FacilityDao().insertOrReplace(facility);
        TB_Visit visit = new TB_Visit();
        // Id 42 and unique id "visit-42" must match the extra and the action that alarmFires
        // sends, or the receiver would look up a different visit.
        visit.setId(42L);
        visit.setUniqueId("visit-42");
        visit.setFacilityId(1L);
        // Status 11 is the state that produces a reminder in the first two tests; the third test
        // changes it to 2 before the alarm.
        visit.setVisitStatusId(11);
        db.getTB_VisitDao().insertOrReplace(visit);
    }

    /** The alarm PendingVisitDialog sets: an explicit broadcast to the receiver, one action per visit. */
    private void alarmFires() throws Exception {
        // An explicit component intent, so only OnNotifyPendingVisitReceiver gets it; the action
        // carries the visit's unique id and the extra its row id.
        app.sendBroadcast(new Intent(app, OnNotifyPendingVisitReceiver.class)
                .setAction("visit-42").putExtra("visit_ID", 42L));
        // The condition never becomes true, so this call can only end by its 100 ms timeout, which
        // gives the broadcast time to be handled before the assertions.
        TestHost.waitFor(() -> false, 100);
    }

    /**
     * Builds one running-process entry for this package and pid; only its importance, FOREGROUND
     * or CACHED, differs between the tests.
     */
    private void appInForeground(boolean foreground) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        info.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // setProcesses replaces the list the shadow ActivityManager reports, so this single entry
        // is all a caller sees.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    /**
     * The alarm intent is recorded too, under action "visit-42", so it is filtered out and only
     * reminder broadcasts are counted.
     */
    private List<Intent> reminders() {
        List<Intent> found = new java.util.ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("FirebaseService-Receiver".equals(i.getAction())) found.add(i);
        }
        return found;
    }

    @Test
    public void inForegroundTheOpenAppGetsTheReminder() throws Exception {
        appInForeground(true);
        alarmFires();
        List<Intent> sent = reminders();
        assertEquals(1, sent.size());
        // Type "1" marks the reminder broadcast; the content must name both the visit id and the
        // facility's Arabic name, which comes from the TB_Facility row linked by FacilityId.
        assertEquals("1", sent.get(0).getStringExtra("Type"));
        String content = sent.get(0).getStringExtra("Content");
        assertTrue(content, content.contains("42") && content.contains("صيدلية النور"));
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    @Test
    public void inBackgroundASystemNotificationOpensTheMainScreen() throws Exception {
        appInForeground(false);
        alarmFires();
        assertTrue(reminders().isEmpty());
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        // String.valueOf turns a null content text into "null", so the assertion below fails with
        // a message instead of a NullPointerException.
        String text = String.valueOf(shadowOf(shown.get(0)).getContentText());
        assertTrue(text, text.contains("42"));
        // The saved intent of the notification's PendingIntent must target MainActivity_Portrait.
        Intent opens = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity_Portrait.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aVisitNoLongerPausedGivesNoReminder() throws Exception {
        // The stored row is changed before the alarm fires, so the receiver reads status 2 when it
        // loads the visit.
        TB_Visit visit = db.getTB_VisitDao().load(42L);
        visit.setVisitStatusId(2);
        db.getTB_VisitDao().update(visit);
        appInForeground(true);
        alarmFires();
        assertTrue(reminders().isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}
