/*
 * Shows a visit's other violations in a RecyclerView. Each row has notes, a violation checkbox,
 * edit and delete buttons and an attachment area. Edit and delete taps are handed to
 * EditViolationClickListener and DeleteViolationClickListener, which forward them to the callback
 * field. Attachment handling uses a VisitViolationAttachItem that serves both the add button and
 * the attachment list. The holder re-queries attachments from the activity's DAO session on each
 * bind, and violations starts empty until a caller fills it.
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

import app.callback.TypedHolder;
import app.dialog.AttachmentListFragment;
import app.helper.AppUtils;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.sfda.R;

public class OtherViolationAdapter extends RecyclerView.Adapter {
    /**
     * May be null. Both click listeners check it at click time and ignore taps until it is set.
     */
    public TypedHolder<TB_VisitOtherViolation> callback;
    public List<TB_VisitOtherViolation> violations;
    public MainActivity activity;

    public OtherViolationAdapter(MainActivity activity) {
        this.violations = new ArrayList<>();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return violations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OtherViolationViewHolder rh = (OtherViolationViewHolder) holder;
        TB_VisitOtherViolation item = violations.get(rh.getAdapterPosition());

        rh.notesText.setText(item.getNotes());
        rh.violationCheckBox.setChecked(item.isViolation());

        // New listeners are created on every bind and replace the old ones, so a recycled row
        // never acts on a violation it showed before.
        rh.deleteButton.setOnClickListener(new DeleteViolationClickListener(this, item));
        rh.editButton.setOnClickListener(new EditViolationClickListener(this, item));

        // One callbacks object per bind is shared by the add button and by the attachment list
        // opened from the frame.
        AttachmentAdapter.AttachmentCallbacks attachCallbacks = new VisitViolationAttachItem(rh, item);
        AttachmentAdapter.bindAddButton(activity, rh.addAttachmentIcon, attachCallbacks);

        rh.bindAttachments(item, attachCallbacks);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.other_violation_list_item, parent, false);
        return new OtherViolationViewHolder(view);
    }

    public class OtherViolationViewHolder extends RecyclerView.ViewHolder {
        public TextView notesText;
        public ImageView deleteButton;
        public ImageView editButton;
        public CheckBox violationCheckBox;

        public View attachmentFrame;
        public View addAttachmentIcon;
        public TextView attachmentCountText;
        /** The outer adapter, as VisitViolationAttachItem reads it. */
        public final OtherViolationAdapter adapter = OtherViolationAdapter.this;

        public OtherViolationViewHolder(@NonNull View itemView) {
            super(itemView);
            notesText = itemView.findViewById(R.id.txt_notes);
            deleteButton = itemView.findViewById(R.id.delete);
            editButton = itemView.findViewById(R.id.edit);
            violationCheckBox = itemView.findViewById(R.id.isViolation_checkbox);

            attachmentFrame = itemView.findViewById(R.id.attachment_frame);
            addAttachmentIcon = itemView.findViewById(R.id.add_attachment_ic);
            attachmentCountText = itemView.findViewById(R.id.attachment_count_txt);
        }

        /**
         * Looks up attachments by the violation's unique id. The count text is cleared first so a
         * recycled row does not keep another row's count; it is then set only when non-zero. For
         * example, 3 attachments show "3" and none shows an empty label.
         */
        public void bindAttachments(TB_VisitOtherViolation item,
                                    AttachmentAdapter.AttachmentCallbacks callbacks) {
            List attachments = tallabex.srca.generalinspection.util.AppUtils
                .getViolationAttachments(activity.getDaoSession(), item.getUniqueId());

            attachmentCountText.setText("");
            if (attachments.size() != 0)
                attachmentCountText.setText(String.valueOf(attachments.size()));

            // The handler uses the list fetched during this bind. When that list is empty, it
            // shows an alert instead of opening the list fragment.
            attachmentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attachments.size() == 0) {
                        AppUtils.showAlert(activity,
                            activity.getString(R.string.no_attachments_found_in_this_item));
                        return;
                    }

                    AttachmentListFragment.newInstanceWithListener(attachments, callbacks)
                            .showFragment(activity.getSupportFragmentManager());
                }
            });
        }
    }

}
