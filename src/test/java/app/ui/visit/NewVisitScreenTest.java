/*
 * Drives the main screen's add flow under Robolectric against the test inspection server. Each
 * test logs in, may change the server's data and sync it in, opens the add screen and works its
 * tabs by clicking real views. Results are checked in three places: the screen, the server's
 * stored data and the local database. The package-visible static helpers at the end read the tab
 * titles and pager pages, force a recycler to lay out its rows, read the latest alert's title and
 * open the add screen.
 */
package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.visit.ui.FacilityAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.MainActivityTest;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitDao;
import tallabex.srca.generalinspection.sfda.R;

/** The main screen's add button, the local facility search, a new visit for a found facility, its history. */
@RunWith(RobolectricTestRunner.class)
public class NewVisitScreenTest {

    /**
     * Set again at the start of every test; the helpers take it as a parameter rather than reading
     * this field.
     */
    private MainActivity main;

    /**
     * JUnit runs this after every test, including one whose assertion failed.
     */
    @After
    public void tearDown() {
        TestHost.leaveAddScreen();
    }

    @Test
    public void addButtonOpensTheNewScreenWithItsThreeTabs() throws Exception {
        // Tab titles and page classes are both compared as ordered lists, so the test fixes the
        // tab order as well as the set of tabs.
        main = TestHost.openMainLoggedIn();
        VisitState state = openAddScreen(main);
        assertEquals(List.of(main.getString(R.string.create_visit_by_search_facility), main.getString(R.string.create_new_facility),
                main.getString(R.string.facility_inquiry)), tabTitles(state));
        assertEquals(List.of(CreateVisitBySearchFragment.class, CreateFacilityFragment.class, FacilitySearchFragment.class),
                pages(state));
    }

    /** Visit permission -> search tab; facility permission -> create tab; setting 1039 -> inquiry tab; neither permission -> alert. */
    @Test
    public void addScreenFollowsThePermissionsAndTheSetting() throws Exception {
        main = TestHost.openMainLoggedIn();
        ServerData data = InspectionServer.current().data;
        // This edits the server's copy of the user's permissions; the app only sees the change
        // after the sync below.
        JsonObject permissions = data.userByName("inspector").getAsJsonObject("permissions");
        permissions.addProperty("Visit_CanCreate", false);
        sync(main);
        // With visit creation revoked, the search tab disappears and the other two tabs keep their
        // relative order.
        VisitState state = openAddScreen(main);
        assertEquals(List.of(main.getString(R.string.create_new_facility), main.getString(R.string.facility_inquiry)),
                tabTitles(state));
        assertEquals(List.of(CreateFacilityFragment.class, FacilitySearchFragment.class), pages(state));

        // Each step goes back first so that the next openAddScreen starts again from the home
        // fragment it waits for.
        main.onBackPressed();
        JsonObject streetSetting = ServerData.findById(data.mainData.get("SystemSettings"), 1039);
        // Setting 1039 set to "false" drops the inquiry tab, leaving only the create-facility tab.
        streetSetting.addProperty("OptionValue", "false");
        streetSetting.addProperty("ModifyDate", ServerData.now());
        sync(main);
        assertEquals(List.of(main.getString(R.string.create_new_facility)), tabTitles(openAddScreen(main)));

        main.onBackPressed();
        permissions.addProperty("Facility_CanCreate", false);
        sync(main);
        // With both create permissions gone, no add screen opens, so openAddScreen returns null;
        // the reason appears in an alert instead.
        VisitState none = openAddScreen(main);
        assertEquals(null, none);
        assertEquals(main.getString(R.string.sorryUDontHavePermission_toCreateFacilityOrVisit), alertTitle());
    }

