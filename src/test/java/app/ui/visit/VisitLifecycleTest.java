/*
 * Tests a visit's life from the main list through Robolectric: the phone screen's tiles, the
 * tablet pages and the accept, reject, start, postpone, cancel, unable, suspend and resume
 * actions. Each test logs in through TestHost, opens visit 9001 (status 0, to be accepted or
 * rejected) or 9002 (status 1), and acts through the tiles or tablet buttons. It then checks three
 * places: the local visit row, the visit action queued as a sync job, and the visit held by the
 * test's InspectionServer. The activity and DAO session are kept in fields set by open or
 * loggedInAfter, so db-using helpers must run after one of them. TestHost.waitFor polls for work
 * that completes later.
 */
package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.dialog.PendingVisitDialog;
import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.visit.query.VisitUtils;
import app.visit.ui.VisitActionClickListenerTest;
import cn.pedant.SweetAlert.SweetAlertDialog;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SystemLog;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOptionDao;
import tallabex.srca.generalinspection.receivers.OnNotifyPendingVisitReceiver;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.sync_db.SyncService;
import app.helper.SyncTasks;

/**
 * A visit opened from the main list shows its basics (info, facility, map, navigation, previous visits
 * and their reports, attachments) and is accepted, rejected, started (with the distance rule and the offline
 * setting), postponed, cancelled, marked unable, suspended and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitLifecycleTest {

    /**
     * Set by open, by loggedInAfter, or directly in tests that start a visit; stored, setting and
     * queuedAction read db and fail if it is still null.
     */
    private MainActivity main;
    private DaoSession db;

    @Before
    public void noSyncLeftRunning() {
        // These flags are static and outlive each test in the same JVM, so a sync left marked as
        // running by a previous test is cleared here.
        SyncTasks.mainSyncing = false;
        SyncTasks.visitSyncing = false;
        SyncService.running = false;
    }

    /**
     * Logs in fresh and opens the visit, keeping the activity and session for the other helpers.
     */
    private VisitDetailsFragment open(long visitId) throws Exception {
        main = TestHost.openMainLoggedIn();
        db = main.getDaoSession();
        return TestHost.openVisit(main, visitId);
    }

    /** The titles of the action tiles the phone visit screen offers now. */
    private static List<String> actions(VisitDetailsFragment details) throws Exception {
        // The condition is never true, so the looper runs for 100 ms while the tile list is
        // rebuilt.
        TestHost.waitFor(() -> false, 100);
        List<String> titles = new java.util.ArrayList<>();
        // On the phone layout, the tiles sit in a TabGroupFragment in actionFragment; the titles
        // of all groups are collected in order.
        TabGroupFragment groups = (TabGroupFragment) details.getChildFragmentManager().findFragmentById(R.id.actionFragment);
        for (tallabex.srca.generalinspection.model.TabGroup group : groups.tabGroups) {
            for (tallabex.srca.generalinspection.model.TabActionItem item : group.getList()) titles.add(item.getTitle());
        }
        return titles;
    }

    /** Logs in; lets the server change its data; syncs it in with the main screen's sync button. */
    private void loggedInAfter(Runnable serverChange) throws Exception {
        // The server change runs after login, and the main screen's sync button then pulls it in;
        // awaitSync returns once that sync is done.
        main = TestHost.openMainLoggedIn();
        db = main.getDaoSession();
        serverChange.run();
        main.syncDataButton.performClick();
        tallabex.srca.generalinspection.activity.MainActivityTest.awaitSync(main);
    }

    private void tap(VisitDetailsFragment details, int title) throws Exception {
        // Tiles are found by their shown title, so the resource string must match the tile text.
        TestHost.tapVisitAction(details, main.getString(title));
    }

    /** Title and text of the SweetAlertDialog the app shows last. */
    private static String alertText() throws Exception {
        // Waits up to 5 seconds for a SweetAlertDialog that is showing. The result joins title and
        // content with a space, so callers use contains.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog alert = ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText() + " "
                + ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText();
    }

    private static void dismissAlert() {
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The last queued job: a visit action of the visit it names; returns its body. */
    private JSONObject queuedAction() throws Exception {
        // Waits up to 5 seconds for any job, then takes the last one that loadAll returns.
        assertTrue("no queued job", TestHost.waitFor(() -> db.getTB_SyncJobDao().count() > 0, 5000));
        List<TB_SyncJob> jobs = db.getTB_SyncJobDao().loadAll();
        TB_SyncJob job = jobs.get(jobs.size() - 1);
        // A visit action must be addressed to AppConfig.endpointI, and its request text must be
        // JSON.
        assertEquals(AppConfig.endpointI, job.getFunctionName());
        JSONObject body = new JSONObject(job.getRequestText());
        // the queue keeps a visit's jobs in order by the visit's unique id
        assertEquals(stored(body.getLong("visitId")).getUniqueId(), job.getVisitUniqueId());
        return body;
    }

    private TB_Visit stored(long visitId) {
        // Clearing first makes load read the database rather than return an entity the session
        // already holds.
        db.clear();
        return db.getTB_VisitDao().load(visitId);
    }

    private static JsonObject serverVisit(long visitId) {
        // Returns the server's own JsonObject, so changing it changes what the server serves next.
        return ServerData.findById(InspectionServer.current().data.visitPart("Visits"), visitId);
    }

    private void setting(long id, String value) {
        // The settings row must already exist; its value is replaced and written back.
        TB_SystemSettings row = db.getTB_SystemSettingsDao().load(id);
        row.setOptionValue(value);
        db.getTB_SystemSettingsDao().update(row);
    }

    /** Picks the date days ahead of today in the date picker the app shows; returns the picked calendar day. */
    private static Calendar pickDate(int daysAhead) throws Exception {
        // Waits up to 3 seconds for the app's DatePickerDialog.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, 3000));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls past the end of a month: three days ahead of the 30th of a 30-day
        // month is the 3rd of the next month.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button hands the date to the app's listener; the 100 ms wait lets
        // the app react.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> false, 100);
        return day;
    }

    private static String dateText(Calendar day) {
        // %tF formats a year-month-day date; tests append "T00:00:00" to compare stored dates.
        return String.format("%tF", day);
    }

    private SuccessDialog successShown() throws Exception {
        // Several SuccessDialogs may have been shown; reduce keeps the last one that is still
        // showing.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof SuccessDialog && d.isShowing()), 5000));
        return (SuccessDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof SuccessDialog && d.isShowing()).reduce((a, b) -> b).get();
    }

    @Test
    public void acceptingANewVisitQueuesTheAcceptanceAndOffersTheStart() throws Exception {
        VisitDetailsFragment details = open(9001);
        tap(details, R.string.accept);
        assertTrue(alertText().contains(main.getString(R.string.alert_wantAcceptVisit)));
        // Accepting asks first; nothing changes until the alert is confirmed.
        TestHost.confirmAlert();

        // The stored status and the queued actionId are both 1 after accepting.
        assertEquals(1, stored(9001).getVisitStatusId());
        JSONObject action = queuedAction();
        assertEquals(9001, action.getLong("visitId"));
        assertEquals(1, action.getInt("actionId"));
        successShown();
        // Once accepted, the tiles offer the start and no longer offer accept.
        assertTrue(actions(details).contains(main.getString(R.string.StartInspection)));
        assertFalse(actions(details).contains(main.getString(R.string.accept)));
    }

    @Test
    public void rejectingNeedsAReasonThenRejectsWithItsNotesAndGoesBackToTheList() throws Exception {
        VisitDetailsFragment details = open(9001);
        tap(details, R.string.reject);
        RejectVisitFragment page = (RejectVisitFragment) details.getCurrentPageFragment();
        // Submitting without a reason is refused, and the status stays 0.
        page.submitButton.performClick();
        assertTrue(alertText().contains(main.getString(R.string.please_select_the_reason)));
        dismissAlert();
        assertEquals(0, stored(9001).getVisitStatusId());

        // Position 1 is expected to store reject reason id 101.
        page.reasonSpinner.setSelection(1);
        page.notesInput.setText("not our area");
        page.submitButton.performClick();
        // A successful reject returns to the home list.
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 5000));

        TB_Visit visit = stored(9001);
        assertEquals(9, visit.getVisitStatusId());
        assertEquals(101, (long) visit.getRejectReasonId());
        // The notes go into the first system log row for visit 9001, and the same reason and note
        // are sent in the queued action with actionId 9.
        TB_SystemLog log = db.getTB_SystemLogDao().loadAll().get(0);
        assertEquals("not our area", log.getNotes());
        assertEquals(9001, (long) log.getRefrenceId());
        JSONObject action = queuedAction();
        assertEquals(9, action.getInt("actionId"));
        assertEquals(101, action.getInt("reasonId"));
        assertEquals("not our area", action.getString("note"));
        // The success dialog's sub-label starts with the rejected-at text.
        assertTrue(successShown().subLabel.getText().toString().startsWith(main.getString(R.string.visit_reject_at_date)));
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void cancellingQueuesTheCancellationWithItsReason() throws Exception {
        VisitDetailsFragment details = open(9002);
        tap(details, R.string.cancel_visit);
        CancelVisitFragment page = (CancelVisitFragment) details.getCurrentPageFragment();
        page.reasonSpinner.setSelection(1);
        page.notesInput.setText("asked by the branch");
        page.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 5000));

        TB_Visit visit = stored(9002);
        // Cancelling stores status 6 and reason id 201, logs a cancel entry and queues actionId 6
        // with the same reason and note.
        assertEquals(6, visit.getVisitStatusId());
        assertEquals(201, (long) visit.getCancelReasonId());
        assertEquals(TB_SystemLog.TypeId_CancelVisit, db.getTB_SystemLogDao().loadAll().get(0).getTypeId());
        JSONObject action = queuedAction();
        assertEquals(6, action.getInt("actionId"));
        assertEquals(201, action.getInt("reasonId"));
        assertEquals("asked by the branch", action.getString("note"));
        successShown();
    }

    @Test
    public void postponingNeedsAReasonAndADateThenMovesTheVisitOnTheServer() throws Exception {
        VisitDetailsFragment details = open(9002);
        tap(details, R.string.postpone_visit);
        PostponeVisitFragment page = (PostponeVisitFragment) details.getCurrentPageFragment();
        page.reasonSpinner.setSelection(1);
        // A reason alone is refused until a date is picked.
        page.submitButton.performClick();
        assertTrue(alertText().contains(main.getString(R.string.must_enter_the_date)));
        dismissAlert();

        page.dateText.performClick();
        Calendar day = pickDate(3);
        page.notesEdit.setText("owner travelling");
        page.submitButton.performClick();
        // Postponing goes to the server directly, so this waits up to 10 seconds for the reply and
        // the return home.
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 10000));

        assertEquals(7, stored(9002).getVisitStatusId());
        assertEquals(501, (long) stored(9002).getPosponeReasonId());
        JsonObject onServer = serverVisit(9002);
        // The server holds status 7 and the picked day at midnight as its schedule date.
        assertEquals(7, ServerData.number(onServer, "VisitStatusId"));
        assertEquals(dateText(day) + "T00:00:00", ServerData.text(onServer, "ScheduleDate"));
        // Since the server was reached, no sync job is left queued.
        assertEquals(0, db.getTB_SyncJobDao().count());
        // The success text ends with the date as the page shows it.
        assertTrue(successShown().subLabel.getText().toString().endsWith(page.dateText.getText().toString()));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void startingAtTheFacilityRecordsTheStartAndAddsTheDefaultAnswers() throws Exception {
        // The sw600dp qualifier selects the tablet layouts.
        main = TestHost.openMainLoggedIn();
        db = main.getDaoSession();
        VisitDetailsFragment details = TestHost.startVisit(main, 9002);

        TB_Visit visit = stored(9002);
        assertEquals(2, visit.getVisitStatusId());
        assertTrue(VisitUtils.parseDateTime(visit.getStartTime()) > 0);
        // The start position and a distance within 1 metre of 0 show the device was at the
        // facility, so the start is not flagged as fake.
        assertEquals(24.724, visit.getStartLat(), 1e-6);
        assertEquals(46.639, visit.getStartLng(), 1e-6);
        assertEquals(0, visit.getDistance(), 1);
        assertFalse(visit.getIsFake());
        // Starting inserts selected-option rows for the visit.
        assertTrue(db.getTB_VisitSelectedOptionDao().queryBuilder()
                .where(TB_VisitSelectedOptionDao.Properties.VisitId.eq(9002L)).count() > 0);
        JsonObject onServer = serverVisit(9002);
        assertEquals(2, ServerData.number(onServer, "VisitStatusId"));
        // the app stamps its own record when the reply comes, the server keeps the time sent: a second may lie between
        assertEquals(VisitUtils.parseDateTime(ServerData.text(onServer, "StartTime")),
                VisitUtils.parseDateTime(visit.getStartTime()), 2000);
        // After the start, the tablet screen shows the ActionPagerFragment.
        assertTrue(details.getChildFragmentManager().findFragmentById(R.id.actionFragment) instanceof ActionPagerFragment);
    }

    @Test
    public void startingFarFromTheFacilityIsBlockedOrWarnedByTheDistanceSetting() throws Exception {
        VisitDetailsFragment details = open(9002);
        // Places the device away from the facility's stored position.
        TestHost.placeDevice(21.5433, 39.1728);
        // Setting 1010 at "2" refuses a start at this distance, and the status stays 1.
        setting(1010, "2");
        tap(details, R.string.StartInspection);
        assertTrue(alertText().contains(main.getString(R.string.distanceNotMatchCantStart)));
        dismissAlert();
        assertEquals(1, stored(9002).getVisitStatusId());

        // At "1", the same distance gives a warning alert, and confirming it starts the visit.
        setting(1010, "1");
        tap(details, R.string.StartInspection);
        assertTrue(alertText().contains(main.getString(R.string.distanceNotMatchWantStart)));
        assertEquals(SweetAlertDialog.WARNING_TYPE, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
        TestHost.confirmAlert();
        assertTrue(TestHost.waitFor(() -> stored(9002).getVisitStatusId() == 2, 10000));
        // The start is stored flagged as fake, with a distance above 500.
        assertTrue(stored(9002).getIsFake());
        assertTrue(stored(9002).getDistance() > 500);
    }

    @Test
    public void startingIsRefusedWhenTheServerHasItStartedAndQueuedOfflineOnlyWhenTheSettingAllowsIt() throws Exception {
        VisitDetailsFragment details = open(9002);
        TestHost.placeDevice(24.724, 46.639);
        // started meanwhile from another device
        serverVisit(9002).addProperty("VisitStatusId", 2);
        tap(details, R.string.StartInspection);
        // The first alert asks whether to start; confirming it leads to the server check.
        TestHost.confirmAlert();
        assertTrue(alertText().contains(main.getString(R.string.cant_start_visit_itsAlreadyStarted)));
        dismissAlert();
        assertEquals(1, stored(9002).getVisitStatusId());

        // With no server and setting 1008 at "false", starting fails with the connection message
        // and queues nothing.
        InspectionServer.stopCurrent();
        setting(1008, "false");
        tap(details, R.string.StartInspection);
        TestHost.confirmAlert();
        assertTrue(alertText().contains(main.getString(R.string.checkConn)));
        dismissAlert();
        assertEquals(1, stored(9002).getVisitStatusId());
        assertEquals(0, db.getTB_SyncJobDao().count());

        // At "true", the start is stored locally and queued as actionId 2 for a later sync.
        setting(1008, "true");
        tap(details, R.string.StartInspection);
        TestHost.confirmAlert();
        assertTrue(TestHost.waitFor(() -> stored(9002).getVisitStatusId() == 2, 10000));
        JSONObject action = queuedAction();
        assertEquals(2, action.getInt("actionId"));
        assertEquals(9002, action.getLong("visitId"));
    }

    @Test
    public void onlyTheMasterInspectorAcceptsAndOnlyOneVisitRunsAtATime() throws Exception {
        // A one-element array lets the lambda hand the server's inspector object back for the
        // second change.
        JsonObject[] inspector = new JsonObject[1];
        loggedInAfter(() -> {
            inspector[0] = ServerData.findById(InspectionServer.current().data.visitPart("VisitInspectors"), 1);
            inspector[0].addProperty("IsMaster", false);
            inspector[0].addProperty("ModifyDate", ServerData.now());
        });
        VisitDetailsFragment details = TestHost.openVisit(main, 9001);
        tap(details, R.string.accept);
        // A non-master inspector is refused the accept, and the status stays 0.
        assertTrue(alertText().contains(main.getString(R.string.master_inspector_only_can_accept_visit)));
        dismissAlert();
        assertEquals(0, stored(9001).getVisitStatusId());

        inspector[0].addProperty("IsMaster", true);
        inspector[0].addProperty("ModifyDate", ServerData.now());
        main.syncDataButton.performClick();
        tallabex.srca.generalinspection.activity.MainActivityTest.awaitSync(main);
        // With 9002 already running, 9001 can be accepted but not started, so its status stays 1.
        TestHost.startVisit(main, 9002);
        details = TestHost.openVisit(main, 9001);
        tap(details, R.string.accept);
        TestHost.confirmAlert();
        tap(details, R.string.StartInspection);
        assertTrue(alertText().contains(main.getString(R.string.cannotStartMoreThanVisitAtSameTime)));
        assertEquals(1, stored(9001).getVisitStatusId());
    }

    @Test
    public void unableToVisitQueuesTheActionAndUploadsItsAttachment() throws Exception {
        VisitDetailsFragment details = open(9002);
        android.content.pm.ProviderInfo provider = new android.content.pm.ProviderInfo();
        // Registers the host's FileProvider under its authority, so the picked file's content uri
        // resolves.
        provider.authority = VisitFormsHost.authority();
        provider.grantUriPermissions = true;
        org.robolectric.Robolectric.buildContentProvider(VisitFormsHost.HostFileProvider.class).create(provider);
        tap(details, R.string.unabled_visits);
        UnableVisitFragment page = (UnableVisitFragment) details.getCurrentPageFragment();

        // Tapping the last row of the attachments list opens a dialog offering where to pick the
        // file from.
        page.attachmentsRecycler.findViewHolderForAdapterPosition(page.attachmentsAdapter.getItemCount() - 1)
                .itemView.performClick();
        TestHost.waitFor(() -> false, 200);
        // The studio_frame option starts an activity for a result, which is answered here with a
        // content uri for a file on the device.
        ShadowDialog.getLatestDialog().findViewById(R.id.studio_frame).performClick();
        TestHost.waitFor(() -> false, 200);
        android.content.Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent()
                .setData(VisitFormsHost.deviceFile(main, "picked/closed-door.txt", "door photo".getBytes())));
        TestHost.waitFor(() -> false, 200);
        ((app.dialog.ImagePreviewDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        TestHost.waitFor(() -> false, 200);
        assertEquals(1, tallabex.srca.generalinspection.util.AppUtils.getUnableAttachments(db, 9002).size());

        page.submitButton.performClick();
        // Submitting without a reason is refused.
        assertTrue(alertText().contains(main.getString(R.string.please_select_the_reason)));
        dismissAlert();
        page.reasonSpinner.setSelection(1);
        page.notesEdit.setText("shop closed");
        page.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 5000));

        TB_Visit visit = stored(9002);
        assertEquals(8, visit.getVisitStatusId());
        assertEquals(301, (long) visit.getUnableReasonId());
        assertEquals("shop closed", db.getTB_SystemLogDao().loadAll().get(0).getNotes());
        List<TB_SyncJob> jobs = db.getTB_SyncJobDao().loadAll();
        // Submitting queues exactly two jobs: the unable action and the attachment upload.
        assertEquals(2, jobs.size());
        // each job is inserted from its own thread, so the two may be stored in either order
        TB_SyncJob upload = AppConfig.uploadFileUrl.equals(jobs.get(0).getFunctionName()) ? jobs.get(0) : jobs.get(1);
        JSONObject action = new JSONObject(jobs.get(upload == jobs.get(0) ? 1 : 0).getRequestText());
        assertEquals(8, action.getInt("actionId"));
        assertEquals(301, action.getInt("reasonId"));
        assertEquals(AppConfig.uploadFileUrl, upload.getFunctionName());
        // The upload points at the attachment's stored path, and that attachment is no longer
        // marked temporary.
        assertEquals(tallabex.srca.generalinspection.util.AppUtils.getUnableAttachments(db, 9002).get(0).getFilePath(),
                upload.getAttachPath());
        assertFalse(tallabex.srca.generalinspection.util.AppUtils.getUnableAttachments(db, 9002).get(0).getIsTempFile());
    }

    @Test
    public void suspendingSetsTheReminderAndResumingCountsThePause() throws Exception {
        main = TestHost.openMainLoggedIn();
        db = main.getDaoSession();
        VisitDetailsFragment details = TestHost.startVisit(main, 9002);
        // The pending frame opens a PendingVisitDialog, which refuses a submit without a date.
        details.pendingVisitFrame.performClick();
        PendingVisitDialog dialog = (PendingVisitDialog) ShadowDialog.getLatestDialog();
        dialog.submitButton.performClick();
        assertTrue(alertText().contains(main.getString(R.string.must_enter_the_date)));
        dismissAlert();
        dialog.dateText.performClick();
        Calendar day = pickDate(1);
        dialog.noteInput.setText("lab results pending");
        // Taken just before the submit, this time bounds the pause measured after the resume.
        long suspended = System.currentTimeMillis();
        dialog.submitButton.performClick();
        TestHost.waitFor(() -> false, 300);
        // The suspend returns to the home list without finishing the activity.
        assertFalse(main.isFinishing());
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);

        TB_Visit visit = stored(9002);
        assertEquals(11, visit.getVisitStatusId());
        assertEquals("lab results pending", visit.getPendingNotes());
        assertEquals(dateText(day) + "T00:00:00", visit.getPendingNotifyDate());
        JSONObject action = queuedAction();
        assertEquals(11, action.getInt("actionId"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(main.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The reminder alarm fires at midnight of the picked day and targets
        // OnNotifyPendingVisitReceiver with the visit id as the visit_ID extra.
        assertEquals(VisitUtils.parseDateTime(dateText(day) + "T00:00:00"), alarm.getTriggerAtMs());
        android.content.Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(OnNotifyPendingVisitReceiver.class.getName(), reminder.getComponent().getClassName());
        assertEquals(9002, reminder.getLongExtra("visit_ID", 0));

        // resumed from the list
        main.futureTasksFrame.performClick();
        main.myTasksFrame.performClick();
        VisitActionClickListenerTest.clickRow(main, 9002);
        // Tapping a suspended visit offers to resume it, and confirming opens its details again.
        assertTrue(alertText().contains(main.getString(R.string.do_u_want_to_resume_the_visit)));
        TestHost.confirmAlert();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof VisitDetailsFragment, 5000));
        long pause = System.currentTimeMillis() - suspended;
        visit = stored(9002);
        assertEquals(2, visit.getVisitStatusId());
        // The stored pause is positive and no longer than the measured pause plus 1000 ms.
        assertTrue(visit.getPendingDuration() > 0 && visit.getPendingDuration() <= pause + 1000);
        JSONObject resume = queuedAction();
        assertEquals(2, resume.getInt("actionId"));
        // The resume is queued as actionId 2 carrying the same pending duration.
        assertEquals(visit.getPendingDuration(), resume.getLong("pendingDuration"));
    }

    @Test
    public void visitScreenShowsInfoFacilityMapNavigationAndPreviousVisitReports() throws Exception {
        VisitDetailsFragment details = open(9002);
        assertEquals("V-9002", ((TextView) details.getView().findViewById(R.id.txt_visitNumber)).getText().toString());

        tap(details, R.string.facility_information);
        FacilityInfoFragment facility = (FacilityInfoFragment) details.getCurrentPageFragment();
        // The facility page shows the licence number of the facility of visit 9002.
        assertEquals("LIC-1002", facility.licenceNumberField.getText().toString());

        tap(details, R.string.the_map);
        MapFacilityFragment map = (MapFacilityFragment) details.getCurrentPageFragment();
        // The map shows a single marker at the facility's latitude.
        assertEquals(1, map.googleMap.getMarkers().size());
        assertEquals(24.724, map.googleMap.getMarkers().get(0).getPosition().latitude, 1e-6);

        tap(details, R.string.start_navigate);
        // With no maps app installed, navigation starts nothing and shows an alert dialog instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                || ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();
        android.content.Intent navigation = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("google.navigation:q=24.724,46.639")).setPackage("com.google.android.apps.maps");
        android.content.pm.ResolveInfo maps = new android.content.pm.ResolveInfo();
        maps.activityInfo = new android.content.pm.ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        // Registering a resolver for the navigation intent makes the next tap start it with the
        // facility's coordinates.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(navigation, maps);
        tap(details, R.string.start_navigate);
        assertEquals(navigation.getData(), shadowOf(main).getNextStartedActivity().getData());

        tap(details, R.string.previous_visits);
        VisitHistoryFragment history = (VisitHistoryFragment) details.getCurrentPageFragment();
        // Up to 10 seconds are allowed for the two previous visits to load; the row order is not
        // fixed, so the row of visit 9004 is looked up.
        assertTrue(TestHost.waitFor(() -> history.visitAdapter.getItemCount() == 2, 10000));
        TestHost.waitFor(() -> false, 200);
        int ended = history.visitAdapter.visits.get(0).getId() == 9004 ? 0 : 1;
        history.recyclerView.findViewHolderForAdapterPosition(ended).itemView.performClick();
        TestHost.waitFor(() -> false, 200);
        VisitReportFragment report = (VisitReportFragment) details.getCurrentPageFragment();
        String link = shadowOf(report.webView).getLastLoadedUrl();
        // The report link points at the test server's report page and ends with the user's auth
        // token; opening it must return HTTP 200.
        assertTrue(link, link.startsWith(InspectionServer.current().hostRoot() + "/Visit/Report?Id="));
        assertTrue(link.endsWith("&authToken=" + main.currentUser.getAuthToken()));
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(link).openConnection();
        assertEquals(200, page.getResponseCode());

        // another tile replaces the report and the pages under it
        tap(details, R.string.visit_information);
        assertTrue(details.getCurrentPageFragment() instanceof VisitAttachmentsFragment2);
        // Another tile replaces the report and leaves the child back stack empty.
        assertEquals(0, details.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletGeneralPageOpensTheVisitsAttachmentsAndPreviousVisits() throws Exception {
        loggedInAfter(() -> {
            // A file attached to visit 9002 is added on the server, and the sync stores it before
            // the visit opens.
            JsonObject file = new JsonObject();
            file.addProperty("Id", 77);
            file.addProperty("UniqueId", "file-77");
            file.addProperty("RefId", 9002);
            file.addProperty("RelatedModule", "VisitAttach");
            file.addProperty("FileName", "permit.pdf");
            file.addProperty("IsDeleted", false);
            file.addProperty("ModifyDate", ServerData.now());
            InspectionServer.current().data.visitPart("VisitAttachments").add(file);
        });
        VisitDetailsFragment details = TestHost.openVisit(main, 9002);
        // The tablet opens on the map, and the general page is the first tab of the pager.
        assertTrue(details.getCurrentPageFragment() instanceof MapFacilityFragment);
        ActionPagerFragment2 pager = (ActionPagerFragment2) details.getChildFragmentManager().findFragmentById(R.id.actionFragment);
        VisitBasicDataFragment general = (VisitBasicDataFragment) pager.tabs.get(0).fragment;
        assertEquals("V-9002", general.visitNumberText.getText().toString());

        general.attachButton.performClick();
        TestHost.waitFor(() -> false, 200);
        VisitAttachmentsFragment attachments = (VisitAttachmentsFragment) details.getCurrentPageFragment();
        // The attachments page lists the one synced file.
        assertEquals(1, attachments.adapter.attachments.size());
        assertEquals("file-77", attachments.adapter.attachments.get(0).getUniqueId());

        general.facilityInfoButton.performClick();
        TestHost.waitFor(() -> false, 200);
        assertEquals("LIC-1002", ((FacilityInfoFragment) details.getCurrentPageFragment()).licenceNumberField.getText().toString());
        general.previousVisitsButton.performClick();
        TestHost.waitFor(() -> false, 200);
        VisitHistoryFragment history = (VisitHistoryFragment) details.getCurrentPageFragment();
        assertTrue(TestHost.waitFor(() -> history.visitAdapter.getItemCount() == 2, 10000));
        general.mapAction.performClick();
        TestHost.waitFor(() -> false, 200);
        assertTrue(details.getCurrentPageFragment() instanceof MapFacilityFragment);
    }

    @Test
    public void aFutureVisitOffersOnlyPostponeAndRejectAndAPostponeWithoutServerIsQueued() throws Exception {
        // Sets the server schedule two days ahead at 11:00, so the visit is listed under the
        // future tab.
        loggedInAfter(() -> tallabex.srca.generalinspection.activity.MainActivityTest.serverVisit(9002, "ScheduleDate",
                tallabex.srca.generalinspection.activity.MainActivityTest.dayText(2, "11:00:00")));
        main.myTasksFrame.performClick();
        main.futureTasksFrame.performClick();
        VisitActionClickListenerTest.clickRow(main, 9002);
        VisitDetailsFragment details = (VisitDetailsFragment) main.getCurrentFragment();
        List<String> offered = actions(details);
        // The last two tiles must be postpone then reject, and start must be absent.
        assertEquals(java.util.Arrays.asList(main.getString(R.string.postpone_visit), main.getString(R.string.reject)),
                offered.subList(offered.size() - 2, offered.size()));
        assertFalse(offered.contains(main.getString(R.string.StartInspection)));

        tap(details, R.string.postpone_visit);
        PostponeVisitFragment page = (PostponeVisitFragment) details.getCurrentPageFragment();
        // the device's clock (the framework's DatePicker reads it) shows the time the app reads from the JVM; the
        // app's timers that fall due on the way (a sync among them) run first
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        tallabex.srca.generalinspection.activity.MainActivityTest.awaitSync(main);
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        page.dateText.performClick();
        // The picker's minimum date lies within the last minute, so days before today cannot be
        // picked.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate()
                > System.currentTimeMillis() - 60000);
        Calendar day = pickDate(5);
        page.reasonSpinner.setSelection(1);
        // With the server stopped, the postpone is stored locally and queued as one job instead.
        InspectionServer.stopCurrent();
        page.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> db.getTB_SyncJobDao().count() == 1, 10000));

        assertEquals(7, stored(9002).getVisitStatusId());
        JSONObject action = queuedAction();
        assertEquals(7, action.getInt("actionId"));
        // The queued postpone carries the picked day at midnight in bussnissDate.
        assertEquals(dateText(day) + "T00:00:00", action.getString("bussnissDate"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletActionPageAcceptsThenOpensEachActionsForm() throws Exception {
        VisitDetailsFragment details = open(9001);
        VisitActionsFragment2 actions = TestHost.visitActionsPage(details);
        // A new visit shows only the accept group; accepting hides it and shows the group for
        // accepted visits.
        assertEquals(android.view.View.VISIBLE, actions.newVisitActions.getVisibility());
        actions.acceptButton.performClick();
        TestHost.confirmAlert();
        assertEquals(1, stored(9001).getVisitStatusId());
        assertEquals(1, queuedAction().getInt("actionId"));
        assertEquals(android.view.View.GONE, actions.newVisitActions.getVisibility());
        assertEquals(android.view.View.VISIBLE, actions.acceptedVisitActions.getVisibility());

        // Each frame of the accepted group replaces the page with its own form.
        actions.postponeVisitFrame.performClick();
        TestHost.waitFor(() -> false, 100);
        assertTrue(details.getCurrentPageFragment() instanceof PostponeVisitFragment);
        actions.cancelVisitFrame.performClick();
        TestHost.waitFor(() -> false, 100);
        assertTrue(details.getCurrentPageFragment() instanceof CancelVisitFragment);
        actions.unableVisitFrame.performClick();
        TestHost.waitFor(() -> false, 100);
        assertTrue(details.getCurrentPageFragment() instanceof UnableVisitFragment);
    }

    @Test
    public void withoutThePermissionCancelAndPostponeAreDimmedAndRefused() throws Exception {
        loggedInAfter(() -> {
            // Turns off the cancel and postpone permissions of the inspector user on the server
            // before the sync.
            JsonObject permissions = InspectionServer.current().data.userByName("inspector").getAsJsonObject("permissions");
            permissions.addProperty("Visit_CanCancel", false);
            permissions.addProperty("Visit_CanPostpone", false);
        });
        VisitDetailsFragment details = TestHost.openVisit(main, 9002);
        TabGroupFragment groups = (TabGroupFragment) details.getChildFragmentManager().findFragmentById(R.id.actionFragment);
        // In the second tile group, exactly the cancel and postpone tiles are disabled.
        for (tallabex.srca.generalinspection.model.TabActionItem item : groups.tabGroups.get(1).getList()) {
            boolean refused = item.getTitle().equals(main.getString(R.string.cancel_visit))
                    || item.getTitle().equals(main.getString(R.string.postpone_visit));
            assertEquals(item.getTitle(), refused, item.isDisabled());
        }

        // Tapping a disabled tile shows the permission alert and opens neither form.
        tap(details, R.string.cancel_visit);
        assertTrue(alertText().contains(main.getString(R.string.sorryUDontHavePermission_toCancelVisit)));
        dismissAlert();
        tap(details, R.string.postpone_visit);
        assertTrue(alertText().contains(main.getString(R.string.sorryUDontHavePermission_toPostponeVisit)));
        assertFalse(details.getCurrentPageFragment() instanceof TitledFragment
                && (details.getCurrentPageFragment() instanceof CancelVisitFragment
                || details.getCurrentPageFragment() instanceof PostponeVisitFragment));
    }

    @Test
    public void aSuspendedVisitLetsAnotherStartButResumesOnlyWhenNoneRuns() throws Exception {
        // The server holds visit 9002 suspended with a pending date of today.
        loggedInAfter(() -> {
            tallabex.srca.generalinspection.activity.MainActivityTest.serverVisit(9002, "PendingDate",
                    tallabex.srca.generalinspection.activity.MainActivityTest.dayText(0, "00:00:00"));
            tallabex.srca.generalinspection.activity.MainActivityTest.serverVisit(9002, "VisitStatusId", 11);
        });
        TestHost.startVisit(main, 9001);
        main.futureTasksFrame.performClick();
        main.myTasksFrame.performClick();
        // With 9001 running, tapping 9002 is refused with the one-visit-at-a-time message, and
        // 9002 stays at status 11.
        VisitActionClickListenerTest.clickRow(main, 9002);
        assertTrue(alertText().contains(main.getString(R.string.cannotStartMoreThanVisitAtSameTime)));
        assertEquals(11, stored(9002).getVisitStatusId());
        assertEquals(1, db.getTB_SyncJobDao().count());
    }
}
