/*
 * Covers the other-violations page of a started visit in one long test: recording a note,
 * attaching a picked file, editing it and deleting it. The visit and the started state come from
 * ChecklistHost's static helpers, and each step is checked against the local database through a
 * freshly cleared DaoSession, as well as against the page's adapter. The private helpers lay out
 * the list to reach its first row and re-query the visit's violations.
 */
package app.ui.visit;

import static app.ui.visit.ChecklistHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.CaptureOptionsDialog;
import app.dialog.ImagePreviewDialog;
import app.dialog.OtherViolationDialog;
import app.visit.ui.OtherViolationAdapter;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolationDao;
import tallabex.srca.generalinspection.sfda.R;

/** Other violations of a started visit recorded, given an attachment, edited and deleted with it. */
@RunWith(RobolectricTestRunner.class)
public class OtherViolationFragmentTest {

    /**
     * Stops the test server after each test, even one that failed.
     */
    @After
    public void stopServer() {
        InspectionServer.stopCurrent();
    }

    @Test
    public void violationRecordedWithAttachmentEditedAndDeleted() throws Exception {
        VisitDetailsFragment details = started();
        DaoSession db = details.activity.getDaoSession();
        TestHost.tapVisitAction(details, details.getString(R.string.otherNotes));
        OtherViolationFragment page = (OtherViolationFragment) details.getCurrentPageFragment();

        // The first submit is left without a note on purpose, so that the test can check it is
        // refused before anything is stored.
        page.addButton.performClick();
        idle();
        OtherViolationDialog dialog = (OtherViolationDialog) ShadowDialog.getLatestDialog();
        dialog.submitButton.performClick();
        idle();
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.Please_enter_note)));
        assertTrue(violations(db).isEmpty());
        dialog.noteInput.setText("Fire exit blocked");
        // Checked means a violation: it is stored with IsViolation true and counter 1. Unchecking
        // it on edit below gives false and 0.
        dialog.violationCheckBox.setChecked(true);
        dialog.submitButton.performClick();
        idle();
        TB_VisitOtherViolation violation = violations(db).get(0);
        assertTrue(violation.getIsViolation());
        assertEquals(1, violation.getCounter());
        // 501 is the id of the logged-in inspector, the same id the signature tests expect as the
        // inspector.
        assertEquals(501, violation.getCreatorId());
        assertEquals(1, page.violationAdapter.getItemCount());

        // a file for the violation
        OtherViolationAdapter.OtherViolationViewHolder row = row(page);
        // Earlier started activities are cleared so that the next one read is the file picker
        // opened by this attachment.
        shadowOf(details.activity).clearNextStartedActivities();
        row.addAttachmentIcon.performClick();
        idle();
        ((CaptureOptionsDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.studio_frame).performClick();
        idle();
        Intent picker = shadowOf(details.activity).getNextStartedActivityForResult().intent;
        // A RESULT_OK is delivered whose data is the Uri of a small file created on the device, as
        // if the user had picked it.
        shadowOf(details.activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(VisitFormsHost.deviceFile(details.activity, "picked/exit.txt", "exit".getBytes())));
        idle();
        ((ImagePreviewDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        idle();
        // Attachments are looked up by the violation's UniqueId, which stays the same across
        // edits.
        List<TB_SystemFile> files = tallabex.srca.generalinspection.util.AppUtils.getViolationAttachments(db, violation.getUniqueId());
        assertEquals(1, files.size());
        // The row shows the attachment count as text, "1" after one file.
        assertEquals("1", row(page).attachmentCountText.getText().toString());

        // edited: the same row, no longer a violation
        row(page).editButton.performClick();
        idle();
        dialog = (OtherViolationDialog) ShadowDialog.getLatestDialog();
        assertEquals("Fire exit blocked", dialog.noteInput.getText().toString());
        dialog.noteInput.setText("Fire exit half blocked");
        dialog.violationCheckBox.setChecked(false);
        dialog.submitButton.performClick();
        idle();
        List<TB_VisitOtherViolation> all = violations(db);
        // An edit must update the existing row in place: still one row with the same UniqueId.
        assertEquals(1, all.size());
        assertEquals(violation.getUniqueId(), all.get(0).getUniqueId());
        assertEquals("Fire exit half blocked", all.get(0).getNotes());
        assertFalse(all.get(0).getIsViolation());
        assertEquals(0, all.get(0).getCounter());

        // deleted with its file
        row(page).deleteButton.performClick();
        // Deleting asks for confirmation; once confirmed, the violation and its attachments are
        // both removed.
        TestHost.confirmAlert();
        idle();
        assertTrue(violations(db).isEmpty());
        assertTrue(tallabex.srca.generalinspection.util.AppUtils.getViolationAttachments(db, violation.getUniqueId()).isEmpty());
        assertEquals(0, page.violationAdapter.getItemCount());
    }

    /**
     * Lays out the recycler first, then returns the holder at position 0; only the first row is
     * ever reached.
     */
    private static OtherViolationAdapter.OtherViolationViewHolder row(OtherViolationFragment page) throws Exception {
        layout(page.violationsRecycler);
        return (OtherViolationAdapter.OtherViolationViewHolder) page.violationsRecycler.findViewHolderForAdapterPosition(0);
    }

    private static List<TB_VisitOtherViolation> violations(DaoSession db) {
        // Clearing the session drops greenDAO's cached entities, so the query reads the current
        // rows instead of stale objects.
        db.clear();
        return db.getTB_VisitOtherViolationDao().queryBuilder()
                .where(TB_VisitOtherViolationDao.Properties.VisitId.eq(VISIT)).list();
    }
}
