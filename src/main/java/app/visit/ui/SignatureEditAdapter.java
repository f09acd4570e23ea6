/*
 * Shows the editable list of visit signatures. Each row displays the signer's details, the
 * signature image, refuse and unable checkboxes and an attachment frame, with buttons to edit,
 * delete, expand, add a row or add an attachment. Row behaviour depends on the adapter position,
 * the signature's inspector id and the fragment's type, where 140 and 141 change which views show.
 * Clicks go to listener classes that receive this adapter, the signature and the holder.
 * getEditPermissionError returns a message when the current user may not edit a signature.
 */
package app.visit.ui;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AttachmentListFragment;
import app.ui.visit.SignatureFragment;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.helper.FileUtils;
import app.visit.query.VisitUtils;

import app.visit.ui.AttachmentAdapter.AttachmentCallbacks;


import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.sfda.R;

public class SignatureEditAdapter extends RecyclerView.Adapter {

    public MainActivity activity;
    /**
     * Starts empty and is filled by callers; binding, the add-button rule and getItemCount all
     * read it.
     */
    public ArrayList<TB_VisitSignature> signatures;
    /**
     * Its activity becomes this adapter's activity, and its type field chooses the row layout in
     * onBindViewHolder and the checkbox rule in setControlsVisible.
     */
    public SignatureFragment visit;
    public RecyclerView recyclerView;

    public SignatureEditAdapter(SignatureFragment visit, RecyclerView recyclerView) {
        this.activity = visit.activity;
        this.visit = visit;
        this.signatures = new ArrayList<>();
        this.recyclerView = recyclerView;
        new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.signature_edit_item, parent, false);
        return new SignatureEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SignatureEditViewHolder viewHolder = (SignatureEditViewHolder) holder;
        final TB_VisitSignature signature = signatures.get(viewHolder.getAdapterPosition());

        viewHolder.nameView.setText(signature.getPersonName());
        viewHolder.infoView.setText(signature.getPersonInfo());
        if (signature.getEmail() != null) {
            viewHolder.emailView.setText(signature.getEmail());
        }
        if (signature.getMobile() != null) {
            viewHolder.mobileView.setText(signature.getMobile());
        }

        viewHolder.editButton.setOnClickListener(new SignatureClickListener(this, signature, viewHolder));


        // Delete is hidden on the first row and on any row with an inspector id above 0; e.g. row
        // 0 always hides it, while row 2 with inspector id 0 shows it.
        int visibility = (viewHolder.getAdapterPosition() == 0 || signature.getInspectorId() > 0) ? View.GONE : View.VISIBLE;

        viewHolder.deleteButton.setVisibility(visibility);
        viewHolder.deleteButton.setOnClickListener(new SignatureDeleteListener(this, signature, viewHolder));

        if (signature.getInspectorId() > 0) {
            viewHolder.attachmentFrame.setVisibility(View.GONE);
        } else {
            viewHolder.attachmentFrame.setVisibility(View.VISIBLE);
        }
        AttachmentCallbacks attachItem = new VisitSignatureAttachItem(viewHolder, signature);
        // A view keeps only its last click listener, so for signatures not yet saved in the
        // database the SignRequiredListener set next replaces this one; swapping the two steps
        // would let unsaved signatures reach AttachmentAddListener.
        viewHolder.addAttachmentButton.setOnClickListener(new AttachmentAddListener(attachItem, activity, false));

        if (!signature.isSavedInDb()) {
            viewHolder.addAttachmentButton.setOnClickListener(new SignRequiredListener(viewHolder));
        }
        // Refreshes the count and the frame's click handler from the stored attachments of this
        // signature.
        viewHolder.bindAttachments(signature);

