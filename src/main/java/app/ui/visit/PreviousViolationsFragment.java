/*
 * Lists the checklist items that AppUtils.getUnansweredItemsForVisit returns for the visit stored
 * under AppSettings.timestamp and for that visit's facility. Each onCreateView reloads the visit
 * and reuses an existing ChecklistAdapter, only re-pointing its activity. It then replaces the
 * adapter's items and toggles the empty text. The adapter is built with an IndexChangeListener on
 * this fragment, and the screen reports itself as neither cancellable nor editable.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.helper.AppSettings;
import app.visit.ui.ChecklistAdapter;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class PreviousViolationsFragment extends TitledFragment {

    public RecyclerView recyclerView;
    public TextView emptyText;

    public ChecklistAdapter adapter;

    public TB_Visit visit;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.previousViolations);
    }

    @Override public boolean isCancellable() { return false; }

    @Override public boolean isEditable2() { return false; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View fragmentView = inflater.inflate(
                R.layout.fragment_previous_violatoin, container, false
        );
        visit = activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);


        recyclerView = fragmentView.findViewById(R.id.recycler_view);
        emptyText = fragmentView.findViewById(R.id.empty_text);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The adapter survives view recreation, so it keeps the visit it was first built with even
        // though visit is reloaded above.
        if (adapter == null) {
            adapter = new ChecklistAdapter(
                    activity, visit, new IndexChangeListener(this)
            );
        } else {
            adapter.activity = activity;
        }

        List<TB_CheckListItem> list = AppUtils.getUnansweredItemsForVisit(
                activity.getDaoSession(), visit.getId(), visit.getFacilityId()
        );

        // Clearing before addAll keeps items from being duplicated when the view is recreated.
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();

        // For example, zero unanswered items shows the empty text, and one or more hides it.
        int emptyVisibility = list.size() == 0 ? View.VISIBLE : View.GONE;
        emptyText.setVisibility(emptyVisibility);

        recyclerView.setAdapter(adapter);

        return fragmentView;
    }

}
