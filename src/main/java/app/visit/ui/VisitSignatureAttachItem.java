/*
 * Feeds the attachment dialog for one signature row of SignatureEditAdapter and refreshes that row
 * when attachments change.
 */
package app.visit.ui;

import app.visit.ui.AttachmentAdapter.AttachmentCallbacks;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;

public class VisitSignatureAttachItem implements AttachmentCallbacks {
    private final TB_VisitSignature signature;
    private final SignatureEditAdapter.SignatureEditViewHolder holder;

    public VisitSignatureAttachItem(SignatureEditAdapter.SignatureEditViewHolder holder, TB_VisitSignature signature) {
        this.signature = signature;
        this.holder = holder;
    }


    @Override
    public void onDataChanged() {
        holder.bindAttachments(signature);
        // Rebinds this holder's count and click handler, then redraws every row of the owning
        // adapter.
        holder.owner.notifyDataSetChanged();
    }

    @Override
    public long getOwnerId() {
        return 0;
    }

    @Override
    public int getRemainingFileCount() {
        // Allows one NID attachment per signature: 1 minus the stored count, e.g. none stored
        // gives 1, one stored gives 0.
        return 1 - AppUtils.getSignatureNIDAttachments(holder.owner.activity.getDaoSession(), signature.getUniqueId()).size();
    }

    @Override
    public String getSelectedAnswer() {
        // Returns the signature's unique id, or null when it has none.
        if (signature.getUniqueId() == null)
            return null;
        return signature.getUniqueId();
    }

    @Override
    public String getRefId() {
        return "VisitSignatureNIDAttach";
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public boolean isEditable() {
        return false;
    }

}
