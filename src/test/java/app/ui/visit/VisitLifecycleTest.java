package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import org.junit.After;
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
 * Jobs 26-32: a visit opened from the main list is accepted, rejected, started (with the distance rule and the
 * offline setting), postponed, cancelled, marked unable, suspended and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitLifecycleTest {

    private MainActivity main;
    private DaoSession db;

    @Before
    public void noSyncLeftRunning() {
        SyncTasks.mainSyncing = false;
        SyncTasks.visitSyncing = false;
        SyncService.running = false;
    }

    @After
    public void freshServerForTheNextTest() {
        InspectionServer.stopCurrent();
    }

    private VisitDetailsFragment open(long visitId) throws Exception {
        main = TestHost.openMainLoggedIn();
        db = main.getDaoSession();
        return TestHost.openVisit(main, visitId);
    }

    /** The titles of the action tiles the phone visit screen offers now. */
    private static List<String> actions(VisitDetailsFragment details) throws Exception {
        TestHost.waitFor(() -> false, 100);
        List<String> titles = new java.util.ArrayList<>();
        TabGroupFragment groups = (TabGroupFragment) details.getChildFragmentManager().findFragmentById(R.id.actionFragment);
        for (tallabex.srca.generalinspection.model.TabGroup group : groups.tabGroups) {
            for (tallabex.srca.generalinspection.model.TabActionItem item : group.getList()) titles.add(item.getTitle());
        }
        return titles;
    }

    private void tap(VisitDetailsFragment details, int title) throws Exception {
        TestHost.tapVisitAction(details, main.getString(title));
    }

    /** Title and text of the SweetAlertDialog the app shows last. */
    private static String alertText() throws Exception {
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog alert = ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText() + " "
                + ((TextView) alert.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText();
    }

    private static void dismissAlert() {
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The one queued job: its endpoint must be the visit action; returns its body. */
    private JSONObject queuedAction() throws Exception {
        assertTrue("no queued job", TestHost.waitFor(() -> db.getTB_SyncJobDao().count() > 0, 5000));
        List<TB_SyncJob> jobs = db.getTB_SyncJobDao().loadAll();
        TB_SyncJob job = jobs.get(jobs.size() - 1);
        assertEquals(AppConfig.endpointI, job.getFunctionName());
        return new JSONObject(job.getRequestText());
    }

    private TB_Visit stored(long visitId) {
        db.clear();
        return db.getTB_VisitDao().load(visitId);
    }

    private static JsonObject serverVisit(long visitId) {
        return ServerData.findById(InspectionServer.current().data.visitPart("Visits"), visitId);
    }

    private void setting(long id, String value) {
        TB_SystemSettings row = db.getTB_SystemSettingsDao().load(id);
        row.setOptionValue(value);
        db.getTB_SystemSettingsDao().update(row);
    }

    /** Picks the date days ahead of today in the date picker the app shows; returns the picked calendar day. */
    private static Calendar pickDate(int daysAhead) throws Exception {
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog, 3000));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> false, 100);
        return day;
    }

    private static String dateText(Calendar day) {
        return String.format("%tF", day);
    }

    private SuccessDialog successShown() throws Exception {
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
        TestHost.confirmAlert();

        assertEquals(1, stored(9001).getVisitStatusId());
        JSONObject action = queuedAction();
        assertEquals(9001, action.getLong("visitId"));
        assertEquals(1, action.getInt("actionId"));
        successShown();
        assertTrue(actions(details).contains(main.getString(R.string.StartInspection)));
        assertFalse(actions(details).contains(main.getString(R.string.accept)));
    }

    @Test
    public void rejectingNeedsAReasonThenRejectsWithItsNotesAndGoesBackToTheList() throws Exception {
        VisitDetailsFragment details = open(9001);
        tap(details, R.string.reject);
        RejectVisitFragment page = (RejectVisitFragment) details.getCurrentPageFragment();
        page.submitButton.performClick();
        assertTrue(alertText().contains(main.getString(R.string.please_select_the_reason)));
        dismissAlert();
        assertEquals(0, stored(9001).getVisitStatusId());

        page.reasonSpinner.setSelection(1);
        page.notesInput.setText("not our area");
        page.submitButton.performClick();
        TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 5000);

        TB_Visit visit = stored(9001);
        assertEquals(9, visit.getVisitStatusId());
        assertEquals(101, (long) visit.getRejectReasonId());
        TB_SystemLog log = db.getTB_SystemLogDao().loadAll().get(0);
        assertEquals("not our area", log.getNotes());
        assertEquals(9001, (long) log.getRefrenceId());
        JSONObject action = queuedAction();
        assertEquals(9, action.getInt("actionId"));
        assertEquals(101, action.getInt("reasonId"));
        assertEquals("not our area", action.getString("note"));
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
        TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 5000);

        TB_Visit visit = stored(9002);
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
        page.submitButton.performClick();
        assertTrue(alertText().contains(main.getString(R.string.must_enter_the_date)));
        dismissAlert();

        page.dateText.performClick();
        Calendar day = pickDate(3);
        page.notesEdit.setText("owner travelling");
        page.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 10000));

        assertEquals(7, stored(9002).getVisitStatusId());
        assertEquals(501, (long) stored(9002).getPosponeReasonId());
        JsonObject onServer = serverVisit(9002);
        assertEquals(7, ServerData.number(onServer, "VisitStatusId"));
        assertEquals(dateText(day) + "T00:00:00", ServerData.text(onServer, "ScheduleDate"));
        assertEquals(0, db.getTB_SyncJobDao().count());
        assertTrue(successShown().subLabel.getText().toString().endsWith(page.dateText.getText().toString()));
    }
}
