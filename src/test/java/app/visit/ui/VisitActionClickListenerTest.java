/*
 * Checks how a tap on a visit row in the home list acts on the visit's status. When the visit's
 * facility is missing locally, the first tap only fetches it and stays on the home screen. A
 * second tap on a scheduled visit opens its details, and a tap on an ended visit opens the report
 * preview. clickRow finds the row by searching the view tree and scrolls the group lists between
 * polls until the row is on screen.
 */
package app.visit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helper.AppSettings;
import app.ui.visit.HomeFragment;
import app.ui.visit.ReportPreviewFragment;
import app.ui.visit.VisitDetailsFragment;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.MainActivityTest;
import tallabex.srca.generalinspection.dto.DaoSession;

/** A visit row opens the visit by its status, fetching a facility the device lacks first. */
@RunWith(RobolectricTestRunner.class)
public class VisitActionClickListenerTest {


    /** Clicks the row of the given visit in the shown home list (as laid out on screen). */
    public static void clickRow(MainActivity main, long visitId) throws Exception {
        View[] row = new View[1];
        // Each poll looks for the row and, when it is absent, scrolls the group lists; scrollLists
        // returns false, so the wait ends only on a found row or after 10000 ms.
        TestHost.waitFor(
                () -> (row[0] = findRow(main.findViewById(android.R.id.content), visitId)) != null
                        || scrollLists(main.findViewById(android.R.id.content)), 10000);
        assertNotNull("no row for visit " + visitId, row[0]);
        row[0].performClick();
        // The condition is never true, so this just lets queued work run for 300 ms after the
        // click.
        TestHost.waitFor(() -> false, 300);
    }

    /** Scrolls each visit-group list on by half its height, as a person looking for a row would; never done. */
    private static boolean scrollLists(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof VisitGroupAdapter) {
            // The step is at least one pixel, so a list whose height is 0 or 1 still moves (1 / 2
            // is 0, raised to 1).
            view.scrollBy(0, Math.max(1, view.getHeight() / 2));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollLists(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /**
     * Returns the first attached row bound to the visit id, or null; unbound children (negative
     * position) are skipped.
     */
    private static View findRow(View view, long visitId) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof VisitListAdapter) {
            RecyclerView list = (RecyclerView) view;
            VisitListAdapter adapter = (VisitListAdapter) list.getAdapter();
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                if (position >= 0 && adapter.visits.get(position).getId() == visitId) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findRow(((ViewGroup) view).getChildAt(i), visitId);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void rowsFetchAMissingFacilityThenOpenDetailsOrReportByStatus() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        DaoSession db = main.getDaoSession();
        MainActivityTest.serverVisit(9001, "ScheduleDate", MainActivityTest.dayText(-1, "09:00:00"));
        main.syncDataButton.performClick();
        MainActivityTest.awaitSync(main);
        db.getTB_FacilityDao().deleteByKey(1L);
        // Clearing the session's cached entities makes the next load read the database, where
        // facility 1 is now gone.
        db.clear();
        // Switching to another tab and back reloads the home list.
        main.futureTasksFrame.performClick();
        main.myTasksFrame.performClick();

        clickRow(main, 9001);
        // The first tap only downloads the missing facility, so the home fragment stays shown.
        assertTrue(TestHost.waitFor(() -> db.getTB_FacilityDao().load(1L) != null, 10000));
        assertEquals("LIC-1001", db.getTB_FacilityDao().load(1L).getLicenceNo());
        assertTrue(main.getCurrentFragment() instanceof HomeFragment);

        main.myTasksFrame.performClick();
        // With the facility present, the same row now opens the visit details.
        clickRow(main, 9001);
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof VisitDetailsFragment, 15000));
        assertEquals(9001L, ((VisitDetailsFragment) main.getCurrentFragment()).visit.getId());
        assertEquals(9001L, AppSettings.timestamp);

        main.endedTasksFrame.performClick();
        clickRow(main, 9004);
        assertTrue(TestHost.waitFor(() -> main.getCurrentFragment() instanceof ReportPreviewFragment, 15000));
        assertEquals(9004L, AppSettings.timestamp);
        assertEquals("visit-9004", AppSettings.message);
    }
}