        /**
         * the Reset step
         */
        viewHolder.signatureImage.setImageBitmap(null);
        int position1 = viewHolder.getAdapterPosition();
        MemoryPolicy policy = MemoryPolicy.NO_STORE;
        MemoryPolicy policy2 = MemoryPolicy.NO_CACHE;
        // Same image choice as SignatureAdapter: refused first, then unable, then the local file,
        // then the stored attachment URL.
        if (signature.isRefuseSign()) {
            Picasso.get()
                    .load(R.drawable.rejected_signature3).into(viewHolder.signatureImage, null);

        } else if (signature.isUnableSign()) {
            Picasso.get()
                    .load(R.drawable.is_unable_signature).into(viewHolder.signatureImage, null);

        } else {
            if (signature.getFilePath() == null) {
                // This is the util AppUtils, named in full because the imported AppUtils is the
                // helper class used here for tablet checks and alerts.
                TB_SystemFile systemFile = tallabex.srca.generalinspection.util.AppUtils.getSignatureAttachment(activity.getDaoSession(), signature.getUniqueId());

                if (systemFile != null && systemFile.getFixedUrl(activity.currentUser.getAuthToken()) != null) {
                    RequestCreator request = Picasso.get().load(systemFile.getFixedUrl(activity.currentUser.getAuthToken()));
                    request.memoryPolicy(policy2, policy);
                    request.into(viewHolder.signatureImage, null);

                }
            } else {
                Uri imageUri = FileUtils.getFileUri(activity, signature.getFilePath());
                RequestCreator request = Picasso.get().load(imageUri);
                request.memoryPolicy(policy2, policy);
                request.into(viewHolder.signatureImage, null);
            }
        }


        viewHolder.expandButton.setOnClickListener(new SignatureToggleListener(this, viewHolder, signature));

        // Both checkboxes are set on every bind, so a reused holder shows this signature's flags.
        viewHolder.refuseCheckBox.setChecked(signature.isRefuseSign());
        viewHolder.unableCheckBox.setChecked(signature.isUnableSign());

        // Only the last row shows the add button; e.g. with 3 signatures, only position 2 does.
        int addVisibility = viewHolder.getAdapterPosition() == (signatures.size() - 1) ? View.VISIBLE : View.GONE;
        viewHolder.addButton.setVisibility(addVisibility);
        viewHolder.addButton.setOnClickListener(new SignatureAddListener(this, viewHolder));

        // The text fields are disabled on every bind, so here they only display values.
        viewHolder.nameView.setEnabled(false);
        viewHolder.infoView.setEnabled(false);
        viewHolder.emailView.setEnabled(false);
        viewHolder.mobileView.setEnabled(false);
        // The hint is reset on each bind because the type 140 branch may switch it to the
        // commission hint.
        viewHolder.infoView.setHint(R.string.nationalID);

        ((LinearLayout.LayoutParams) viewHolder.nameView.getLayoutParams()).weight = 1;
        // Type 140 hides email, mobile and both checkboxes, and hides the info field: INVISIBLE on
        // tablets, which also set the name weight to 0, and GONE on phones. Rows with inspector id
        // 0 or less then bring the info field back with the commission hint and text and name
        // weight 1. Any other type shows all five views.
        if (visit.type == 140) {
            int infoViewVisibility = AppUtils.isTablet(activity) ? View.INVISIBLE : View.GONE;
            viewHolder.infoView.setVisibility(infoViewVisibility);
            viewHolder.emailView.setVisibility(View.GONE);
            viewHolder.mobileView.setVisibility(View.GONE);
            viewHolder.refuseCheckBox.setVisibility(View.GONE);
            viewHolder.unableCheckBox.setVisibility(View.GONE);
            if (AppUtils.isTablet(activity)) {
                ((LinearLayout.LayoutParams) viewHolder.nameView.getLayoutParams()).weight = 0;
            }
            if (signature.getInspectorId() <= 0) {
                ((LinearLayout.LayoutParams) viewHolder.nameView.getLayoutParams()).weight = 1;

                viewHolder.infoView.setVisibility(View.VISIBLE);
                viewHolder.infoView.setHint(R.string.Commission);
                viewHolder.infoView.setText(signature.getCommission());
            }

        } else {
            viewHolder.infoView.setVisibility(View.VISIBLE);
            viewHolder.emailView.setVisibility(View.VISIBLE);
            viewHolder.mobileView.setVisibility(View.VISIBLE);

            viewHolder.refuseCheckBox.setVisibility(View.VISIBLE);
            viewHolder.unableCheckBox.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return signatures.size();
    }

