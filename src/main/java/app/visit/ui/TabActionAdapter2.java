/*
 * Shows one group's tabs as a list and tracks which tab is selected across all groups. Selection
 * lives in the static TabGroupFragment.tabCounts as a {group, position} pair. Because of that,
 * each adapter marks a tab only when the group part equals its own groupIndex. A click leads to
 * selectItem, which stores the new pair, redraws the list, runs the item's own listener and then
 * calls the finish callback. Disabled items are drawn at half opacity.
 */
package app.visit.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.callback.FinishListener;
import app.callback.VisitHolder;
import app.ui.visit.TabGroupFragment;

import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class TabActionAdapter2 extends RecyclerView.Adapter {

    /**
     * This callback is called after every selection, once the item's own listener has run.
     */
    public FinishListener callback;
    /**
     * This index is matched against the first element of tabCounts, so each group's adapter needs
     * its own value.
     */
    public int groupIndex;

    public Context context;
    /**
     * Callers fill this list, and the constructor always starts it empty.
     */
    public ArrayList<TabActionItem> items;
    public VisitHolder host;


    public TabActionAdapter2(FinishListener finishListener, int groupIndex, Context context, VisitHolder holder) {
        this.callback = finishListener;
        this.groupIndex = groupIndex;
        this.context = context;
        this.host = holder;

        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {return items.size();}


    public class TabActionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public View indicator;

        public TabActionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tabTitle);
            indicator = itemView.findViewById(R.id.border_img);
        }

        /**
         * A selected tab gets the selected colour and a visible border. An unselected tab gets the
         * other colour, and its border is set invisible so that it keeps its layout space.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                title.setTextColor(context.getResources().getColor(R.color.tabItemOfGroup_selectedColor, null));
                indicator.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.tabItemOfGroup_UnSelectedColor, null));
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TabActionViewHolder holder = (TabActionViewHolder) viewHolder;
        // The item is looked up by the holder's adapter position, not by the index passed in.
        TabActionItem tabActionItem = items.get(holder.getAdapterPosition());

        holder.title.setText(tabActionItem.getTitle());

        // A new listener is made on each bind, so it always holds the item that is bound now.
        TabActionClickListener2 clickListener = new TabActionClickListener2(this, tabActionItem, holder);
        holder.itemView.setOnClickListener(clickListener);

        // selected when the stored {group, position} pair points at this tab
        boolean doesMatch = false;
        if (TabGroupFragment.tabCounts != null) {
            // For example, with groupIndex 2 this is true only when tabCounts equals {2,
            // holder.getAdapterPosition()}.
            doesMatch = Arrays.equals(TabGroupFragment.tabCounts, new int[] {groupIndex, holder.getAdapterPosition()});
        }

        if (doesMatch)
            holder.setSelected(true);
        else
            holder.setSelected(false);

        // Disabled items still get a click listener and are only dimmed here. The listener decides
        // what to do with them.
        if (tabActionItem.isDisabled())
            holder.itemView.setAlpha(0.5f);
        else
            holder.itemView.setAlpha(1f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabActionViewHolder holder = null;
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_of_group, parent, false);
        holder = new TabActionViewHolder(view);

        return holder;
    }

    /**
     * The selection is stored before the item's listener runs, so that listener already sees the
     * new tabCounts.
     */
    public void selectItem(TabActionViewHolder holder, View v, TabActionItem item) {
        TabGroupFragment.tabCounts = new int[] {groupIndex, holder.getAdapterPosition()};
        // redraw all tabs with the new selection
        notifyDataSetChanged();
        if (item.getOnClickListener() != null)
            item.getOnClickListener().onClick(v);

        // The callback runs on every call, even when the item has no listener.
        callback.onFinished();
    }
}
