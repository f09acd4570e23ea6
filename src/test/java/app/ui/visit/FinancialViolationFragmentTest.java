/*
 * Tests the fine page of a started visit: a fine below the range is refused, one within it is
 * saved, a repeat of the same violation is refused, a saved fine is edited from its row, and the
 * server's warning about an earlier fine must be confirmed before the fine is added. started,
 * idle, layout and VISIT come from the static import of ChecklistHost. fill drives the three
 * spinners and the amount in a fixed order, and fines re-reads the visit's fines from the database
 * each time it is called.
 */
package app.ui.visit;

import static app.ui.visit.ChecklistHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFineDao;
import tallabex.srca.generalinspection.sfda.R;

/** Fines of a started visit added and updated through the server's check (violationFineUrl). */
@RunWith(RobolectricTestRunner.class)
public class FinancialViolationFragmentTest {

    @After
    public void stopServer() {
        // Each test's InspectionServer is stopped afterwards so the next test starts its own.
        InspectionServer.stopCurrent();
    }

    @Test
    public void finesCheckedByTheServerAddedAndUpdated() throws Exception {
        // the facility was fined for "Expired product" (3) in the earlier visit
        VisitDetailsFragment details = started("VisitFineViolations {Id: 61, UniqueId: 'fv-8990-1', FacilityId: 2,"
                + " ViolationId: 3, ViolationTypeId: 2, ItemTypeId: 1, Amount: 1000, StatusId: 160}");
        // Read by fines, which waits on rows the page saves.
        DaoSession db = details.activity.getDaoSession();
        TestHost.tapVisitAction(details, details.getString(R.string.the_financial_violations));
        FinancialViolationFragment page = (FinancialViolationFragment) details.getCurrentPageFragment();

        // "Unclean premises" (type 1, violation 2: 500 - 5000)
        fill(page, 1, 2, 0, "100");
        // 100 lies below the 500 minimum, so the alert names the range rule.
        page.submitButton.performClick();
        idle();
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.the_fine_must_be_in_range_of_min_max)));
        // 700 lies within 500 to 5000, so the fine is saved; the test waits up to 10 seconds for
        // the row.
        page.fineAmountEdit.setText("700");
        page.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> fines(db).size() == 1, 10000));
        assertEquals(700, fines(db).get(0).getAmount(), 0.001);
        assertEquals(2, fines(db).get(0).getViolationId());
        // Facility 2 and the unique id "visit-9002" belong to the started visit.
        assertEquals(2L, fines(db).get(0).getFacilityId());
        assertEquals("visit-9002", fines(db).get(0).getVisitUniqueId());
        assertEquals(1, page.fineAdapter.getItemCount());
        assertEquals(1, page.fineAdapter.items.get(0).getColumnsValueList().size());    // its amount, shown once
        // The amount field is emptied after a fine is added.
        assertEquals("", page.fineAmountEdit.getText().toString());

        // The same type and violation at a new amount is refused as already taken in this visit.
        fill(page, 1, 2, 0, "800");
        page.submitButton.performClick();
        idle();
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.this_fine_violation_already_taken_in_this_visit)));

        // edited from its row and sent again
        layout(page.recyclerView);
        // layout runs first so the RecyclerView has a view holder at position 0 whose edit button
        // can be clicked.
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        idle();
        // Editing swaps in the update button and restores row 2 of the violation spinner.
        assertEquals(View.VISIBLE, page.updateButton.getVisibility());
        assertEquals(2, page.violationNameSpinner.getSelectedItemPosition());
        page.fineAmountEdit.setText("900");
        page.updateButton.performClick();
        // The update changes the amount of the same row, so there is still one fine.
        assertTrue(TestHost.waitFor(() -> fines(db).get(0).getAmount() == 900, 10000));
        assertEquals(1, fines(db).size());
        // The submit button returns once the update is done.
        assertEquals(View.VISIBLE, page.submitButton.getVisibility());

        // a visit takes one fine of type 1: another type-1 violation is refused
        fill(page, 1, 3, 0, "600");
        page.submitButton.performClick();
        idle();
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.this_fine_violation_already_taken_in_this_visit)));
        // The refused violation left the fines unchanged.
        assertEquals(1, fines(db).size());

        // "Expired product" (type 2, violation 3): the server warns of the earlier fine; the fine is added once the warning is closed
        fill(page, 2, 1, 1, "2000");
        // Type 2 row 1 with item type row 1; the warning quotes the one earlier fine given to
        // started, and String.valueOf covers the time before any alert exists.
        page.submitButton.performClick();
        assertTrue(TestHost.waitFor(() -> String.valueOf(VisitFormsHost.alertText()).contains("fined for this violation 1 time"), 10000));
        // While the warning is open the fine is not yet stored.
        assertEquals(1, fines(db).size());
        TestHost.confirmAlert();
        assertTrue(TestHost.runUntil(() -> fines(db).size() == 2, 5000));
        // Fines are ordered by creation date, so index 1 is the fine just added.
        assertEquals(3, fines(db).get(1).getViolationId());
        assertEquals(1, fines(db).get(1).getItemTypeId());
    }

    /** Picks type, violation and item type by their spinner rows (0 is each spinner's hint) and types the amount. */
    private static void fill(FinancialViolationFragment page, int type, int violation, int itemType, String amount) throws Exception {
        // The violation row is picked only after idle() has run the work queued by the type
        // choice, and the amount is typed after a second idle().
        page.violationTypeSpinner.setSelection(type);
        idle();
        page.violationNameSpinner.setSelection(violation);
        page.itemTypeSpinner.setSelection(itemType);
        idle();
        page.fineAmountEdit.setText(amount);
    }

    private static List<TB_VisitViolationFine> fines(DaoSession db) {
        // Clearing the session drops cached entities, so each poll sees amounts the page changed,
        // such as 700 becoming 900.
        db.clear();
        return db.getTB_VisitViolationFineDao().queryBuilder().where(TB_VisitViolationFineDao.Properties.VisitId.eq(VISIT))
                .orderAsc(TB_VisitViolationFineDao.Properties.CreationDate).list();
    }
}
