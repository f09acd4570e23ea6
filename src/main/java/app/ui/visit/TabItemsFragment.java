/*
 * One page of a tab group: a horizontal RecyclerView whose TabActionAdapter2 gets the page's
 * items, position, activity, visit holder and finish listener, which the creating pager must set
 * on the public fields before the view is built.
 */
package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.FinishListener;
import app.callback.VisitHolder;
import app.visit.ui.TabActionAdapter2;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class TabItemsFragment extends BaseFragment {
    public ArrayList<TabActionItem> items;
    public FinishListener listener;
    public VisitHolder visitData;

    public int position;
    public TabActionAdapter2 adapter;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_items_of_group_fragment, container, false);

        // A missing list shows an empty row instead of failing.
        if (items == null)
            items = new ArrayList<>();

        int postion = this.position;
        this.adapter = new TabActionAdapter2(this.listener, postion, this.activity, visitData);
        // Items are copied into the adapter's own list, so later changes to items do not reach the
        // adapter.
        this.adapter.items.addAll(items);

        recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // horizontal orientation
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        return view;
    }

}
