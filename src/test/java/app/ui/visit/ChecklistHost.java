/*
 * Helpers for the checklist and violation tests. started logs in, registers the file provider and
 * starts visit 9002. When records are given, it first seeds the test server with an earlier ended
 * visit 8990 of facility 2 and syncs it down. openChecklist and row walk the visit's fragments
 * down to one item's row. layout, press and idle drive Robolectric's views, dialogs and main
 * looper by hand.
 */
package app.ui.visit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.helper.SyncTasks;
import app.visit.ui.ChecklistAdapter;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.sfda.R;

/** What the checklist and violation tests share: visit 9002 (facility 2) started, its checklist page, its earlier visit. */
final class ChecklistHost {

    static final long VISIT = 9002, EARLIER = 8990;

    private ChecklistHost() {
    }

    /** Logged in (with the device's file provider) and visit 9002 started; earlier(...) records come through the visit sync first. */
    static VisitDetailsFragment started(String... earlier) throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        // The provider is registered under the authority VisitFormsHost gives, so file URIs handed
        // out during the visit resolve under Robolectric.
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = VisitFormsHost.authority();
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(VisitFormsHost.HostFileProvider.class).create(info);
        if (earlier.length > 0) {
            // (after any visit sync the app has running, so that this one asks the server after the records came)
            if (!TestHost.waitFor(() -> !SyncTasks.visitSyncing, 20000)) throw new AssertionError("visit sync running");
            // The records go in only after any running sync has finished, so the sync started next
            // is the one that fetches them.
            earlierVisit(earlier);
            boolean[] done = {false};
            // done is set by the callback, and the wait also needs the syncing flag cleared, so
            // the sync has finished before the visit starts.
            SyncTasks.getVisitData(main, () -> done[0] = true);
            if (!TestHost.waitFor(() -> done[0] && !SyncTasks.visitSyncing, 20000)) throw new AssertionError("no visit sync");
        }
        return TestHost.startVisit(main, VISIT);
    }

    /**
     * The server gains an ended visit of facility 2 (8990, before 9002) of the inspector, with the given records
     * ("Part {json}", VisitId 8990 added).
     */
    private static void earlierVisit(String... records) {
        ServerData data = InspectionServer.current().data;
        // Visit 8990 is ended (status 3) and carries FacilityId 2, with an inspector link for
        // inspector 501 and the ModifyDate stamp added below.
        data.visitPart("Visits").add(json("{Id: 8990, UniqueId: 'visit-8990', VisitCode: 'V-8990', ScheduleDate: '2026-11-01T09:00:00',"
                + " VisitTypeId: 1, FacilityId: 2, DepartmentId: 2, BranchId: 1, VisitStatusId: 3, HasViolations: true, CurrentStage: 1}"));
        data.visitPart("VisitInspectors").add(json("{Id: 90, UniqueId: 'vi-8990-501', VisitId: 8990, VisitUniqueId: 'visit-8990',"
                + " InspectorId: 501, IsMaster: true, IsAttended: true}"));
        for (String record : records) {
            // Each record is "Part json": the text before the first space names the server part
            // and the rest is parsed. For example "Part {Id: 1}" adds {Id: 1, VisitId: 8990} to
            // Part, while a record that has its own VisitId keeps it.
            int space = record.indexOf(' ');
            JsonObject o = json(record.substring(space + 1));
            if (!o.has("VisitId")) o.addProperty("VisitId", EARLIER);
            data.visitPart(record.substring(0, space)).add(o);
        }
        // Every server object still lacking ModifyDate, in any part, gets ServerData.now().
        for (java.util.List<JsonObject> part : data.visitData.values())
            for (JsonObject o : part) if (!o.has("ModifyDate")) o.addProperty("ModifyDate", ServerData.now());
    }

    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Opens the visit's checklist 1 from the "checklists" tile; returns the items page the pager shows. */
    static ChecklistItemsFragment openChecklist(VisitDetailsFragment details) throws Exception {
        ChecklistSelectorFragment selector = selector(details);
        RecyclerView selected = selector.checklistsView;
        layout(selected);
        // The first selector row is tapped through its constraintLayout, the view that takes the
        // click.
        selected.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraintLayout).performClick();
        // A short wait lets the page change before the current page is read.
        TestHost.waitFor(() -> false, 300);
        ChecklistMainFragment checklist = (ChecklistMainFragment) details.getCurrentPageFragment();
        ChecklistPagerFragment pager = (ChecklistPagerFragment) checklist.getChildFragmentManager()
                .findFragmentById(R.id.checklist_fragment_frame);
        // The first ChecklistItemsFragment among the pager's children that has a view is returned
        // as the shown page.
        for (androidx.fragment.app.Fragment f : pager.getChildFragmentManager().getFragments())
            if (f instanceof ChecklistItemsFragment && f.getView() != null) return (ChecklistItemsFragment) f;
        throw new AssertionError("no checklist items shown");
    }

    static ChecklistSelectorFragment selector(VisitDetailsFragment details) throws Exception {
        TestHost.tapVisitAction(details, details.getString(R.string.the_checklists));
        return (ChecklistSelectorFragment) details.getCurrentPageFragment();
    }

    /** The shown row of the item (its list scrolled to it). */
    static ChecklistAdapter.ItemViewHolder row(ChecklistItemsFragment page, long itemId) throws Exception {
        // Every entry before the match is cast to TB_CheckListItem, so the cast throws if a row of
        // another type comes first.
        for (int i = 0; i < page.adapter.items.size(); i++) {
            if (((TB_CheckListItem) page.adapter.items.get(i)).getId() != itemId) continue;
            // RecyclerView binds holders only for laid-out positions, so the list is scrolled and
            // laid out again; otherwise findViewHolderForAdapterPosition would return null.
            page.recyclerView.scrollToPosition(i);
            layout(page.recyclerView);
            return (ChecklistAdapter.ItemViewHolder) page.recyclerView.findViewHolderForAdapterPosition(i);
        }
        throw new AssertionError("no row of item " + itemId);
    }

    static void layout(RecyclerView list) throws Exception {
        // After a 50 ms wait for pending work, the list is measured and laid out at a fixed 1080
        // by 1900 pixels so the rows that fit get bound.
        TestHost.waitFor(() -> false, 50);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1900);
    }

    /** Presses the button of the latest (platform) dialog. */
    static void press(int which) throws Exception {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE, and the latest
        // dialog must be a platform AlertDialog or the cast fails.
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) d).getButton(which).performClick();
        TestHost.waitFor(() -> false, 200);
    }

    static void idle() throws Exception {
        TestHost.waitFor(() -> false, 200);
        // Idling the main looper runs any work still posted after the wait.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
