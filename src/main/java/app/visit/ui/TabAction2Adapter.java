/*
 * Lists TabActionItem2 entries as tappable rows and highlights at most one of them: the row at
 * selectedPosition, unless selectionLocked is set. Each bind attaches a TabAction2ClickListener.
 * That listener records the tapped position, rebinds all rows so the highlight moves, and then
 * runs the item's own click listener. items starts empty and is filled by callers.
 */
package app.visit.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tallabex.srca.generalinspection.model.TabActionItem2;
import tallabex.srca.generalinspection.sfda.R;

public class TabAction2Adapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<TabActionItem2> items;

    /**
     * -1 matches no bound row's position, so no row is highlighted at first.
     */
    public int selectedPosition = -1;
    public boolean selectionLocked; // if selectionLocked no item will appear selected

    public TabAction2Adapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TabAction2Adapter.TabAction2ViewHolder rh = (TabAction2Adapter.TabAction2ViewHolder) holder;
        // The listener is rebuilt on every bind so that it refers to the item now shown in this
        // recycled holder.
        TabActionItem2 item = items.get(rh.getAdapterPosition());

        rh.titleText.setText(item.getTitle());

        TabAction2ClickListener clickListener = new TabAction2ClickListener(this, rh, item);
        rh.containerView.setOnClickListener(clickListener);

        //handle item highlighting
        if (rh.getAdapterPosition() == selectedPosition && !selectionLocked) {
            rh.setHighlighted(true);
        } else {
            rh.setHighlighted(false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.tab_action_item2, parent, false);
        return new TabAction2Adapter.TabAction2ViewHolder(view);
    }

    public class TabAction2ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public View containerView;
        public ImageView arrowView;

        public TabAction2ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            containerView = itemView.findViewById(R.id.constraintLayout);
            arrowView = itemView.findViewById(R.id.arrow);
            ImageView borderView = itemView.findViewById(R.id.border);
        }

        /**
         * Swaps the container background, the arrow drawable and the title color together between
         * the selected look and the plain look.
         */
        public void setHighlighted(boolean b) {
            if (b) {
                containerView.setBackgroundColor(context.getColor(R.color.tab_action_selectedBG));
                arrowView.setImageResource(R.drawable.arrow_left_white);
                titleText.setTextColor(context.getColor(R.color.white));
            } else {
                containerView.setBackgroundColor(context.getColor(R.color.white));
                arrowView.setImageResource(R.drawable.arrow_left);
                titleText.setTextColor(context.getColor(R.color.textBlack_newOne));
            }
        }
    }
}
