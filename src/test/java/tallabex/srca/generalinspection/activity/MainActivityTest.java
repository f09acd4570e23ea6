/*
 * Exercises the main screen end to end under Robolectric against the in-process InspectionServer.
 * The tests cover server changes reaching the tabs, lists and map through sync, the inbox and the
 * drawer, and a first sync that must be retried. They also cover cleanup of old local data at
 * start, the heartbeat, and the location, GPS and network indicators. The static helpers are
 * shared with other tests: serverVisit edits a server visit, awaitSync waits for a sync to end,
 * and listedVisits, visitsOf and mappedVisits read the visit ids held by the shown list or map.
 * Syncs and fragment changes finish asynchronously, so the checks poll through TestHost.waitFor.
 */
package tallabex.srca.generalinspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.dialog.ForceSyncDialog;
import app.dialog.SuccessDialog;
import app.helper.SyncTasks;
import app.ui.visit.HomeFragment;
import app.ui.visit.VisitDetailsFragment;
import app.ui.visit.VisitListFragment;
import app.ui.visit.VisitTypeTabsFragment;
import protect.runtime.strings.StringDecoder;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_LastTimeLookup;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.VisitGroupItem;
import tallabex.srca.generalinspection.push_notification.MyFirebaseMessagingService;
import tallabex.srca.generalinspection.sfda.R;