    /**
     * Returns null when editing is allowed, else a message. A user with no inspector record for
     * AppSettings.timestamp, or with a master one, may edit anything. Otherwise person type 141
     * gets the first message, and person type 140 gets the second when its inspector id is above 0
     * and not the user's; e.g. user 7 on inspector 9's signature gets it.
     */
    public static String getEditPermissionError(SignatureEditAdapter adapter, TB_VisitSignature item) {
        TB_VisitInspector visInspector = VisitUtils.getVisitInspector(adapter.activity.getDaoSession(), AppSettings.timestamp, adapter.activity.currentUser.getId());

        if (visInspector == null || visInspector.getIsMaster()) {
            return null;
        }
        if (item.getPersonType() == 141) {
            return adapter.activity.getString(R.string.master_inspector_only_can_edit_facilitySignature);
        }
        if (item.getPersonType() == 140 && item.getInspectorId() > 0 && item.getInspectorId() != adapter.activity.currentUser.getId()) {
            return adapter.activity.getString(R.string.cannot_edit_signature_ofAnotherInspector);
        }
        return null;
    }


    /**
     * Caches the row views; owner gives listeners and VisitSignatureAttachItem access to this
     * adapter, its list and its activity.
     */
    public class SignatureEditViewHolder extends RecyclerView.ViewHolder {

        // the adapter that created this holder
        public final SignatureEditAdapter owner = SignatureEditAdapter.this;
        public TextView nameView, infoView, emailView, mobileView;
        public ImageView editButton, signatureImage, deleteButton, expandButton;
        public CheckBox refuseCheckBox, unableCheckBox;
        public ImageView addButton;
        public View attachmentFrame;
        public View addAttachmentButton;
        public TextView attachmentCountView;

        public SignatureEditViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.personName);
            infoView = itemView.findViewById(R.id.personInfo);
            emailView = itemView.findViewById(R.id.personEmail);
            mobileView = itemView.findViewById(R.id.personMobile);
            editButton = itemView.findViewById(R.id.editBtn);
            signatureImage = itemView.findViewById(R.id.pad);
            deleteButton = itemView.findViewById(R.id.delete_img);
            ConstraintLayout layoutx = itemView.findViewById(R.id.padFrame);
            expandButton = itemView.findViewById(R.id.expand_ic);
            refuseCheckBox = itemView.findViewById(R.id.refuseSign_checkBox);
            unableCheckBox = itemView.findViewById(R.id.unableSign_checkBox);
            addButton = itemView.findViewById(R.id.add_img);
            attachmentFrame = itemView.findViewById(R.id.attachment_frame);
            addAttachmentButton = itemView.findViewById(R.id.add_attachment_ic);
            attachmentCountView = itemView.findViewById(R.id.attachment_count_txt);
        }

        /**
         * Showing reveals the image and edit button, the attachment frame only for inspector id 0
         * or less, and the checkboxes only when the fragment type is 141; hiding hides all five
         * views.
         */
        public void setControlsVisible(TB_VisitSignature signature, boolean visible) {
            if (visible) {
                signatureImage.setVisibility(View.VISIBLE);
                editButton.setVisibility(View.VISIBLE);
                if (signature.getInspectorId() <= 0) {
                    attachmentFrame.setVisibility(View.VISIBLE);
                }
                if (visit.type == 141) {
                    refuseCheckBox.setVisibility(View.VISIBLE);
                    unableCheckBox.setVisibility(View.VISIBLE);
                }
            } else {
                signatureImage.setVisibility(View.GONE);
                editButton.setVisibility(View.GONE);
                refuseCheckBox.setVisibility(View.GONE);
                unableCheckBox.setVisibility(View.GONE);
                attachmentFrame.setVisibility(View.GONE);
            }
        }

        /**
         * Reads this signature's NID attachments from the DAO session and shows their count, or an
         * empty label for 0. The frame click alerts when that list was empty, or else opens the
         * attachment list with a VisitSignatureAttachItem for callbacks. The click uses the list
         * read here, as of the last call.
         */
        public void bindAttachments(TB_VisitSignature item) {
            AttachmentCallbacks attachItem = new VisitSignatureAttachItem(this, item);
            List<TB_SystemFile> attachments = tallabex.srca.generalinspection.util.AppUtils.getSignatureNIDAttachments(activity.getDaoSession(), item.getUniqueId());

            attachmentCountView.setText("");
            if (attachments.size() != 0) {
                attachmentCountView.setText(String.valueOf(attachments.size()));
            }
            attachmentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attachments.size() == 0) {
                        AppUtils.showAlert(activity, activity.getString(R.string.no_attachments_found_in_this_item));
                        return;
                    }
                    AttachmentListFragment.newInstanceWithListener(attachments, attachItem)
                            .showFragment(activity.getSupportFragmentManager());
                }
            });
        }
    }
}
