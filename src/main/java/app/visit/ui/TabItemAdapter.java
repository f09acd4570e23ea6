/*
 * Shows a row of tabs in one of two visual styles, chosen when each holder is created. The item at
 * selectedIndex is drawn as selected, and all other items as unselected. Each bind sets the title
 * and attaches a fresh click listener that gets the adapter, the holder and the item. Both holder
 * types share an abstract base, so binding works the same way in either style.
 */
package app.visit.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tallabex.srca.generalinspection.model.TabActionItem2;
import tallabex.srca.generalinspection.sfda.R;

public class TabItemAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<TabActionItem2> items;
    /**
     * This flag is read only in onCreateViewHolder, and no separate view types are declared.
     * Holders that already exist keep the style they were created with.
     */
    public boolean groupStyle;
    /**
     * The value is compared with the adapter position, so 0, the default set in the constructor,
     * selects the first tab.
     */
    public int selectedIndex;

    public TabItemAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.selectedIndex = 0;
        this.groupStyle = true;
    }

    @Override
    public int getItemCount() {return items.size();}


    /**
     * The base type lets onBindViewHolder set the title and selection without knowing which layout
     * it is dealing with.
     */
    public abstract class TabItemViewHolder extends RecyclerView.ViewHolder {
        public TabItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setSelected(boolean isSelected);
        public abstract void setTitle(String title);
    }



    /**
     * In group style, the title colour and the border image show the selected state.
     */
    public class GroupTabHolder extends TabItemViewHolder {

        public TextView title;
        public View borderImage;

        public GroupTabHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tabTitle);
            borderImage = itemView.findViewById(R.id.border_img);
        }

        @Override
        public void setSelected(boolean isSelected) {
            if (isSelected) {
                title.setTextColor(context.getResources().getColor(R.color.tabItemOfGroup_selectedColor, null));
                borderImage.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.tabItemOfGroup_UnSelectedColor, null));
                borderImage.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void setTitle(String title) {this.title.setText(title);}
    }


    /**
     * In pager style, the selected state also adds a background drawable to the title, and the
     * unselected state removes it.
     */
    public class SimplePagerTabHolder extends TabItemViewHolder {

        public TextView title;
        public View indicator;

        public SimplePagerTabHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tabTitle);
            indicator = itemView.findViewById(R.id.imageView_selectedIndicator);
        }


        @Override
        public void setSelected(boolean isSelected) {
            if (isSelected) {
                title.setTextColor(context.getResources().getColor(R.color.tabSelectedColor, null));
                title.setBackgroundResource(R.drawable.tab_selected_background);
                indicator.setVisibility(View.VISIBLE);
            } else {
                title.setTextColor(context.getResources().getColor(R.color.tabUnSelectedColor, null));
                title.setBackground(null);
                indicator.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void setTitle(String title) {this.title.setText(title);}
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TabItemViewHolder holder = (TabItemViewHolder) viewHolder;
        // The item comes from the holder's adapter position, like the selection check below.
        TabActionItem2 tabActionItem2 = items.get(holder.getAdapterPosition());

        holder.setTitle(tabActionItem2.getTitle());

        TabAction3ClickListener clickListener = new TabAction3ClickListener(this, holder, tabActionItem2);
        holder.itemView.setOnClickListener(clickListener);

        // For example, with selectedIndex 2, only the holder at position 2 is drawn as selected.
        // Changing the index only takes effect after the rows are bound again.
        if (holder.getAdapterPosition() == selectedIndex)
            holder.setSelected(true);
        else holder.setSelected(false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TabItemViewHolder tabItemViewHolder = null;
        if (groupStyle == true) {
            View view = LayoutInflater.from(context).inflate(R.layout.tab_item_of_group, parent, false);
            tabItemViewHolder = new GroupTabHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.simple_pager_tab, parent, false);
            tabItemViewHolder = new SimplePagerTabHolder(view);
        }

        return tabItemViewHolder;
    }
}