/**
 * The main screen: tabs and counts (9), lists and map (10), current visit (12), sync (13), forced first sync (14),
 * inbox (15), drawer (16), heartbeat (52), FCM token (54), network indicator (55), cleanup at start (57), location (58).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    /**
     * Builds a date a given number of days from today, followed by T and the time, with Locale.US
     * keeping the digits Western; for example dayText(-1, "09:00:00") gives yesterday's date
     * followed by T09:00:00.
     */
    public static String dayText(int days, String time) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()) + "T" + time;
    }

    /** Changes a visit on the server, stamped now, so that the next sync brings it. */
    public static void serverVisit(long id, String key, Object value) {
        // Looks the visit up by id in the Visits part of the current server data; a value that is
        // neither a Number nor a String fails at the String cast.
        JsonObject visit = ServerData.findById(InspectionServer.current().data.visitPart("Visits"), id);
        if (value instanceof Number) visit.addProperty(key, (Number) value);
        else visit.addProperty(key, (String) value);
        visit.addProperty("ModifyDate", ServerData.now());
    }

    public static void awaitSync(MainActivity main) throws Exception {
        // A waitFor whose condition is always false is a plain 300 ms pause; it gives a sync
        // started just before time to raise its flags, so that the next check cannot pass before
        // the sync has begun.
        TestHost.waitFor(() -> false, 300);
        // The sync counts as finished only once both SyncTasks flags are clear and the progress
        // bar is GONE, and up to 30 seconds are allowed.
        assertTrue("sync did not finish", TestHost.waitFor(() -> !SyncTasks.mainSyncing && !SyncTasks.visitSyncing
                && main.syncProgressBar.getVisibility() == View.GONE, 30000));
    }

    /** The visit list on screen: the one in the shown home screen's toolbar_frame (null when none shows). */
    static VisitTypeTabsFragment shownList(MainActivity main) {
        if (!(main.getCurrentFragment() instanceof HomeFragment)) return null;
        // The list lives in the home fragment's child fragment manager, under toolbar_frame.
        Fragment shown = main.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.toolbar_frame);
        return shown instanceof VisitTypeTabsFragment ? (VisitTypeTabsFragment) shown : null;
    }

    /** The visits the "all" page of the home list on screen holds. */
    public static List<Long> listedVisits(MainActivity main) {
        return visitsOf(shownList(main));
    }

    /** The visits the "all" page of the given visit list holds (none without a list). */
    public static List<Long> visitsOf(VisitTypeTabsFragment list) {
        List<Long> ids = new ArrayList<>();
        if (list == null) return ids;
        for (VisitListFragment page : list.pageFragments.values()) {
            // Only a page with dateFilter -1 counts as the all page, and a page whose adapter is
            // not built yet is skipped, so a list that is still loading yields no ids.
            if (page.dateFilter != -1 || page.adapter == null) continue;
            // An id that appears in several groups is kept once, in the order it first appears.
            for (VisitGroupItem group : page.adapter.groups)
                for (TB_Visit v : group.getVisitList()) if (!ids.contains(v.getId())) ids.add(v.getId());
        }
        return ids;
    }

    static List<Long> mappedVisits(MainActivity main) {
        List<Long> ids = new ArrayList<>();
        // The current fragment must be a HomeFragment whose map is ready, and each marker's tag is
        // cast to the TB_Visit it stands for.
        for (Marker m : ((HomeFragment) main.getCurrentFragment()).mapFragment.googleMap.getMarkers())
            ids.add(((TB_Visit) m.getTag()).getId());
        return ids;
    }

    static void tab(MainActivity main, View tab, long expectedVisit) throws Exception {
        tab.performClick();
        // The list is replaced asynchronously after a tab click, so the helper waits up to 10
        // seconds for the expected visit to show.
        assertTrue(TestHost.waitFor(() -> listedVisits(main).contains(expectedVisit), 10000));
    }

    @Test
    public void syncBringsServerChangesIntoTheTabsListsAndMap() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        // after log-in the "my tasks" list shows without a tab tap; tapping that tab again puts a new list in place
        assertTrue(TestHost.waitFor(() -> listedVisits(main).size() == 2, 10000));
        VisitTypeTabsFragment first = shownList(main);
        main.myTasksFrame.performClick();
        // The reference comparison proves that a new list object replaced the first one, not just
        // that the same list still holds two visits.
        assertTrue(TestHost.waitFor(() -> shownList(main) != first && listedVisits(main).size() == 2, 10000));
        // Visit 9001 moves to yesterday and 9002 to two days ahead, so after the sync my tasks
        // should hold only 9001 and the future tab should hold only 9002.
        serverVisit(9001, "ScheduleDate", dayText(-1, "09:00:00"));
        serverVisit(9002, "ScheduleDate", dayText(2, "11:00:00"));
        main.syncDataButton.performClick();
        // The progress bar is checked right after the click, before awaitSync waits for it to
        // hide.
        assertEquals(View.VISIBLE, main.syncProgressBar.getVisibility());
        awaitSync(main);
        assertTrue(TestHost.waitFor(() -> listedVisits(main).equals(List.of(9001L)), 5000));
        assertEquals(dayText(2, "11:00:00"), main.getDaoSession().getTB_VisitDao().load(9002L).getScheduleDate());
        assertEquals("1", main.myTasksCount.getText().toString());
        assertEquals("1", main.futureTasksCount.getText().toString());
        assertEquals("1", main.endedTasksCount.getText().toString());

        tab(main, main.futureTasksFrame, 9002);
        // The future tab sets visitListMode to 2, whereas the home row in the drawer test sets it
        // back to 1.
        assertEquals(2, main.visitListMode);
        assertEquals(List.of(9002L), listedVisits(main));
        assertEquals(List.of(9002L), mappedVisits(main));
        tab(main, main.myTasksFrame, 9001);
        assertEquals(List.of(9001L), listedVisits(main));
        assertEquals(List.of(9001L), mappedVisits(main));
        // The ended tab is checked through its list only, and it holds visit 9004.
        tab(main, main.endedTasksFrame, 9004);
        assertEquals(List.of(9004L), listedVisits(main));
    }

    @Test
    public void inboxCountsUnseenMessagesAndTheDrawerShowsTheInspector() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        assertEquals(View.VISIBLE, main.notificationCountText.getVisibility());
        // The expected badge text is a string from StringDecoder with the unseen count 1 appended.
        assertEquals(StringDecoder.decode(-8344834898743422095L) + 1, main.notificationCountText.getText().toString());
        main.notificationButton.performClick();
        // Tapping the bell marks notification 1 as seen in the database and hides the badge.
        assertTrue(main.getDaoSession().getTB_NotificationLogDao().load(1L).getIsSeen());
        assertEquals(View.INVISIBLE, main.notificationCountText.getVisibility());
        ListPopupWindow inbox = ShadowListPopupWindow.getLatestListPopupWindow();
        assertEquals(1, inbox.getListView().getAdapter().getCount());
        // Clicking the single inbox item opens a SuccessDialog that shows the message's title and
        // text.
        inbox.performItemClick(0);
        SuccessDialog message = (SuccessDialog) ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("New visit", message.mainLabel.getText().toString());
        assertEquals("Visit V-9001 was assigned to you.", message.subLabel.getText().toString());

        View drawer = main.navigationDrawerFragment.getView();
        assertEquals("مفتش أول", ((TextView) drawer.findViewById(R.id.textView33)).getText().toString());
        assertEquals("مفتش", ((TextView) drawer.findViewById(R.id.txt_inspectorRoleName)).getText().toString());
        // The version line has to end with the app version followed by the API version in
        // brackets.
        assertTrue(((TextView) drawer.findViewById(R.id.version_text)).getText().toString().endsWith(" 1.8.1[api8.05]"));
        main.openVisit(main.getDaoSession().getTB_VisitDao().load(9002L));
        // The 500 ms pause lets the opened visit take the screen before the drawer's home row is
        // clicked.
        TestHost.waitFor(() -> false, 500);
        drawer.findViewById(R.id.constraintLayout4).performClick();
        // The home row must bring back the HomeFragment with an empty back stack, which drops the
        // visit screen that was opened.
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment
                && main.getSupportFragmentManager().getBackStackEntryCount() == 0, 5000));
        assertEquals(1, main.visitListMode);
    }

    @Test
    public void aFirstSyncThatFailsOffersRetryUntilTheMainDataLoads() throws Exception {
        MainActivity first = TestHost.openMainLoggedIn();
        DaoSession db = first.getDaoSession();
        // With no last-time lookups stored, the next main screen treats the main data as never
        // loaded and forces a first sync.
        db.getTB_LastTimeLookupDao().deleteAll();
        String token = first.currentUser.getAuthToken();
        // Removing the token makes that first sync fail, and the returned user id is kept so that
        // the token can be restored for the retry.
        Long user = InspectionServer.current().data.tokens.remove(token);

        MainActivity main = Robolectric.buildActivity(MainActivity_Portrait.class).setup().get();
        ForceSyncDialog dialog = (ForceSyncDialog) ShadowDialog.getLatestDialog();
        // The refresh button appears only after the failed attempt, and the pause that follows
        // shows that the failure leaves the dialog open.
        assertTrue(TestHost.waitFor(() -> dialog.refreshButton.getVisibility() == View.VISIBLE, 20000));
        TestHost.waitFor(() -> false, 500);
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.mustLoadBasicData.getVisibility());
        // The dialog cannot be cancelled, so the only way past it is a sync that succeeds.
        assertFalse(shadowOf(dialog).isCancelable());

        InspectionServer.current().data.tokens.put(token, user);
        // With the token back on the server, refresh retries, and the dialog must close within 30
        // seconds.
        dialog.refreshButton.performClick();
        assertTrue(TestHost.waitFor(() -> !dialog.isShowing(), 30000));
        List<TB_LastTimeLookup> lookups = tallabex.srca.generalinspection.util.AppUtils.getLastTimeLookupsByType(db, 1);
        // The type 1 lookup now carries a last time, which records that the main data loaded, and
        // get(0) requires that at least one such row exists.
        assertFalse(lookups.get(0).getLastTime().isEmpty());
        assertEquals(View.VISIBLE, main.visitPagerFrame.getVisibility());
    }

    @Test
    public void openingTheAppCleansOldLocalDataAndOffersTheVisitInProgress() throws Exception {
        MainActivity first = TestHost.openMainLoggedIn();
        DaoSession db = first.getDaoSession();
        // Setting status 2 on the server and syncing does not show the current-visit button on the
        // screen that is already open.
        serverVisit(9002, "VisitStatusId", 2);
        first.syncDataButton.performClick();
        awaitSync(first);
        assertEquals(View.GONE, first.currentVisitButton.getVisibility());

        File photo = new File(first.getFilesDir(), "unsaved.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A temp file record points at a real file, so that the cleanup can be checked on both the
        // database and the disk.
        TB_SystemFile temp = new TB_SystemFile("temp-file-1");
        temp.setFilePath(photo.getPath());
        temp.setIsTempFile(true);
        db.getTB_SystemFileDao().insert(temp);
        TB_Visit old = db.getTB_VisitDao().load(9004L);
        // Visit 9004 is made to look ended 40 days ago, with no status action timestamp, which is
        // old enough for the cleanup at start.
        old.setEndTime(dayText(-40, "10:00:00"));
        old.setStatusActionTimestamp(0);
        db.getTB_VisitDao().update(old);
        TB_Visit unsent = new TB_Visit();
        unsent.setId(9006L);
        unsent.setUniqueId("visit-9006");
        unsent.setVisitStatusId(3);
        unsent.setEndTime(dayText(-40, "10:00:00"));
        db.getTB_VisitDao().insert(unsent);
        // Visit 9006 is just as old, but a queued sync job names its unique id, and the assertions
        // below expect it to survive the cleanup.
        db.getTB_SyncJobDao().insert(TB_SyncJob.build("http://x/API/SaveVisit", "{}", "visit-9006", 9006L));

        // A new main screen runs the cleanup at start, and the removals are awaited for up to 10
        // seconds.
        MainActivity main = Robolectric.buildActivity(MainActivity_Portrait.class).setup().get();
        assertTrue(TestHost.waitFor(() -> db.getTB_VisitDao().load(9004L) == null
                && db.getTB_SystemFileDao().load("temp-file-1") == null, 10000));
        assertFalse(photo.exists());
        assertNotNull(db.getTB_VisitDao().load(9006L));
        assertNotNull(db.getTB_VisitDao().load(9001L));

        // The new screen shows the current-visit button for visit 9002, which is in status 2.
        assertEquals(View.VISIBLE, main.currentVisitButton.getVisibility());
        // The first sync is awaited before the button is clicked, and the click must open the
        // details of visit 9002.
        TestHost.waitForFirstSync(main);
        main.currentVisitButton.performClick();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof VisitDetailsFragment, 5000));
        assertEquals(9002L, ((VisitDetailsFragment) main.getCurrentFragment()).visit.getId());
    }

    @Test
    public void heartbeatSendsTheDeviceStateLogsAndTokenAndRunsTheServersCommand() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        DaoSession db = main.getDaoSession();
        ServerData data = InspectionServer.current().data;
        // After login a messaging token has been stored in the FirebaseMessageToken preferences.
        String firstToken = main.getSharedPreferences("FirebaseMessageToken", 0).getString("FirebaseMessageToken", "");
        assertFalse(firstToken.isEmpty());
        // The new token token-2 is one of the values the heartbeat has to deliver to the server.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-2");
        db.getTB_ErrorLogDao().insert(TB_ErrorLog.build(main, db, "visitID:9002", "{\"Reason\":\"test\"}", ""));
        // The device's server record is found by its serial, and PendingAction 3 is the command
        // the test title calls the server's command.
        JsonObject device = ServerData.find(data.devices, "SerialNo",
                app.helper.AppUtils.getDeviceSerial(main));
        device.addProperty("PendingAction", 3);
        serverVisit(9002, "Notes", "Bring the licence");

        // Advancing the clock by a minute lets the heartbeat fire.
        TestHost.advance(60000);
        // One heartbeat must deliver token-2, upload the single error log and then empty the local
        // error log table.
        assertTrue(TestHost.waitFor(() -> "token-2".equals(ServerData.text(device, "MessageToken"))
                && data.errorLogs.size() == 1 && db.getTB_ErrorLogDao().count() == 0, 20000));
        assertEquals(80, ServerData.number(device, "BateryState"));
        assertTrue(TestHost.waitFor(() -> {
            // db.clear drops the session's cached entities, so each load reads the row as the sync
            // wrote it.
            db.clear();
            return "Bring the licence".equals(db.getTB_VisitDao().load(9002L).getNotes());
        }, 20000));
        awaitSync(main);

        TestHost.advance(60000);
        // A second heartbeat must leave the server's PendingAction at 0.
        assertTrue(TestHost.waitFor(() -> ServerData.number(device, "PendingAction") == 0, 20000));
    }

    @Test
    public void gpsOffIsPromptedLocationFollowsTheDeviceAndTheNetworkIconItsState() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        LocationManager locations = main.getSystemService(LocationManager.class);
        // A location provider named by a StringDecoder string is turned off, and the pause and
        // resume that follow let the screen check the providers again and prompt.
        shadowOf(locations).setProviderEnabled(StringDecoder.decode(-8344846340536298639L), false);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(main.getString(R.string.enable_gps_msg), shadowOf(prompt).getMessage().toString());
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> false, 100);
        // The positive button starts an activity whose action is compared with a string from
        // StringDecoder, after a 100 ms pause.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(StringDecoder.decode(-8344849797984971919L), settings.getAction());

        shadowOf(locations).setProviderEnabled(StringDecoder.decode(-8344846340536298639L), true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.7136);
        here.setLongitude(46.6753);
        here.setTime(System.currentTimeMillis());
        // Both providers are enabled before the simulated fix, and the 200 ms pause lets
        // main.latitude and main.longitude take its coordinates.
        shadowOf(locations).simulateLocation(here);
        TestHost.waitFor(() -> false, 200);
        assertEquals(24.7136, main.latitude, 1e-6);
        assertEquals(46.6753, main.longitude, 1e-6);

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The receiver is called directly after the active network changes, so the indicator's
        // tint follows at once: red with no network and green once Wi-Fi is connected.
        main.networkChangeReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(main.getColor(R.color.networkStatus_red), main.networkIndicator.getImageTintList().getDefaultColor());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.networkChangeReceiver.onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(main.getColor(R.color.networkStatus_green), main.networkIndicator.getImageTintList().getDefaultColor());
    }
}
