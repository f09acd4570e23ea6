/*
 * Shows one page of grouped visits. loadVisitGroups runs its database queries on a new background
 * thread, picking status groups according to activity.visitListMode and filtering by dateFilter.
 * It then replaces the adapter's groups on the UI thread. The load is started from onCreateView,
 * from the swipe-refresh listener, and by HomeFragment.loadVisits for each page.
 */
package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.visit.ui.VisitGroupAdapter;
import app.visit.query.VisitQueries;
import app.visit.query.VisitTimestampComparator;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.model.VisitGroupItem;
import tallabex.srca.generalinspection.sfda.R;

public class VisitListFragment extends BaseFragment {

    public TB_User currentUser;
    public RecyclerView recyclerView;
    public VisitGroupAdapter adapter;

    /**
     * Passed unchanged to every query. It is 0 unless a caller assigns it before loading.
     */
    public long dateFilter;
    public VisitListFragment() {
    }

    public void loadVisitGroups() {
        // A null user means onCreateView has not run yet, so there is nothing to query or show.
        if (currentUser == null)
            return;
        // Each call starts its own thread. When calls overlap, each one posts its own result, and
        // the last to finish is what stays shown.
        new Thread() {
            @Override
            public void run() {
                List<VisitGroupItem> groups = new ArrayList<>();
                if (activity.visitListMode == 1) {
                    long inspectorId = currentUser.getId();

                    groups = new ArrayList<>();
                    List<Long> statusIds = new ArrayList<>();
                    statusIds.add(2L);
                    statusIds.add(1L);
                    statusIds.add(0L);
                    statusIds.add(10L);
                    statusIds.add(11L);

                    List<TB_VisitStatus> statuses = VisitUtils.getVisitStatusesByIds(activity.getDaoSession(), statusIds);
                    // The groups follow the reverse of whatever order getVisitStatusesByIds
                    // returns.
                    Collections.reverse(statuses);

                    for (int i = 0; i < statuses.size(); i++) {
                        TB_VisitStatus status = statuses.get(i);
                        List<TB_Visit> visitsPastIn = VisitQueries.getPastVisitsByStatus(activity.getDaoSession(), inspectorId, status.getId(), dateFilter);
                        // Statuses with no matching visits get no group, so the list never shows
                        // an empty header.
                        if (visitsPastIn.size() > 0)
                            groups.add(new VisitGroupItem(status.getTheName(), visitsPastIn));
                    }
                }
                if (activity.visitListMode == 2) {
                    long inspectorId = currentUser.getId();

                    groups = new ArrayList<>();

                    List<Long> statusIds = new ArrayList<>();
                    statusIds.add(1L);
                    statusIds.add(0L);

                    List<TB_VisitStatus> statuses = VisitUtils.getVisitStatusesByIds(activity.getDaoSession(), statusIds);
                    for (int i = 0; i < statuses.size(); i++) {
                        TB_VisitStatus status = statuses.get(i);
                        List<TB_Visit> visitsFutureIn = VisitQueries.getFutureVisitsByStatus(activity.getDaoSession(), inspectorId, status.getId(), dateFilter);
                        if (visitsFutureIn.size() > 0)
                            groups.add(new VisitGroupItem("", visitsFutureIn));
                    }
                }
                if (activity.visitListMode == 3) {
                    long inspectorId = currentUser.getId();
                    groups = new ArrayList<>();
                    List<Long> statusIds = new ArrayList<>();
                    statusIds.add(3L);
                    statusIds.add(4L);
                    statusIds.add(5L);
                    statusIds.add(6L);
                    statusIds.add(8L);
                    statusIds.add(9L);

                    final List<TB_VisitStatus> statuses = VisitUtils.getVisitStatusesByIds(activity.getDaoSession(), statusIds);

                    // This query takes its inspector from activity.currentUser, while the
                    // per-status queries use this fragment's currentUser.
                    List<TB_Visit> visits = VisitQueries.getVisitsForInspectorInStatuses(activity.getDaoSession(), activity.currentUser.getId(), dateFilter);
                    Collections.sort(visits, new VisitTimestampComparator());
                    // subList gives a view of the first five sorted visits. Example: with 8 visits
                    // the group holds the first 5. A visit can appear both here and in its status
                    // group below.
                    if (visits.size() > 0) {
                        // At most the five newest visits
                        if (visits.size() > 5) groups.add(new VisitGroupItem(activity.getString(R.string.the_newest_tasks), visits.subList(0, 5)));
                        else groups.add(new VisitGroupItem( activity.getString(R.string.the_newest_tasks), visits));
                    }

                    for (int i = 0; i < statuses.size(); i++) {
                        TB_VisitStatus status = statuses.get(i);
                        List<TB_Visit> visitGroup = VisitQueries.getVisitsByStatus(activity.getDaoSession(), inspectorId, status.getId(), dateFilter);
                        if (visitGroup.size() > 0)
                            groups.add(new VisitGroupItem(status.getTheName(), visitGroup));
                    }
                }

                // Copied into a final local so the Runnable can capture it.
                final List<VisitGroupItem> mainList = groups;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's list is changed only on the UI thread, and it is cleared
                        // before the new groups are added so that old groups do not pile up.
                        adapter.groups.clear();
                        adapter.groups.addAll(mainList);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_visit_list, container, false);
        // Tell the system that this fragment has action buttons to add to the toolbar
        setHasOptionsMenu(true);
        // Set before loadVisitGroups runs, so its null guard passes.
        currentUser = TB_User.getCurrent(activity.getDaoSession());

        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) root.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshListener(this, swipeContainer));

        // Created before the first load so that the UI-thread callback has an adapter to fill.
        adapter = new VisitGroupAdapter(activity, new ArrayList<VisitGroupItem>());
        recyclerView.setAdapter(adapter);

        loadVisitGroups();

        return root;
    }
}
