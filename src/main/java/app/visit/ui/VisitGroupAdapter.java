/*
 * Shows visits in collapsible groups. Each VisitGroupItem becomes a header with its title and
 * visit count, placed above a nested RecyclerView that holds a VisitListAdapter for that group's
 * visits. Each bind applies the item's expanded flag through applyExpandState. The header's click
 * listener is a VisitGroupToggleListener, which receives this adapter, the holder and the item.
 * The group list is kept by reference as passed in.
 */
package app.visit.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.model.VisitGroupItem;
import tallabex.srca.generalinspection.sfda.R;

public class VisitGroupAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows, resolve colors and create each nested adapter.
     */
    public MainActivity activity;
    public List<VisitGroupItem> groups;

    public VisitGroupAdapter(MainActivity activity, List<VisitGroupItem> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        GroupViewHolder holder = (GroupViewHolder) rawHolder;

        // The group is fetched by the index that holder.getAdapterPosition() returns, not by the position
        // parameter.
        final VisitGroupItem item = groups.get(holder.getAdapterPosition());

        // The expand state comes from the item, not from the holder, so a recycled holder takes on
        // the new group's state.
        GroupViewHolder.applyExpandState(holder, item.isExpanded());

        // An empty or null title hides the whole header, including its toggle.
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.titleFrame.setVisibility(View.GONE);
        } else {
            holder.titleFrame.setVisibility(View.VISIBLE);
        }

        holder.titleFrame.setOnClickListener(new VisitGroupToggleListener(this, holder, item));

        // For a title "Audits" with 3 visits, this reads "Audits (3)". The count is read from
        // getVisitList().size() at bind time.
        String titleDisplay = item.getTitle() + " (" + item.getVisitList().size() + ")";
        holder.titleText.setText(titleDisplay);

        // A new nested adapter is made on every bind, so the inner list shows the visits of the
        // group now bound.
        final VisitListAdapter adapter = new VisitListAdapter(activity, item.getVisitList());
        holder.groupRecyclerView.setAdapter(adapter);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View listItem = LayoutInflater.from(activity)
                .inflate(R.layout.visit_group_item, parent, false);

        GroupViewHolder holder = new GroupViewHolder(listItem);

        return holder;

    }


    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView groupRecyclerView;
        public View titleFrame;
        public TextView titleText;
        public ImageView expandIcon;
        public ImageView borderIcon;

        public GroupViewHolder(final View v) {
            super(v);

            titleFrame = v.findViewById(R.id.frame_title);
            titleText = (TextView) v.findViewById(R.id.txt_title);
            expandIcon = (ImageView) v.findViewById(R.id.expand_ic);
            borderIcon = (ImageView) v.findViewById(R.id.border);
            groupRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
            // Each nested list gets its own vertical LinearLayoutManager, set once when the holder
            // is created.
            groupRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        }

        // Shows or hides the group's visit list and restyles the header accordingly
        public static void applyExpandState(GroupViewHolder holder, boolean isExpanded) {
            // Expanded: the list is shown, the arrow is turned 180 degrees and a white icon sits
            // on the selected-tab tint. Collapsed: the list is gone, the arrow is at 0, and the
            // title, icon and border share one fixed hex color over a transparent icon background.
            if (isExpanded) {
                holder.groupRecyclerView.setVisibility(View.VISIBLE);
                holder.expandIcon.setRotation(180);
                holder.titleText.setTextColor(holder.outer().activity.getColor(R.color.textBlack_newOne));
                holder.expandIcon.setColorFilter(holder.outer().activity.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
                holder.expandIcon.setBackgroundTintList(holder.outer().activity.getColorStateList(R.color.tab_action_selectedBG));
                // MULTIPLY blends the color into the border image's own pixels. SRC_IN on the icon
                // instead replaces the icon's color within its shape.
                holder.borderIcon.setColorFilter(holder.outer().activity.getColor(R.color.textBlack_newOne), PorterDuff.Mode.MULTIPLY);
            } else {
                holder.groupRecyclerView.setVisibility(View.GONE);
                holder.expandIcon.setRotation(0);
                holder.titleText.setTextColor(Color.parseColor("#097AD4"));
                holder.expandIcon.setColorFilter(Color.parseColor("#097AD4"), PorterDuff.Mode.SRC_IN);
                holder.expandIcon.setBackgroundTintList(holder.outer().activity.getColorStateList(R.color.transparent));
                holder.borderIcon.setColorFilter(Color.parseColor("#097AD4"), PorterDuff.Mode.MULTIPLY);
            }
        }

        /**
         * The static applyExpandState can't reach VisitGroupAdapter.this directly, so it gets the
         * activity through this accessor on the holder.
         */
        private VisitGroupAdapter outer() {
            return VisitGroupAdapter.this;
        }
    }
}
