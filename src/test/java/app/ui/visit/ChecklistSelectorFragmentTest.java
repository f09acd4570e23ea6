/*
 * Checks the checklist page of a started visit, where a checklist moves between the selected list
 * and the available list as it is deleted or added, each step confirmed through an alert. Deleting
 * keeps the visit-checklist link the server sent, flagged as deleted, and removes the answers.
 * Adding the checklist back leaves one live link and the default answers again. answers() counts
 * what VisitQueries would upload, after clearing the session cache.
 */
package app.ui.visit;

import static app.ui.visit.ChecklistHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.visit.query.VisitQueries;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.dto.TB_VisitCheckListDao;
import tallabex.srca.generalinspection.sfda.R;

/** A started visit's checklists page; a checklist removed with its answers, and added back with its default answers. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistSelectorFragmentTest {

    @After
    public void stopServer() {
        // Stops the embedded server after every test so none keeps running.
        InspectionServer.stopCurrent();
    }

    @Test
    public void removedChecklistTakesItsAnswersAndAddedOneBringsTheDefaults() throws Exception {
        VisitDetailsFragment details = started();
        DaoSession db = details.activity.getDaoSession();
        ChecklistSelectorFragment selector = selector(details);
        assertEquals(1, selector.selectedAdapter.checklists.size());
        assertEquals(0, selector.checklistAdapter.items.size());
        assertEquals("the start answered 11 and 12 with their default", 2, answers(db).size());

        // A RecyclerView has no view holders until it is laid out, so
        // findViewHolderForAdapterPosition would return null without this; position 0 is the only
        // selected checklist.
        layout(selector.checklistsView);
        selector.checklistsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_ic).performClick();
        TestHost.confirmAlert();
        idle();
        // the link the server sent is kept, flagged; the answers (never sent) are gone
        assertTrue(db.getTB_VisitCheckListDao().load("vc-9002-1").getIsDeleted());
        assertTrue(answers(db).isEmpty());
        assertEquals(0, selector.selectedAdapter.checklists.size());
        assertEquals(1, selector.checklistAdapter.items.size());

        layout(selector.checklistItemsView);
        selector.checklistItemsView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();
        TestHost.confirmAlert();
        idle();
        // The IsDeleted filter leaves out flagged links, so only live links count; exactly one
        // remains, for checklist 1.
        List<TB_VisitCheckList> links = db.getTB_VisitCheckListDao().queryBuilder()
                .where(TB_VisitCheckListDao.Properties.VisitId.eq(VISIT), TB_VisitCheckListDao.Properties.IsDeleted.eq(false)).list();
        assertEquals(1, links.size());
        assertEquals(1L, links.get(0).getCheckListId());
        assertEquals(1, selector.selectedAdapter.checklists.size());
        assertEquals(0, selector.checklistAdapter.items.size());
        assertEquals(2, answers(db).size());
        // Item 12's default, option 1, is written again.
        assertEquals(1L, VisitQueries.getSelectedOptionsByCheckItem(db, VISIT, 12L).get(0).getOptionId());
    }

    /**
     * Clears cached entities first, so the count reflects rows the app deleted or added.
     */
    private static List<?> answers(DaoSession db) {
        db.clear();
        return VisitQueries.getSelectedOptionsToUpload(db, VISIT);
    }
}
