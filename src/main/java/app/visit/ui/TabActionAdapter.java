/*
 * Shows TabActionItem rows with an optional icon, a highlight and a disabled look. The selection
 * lives in the static ActionPagerFragment.selectedTab as the item's hashCode, so it outlasts any
 * single adapter instance. Taps go through TabActionClickListener, which may ask about saving
 * before it calls handleItemClick. handleItemClick records the selection, rebinds the rows, runs
 * the item's listener and then calls actionListener.onFinished.
 */
package app.visit.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.callback.FinishListener;
import app.callback.VisitHolder;
import app.ui.visit.ActionPagerFragment;

import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class TabActionAdapter extends RecyclerView.Adapter {
    public Context context;
    public FinishListener actionListener;
    /**
     * TabActionClickListener casts this to VisitDetailsFragment, so it must be that type for taps
     * on enabled tabs.
     */
    public VisitHolder selectionListener;
    public ArrayList<TabActionItem> items;


    public TabActionAdapter(Context context, FinishListener actionListener,
        VisitHolder selectionListener) {
        this.context = context;
        this.actionListener = actionListener;
        this.selectionListener = selectionListener;

        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabActionViewHolder rh = (TabActionViewHolder) holder;
        TabActionItem item = items.get(rh.getAdapterPosition());

        rh.titleText.setText(item.getTitle());
        // An icon value of -1 means no icon, so the view is hidden instead of being given a
        // resource.
        if (item.getIcon() == -1) {
            rh.iconView.setVisibility(View.GONE);
        } else {
            rh.iconView.setVisibility(View.VISIBLE);
            rh.iconView.setImageResource(item.getIcon());
        }

        TabActionClickListener clickListener = new TabActionClickListener(this, item, rh);
        // The same listener is set on the icon and on the row area, so tapping either one acts the
        // same way.
        rh.iconView.setOnClickListener(clickListener);
        rh.clickTarget.setOnClickListener(clickListener);

        //handle item highlighting
        if (item.hashCode() == ActionPagerFragment.selectedTab){
            rh.setHighlighted(true);
        }else {
            rh.setHighlighted(false);
        }
        // Disabled items are drawn at half alpha with no elevation, and enabled ones at full alpha
        // with an elevation of 8 px. Both cases are set so that recycled rows are reset.
        if (item.isDisabled()){
            rh.rootView.setAlpha(.5f);
            rh.rootView.setElevation(0);
        }else{
            rh.rootView.setAlpha(1);
            rh.rootView.setElevation(8);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.tab_action_item, parent, false);
        return new TabActionViewHolder(view);
    }

    public void handleItemClick(View v, TabActionItem item) {
        // Stored before the refresh so that the rebind reads the new selection.
        ActionPagerFragment.selectedTab = item.hashCode();

        // update highlighting
        notifyDataSetChanged();

        item.getOnClickListener().onClick(v);

        // Called only after the item's own listener has run.
        actionListener.onFinished();
    }

    public class TabActionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView iconView;
        public View clickTarget, rootView;
        public ImageView arrowView;
        public ConstraintLayout contentLayout;

        public TabActionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.image);
            clickTarget = itemView.findViewById(R.id.constraintLayout);
            rootView = itemView.findViewById(R.id.root_view);
            contentLayout = itemView.findViewById(R.id.constraintLayout2);
            arrowView = itemView.findViewById(R.id.arrow);
        }

        /**
         * The same arrow drawable is set in both states; only the MULTIPLY color filter and the
         * content background differ.
         */
        public void setHighlighted(boolean b) {
            if (b) {
                contentLayout.setBackgroundResource(R.drawable.box_blue_4radius);
                arrowView.setImageResource(R.drawable.arrow_left);
                arrowView.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.MULTIPLY);

            } else {
                contentLayout.setBackgroundResource(R.drawable.dialog_background_4radius);
                arrowView.setImageResource(R.drawable.arrow_left);
                arrowView.setColorFilter(context.getColor(R.color.textBlack_newOne), PorterDuff.Mode.MULTIPLY);

            }
        }
    }

}
