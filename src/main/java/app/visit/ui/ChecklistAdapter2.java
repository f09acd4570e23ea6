/*
 * Backs a RecyclerView list of TB_CheckList rows, each showing the checklist name. A tap on a row
 * goes to ChecklistClickListener, and a tap on its delete icon goes to
 * ChecklistDeleteClickListener. The list starts empty and is filled by writing to the public
 * checklists field before the view is notified. Both listeners cast callback to ActionDelegate, so
 * the callback passed to the constructor must be one.
 */
package app.visit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.sfda.R;

public class ChecklistAdapter2 extends RecyclerView.Adapter {

    public MainActivity activity;

    public ChecklistCallback callback;

    public ArrayList<TB_CheckList> checklists;

    /**
     * Declares no methods; it only gives a type to the callback handed to the constructor.
     */
    public interface ChecklistCallback {
    }

    public ChecklistAdapter2(MainActivity activity, ChecklistCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // A fresh empty list means getItemCount returns 0 until rows are added.
        this.checklists = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return checklists.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {

        ChecklistViewHolder holder = (ChecklistViewHolder) rawHolder;

        // The checklist is fetched by the index that holder.getAdapterPosition() returns, not by the position
        // parameter.
        TB_CheckList list = checklists.get(holder.getAdapterPosition());
        holder.titleText.setText(list.getTheName());

        // New listeners are attached on every bind. They replace those of the checklist this
        // recycled holder showed before.
        final ChecklistClickListener itemClick = new ChecklistClickListener(this, list, holder);

        holder.deleteIcon.setOnClickListener(new ChecklistDeleteClickListener(this, list));
        holder.itemContainer.setOnClickListener(itemClick);

        // view elements background update
        holder.itemContainer.setBackgroundColor(activity.getColor(R.color.white));
        // The arrow and text color are set again on each bind, so a recycled row doesn't keep
        // styling that was set for another row.
        holder.arrowIcon.setImageResource(R.drawable.arrow_left);
        holder.titleText.setTextColor(activity.getColor(R.color.textBlack_newOne));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View listItem;

        // Inflated with attachToRoot false, since RecyclerView attaches the row view itself.
        listItem = LayoutInflater.from(activity)
                .inflate(R.layout.checklist_listitem, parent, false);

        holder = new ChecklistViewHolder(listItem);

        return holder;

    }

    public class ChecklistViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public View itemContainer;
        public ImageView deleteIcon;
        public ImageView arrowIcon;

        public ChecklistViewHolder(final View v) {
            super(v);

            titleText = (TextView) v.findViewById(R.id.title);
            itemContainer = v.findViewById(R.id.constraintLayout);
            deleteIcon = (ImageView) v.findViewById(R.id.delete_ic);
            arrowIcon = (ImageView) v.findViewById(R.id.arrow);

            ImageView borderIcon = (ImageView) v.findViewById(R.id.border);

        }
    }

}
