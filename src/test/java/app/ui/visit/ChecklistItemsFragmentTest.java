/*
 * Drives a started visit's checklist through its real views under Robolectric and, after each
 * action, checks the rows the app wrote to the local database. Each test builds its visit with
 * started(), sometimes seeding an extra server record through the string it passes. It then opens
 * the page and reads answers back through answer(), which clears the session cache before
 * querying. Clicks are followed by idle(), so queued main-looper work such as saves and dialogs
 * has run before the asserts.
 */
package app.ui.visit;

import static app.ui.visit.ChecklistHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.CaptureOptionsDialog;
import app.dialog.ImagePreviewDialog;
import app.visit.query.VisitQueries;
import app.visit.ui.ChecklistAdapter;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFineDao;
import tallabex.srca.generalinspection.sfda.R;

/** Answering checklist 1 of a started visit, item by item, as the adapter offers each kind. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistItemsFragmentTest {

    /**
     * Runs after every test, passing or failing, so no embedded server is left running into the
     * next test.
     */
    @After
    public void stopServer() {
        InspectionServer.stopCurrent();
    }

    @Test
    public void answersOfEveryKindWithNotesAttachmentsConditionsAndTheAutomaticFine() throws Exception {
        VisitDetailsFragment details = started();
        DaoSession db = details.activity.getDaoSession();
        ChecklistItemsFragment page = openChecklist(details);
        // Item 14 depends on item 12 and starts hidden; it becomes visible only once 12 gets its
        // violation answer below.
        assertEquals(View.GONE, row(page, 14).itemView.getVisibility());

        // radio: "No" on 11 is its violation answer, and its configured fine (violation 2) comes with it, once
        pick(page, 11, 2);
        assertTrue(answer(db, 11).getIsViolation());
        assertEquals(1, fines(db).size());
        TB_VisitViolationFine fine = fines(db).get(0);
        assertEquals(2, fine.getViolationId());
        assertEquals(500, fine.getAmount(), 0.001);
        assertEquals(2L, fine.getFacilityId());
        assertEquals("visit-9002", fine.getVisitUniqueId());
        // Leaving the violation answer and choosing it again runs the violation path a second
        // time; the count staying at one shows the fine is not duplicated.
        pick(page, 11, 1);
        pick(page, 11, 2);
        assertEquals(1, fines(db).size());

        // per-answer attachment: a file picked for 11's answer
        row(page, 11).addAttachmentIc.performClick();
        idle();
        // Activities started earlier are discarded, so the next one read is the picker launched by
        // the studio_frame click.
        shadowOf(details.activity).clearNextStartedActivities();
        ((CaptureOptionsDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.studio_frame).performClick();
        idle();
        Intent picker = shadowOf(details.activity).getNextStartedActivityForResult().intent;
        // The picker returns RESULT_OK with the Uri of a file that VisitFormsHost.deviceFile
        // creates on the device, and the image preview dialog then appears for confirmation.
        shadowOf(details.activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(VisitFormsHost.deviceFile(details.activity, "picked/floor.txt", "dirty floor".getBytes())));
        idle();
        ((ImagePreviewDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        idle();
        // Attachments are TB_SystemFile rows found by the answer's unique id; the row's counter
        // shows the same count, one.
        List<TB_SystemFile> files = tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(db, answer(db, 11).getUniqueId());
        assertEquals(1, files.size());
        assertEquals("1", row(page, 11).attachmentCountTxt.getText().toString());

        // "No" on 12 shows 14 with its default; a note on 12; a second choice on the multiple item 14
        pick(page, 12, 2);
        assertTrue(answer(db, 12).getIsViolation());
        assertEquals("12's violation brings no fine of its own", 1, fines(db).size());
        assertEquals(View.VISIBLE, row(page, 14).itemView.getVisibility());
        // Showing 14 writes its default answer at once; a multiple-choice entry is a bracketed
        // list of option ids, here only the default 3.
        assertEquals("[3]", answer(db, 14).getUserEntry());
        // No idle() is needed here: the note is already stored when setText returns.
        row(page, 12).commentEdt.setText("two boxes expired");
        assertEquals("two boxes expired", answer(db, 12).getOptionComment());
        ChecklistAdapter.ItemViewHolder multi = row(page, 14);
        ((CheckBox) multi.checkboxGroup.findViewWithTag(1L)).performClick();
        idle();
        assertEquals("[3,1]", answer(db, 14).getUserEntry());
        // "Yes" on 12 again: the app asks, then clears 14 and hides it
        pick(page, 12, 1);
        // Accepting the confirmation is what clears 14; its answer row is gone rather than
        // emptied, so answer() returns null.
        TestHost.confirmAlert();
        idle();
        assertNull(answer(db, 14));
        assertEquals(View.GONE, row(page, 14).itemView.getVisibility());

        // text, date and time
        row(page, 17).fieldValueEdt.setText("Omar");
        assertEquals("Omar", answer(db, 17).getUserEntry());
        row(page, 15).fieldValueEdt.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 10, 5);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026-11-05", answer(db, 15).getUserEntry());
        row(page, 16).fieldValueEdt.performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("09:30 AM", answer(db, 16).getUserEntry());
        assertEquals("09:30 AM", row(page, 16).fieldValueEdt.getText().toString());
    }

    /** The reviewer's note on an answer is answered from its row; the reply goes to the server (commentUrl). */
    @Test
    public void replyToTheReviewersNoteGoesToTheServer() throws Exception {
        // The seeded answer carries server Id 31, which comes back as the reply's refId. Its
        // reviewer note is what makes the review frame visible.
        VisitDetailsFragment details = started("SelectedOptions {Id: 31, UniqueId: 'so-9002-12', VisitId: 9002, FacilityId: 2,"
                + " CheckListItemId: 12, OptionId: 1, AnswerValue: 1, ReviewerNote: 'Which shelves?', Reviewer: 'Supervisor',"
                + " ReviewDate: '2026-12-01T10:00:00'}");
        ChecklistAdapter.ItemViewHolder reviewed = row(openChecklist(details), 12);
        assertEquals(View.VISIBLE, reviewed.reviewNotesFrame.getVisibility());
        assertEquals("Which shelves?", reviewed.reviewerNoteTxt.getText().toString());
        assertEquals(View.GONE, reviewed.viewReplyFrame.getVisibility());

        reviewed.replyBtn.performClick();
        reviewed.reviewReplyEdt.setText("  The two top shelves  ");
        reviewed.sendReplyBtn.performClick();
        List<com.google.gson.JsonObject> comments = InspectionServer.current().data.comments;
        // The send finishes later, so waitFor polls for up to 10000 ms until the server has a
        // comment and the reply frame has closed again.
        assertTrue(TestHost.waitFor(() -> !comments.isEmpty() && reviewed.viewReplyFrame.getVisibility() == View.GONE, 10000));
        // The spaces typed around the reply are trimmed before sending.
        assertEquals("The two top shelves", comments.get(0).get("comment").getAsString());
        assertEquals(31, comments.get(0).get("refId").getAsLong());
        assertEquals("VisitAnswer", comments.get(0).get("module").getAsString());
        assertEquals(501, comments.get(0).get("CreatorId").getAsLong());
        assertEquals("", reviewed.reviewReplyEdt.getText().toString());
    }

    /** The earlier visit's unsolved violation of item 11 reviewed as solved, then as still unsolved. */
    @Test
    public void earlierViolationReviewedAsSolvedThenUnsolved() throws Exception {
        // The seeded row is an open violation of item 11 from outside this visit, with Counter 2,
        // which the row shows as its violation count.
        VisitDetailsFragment details = started("SelectedOptions {Id: 41, UniqueId: 'so-8990-11', FacilityId: 2,"
                + " CheckListItemId: 11, OptionId: 2, AnswerValue: 0, IsViolation: true, Counter: 2, OptionComment: 'dirty floor'}");
        DaoSession db = details.activity.getDaoSession();
        assertNull("an item with an open violation gets no default answer", answer(db, 11));
        ChecklistItemsFragment page = openChecklist(details);
        ChecklistAdapter.ItemViewHolder item = row(page, 11);
        assertEquals(View.VISIBLE, item.previousViolationFrame.getVisibility());
        assertEquals("2", item.violationCountTxt.getText().toString());
        assertEquals("dirty floor", item.previousNoteValueTxt.getText().toString());

        // Solved opens the answer dialog with option 1 only; review() also checks that option 2
        // has no button.
        item.solvedBtn.performClick();
        review(1L, 2L, "cleaned now");
        // Cleared so the loads below read the database rather than entities cached before the
        // dialog wrote.
        db.clear();
        TB_VisitSelectedOption earlier = db.getTB_VisitSelectedOptionDao().load("so-8990-11");
        TB_VisitSelectedOption review = answer(db, 11);
        assertTrue(earlier.getIsSolved());
        // The earlier row is marked as reviewed in this visit and points to the new review row
        // through RefUniqueId.
        assertEquals(VISIT, earlier.getPreviewdInVisitId());
        assertEquals(review.getUniqueId(), earlier.getRefUniqueId());
        assertTrue(review.getIsPreviousReview() && review.getIsSolved() && !review.getIsViolation());
        assertEquals(1L, review.getOptionId());
        // Solving keeps the counter at 2; marking it unsolved later raises it to 3.
        assertEquals(2, review.getCounter());
        assertEquals("cleaned now", review.getOptionComment());
        item = row(page, 11);
        assertTrue(item.isSolvedCheckBox.isChecked());

        item.unSolvedBtn.performClick();
        review(2L, 1L, "still dirty");
        db.clear();
        earlier = db.getTB_VisitSelectedOptionDao().load("so-8990-11");
        TB_VisitSelectedOption again = answer(db, 11);
        assertEquals("the same review row is rewritten", review.getUniqueId(), again.getUniqueId());
        assertTrue(!earlier.getIsSolved() && again.getIsViolation() && !again.getIsSolved());
        assertEquals(3, again.getCounter());
        assertTrue(!row(page, 11).isSolvedCheckBox.isChecked());
    }

    /** In the review dialog: the offered answer is picked (the other kind is not offered), a note typed, submitted. */
    private static void review(long optionId, long notOffered, String note) throws Exception {
        // idle() lets the dialog opened by the button click appear before getLatestDialog reads
        // it.
        idle();
        app.dialog.ChecklistAnswerDialogFragment.AnswerDialog dialog =
                (app.dialog.ChecklistAnswerDialogFragment.AnswerDialog) ShadowDialog.getLatestDialog();
        // A null here means the option not offered has no button at all, not merely a hidden one.
        assertNull(dialog.answerGroup.findViewWithTag(notOffered));
        ((RadioButton) dialog.answerGroup.findViewWithTag(optionId)).performClick();
        dialog.commentInput.setText(note);
        dialog.submitButton.performClick();
        idle();
    }

    private static void pick(ChecklistItemsFragment page, long itemId, long optionId) throws Exception {
        ((RadioButton) row(page, itemId).radioGroup.findViewWithTag(optionId)).performClick();
        idle();
    }

    /**
     * Clears the session cache first, so each call sees what the app just wrote. Returns the
     * item's first answer in this visit, or null when there is none.
     */
    private static TB_VisitSelectedOption answer(DaoSession db, long itemId) {
        db.clear();
        List<TB_VisitSelectedOption> rows = VisitQueries.getSelectedOptionsByCheckItem(db, VISIT, itemId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static List<TB_VisitViolationFine> fines(DaoSession db) {
        return db.getTB_VisitViolationFineDao().queryBuilder().where(TB_VisitViolationFineDao.Properties.VisitId.eq(VISIT)).list();
    }
}
