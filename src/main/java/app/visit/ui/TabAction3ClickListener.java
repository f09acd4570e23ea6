/*
 * The same tap handling for TabItemAdapter: it records the holder's adapter position in
 * selectedIndex, refreshes all rows, then calls the item's listener.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.model.TabActionItem2;

public class TabAction3ClickListener implements View.OnClickListener {
    public final TabItemAdapter adapter;
    public final TabItemAdapter.TabItemViewHolder holder;
    public final TabActionItem2 item;

    public TabAction3ClickListener(TabItemAdapter adapter, TabItemAdapter.TabItemViewHolder holder, TabActionItem2 item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedIndex = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        // Runs after the selection update, so the item's listener already sees the new
        // selectedIndex.
        item.getOnClickListener().onClick(v);
    }
}
