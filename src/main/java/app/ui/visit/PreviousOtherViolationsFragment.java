/*
 * Shows the other violations that VisitQueries.getUnpreviewedOtherViolations returns for the visit
 * whose id is AppSettings.timestamp and for that visit's facility. The adapter is kept across view
 * recreations, and only its activity is re-pointed. refreshViolations replaces the adapter's list,
 * notifies it, and shows the empty text when nothing came back. The fragment passes itself to the
 * adapter as the ViolationListener.
 */
package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callback.ViolationListener;
import app.helper.AppSettings;
import app.visit.query.VisitQueries;
import app.visit.ui.PreviousViolationAdapter;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.sfda.R;

public class PreviousOtherViolationsFragment extends BaseFragment implements ViolationListener {

    public PreviousViolationAdapter adapter;

    public RecyclerView recyclerView;
    public TextView emptyText;

    public TB_Visit visit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View fragmentView = inflater.inflate(
                R.layout.fragment_previous_other_violatoin, container, false
        );

        // The visit id is taken from AppSettings.timestamp and reloaded on every view creation.
        visit = activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);


        // A reused adapter keeps the visit it was first built with; only its activity is updated.
        if (adapter == null) {
            adapter = new PreviousViolationAdapter(activity, visit, this);
        } else {
            adapter.activity = activity;
        }

        recyclerView = fragmentView.findViewById(R.id.recycler_view);
        emptyText = fragmentView.findViewById(R.id.empty_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        refreshViolations();

        return fragmentView;
    }

    /**
     * Must run after onCreateView has set adapter, visit and emptyText; clearing first keeps rows
     * from piling up on repeated calls.
     */
    public void refreshViolations() {
        adapter.violations.clear();

        List<TB_VisitOtherViolation> list = VisitQueries.getUnpreviewedOtherViolations(
                activity.getDaoSession(), visit.getId(), visit.getFacilityId()
        );

        adapter.violations.addAll(list);
        adapter.notifyDataSetChanged();

        // The empty text is shown only when the query returned no rows, and is hidden otherwise.
        int emptyVisibility = list.size() == 0 ? View.VISIBLE : View.GONE;
        emptyText.setVisibility(emptyVisibility);
    }
}
