/*
 * Shows a flat list of checklist items in a RecyclerView. Callers must call setChecklistData
 * before the view is created, because onCreateView reads both the helper, to get the visit for a
 * new adapter, and the item list. The adapter is kept across view recreations; only its activity
 * reference is refreshed and its items are replaced.
 */
package app.ui.visit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.visit.ui.ChecklistAdapter;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.model.ChecklistHelper;
import tallabex.srca.generalinspection.sfda.R;

public class ChecklistItemsFragment extends BaseFragment {

    public RecyclerView recyclerView;

    public ChecklistAdapter adapter;

    public List<TB_CheckListItem> checkListItems;

    public ChecklistHelper helper;

    public void setChecklistData(ChecklistHelper checkListHelper, List<TB_CheckListItem> checkListItems) {
        Log.d("fragmentChecklistItem", "checkListItems.size: " + checkListItems.size());
        this.helper = checkListHelper;
        this.checkListItems = checkListItems;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checklist_items_list, container, false);
        setHasOptionsMenu(true);

        // Clears the DAO session's entity cache before the list is built.
        activity.getDaoSession().clear();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        if (adapter == null)
            adapter = new ChecklistAdapter(activity, helper.getVisit(), new PositionChangeListener(this));
        else
            adapter.activity = activity;

        // Items are replaced rather than appended, so recreating the view does not duplicate rows
        // in a reused adapter.
        adapter.items.clear();
        adapter.items.addAll(checkListItems);
        recyclerView.setAdapter(adapter);

        return view;
    }

}
