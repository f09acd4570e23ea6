/*
 * setUp builds option set 1 with YES, NO and NA valued 1, 0 and -1, and a visit with id 500 at
 * facility 7. It also builds a checklist whose category 10 holds leaf items 11 and 14. Item 11 has
 * NO as its violation option, NA as its zero option and a weight of 2. Item 14 depends on item 11:
 * the NO answer activates it, and its default is NA. The helpers insert options, items, answers of
 * this visit and violations of other visits. only() clears the session cache and reads back the
 * single stored answer for an item. Each test calls AppUtils or VisitQueries on the application's
 * DaoSession and checks the rows that result.
 */
package tallabex.srca.generalinspection.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.visit.query.VisitQueries;
import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemNote;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;

/**
 * The rules the checklist jobs rest on, driven through the app's own classes on the app's DaoSession:
 * which items show, which answers count as violations, the default answers a condition brings, and
 * what removing an answer takes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistRulesTest {

    /**
     * Option ids, shared as answers and as the option ids set on items; their values are set in
     * setUp.
     */
    private static final long YES = 1, NO = 2, NA = 3;
    private DaoSession db;
    private TB_Visit visit;

    @Before
    public void setUp() {
        db = ((MyApp) RuntimeEnvironment.getApplication()).daoSession;
        option(YES, 1);
        option(NO, 0);
        option(NA, -1);
        visit = new TB_Visit();
        visit.setId(500);
        visit.setFacilityId(7);
        db.getTB_VisitDao().insert(visit);
        item(10, 0, false, true);                       // category
        TB_CheckListItem clean = item(11, 10, true, true);
        clean.setViolationOptionId((int) NO);
        clean.setZeroOptionId((int) NA);
        clean.setWeight(2);
        // item() has already inserted the row, so the extra fields are written with an update.
        db.update(clean);
        TB_CheckListItem dependent = item(14, 10, true, true);
        dependent.setRelatedItemId(11);
        dependent.setActivateOptionId((int) NO);
        dependent.setDefaultOptionId((int) NA);
        db.update(dependent);
    }

    @Test
    public void itemsShowByActivityOfTheirCategoryAndByTheAnswerTheirConditionNames() {
        TB_CheckListItem dependent = db.getTB_CheckListItemDao().load(14L);
        assertFalse("a dependent item is hidden while its related item is unanswered", AppUtils.shouldShowItem(db, visit, dependent));
        // answer() inserts row "a11" directly; YES is not item 14's activating option, so item 14
        // stays hidden.
        answer(11, YES);
        assertFalse(AppUtils.shouldShowItem(db, visit, dependent));
        TB_CheckListItem clean = db.getTB_CheckListItemDao().load(11L);
        // save_visitChlItem stores NO for item 11, which is item 14's activating option.
        clean.save_visitChlItem(db, visit, "", "", NO);
        assertTrue("the activating answer shows it", AppUtils.shouldShowItem(db, visit, dependent));

        TB_CheckListItem category = db.getTB_CheckListItemDao().load(10L);
        category.setIsActive(false);
        db.update(category);
        assertFalse("an inactive category hides its items", AppUtils.shouldShowItem(db, visit, clean));
        // ... unless the facility has an unsolved violation of that item from an earlier visit
        TB_VisitSelectedOption old = violation("old", 400, 11);
        assertTrue(AppUtils.shouldShowItem(db, visit, clean));
        old.setSolved(true);
        db.update(old);
        assertFalse(AppUtils.shouldShowItem(db, visit, clean));
    }

    @Test
    public void violationAnswersAreTheViolationAndZeroOptions() {
        TB_SystemNote note = new TB_SystemNote();
        note.setId(1);
        note.setCheckListItemId(11);
        note.setNoteBody("must be cleaned");
        db.getTB_SystemNoteDao().insert(note);
        TB_CheckListItem clean = db.getTB_CheckListItemDao().load(11L);

        clean.save_visitChlItem(db, visit, "", "", YES);
        TB_VisitSelectedOption row = only(11);
        assertFalse(row.getIsViolation());
        assertEquals(0, row.getCounter());
        assertEquals(2.0, row.getAnswerValue(), 0.0001);         // option value 1 x weight 2
        assertEquals("the item's system note fills an empty comment", "must be cleaned", row.getOptionComment());

        // The violation answer sets the counter to 1, where YES left it at 0, and a non-empty
        // comment is kept instead of the note.
        clean.save_visitChlItem(db, visit, "dirty floor", "", NO);
        row = only(11);
        assertTrue(row.getIsViolation());
        assertEquals(1, row.getCounter());
        assertEquals("dirty floor", row.getOptionComment());
        clean.save_visitChlItem(db, visit, "", "", NA);
        assertTrue("the zero option is a violation too", only(11).getIsViolation());

        clean.save_visitChlItem(db, visit, "", "", 99);
        assertEquals("an option that does not exist is not saved", NA, only(11).getOptionId());
    }

    @Test
    public void theActivatingAnswerBringsTheDependentsDefaultButNeverOverwrites() {
        TB_CheckListItem clean = db.getTB_CheckListItemDao().load(11L);
        // YES is not item 14's activating option, so no default row is created.
        AppUtils.applyDefaultAnswers(db, visit, clean, YES);
        assertTrue(VisitQueries.getSelectedOptionsByCheckItem(db, visit.getId(), 14L).isEmpty());

        // NO activates item 14, so its default NA is stored as a new answer.
        AppUtils.applyDefaultAnswers(db, visit, clean, NO);
        assertEquals(NA, only(14).getOptionId());

        TB_VisitSelectedOption row = only(14);
        row.setOptionId(YES);
        db.update(row);
        // The answer is now YES, set by hand, and applying the defaults again leaves it as it is.
        AppUtils.applyDefaultAnswers(db, visit, clean, NO);
        assertEquals(YES, only(14).getOptionId());
    }

    @Test
    public void aDependentWithAnEarlierViolationGetsNoDefault() {
        // An earlier violation of item 14 at this facility blocks the default, even though NO
        // activates the item.
        violation("old14", 400, 14);
        AppUtils.applyDefaultAnswers(db, visit, db.getTB_CheckListItemDao().load(11L), NO);
        assertTrue(VisitQueries.getSelectedOptionsByCheckItem(db, visit.getId(), 14L).isEmpty());
    }

    @Test
    public void onlyAnUnsolvedViolationOfAnEarlierVisitOfTheSameFacilityIsPrevious() {
        // None of these three counts: "later" is from visit 600, after 500; "elsewhere" is at
        // facility 8; and "reviewed" is already marked as previewed in this visit. So the lookup
        // finds nothing until "earlier" is added.
        violation("later", 600, 11);
        TB_VisitSelectedOption other = violation("elsewhere", 400, 11);
        other.setFacilityId(8);
        db.update(other);
        TB_VisitSelectedOption reviewed = violation("reviewed", 400, 11);
        reviewed.setPreviewdInVisitId(visit.getId());
        db.update(reviewed);
        assertNull(VisitQueries.findSelectedOption(db, null, visit.getId(), visit.getFacilityId(), 11));
        violation("earlier", 400, 11);
        assertEquals("earlier", VisitQueries.findSelectedOption(db, null, visit.getId(), visit.getFacilityId(), 11).getUniqueId());
    }

    @Test
    public void removingAnAnswerTakesItsFilesAndFreesThePreviousViolation() {
        // Links the earlier violation to the local answer as this visit's review of it (reference,
        // previewed visit, solved), and attaches a file to the local answer.
        TB_VisitSelectedOption old = violation("old", 400, 11);
        TB_VisitSelectedOption local = answer(11, YES);
        old.setRefUniqueId(local.getUniqueId());
        old.setPreviewdInVisitId(visit.getId());
        old.setSolved(true);
        db.update(old);
        TB_SystemFile file = new TB_SystemFile("f1");
        file.setRefUniqueId(local.getUniqueId());
        db.getTB_SystemFileDao().insert(file);

        // The local answer has no server id set, so it is removed outright together with its file,
        // and the old violation loses the link, the solved flag and the previewed visit.
        VisitQueries.deleteSelectedOption(db, visit, local);
        assertNull("a never-sent answer is deleted", db.getTB_VisitSelectedOptionDao().load(local.getUniqueId()));
        assertNull(db.getTB_SystemFileDao().load("f1"));
        // Clears the identity cache so the old violation is read again from the database and not
        // from the object changed above.
        db.clear();
        old = db.getTB_VisitSelectedOptionDao().load("old");
        assertNull(old.getRefUniqueId());
        assertFalse(old.getIsSolved());
        assertEquals(0, old.getPreviewdInVisitId());

        TB_VisitSelectedOption sent = answer(12, NO);
        // A server id of 77 marks the answer as sent, so deleting it only sets IsDeleted, and the
        // per-item query then leaves it out.
        sent.setServerID(77);
        db.update(sent);
        VisitQueries.deleteSelectedOption(db, visit, sent);
        assertTrue("a sent answer is only flagged", db.getTB_VisitSelectedOptionDao().load(sent.getUniqueId()).getIsDeleted());
        assertTrue(VisitQueries.getSelectedOptionsByCheckItem(db, visit.getId(), 12L).isEmpty());
    }

    private void option(long id, double value) {
        TB_Option o = new TB_Option();
        o.setId(id);
        o.setOptionSetId(1);
        o.setValue(value);
        o.setEnglishName("o" + id);
        db.getTB_OptionDao().insert(o);
    }

    private TB_CheckListItem item(long id, long parent, boolean leaf, boolean active) {
        TB_CheckListItem i = new TB_CheckListItem();
        i.setId(id);
        i.setCheckListId(1);
        i.setParentItemId(parent);
        i.setIsLeafe(leaf);
        i.setIsActive(active);
        i.setOptionSetId(1);
        i.setSequence((int) id);
        db.getTB_CheckListItemDao().insert(i);
        return i;
    }

    private TB_VisitSelectedOption answer(long itemId, long optionId) {
        // The unique id is "a" plus the item id, so "a11" for item 11; a second answer for the
        // same item would reuse that key.
        TB_VisitSelectedOption o = new TB_VisitSelectedOption("a" + itemId);
        o.setVisitId(visit.getId());
        o.setCheckListItemId(itemId);
        o.setOptionId(optionId);
        db.getTB_VisitSelectedOptionDao().insert(o);
        return o;
    }

    private TB_VisitSelectedOption violation(String uniqueId, long visitId, long itemId) {
        TB_VisitSelectedOption o = new TB_VisitSelectedOption(uniqueId);
        o.setVisitId(visitId);
        o.setFacilityId(visit.getFacilityId());
        o.setCheckListItemId(itemId);
        o.setOptionId(NO);
        o.setIsViolation(true);
        // Gives each earlier violation a server id taken from its unique id; the mask keeps it in
        // 0..65535.
        o.setServerID(uniqueId.hashCode() & 0xffff);
        db.getTB_VisitSelectedOptionDao().insert(o);
        return o;
    }

    private TB_VisitSelectedOption only(long itemId) {
        // Drops the cached entities so the query sees what the code under test wrote, not objects
        // held by the session.
        db.clear();
        List<TB_VisitSelectedOption> rows = VisitQueries.getSelectedOptionsByCheckItem(db, visit.getId(), itemId);
        // Each test relies on one row per item, so saving again must update that row and not add a
        // second one.
        assertEquals(1, rows.size());
        assertNotNull(rows.get(0));
        return rows.get(0);
    }
}
