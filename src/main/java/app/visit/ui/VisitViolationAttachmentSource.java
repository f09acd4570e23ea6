/*
 * Supplies attachment settings for a previous-violation row to AttachmentAdapter. Files are keyed
 * by the violation's unique id, and the limit is read under the "VisitViolationAttach" key. A data
 * change rebinds the row's attachment grid and refreshes the whole previous-violation list. This
 * source never reports read-only or editable.
 */
package app.visit.ui;

import java.util.List;

import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;

public class VisitViolationAttachmentSource
        implements AttachmentAdapter.AttachmentCallbacks {

    public final PreviousViolationAdapter.PreviousViolationViewHolder h;
    public final TB_VisitOtherViolation violation;

    public VisitViolationAttachmentSource(
            PreviousViolationAdapter.PreviousViolationViewHolder holder,
            TB_VisitOtherViolation previousViolation) {
        h = holder;
        violation = previousViolation;
    }

    @Override
    public void onDataChanged() {
        // bindAttachments builds a new adapter with a new source, so this instance stops being the
        // callbacks once the rebind is done.
        h.bindAttachments(violation);
        h.adapter.notifyDataSetChanged();
    }

    @Override
    public int getRemainingFileCount() {
        // Remaining is the limit minus the files stored under the violation's unique id. For
        // example, a limit of 4 with 1 file gives 3, and the result turns negative if more files
        // exist than the limit allows.
        List<TB_SystemFile> lst = AppUtils.getSystemFilesByUniqueId(
                h.adapter.activity.getDaoSession(),
                violation.getUniqueId());

        return AppUtils.getAttachmentLimit(h.adapter.activity,
                h.adapter.activity.getDaoSession(),
                "VisitViolationAttach") - lst.size();
    }

    @Override
    public String getSelectedAnswer() {
        // Same key that getRemainingFileCount counts files by.
        return violation.getUniqueId();
    }

    @Override
    public long getOwnerId() {
        return 0;
    }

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
        return "VisitViolationAttach";
    }
}
