/*
 * Checks that a started visit refuses actions when a setting or a permission forbids them, each
 * refusal shown as an alert. It adds a second active checklist and sets setting 1001 to false.
 * Then it denies permissions one at a time: adding a checklist, solving a violation and creating a
 * fine. Denials accumulate, so each later step runs with the earlier denials still in place.
 */
package app.ui.visit;

import static app.ui.visit.ChecklistHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.visit.ui.ChecklistAdapter;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_UserPermission;
import tallabex.srca.generalinspection.dto.TB_UserPermissionDao;
import tallabex.srca.generalinspection.dto.TB_VisitCheckListDao;
import tallabex.srca.generalinspection.sfda.R;

/** The refusals the checklist tiles rest on: the one-checklist setting and the permissions to add, to solve and to fine. */
@RunWith(RobolectricTestRunner.class)
public class VisitChecklistFragmentTest {

    @After
    public void stopServer() {
        // Runs after the test so that no server started through the host outlives it.
        InspectionServer.stopCurrent();
    }

    @Test
    public void settingsAndPermissionsRefuseTheActions() throws Exception {
        // The visit starts with one checklist, where item 11 already holds a violation answer.
        VisitDetailsFragment details = started("SelectedOptions {Id: 41, UniqueId: 'so-8990-11', FacilityId: 2,"
                + " CheckListItemId: 11, OptionId: 2, IsViolation: true, Counter: 1}");
        DaoSession db = details.activity.getDaoSession();
        // A second active checklist with id 2 gives the selector something to offer.
        TB_CheckList storage = new TB_CheckList();
        storage.setId(2);
        storage.setEnglishName("Storage");
        storage.setArabicName("التخزين");
        storage.setIsActive(true);
        storage.setDepth(1);
        db.getTB_CheckListDao().insert(storage);
        // Setting 1001 set to false is what the one-checklist-per-visit alert below rests on.
        TB_SystemSettings several = db.getTB_SystemSettingsDao().load(1001L);
        several.setOptionValue("false");
        db.update(several);

        ChecklistSelectorFragment selector = selector(details);
        // The selector offers exactly one checklist, the one tapped by tapAvailable.
        assertEquals(1, selector.checklistAdapter.items.size());
        tapAvailable(selector);
        // With the add permission still granted, the refusal names the one-checklist rule.
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.cannot_have_more_than_checklist_in_1_visit)));
        deny(db, TB_UserPermission.Visit_CanAddCheckList);
        // With the add permission also denied, the alert now contains the permission message.
        tapAvailable(selector);
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.u_dont_have_permission_to_add_checklist)));
        // Neither tap added a checklist, so VISIT still has only the one it started with.
        assertEquals(1, db.getTB_VisitCheckListDao().queryBuilder().where(TB_VisitCheckListDao.Properties.VisitId.eq(VISIT)).count());

        deny(db, TB_UserPermission.Visit_CanFixViolations);
        ChecklistAdapter.ItemViewHolder item = row(openChecklist(details), 11);
        // Without the solve permission, the solved button is drawn at half alpha but stays
        // clickable and answers with an alert.
        assertEquals(0.5f, item.solvedBtn.getAlpha(), 0.01);
        item.solvedBtn.performClick();
        idle();
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.sorry_u_dont_have_permission_for_solve_violation)));
        // The refusal must not open the answer dialog as well.
        assertFalse(ShadowDialog.getLatestDialog() instanceof app.dialog.ChecklistAnswerDialogFragment.AnswerDialog);

        deny(db, TB_UserPermission.VisitFineViolation_CanCreate);
        TestHost.tapVisitAction(details, details.getString(R.string.the_financial_violations));
        assertTrue(VisitFormsHost.alertText().contains(details.getString(R.string.cannot_create_fine_violation)));
        // The fine page is refused, so the visit screen does not switch to it.
        assertFalse(details.getCurrentPageFragment() instanceof FinancialViolationFragment);
    }

    private static void tapAvailable(ChecklistSelectorFragment selector) throws Exception {
        layout(selector.checklistItemsView);
        // The click goes to the constraintLayout inside row 0, not to the row's root view.
        selector.checklistItemsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();
        idle();
    }

    /** The server no longer grants the user this permission (as a main sync would store it). */
    private static void deny(DaoSession db, int type) {
        // Clears the flag on each stored row of that type and writes it back; if none is stored,
        // nothing changes.
        for (TB_UserPermission p : db.getTB_UserPermissionDao().queryBuilder()
                .where(TB_UserPermissionDao.Properties.Type.eq(type)).list()) {
            p.setFlag(false);
            db.update(p);
        }
    }
}
