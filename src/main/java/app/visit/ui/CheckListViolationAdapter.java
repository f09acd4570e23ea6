/*
 * Shows checklist items as rows with the item name, notes, a violation checkbox or a choice value,
 * and an attachment counter. The row layout depends on the item's list type: violation-list items
 * show the checkbox, and all others show the choice label and value. Rows with attachments get an
 * AttachmentsClickListener that opens their attachment list through this adapter's activity.
 */
package app.visit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.model.CheckListOtherViolationItem;
import tallabex.srca.generalinspection.sfda.R;

public class CheckListViolationAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    /**
     * Holds the list passed to the constructor, not a copy, so changes made through the caller's
     * list show up once the adapter is notified.
     */
    public List<CheckListOtherViolationItem> items;

    public CheckListViolationAdapter(ArrayList<CheckListOtherViolationItem> items, MainActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.checklist_violation_notes_row, parent, false);
        return new ViolationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViolationViewHolder viewHolder = (ViolationViewHolder)holder;
        // Both branches set the divider because holders are reused; e.g. with 5 items only
        // position 4 hides it, and a holder moved from position 4 to 2 must show it again.
        if(viewHolder.getAdapterPosition() == items.size() - 1){
            //hide divider for last item
            viewHolder.divider.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        CheckListOtherViolationItem item = items.get(position);
        viewHolder.itemNameView.setText(item.getItemName());

        viewHolder.notesView.setText(item.getNotes());
        viewHolder.choiceView.setText(item.getTheChoice());
        viewHolder.withViolationCheck.setChecked(item.getViolation());
        // Every bind sets all three views, so a reused holder never keeps the previous item's
        // layout.
        if(item.getListType() == CheckListOtherViolationItem.List_Item_Type.VIOLATION_LIST_ITEM){
            viewHolder.withViolationCheck.setVisibility(View.VISIBLE);
            viewHolder.choiceLabelView.setVisibility(View.GONE);
            viewHolder.choiceView.setVisibility(View.GONE);
        }else {
            viewHolder.withViolationCheck.setVisibility(View.GONE);
            viewHolder.choiceLabelView.setVisibility(View.VISIBLE);
            viewHolder.choiceView.setVisibility(View.VISIBLE);
        }
        List<TB_SystemFile> attachmentList = item.getAttachmentList();
        // An empty list hides the frame, so no click listener is needed there; otherwise the count
        // is shown as text, e.g. 3 files give "3".
        if (attachmentList.size() == 0){
            viewHolder.attachmentFrame.setVisibility(View.GONE);
        } else {
            viewHolder.attachmentFrame.setVisibility(View.VISIBLE);
            viewHolder.attachmentCountView.setText("" + attachmentList.size());
            // The listener holds this row's holder and list; its click reaches the activity
            // through the holder's owner field.
            viewHolder.attachmentFrame.setOnClickListener(new AttachmentsClickListener(viewHolder, attachmentList));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views once at creation; the owner field lets click listeners reach this
     * adapter and its activity from the holder alone.
     */
    public class ViolationViewHolder extends RecyclerView.ViewHolder {

        // the adapter that created this holder
        public final CheckListViolationAdapter owner = CheckListViolationAdapter.this;
        public TextView itemNameView, notesView, choiceView, choiceLabelView;
        public CheckBox withViolationCheck;
        public ImageView divider;
        public View attachmentFrame;
        public TextView attachmentCountView;

        public ViolationViewHolder(View itemView) {
            super(itemView);

            withViolationCheck = itemView.findViewById(R.id.withViolation);
            divider = itemView.findViewById(R.id.divider);
            itemNameView = itemView.findViewById(R.id.ItemName);
            notesView = itemView.findViewById(R.id.Notes);
            choiceView = itemView.findViewById(R.id.TheChoice);
            choiceLabelView = itemView.findViewById(R.id.TheChoiceLabel);
            attachmentFrame = itemView.findViewById(R.id.attachment_frame);
            attachmentCountView = itemView.findViewById(R.id.attachment_count_txt);
        }
    }
}
