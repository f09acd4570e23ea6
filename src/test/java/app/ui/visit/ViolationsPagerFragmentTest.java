/*
 * Drives a started visit through its previous-violations page, with three earlier records passed
 * to started: one checklist violation, one other violation, and one other record that is not a
 * violation. The test checks that each tab counts one entry. It then marks the earlier other
 * violation solved and afterwards unsolved through the review dialog. After each step it reloads
 * both the earlier record and the review record it points to. The after hook stops the test
 * server.
 */
package app.ui.visit;

import static app.ui.visit.ChecklistHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.OtherViolationDialog;
import app.visit.ui.PreviousViolationAdapter;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.sfda.R;

/** The previous violations pager of a started visit; the earlier visit's other violation reviewed as solved, then unsolved. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsPagerFragmentTest {

    @After
    public void stopServer() {
        // Runs after each test, whether it passed or failed, so no server started through the host
        // is left running into the next test.
        InspectionServer.stopCurrent();
    }

    @Test
    public void earlierViolationsListedAndOtherViolationReviewed() throws Exception {
        // Checklist item 11 answered as a violation, other violation ov-8990-1, and ov-8990-2 with
        // IsViolation false; the last one is why the other tab below holds one entry, not two.
        VisitDetailsFragment details = started(
                "SelectedOptions {Id: 41, UniqueId: 'so-8990-11', FacilityId: 2, CheckListItemId: 11, OptionId: 2, IsViolation: true, Counter: 1}",
                "OtherViolations {Id: 51, UniqueId: 'ov-8990-1', FacilityId: 2, Notes: 'No fire extinguisher', IsViolation: true, Counter: 1}",
                "OtherViolations {Id: 52, UniqueId: 'ov-8990-2', FacilityId: 2, Notes: 'Remark only', IsViolation: false}");
        DaoSession db = details.activity.getDaoSession();
        TestHost.tapVisitAction(details, details.getString(R.string.previousViolations));
        ViolationsPagerFragment pager = (ViolationsPagerFragment) details.getCurrentPageFragment();
        // Both tab titles end with their count: one checklist violation and one other violation,
        // with the non-violation remark left out.
        assertTrue(pager.tabs.get(0).title.endsWith("(1)"));
        assertTrue(pager.tabs.get(1).title.endsWith("(1)"));
        PreviousViolationsFragment checklistTab = null;
        PreviousOtherViolationsFragment otherTab = null;
        // The tabs are child fragments of the pager; each is found by its type, so the order of
        // fragments in the manager does not matter.
        for (androidx.fragment.app.Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (f instanceof PreviousViolationsFragment) checklistTab = (PreviousViolationsFragment) f;
            if (f instanceof PreviousOtherViolationsFragment) otherTab = (PreviousOtherViolationsFragment) f;
        }
        // The checklist tab lists the item whose id, 11, matches the seeded SelectedOptions row.
        assertEquals(11L, ((TB_CheckListItem) checklistTab.adapter.items.get(0)).getId());
        assertEquals(1, otherTab.adapter.violations.size());
        PreviousViolationAdapter.PreviousViolationViewHolder row = row(otherTab);
        assertEquals("No fire extinguisher", row.noteValueText.getText().toString());
        // Before any review in this visit, the solved check box is hidden.
        assertEquals(View.GONE, row.solvedCheckBox.getVisibility());

        row.solvedButton.performClick();
        note("Extinguisher installed");
        // Clearing the session drops cached entities, so the loads below read what was actually
        // stored rather than objects already in memory.
        db.clear();
        TB_VisitOtherViolation earlier = db.getTB_VisitOtherViolationDao().load("ov-8990-1");
        // The earlier record's RefUniqueId names the review record written in this visit.
        TB_VisitOtherViolation review = db.getTB_VisitOtherViolationDao().load(earlier.getRefUniqueId());
        assertTrue(earlier.isSolved());
        assertEquals(VISIT, earlier.getPreviewdInVisitId());
        assertEquals(VISIT, review.getVisitId());
        assertTrue(review.getIsPreviousReview() && review.isSolved() && !review.getIsViolation());
        assertEquals("Extinguisher installed", review.getNotes());
        // The row is fetched again after the submit, because the list may have rebound and
        // replaced the view holder.
        row = row(otherTab);
        assertEquals("still listed, as reviewed in this visit", 1, otherTab.adapter.violations.size());
        assertTrue(row.solvedCheckBox.isChecked());
        assertEquals("Extinguisher installed", row.previewNoteValue.getText().toString());

        // Unsolved on the same row must update the existing review, which the unique-id check
        // below confirms, rather than add a second one.
        row.unsolvedButton.performClick();
        note("Still missing");
        db.clear();
        earlier = db.getTB_VisitOtherViolationDao().load("ov-8990-1");
        TB_VisitOtherViolation again = db.getTB_VisitOtherViolationDao().load(earlier.getRefUniqueId());
        assertEquals(review.getUniqueId(), again.getUniqueId());
        assertFalse(earlier.isSolved());
        assertTrue(again.getIsViolation() && !again.isSolved());
        // After the unsolved answer, the review is a violation again and its counter reads 2.
        assertEquals(2, again.getCounter());
        assertFalse(row(otherTab).solvedCheckBox.isChecked());
    }

    /** The review dialog shows no violation check (the button decides it); the note is typed and sent. */
    private static void note(String text) throws Exception {
        // Idles first so that the dialog opened by the tap is showing before it is taken as the
        // latest one.
        idle();
        OtherViolationDialog dialog = (OtherViolationDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.violationCheckBox.getVisibility());
        dialog.noteInput.setText(text);
        dialog.submitButton.performClick();
        idle();
    }

    private static PreviousViolationAdapter.PreviousViolationViewHolder row(PreviousOtherViolationsFragment tab) throws Exception {
        // Laying the list out creates the view holders; without it,
        // findViewHolderForAdapterPosition would return null for row 0.
        layout(tab.recyclerView);
        return (PreviousViolationAdapter.PreviousViolationViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0);
    }
}
