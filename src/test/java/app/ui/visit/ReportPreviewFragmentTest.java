/*
 * Tests the report page of visit 9002 in two cases. While the visit is started, choosing a proceed
 * note synced from the server fills the suffix note with the visit's values and saves it, and
 * locking the visit for signing makes that field read-only. For an ended visit with violations, a
 * printable-report link opens in a browser and the test server answers it.
 */
package app.ui.visit;

import static app.ui.visit.FinishVisitTest.serverRecord;
import static app.ui.visit.SignatureFragmentTest.*;
import static app.ui.visit.VisitFormsHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

/** The visit's report: its preview, the proceed note that fills the suffix note, the printable report. */
@RunWith(RobolectricTestRunner.class)
public class ReportPreviewFragmentTest {

    @Test
    public void proceedNoteFillsTheSuffixNoteUntilTheVisitIsLocked() throws Exception {
        // One server note with four placeholders is synced in before visit 9002 is started.
        MainActivity main = startedVisitAfter(() -> serverRecord(InspectionServer.current().data.mainData.get("SystemNotes"),
                "{Id: 1, NoteBody: 'Visit @VisitCode to @FacilityName by @VisitType, manager @FacilitManager.'}"));
        tapTile(main, R.string.theReport);
        ReportPreviewFragment report = page(main, ReportPreviewFragment.class);
        assertEquals(View.VISIBLE, report.violationSuffixSection.getVisibility());
        assertEquals(View.GONE, report.pdfReportFrame.getVisibility());
        assertEquals(report.visit.getFacility().getDisplayName(main.getDaoSession()), report.facilityNameText.getText().toString());
        // Two spinner entries are expected once the synced note is present.
        assertEquals(2, report.proceedNotesSpinner.getAdapter().getCount());

        // The manager name is changed on the in-memory facility, with a "$" that a regex
        // replacement would read as a group reference.
        report.visit.getFacility().setManagerName("Ali Store $5");    // a value is put in as typed
        report.proceedNotesSpinner.setSelection(1);
        idle();
        // Worked example: @VisitCode becomes V-9002, @FacilityName the facility's name, @VisitType
        // the type's name and @FacilitManager the manager name exactly as set above.
        String expected = "Visit V-9002 to " + report.visit.getFacility().getTheName() + " by "
                + report.visit.getVisitType().getTheName() + ", manager Ali Store $5.";
        assertEquals(expected, report.suffixNoteEdit.getText().toString());
        // The session cache is cleared so that the load reads the stored suffix note rather than
        // the cached entity.
        main.getDaoSession().clear();
        assertEquals(expected, main.getDaoSession().getTB_VisitDao().load(9002L).getSuffixNote());

        // once locked for signing, the report is read-only
        openSignatures(main);
        tapTile(main, R.string.theReport);
        report = page(main, ReportPreviewFragment.class);
        assertEquals(expected, report.suffixNoteEdit.getText().toString());
        assertFalse(report.suffixNoteEdit.isEnabled());
        assertFalse(report.proceedNotesSpinner.isEnabled());
    }

    @Test
    public void endedVisitWithViolationsOpensItsPrintableReport() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        main.endedTasksFrame.performClick();
        // Visit 9004 is opened from the ended-tasks list, which leads straight to its report.
        app.visit.ui.VisitActionClickListenerTest.clickRow(main, 9004);
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof ReportPreviewFragment, 5000));
        ReportPreviewFragment report = (ReportPreviewFragment) main.getCurrentFragment();
        assertEquals(View.VISIBLE, report.pdfReportFrame.getVisibility());
        assertEquals(View.VISIBLE, report.violationSection.getVisibility());
        assertFalse(report.suffixNoteEdit.isEnabled());

        // Cleared so that the next started activity is the browser intent fired by the PDF tap.
        shadowOf(main).clearNextStartedActivities();
        report.pdfReportFrame.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String link = browser.getData().toString();
        // The link is the server root plus /Report/PrintProceed?Id=, and it ends with the current
        // user's auth token as a query parameter.
        assertTrue(link, link.startsWith(InspectionServer.current().hostRoot() + "/Report/PrintProceed?Id="));
        assertTrue(link, link.endsWith("&authToken=" + main.currentUser.getAuthToken()));
        // The link is actually fetched from the test server, which must answer 200 with a page
        // mentioning /Report/PrintProceed.
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("/Report/PrintProceed"));
    }
}
