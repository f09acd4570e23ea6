/*
 * Tests finishing a started visit: notes required by the server's visit settings, delay notes and
 * a next-visit date for a late visit, and the list of what a visit lacks before it may finish.
 * Finishing queues sync jobs, which runScheduledService sends, after which the server's copy of
 * visit 9002 shows it ended. queued, serverVisit, serverRecord and finishedVisit are shared with
 * other tests: queued reads the local job queue, serverVisit the server's visit, and serverRecord
 * changes server data with a fresh ModifyDate so the next sync brings it down. The screen is
 * driven through helpers from SignatureFragmentTest and VisitFormsHost.
 */
package app.ui.visit;

import static app.ui.visit.SignatureFragmentTest.*;
import static app.ui.visit.VisitFormsHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import app.dialog.FinishVisitDialog;
import app.dialog.ImagePreviewDialog;
import app.helper.AppConfig;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.MainActivityTest;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.sync_db.SyncServiceTest;

/** Finishing a started visit, its requirements, the queued saves and uploads, and the server's ended visit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishVisitTest {

    public static List<TB_SyncJob> queued(MainActivity main) {
        // Clearing the session makes loadAll read the job table anew; each job is named by the
        // endpoint it will call.
        main.getDaoSession().clear();
        return main.getDaoSession().getTB_SyncJobDao().loadAll();
    }

    public static JsonObject serverVisit(long id) {
        return ServerData.findById(InspectionServer.current().data.visitPart("Visits"), id);
    }

    /**
     * Visit 9002 started, with a general attachment and the inspector's signature, then finished from its end button
     * with the given notes; returns once the finish dialog closed and every job is queued.
     */
    public static MainActivity finishedVisit(MainActivity main, String notes) throws Exception {
        // Adds a general attachment: the picker returns a three-byte file, and the preview's
        // okButton confirms it.
        tapTile(main, R.string.general_attachments);
        Intent picker = VisitAttachmentsTest.tapAdd(main, page(main, VisitAttachmentsFragment3.class), R.id.studio_frame);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(deviceFile(main, "picked/shelf.jpg", new byte[] {5, 6, 7})));
        idle();
        ((ImagePreviewDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        idle();
        openSignatures(main);
        signAsInspector(main);

        details(main).endVisitFrame.performClick();
        idle();
        FinishVisitDialog dialog = (FinishVisitDialog) ShadowDialog.getLatestDialog();
        dialog.visitNotesInput.setText(notes);
        dialog.submitButton.performClick();
        // The five jobs are the checklist, selected options, signature, visit and file upload
        // requests the first test checks for.
        assertTrue(TestHost.waitFor(() -> !dialog.isShowing() && queued(main).size() >= 5, 5000));
        // A further 500 ms lets remaining work settle before the caller continues.
        TestHost.waitFor(() -> false, 500);
        return main;
    }

    /**
     * The visits of the list the home screen shows (the attached HomeFragment's "all" page; after a finish the
     * activity's primary navigation fragment is a removed HomeFragment, see FinishVisitDialog's showMyTasks + onBackPressed).
     */
    public static List<Long> shownVisits(MainActivity main) {
        // Gathers from every attached HomeFragment, and is empty until one is attached, which is
        // why callers poll it.
        List<Long> ids = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment)
                ids.addAll(MainActivityTest.visitsOf(((HomeFragment) f).listFragment));
        }
        return ids;
    }

    @Test
    public void finishedVisitIsQueuedSentAndComesBackEnded() throws Exception {
        // The lambda runs before the visit is started, so the server's settings already require
        // visit notes.
        MainActivity main = startedVisitAfter(() -> serverVisitSettings("{\"VisitNotesReq\": true}"));
        // the notes are required: an empty note finishes nothing
        details(main).endVisitFrame.performClick();
        idle();
        FinishVisitDialog dialog = (FinishVisitDialog) ShadowDialog.getLatestDialog();
        dialog.submitButton.performClick();
        idle();
        assertEquals(main.getString(R.string.must_enter_visit_notes), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Status stays 2 while the notes are missing; a finished visit has status 3.
        assertEquals(2, main.getDaoSession().getTB_VisitDao().load(9002L).getVisitStatusId());
        // Closed so finishedVisit can open a fresh dialog.
        dialog.closeIcon.performClick();

        finishedVisit(main, "All shelves checked");
        TB_Visit visit = main.getDaoSession().getTB_VisitDao().load(9002L);
        assertEquals(3, visit.getVisitStatusId());
        assertNotNull(visit.getEndTime());
        assertTrue(visit.getElapsedTime() >= 0);
        // Finishing leaves the visit details screen.
        assertFalse(main.getCurrentFragment() instanceof VisitDetailsFragment);
        List<String> urls = queued(main).stream().map(TB_SyncJob::getFunctionName).collect(Collectors.toList());
        assertTrue(urls.toString(), urls.containsAll(java.util.Arrays.asList(AppConfig.endpointSaveCheckList,
                AppConfig.endpointSaveSelectedOptions, AppConfig.endpointSaveSignature, AppConfig.endpointSaveVisit,
                AppConfig.endpointUploadFile)));

        // Sends every queued job to the server; the queue is expected to be empty afterwards.
        SyncServiceTest.runScheduledService();
        assertTrue(queued(main).isEmpty());
        JsonObject ended = serverVisit(9002);
        assertEquals(3, ServerData.number(ended, "VisitStatusId"));
        assertEquals("All shelves checked", ServerData.text(ended, "VisitNotes"));
        // The server keeps the end time exactly as the device sent it.
        assertEquals(visit.getEndTime(), ServerData.text(ended, "EndTime"));
        ServerData data = InspectionServer.current().data;
        assertTrue(data.visitPart("VisitSignatures").stream().anyMatch(s -> ServerData.number(s, "VisitId") == 9002
                && ServerData.text(s, "FilePath") != null));
        assertTrue(data.visitPart("VisitGeneralAttach").stream().anyMatch(f -> ServerData.number(f, "RefId") == 9002));
        assertTrue(data.visitPart("SelectedOptions").stream().anyMatch(o -> ServerData.number(o, "VisitId") == 9002));

        // After a sync the ended-tasks list shows visit 9002 from the server's ended copy.
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);
        main.endedTasksFrame.performClick();
        assertTrue(TestHost.waitFor(() -> shownVisits(main).contains(9002L), 10000));
    }

    /** A visit running past its expected time is finished with the delay's reason and a date for the next visit. */
    @Test
    public void lateVisitTakesItsDelayNotesAndSchedulesTheNextVisit() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        // A start time one hour back, in the server's date format, makes the visit late.
        String hourAgo = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 3600_000L));
        // Requiring delay notes makes the dialog show its delay frame and refuse an empty delay
        // reason.
        serverVisitSettings("{\"DelayNotesReq\": true}");
        serverRecord(InspectionServer.current().data.visitPart("Visits"), "{Id: 9002, VisitStatusId: 2, StartTime: '" + hourAgo + "'}");
        // Items 11 and 12 are answered on the server as records 51 and 52, with unique ids
        // "so-9002-11" and "so-9002-12".
        for (int item = 11; item <= 12; item++)
            serverRecord(InspectionServer.current().data.visitPart("SelectedOptions"), "{Id: " + (40 + item) + ", UniqueId: 'so-9002-"
                    + item + "', VisitId: 9002, FacilityId: 2, CheckListItemId: " + item + ", OptionId: 1, AnswerValue: 1, IsDeleted: false}");
        // The sync brings the started visit and its answers down, since their ModifyDate is now.
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);
        TestHost.openVisit(main, 9002L);

        details(main).endVisitFrame.performClick();
        idle();
        FinishVisitDialog dialog = (FinishVisitDialog) ShadowDialog.getLatestDialog();
        assertEquals(android.view.View.VISIBLE, dialog.delayFrame.getVisibility());
        dialog.submitButton.performClick();
        idle();
        assertEquals(main.getString(R.string.must_enter_delayNotes), ShadowToast.getTextOfLatestToast());
        // The trailing space is dropped by the time the server stores the notes.
        dialog.delayInput.setText("Manager arrived late ");

        dialog.futureDateCheckBox.performClick();
        assertEquals(android.view.View.VISIBLE, dialog.visitDateText.getVisibility());
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        dialog.visitDateText.performClick();
        // Seven days ahead is set in the date picker and confirmed; the field then shows that day
        // as yyyy-MM-dd.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DAY_OF_MONTH, 7);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(next.get(java.util.Calendar.YEAR),
                next.get(java.util.Calendar.MONTH), next.get(java.util.Calendar.DAY_OF_MONTH));
        ChecklistHost.press(android.content.DialogInterface.BUTTON_POSITIVE);
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(next.getTime());
        assertEquals(day, dialog.visitDateText.getText().toString());
        dialog.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> queued(main).stream().anyMatch(j -> j.getFunctionName().equals(AppConfig.endpointSaveVisit)), 5000));
        // (the sync the future date starts may bring the server's copy back before the queue runs, so the sent request is checked)
        JsonObject sent = com.google.gson.JsonParser.parseString(queued(main).stream()
                .filter(j -> j.getFunctionName().equals(AppConfig.endpointSaveVisit)).findFirst().get().getRequestText()).getAsJsonObject();
        // The request carries the picked day at midnight as newSchedualeDate.
        assertEquals(day + "T00:00:00", ServerData.text(sent, "newSchedualeDate"));
        // An hour-old start gives an elapsed time of at least 3600000 ms.
        assertTrue(ServerData.number(sent.getAsJsonObject("visit"), "ElapsedTime") >= 3600_000L);

        SyncServiceTest.runScheduledService();
        JsonObject ended = serverVisit(9002);
        assertEquals(3, ServerData.number(ended, "VisitStatusId"));
        assertTrue(ServerData.flag(ended, "IsDelayed"));
        assertEquals("Manager arrived late", ServerData.text(ended, "DelayNotes"));
        // The server adds a following visit whose SourceVisitId is 9002, scheduled on the picked
        // day.
        JsonObject following = ServerData.find(InspectionServer.current().data.visitPart("Visits"), "SourceVisitId", "9002");
        assertEquals(day + "T00:00:00", ServerData.text(following, "ScheduleDate"));
    }

    /** A record changed on the server now (so that the next sync brings it). */
    static JsonObject serverRecord(java.util.List<JsonObject> list, String json) {
        // Gson's parseString is lenient, so the single quotes and unquoted keys of the callers'
        // text parse.
        JsonObject record = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        record.addProperty("ModifyDate", ServerData.now());
        // A record with the same Id is merged into the existing one, otherwise the new one is
        // appended; the parsed record is returned either way.
        JsonObject old = ServerData.findById(list, ServerData.number(record, "Id"));
        if (old != null) ServerData.merge(old, record);
        else list.add(record);
        return record;
    }

    static String missing(MainActivity main) {
        // The latest dialog must be the "can't finish" text dialog; it is dismissed and its
        // subText, one "- message\n" line per lack, is returned.
        app.dialog.LongTextDialog shown = (app.dialog.LongTextDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.cant_finish_visit), shown.mainText);
        shown.dismiss();
        return shown.subText;
    }

    /** checkVisitRequirements: unanswered required items are listed first, then each missing signature or note. */
    @Test
    public void finishShowsWhatTheVisitLacks() throws Exception {
        // The settings require commission and facility signatures and facility notes, checklist
        // item 17 becomes required, and an other-violation record gives the visit a violation.
        MainActivity main = startedVisitAfter(() -> {
            ServerData data = InspectionServer.current().data;
            serverVisitSettings("{\"ComissionSignReq\": true, \"FacilitySignReq\": true, \"FacilityNotesReq\": true}");
            serverRecord(data.mainData.get("CheckListItems"), "{Id: 17, IsRequired: true}");
            serverRecord(data.visitPart("OtherViolations"), "{Id: 77, UniqueId: 'ov-9002-1', VisitId: 9002, FacilityId: 2,"
                    + " Notes: 'Blocked emergency exit', IsViolation: true, IsDeleted: false}");
        });
        VisitDetailsFragment details = details(main);
        details.endVisitFrame.performClick();
        // Ending instead opens the page of items needing action, with item 17 second of the two.
        ChecklistItemsNeedActionFragment needed = page(main, ChecklistItemsNeedActionFragment.class);
        assertEquals(2, needed.items.size());
        assertEquals(17L, ((tallabex.srca.generalinspection.dto.TB_CheckListItem) needed.items.get(1)).getId());
        assertFalse(ShadowDialog.getLatestDialog() instanceof FinishVisitDialog);
        // nor can the visit be locked for signing
        tapTile(main, R.string.theSignautres);
        // The signatures tile also leads to that page, and the visit's stage stays 0.
        page(main, ChecklistItemsNeedActionFragment.class);
        assertEquals(0, main.getDaoSession().getTB_VisitDao().load(9002L).getCurrentStage());

        // the item is answered right there
        needed = page(main, ChecklistItemsNeedActionFragment.class);
        ChecklistHost.layout(needed.recyclerView);
        ((app.visit.ui.ChecklistAdapter.ItemViewHolder) needed.recyclerView.findViewHolderForAdapterPosition(1)).fieldValueEdt.setText("Omar");
        // With item 17 answered, finishing now lists the two missing signatures and the facility
        // notes.
        details.endVisitFrame.performClick();
        idle();
        String lacks = missing(main);
        assertTrue(lacks, lacks.contains(main.getString(R.string.must_make_signature_in_one_inspector_at_least)));
        assertTrue(lacks, lacks.contains(main.getString(R.string.must_make_signature_in_one_facility_sigatures_at_least)));
        assertTrue(lacks, lacks.contains(main.getString(R.string.must_enter_facility_notes_in_report_page)));

        // locking for signatures already needs the facility notes (of a visit with violations): the report form takes them
        tapTile(main, R.string.theSignautres);
        // From the signatures tile only the facility notes are listed, not the signatures.
        lacks = missing(main);
        assertTrue(lacks, lacks.contains(main.getString(R.string.must_enter_facility_notes_in_report_page)));
        assertFalse(lacks, lacks.contains(main.getString(R.string.must_make_signature_in_one_inspector_at_least)));
        ReportFormFragment form = reportForm(main);
        form.facilityNoteEdit.setText("Exit cleared during the visit");
        // Saving the form writes the facility notes onto the visit.
        form.saveButton.performClick();
        idle();
        assertEquals("Exit cleared during the visit", main.getDaoSession().getTB_VisitDao().load(9002L).getFacilityNotes());

        openSignatures(main);
        signAsInspector(main);
        details.endVisitFrame.performClick();
        idle();
        lacks = missing(main);
        // Only the facility signature is now missing, as a single "- message\n" line.
        assertEquals("- " + main.getString(R.string.must_make_signature_in_one_facility_sigatures_at_least) + "\n", lacks);

        app.dialog.SignatureEditDialog facility = tap(row(signatureTab(main, 141), 0).editButton, app.dialog.SignatureEditDialog.class);
        // Marking the facility's signature as refused is enough for the finish dialog to open.
        facility.refuseCheckBox.performClick();
        facility.saveButton.performClick();
        idle();
        details.endVisitFrame.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FinishVisitDialog);
    }

    /** The report of a visit with violations: its form tab (ReportPagerAdapter, page 2). */
    static ReportFormFragment reportForm(MainActivity main) throws Exception {
        tapTile(main, R.string.theReport);
        ReportPagerAdapter pager = page(main, ReportPagerAdapter.class);
        // Tab 1 is the second tab; the loop returns the form only once its view exists, and fails
        // the test otherwise.
        pager.tabLayout.getTabAt(1).select();
        idle();
        for (androidx.fragment.app.Fragment f : pager.getChildFragmentManager().getFragments())
            if (f instanceof ReportFormFragment && f.getView() != null) return (ReportFormFragment) f;
        throw new AssertionError("no report form");
    }
}
