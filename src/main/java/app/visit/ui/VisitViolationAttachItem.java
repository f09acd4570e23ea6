/*
 * Links the attachment list to a single other-violation record, which is identified by its unique
 * id. When the attachment data changes, the violation holder rebinds its attachments and the whole
 * adapter is redrawn. The remaining file count is the configured limit for the
 * "VisitViolationAttach" reference minus the number of system files already stored under the
 * violation's unique id.
 */
package app.visit.ui;

import java.util.List;

import app.visit.ui.AttachmentAdapter.AttachmentCallbacks;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;

public class VisitViolationAttachItem implements AttachmentCallbacks {

    private final TB_VisitOtherViolation violation;
    private final OtherViolationAdapter.OtherViolationViewHolder host;

    public VisitViolationAttachItem(OtherViolationAdapter.OtherViolationViewHolder screen, TB_VisitOtherViolation violation) {
        this.host = screen;
        this.violation = violation;
    }

    @Override
    public void onDataChanged() {
        // This instance is passed back in so the rebound attachment list keeps using these
        // callbacks.
        host.bindAttachments(violation, this);
        // notify the adapter that its data changed
        host.adapter.notifyDataSetChanged();
    }

    @Override
    public int getRemainingFileCount() {
        // Files are counted from the database on every call, so newly added files lower the result
        // at once.
        List<TB_SystemFile> files = AppUtils.getSystemFilesByUniqueId(host.adapter.activity.getDaoSession(), violation.getUniqueId());
        int max = AppUtils.getAttachmentLimit(host.adapter.activity, host.adapter.activity.getDaoSession(), "VisitViolationAttach");
        // remaining attachment slots
        return max - files.size();
    }

    @Override
    public String getSelectedAnswer() {
        // This unique id is the key that getRemainingFileCount uses to look up attached files.
        return violation.getUniqueId();
    }

    @Override
    public long getOwnerId() {
        // The owner id is always 0. Files are linked through the unique id instead.
        return 0;
    }

    /**
     * Both flags return false, whatever the state of the violation.
     */
    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public String getRefId() {
        // The same string is passed as the key to getAttachmentLimit above, so the reference id
        // and the limit lookup stay in step.
        return "VisitViolationAttach";
    }
}
