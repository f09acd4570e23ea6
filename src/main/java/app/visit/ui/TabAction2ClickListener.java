/*
 * On tap, stores the holder's current adapter position as the adapter's selection, rebinds all
 * rows so the highlight moves, then runs the item's own click listener.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.model.TabActionItem2;

public class TabAction2ClickListener implements View.OnClickListener {
    public final TabAction2Adapter adapter;
    public final TabAction2Adapter.TabAction2ViewHolder holder;
    public final TabActionItem2 item;

    public TabAction2ClickListener(TabAction2Adapter tabAction2Adapter, TabAction2Adapter.TabAction2ViewHolder tabAction2ViewHolder, TabActionItem2 tabActionItem2) {
        this.adapter = tabAction2Adapter;
        this.holder = tabAction2ViewHolder;
        this.item = tabActionItem2;
    }

    @Override
    public void onClick(View v) {
        // Read at click time rather than bind time, so the position stays correct if rows have
        // shifted since binding.
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyDataSetChanged();
        item.getOnClickListener().onClick(v);
    }
}