    /** The server refuses the visit (it no longer has the facility): its message shows, the failed request goes to the error log. */
    @Test
    public void refusedVisitShowsTheServersMessageAndIsLogged() throws Exception {
        main = TestHost.openMainLoggedIn();
        ServerData data = InspectionServer.current().data;
        // Facility 3 is removed only on the server, so the app still finds it locally while the
        // server refuses the visit for it.
        data.facilities.remove(ServerData.findById(data.facilities, 3));
        CreateVisitBySearchFragment search = openAddScreen(main).reasonHelper;
        search.licenceNoInput.setText("LIC-1003");
        search.searchButton.performClick();
        row(search.facilityRecycler, 0).selectCheck.performClick();
        search.visitTypeSpinner.setSelection(1);
        // The session key is read before submitting because it becomes the visit's UniqueId; the
        // test later checks that a refused save keeps it.
        String uniqueId = search.sessionKey;
        search.submitButton.performClick();

        // The server is expected to record exactly one error log entry, and that entry must
        // contain the visit's UniqueId.
        assertTrue(TestHost.waitFor(() -> data.errorLogs.size() == 1, 10000));
        assertTrue(data.errorLogs.get(0).toString().contains(uniqueId));
        assertEquals("Facility not found", alertTitle());
        // Neither the server nor the local database may hold a visit with this UniqueId after the
        // refusal.
        assertEquals(null, ServerData.find(data.visitPart("Visits"), "UniqueId", uniqueId));
        assertEquals(0, main.getDaoSession().getTB_VisitDao().queryBuilder()
                .where(TB_VisitDao.Properties.UniqueId.eq(uniqueId)).count());
        // a retry sends the same visit again
        assertEquals(uniqueId, search.sessionKey);
    }

    /** A search needs some criterion, a search without result empties the list; saving needs a chosen facility and a visit type. */
    @Test
    public void searchAndSaveAreCheckedFirst() throws Exception {
        main = TestHost.openMainLoggedIn();
        // The server's visit count is taken first so that the checks below can prove none of the
        // refused saves reached the server.
        int visits = InspectionServer.current().data.visitPart("Visits").size();
        CreateVisitBySearchFragment search = openAddScreen(main).reasonHelper;
        // No criterion has been entered yet, so the search is refused with an alert.
        search.searchButton.performClick();
        assertEquals(main.getString(R.string.must_enter_some_facility_date_to_search), alertTitle());

        // Saving before any facility is chosen is refused before the visit type is even checked.
        search.submitButton.performClick();
        assertEquals(main.getString(R.string.you_must_choose_the_facility), alertTitle());
        search.streetInput.setText("Salah");
        search.searchButton.performClick();
        assertEquals(1, search.facilityAdapter.getItemCount());
        row(search.facilityRecycler, 0).selectCheck.performClick();
        // A facility is now selected but no visit type has been chosen, so the next check in the
        // order fires.
        search.submitButton.performClick();
        assertEquals(main.getString(R.string.please_select_visit_type), alertTitle());
        assertEquals(visits, InspectionServer.current().data.visitPart("Visits").size());

        // A search that finds nothing must clear both the earlier result and the selection, not
        // just show the alert.
        search.streetInput.setText("Nowhere");
        search.searchButton.performClick();
        assertEquals(main.getString(R.string.no_facility_found), alertTitle());
        assertEquals(0, search.facilityAdapter.getItemCount());
        assertEquals(null, search.facilityAdapter.getSelectedFacility());

        // the facility code (a tax number) alone is enough to search by
        TB_Facility oasis = main.getDaoSession().getTB_FacilityDao().load(2L);
        // The code is changed only in the local database, which shows that the search runs on
        // local data.
        oasis.setCode("300012345600003");
        main.getDaoSession().getTB_FacilityDao().update(oasis);
        // The street is cleared so that the facility code is the only criterion.
        search.streetInput.setText("");
        search.facilityCodeInput.setText("300012345600003");
        search.searchButton.performClick();
        assertEquals(1, search.facilityAdapter.getItemCount());
    }

    @Test
    public void previousVisitsOfAFoundFacilityComeFromTheServer() throws Exception {
        main = TestHost.openMainLoggedIn();
        CreateVisitBySearchFragment search = openAddScreen(main).reasonHelper;
        search.licenceNoInput.setText("LIC-1002");
        search.searchButton.performClick();
        // The wait covers both the history fragment and a non-empty visit list, because the visits
        // come from the server.
        row(search.facilityRecycler, 0).previousVisitsButton.performClick();
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof VisitHistoryFragment2
                && !((VisitHistoryFragment2) main.getCurrentFragment()).adapter.visits.isEmpty(), 10000));
        VisitHistoryFragment2 history = (VisitHistoryFragment2) main.getCurrentFragment();
        List<Long> ids = new ArrayList<>();
        for (TB_Visit v : history.adapter.visits) {
            ids.add(v.getId());
            // Every listed visit must carry this inspectors text and facility 2.
            assertEquals("\u0645\u0641\u062a\u0634 \u0623\u0648\u0644", v.getInspectors());
            assertEquals(2L, v.getFacilityId());
        }
        // Facility 2's history must hold exactly visits 9002 and 9004, in that order.
        assertEquals(List.of(9002L, 9004L), ids);
        assertEquals(history.adapter, history.recyclerView.getAdapter());
        assertEquals(View.GONE, history.emptyText.getVisibility());
    }

    /** Facility 4 matches the district too, but lies in a department outside the inspector's tree. */
    @Test
    public void searchFindsOnlyFacilitiesOfTheUsersDepartmentTree() throws Exception {
        main = TestHost.openMainLoggedIn();
        ServerData data = InspectionServer.current().data;
        // The new department has ParentId 0 and is not public; the test treats it as lying outside
        // the inspector's department tree.
        JsonObject dept = new JsonObject();
        dept.addProperty("Id", 3);
        dept.addProperty("ArabicName", "x");
        dept.addProperty("EnglishName", "Drugs section");
        dept.addProperty("ParentId", 0);
        dept.addProperty("IsPublic", false);
        dept.addProperty("IsDeleted", false);
        dept.addProperty("ModifyDate", ServerData.now());
        data.mainData.get("Departments").add(dept);
        // A deep copy of the server's third facility keeps that record's district and other
        // fields. Only the id, department, licence number, UniqueId and ModifyDate are replaced,
        // so the department is the only relevant difference.
        JsonObject other = data.facilities.get(2).deepCopy();
        other.addProperty("Id", 4);
        other.addProperty("DepartmentId", 3);
        other.addProperty("LicenceNo", "LIC-1004");
        other.addProperty("UniqueId", "fac-0004");
        other.addProperty("ModifyDate", ServerData.now());
        data.facilities.add(other);
        sync(main);
        // Facility 4 does reach the local database, so its absence from the results below comes
        // from the department filter and not from the sync.
        assertNotNull(main.getDaoSession().getTB_FacilityDao().load(4L));

        CreateVisitBySearchFragment search = openAddScreen(main).reasonHelper;
        search.districtInput.setText("Corniche");
        search.searchButton.performClick();
        List<Long> found = new ArrayList<>();
        // Ids are collected from the adapter's list so that the assertion shows exactly which
        // facilities matched.
        for (TB_Facility f : search.facilityAdapter.facilities) found.add(f.getId());
        assertEquals(List.of(3L), found);
        assertEquals("LIC-1003", row(search.facilityRecycler, 0).licenceNoText.getText().toString());
    }

    @Test
    public void newVisitForAFoundFacilityComesBackWithTheSyncIntoTheList() throws Exception {
        main = TestHost.openMainLoggedIn();
        CreateVisitBySearchFragment search = openAddScreen(main).reasonHelper;
        search.licenceNoInput.setText("LIC-1003");
        search.searchButton.performClick();
        row(search.facilityRecycler, 0).selectCheck.performClick();
        // Spinner position 2 is expected to send VisitTypeId 2; the missing-type check in
        // searchAndSaveAreCheckedFirst suggests an unselected spinner counts as no type.
        search.visitTypeSpinner.setSelection(2);
        search.notesInput.setText("complaint follow-up");
        String uniqueId = search.sessionKey;
        search.submitButton.performClick();
        // Success is signalled by a toast, so the test waits up to 20000 ms for the first toast to
        // appear.
        assertTrue(TestHost.waitFor(() -> ShadowToast.shownToastCount() > 0, 20000));
        assertEquals(main.getString(R.string.success_saved), ShadowToast.getTextOfLatestToast());

        JsonObject sent = ServerData.find(InspectionServer.current().data.visitPart("Visits"), "UniqueId", uniqueId);
        assertNotNull(sent);
        assertEquals(3, ServerData.number(sent, "FacilityId"));
        assertEquals(2, ServerData.number(sent, "VisitTypeId"));
        assertEquals("complaint follow-up", ServerData.text(sent, "Notes"));
        TB_Visit local = main.getDaoSession().getTB_VisitDao().queryBuilder()
                .where(TB_VisitDao.Properties.UniqueId.eq(uniqueId)).unique();
        assertNotNull(local);
        // The local row carries the same Id as the server's record, so the stored visit has the
        // server-assigned id.
        assertEquals(ServerData.number(sent, "Id"), (long) local.getId());
        // the next save is another visit
        assertNotEquals(uniqueId, search.sessionKey);
        main.onBackPressed();
        // Going back to the main screen, the new visit must appear in its list within 10000 ms.
        assertTrue(TestHost.waitFor(() -> MainActivityTest.listedVisits(main).contains(local.getId()), 10000));
    }

    /**
     * Titles are read from each tab's custom view and its tabTitle text view, since the labels
     * live there and not in the tab's own text.
     */
    static List<String> tabTitles(VisitState state) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < state.tabLayout.getTabCount(); i++) {
            titles.add(((TextView) state.tabLayout.getTabAt(i).getCustomView()
                    .findViewById(R.id.tabTitle)).getText().toString());
        }
        return titles;
    }

    /** The page classes of the add screen's pager, in tab order. */
    static List<Class<?>> pages(VisitState state) {
        // The loop runs over the pager adapter's count, so pages that exist but are not counted by
        // the adapter are not listed.
        List<Class<?>> pages = new ArrayList<>();
        for (int i = 0; i < state.viewPager.getAdapter().getCount(); i++) {
            // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
            // pages. A lookup finds a page only if it has been created under that tag; if it has
            // not, findFragmentByTag returns null and getClass throws.
            pages.add(state.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + state.viewPager.getId() + ":" + i).getClass());
        }
        return pages;
    }

    /**
     * The click starts the sync and MainActivityTest.awaitSync blocks until it ends, so callers
     * see the synced data on return.
     */
    static void sync(MainActivity main) throws Exception {
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);
    }

    /**
     * First waits up to 3000 ms for the row's view holder. If it is still missing, the recycler is
     * measured and laid out at exactly 1000 by 3000 px so that its first rows get bound; the
     * result may still be null for a position outside that area.
     */
    static FacilityAdapter.FacilityViewHolder row(RecyclerView recycler, int position) throws Exception {
        TestHost.waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null, 3000);
        if (recycler.findViewHolderForAdapterPosition(position) == null) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 1000, 3000);
        }
        return (FacilityAdapter.FacilityViewHolder) recycler.findViewHolderForAdapterPosition(position);
    }

    /**
     * The cast fails if the latest dialog is not a SweetAlertDialog. Only the title is read, so
     * messages placed in the alert's content are not seen here.
     */
    static String alertTitle() {
        return ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText();
    }

    /**
     * Depth-first search through fragments and their children. It returns the first instance of
     * the type that has a view, and only descends into added fragments because
     * getChildFragmentManager needs an attached fragment; it returns null if nothing matches.
     */
    static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The main screen's home and its add button; returns the add screen. */
    static VisitState openAddScreen(MainActivity main) throws Exception {
        // Neither wait's result is checked; a screen that never appears is reported by the null
        // return or by the caller's assertions.
        TestHost.waitFor(() -> main.getCurrentFragment() instanceof HomeFragment, 5000);
        ((HomeFragment) main.getCurrentFragment()).addButton.performClick();
        TestHost.waitFor(() -> main.getCurrentFragment() instanceof VisitState
                && main.getCurrentFragment().getView() != null, 5000);
        // Null means the add screen did not open, which is the expected outcome when the user has
        // no create permission.
        return main.getCurrentFragment() instanceof VisitState ? (VisitState) main.getCurrentFragment() : null;
    }
}
