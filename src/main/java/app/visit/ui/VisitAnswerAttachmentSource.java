/*
 * Supplies attachment settings for a checklist answer to AttachmentAdapter. Files are keyed by the
 * unique id of the item's selected visit option, and the limit is read under the
 * "VisitAnswerAttach" key. A data change rebinds the row's attachments and refreshes the whole
 * checklist.
 */
package app.visit.ui;

import java.util.List;

import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_SystemFile;

public class VisitAnswerAttachmentSource
        implements AttachmentAdapter.AttachmentCallbacks {

    public final ChecklistAdapter.ItemViewHolder h;
    public final TB_CheckListItem item;

    public VisitAnswerAttachmentSource(ChecklistAdapter.ItemViewHolder holder,
                                       TB_CheckListItem item) {
        this.h = holder;
        this.item = item;
    }

    @Override
    public void onDataChanged() {
        h.bindAttachments(item);
        h.adapter.notifyDataSetChanged();
    }

    @Override
    public int getRemainingFileCount() {
        // Remaining is the configured limit minus the files already stored for the selected
        // option. For example, a limit of 5 with 2 files gives 3. It expects a selected option to
        // exist.
        List<TB_SystemFile> lst = AppUtils.getSystemFilesByUniqueId(
                h.adapter.activity.getDaoSession(),
                item.getVisitSelectedOption().getUniqueId());

        return AppUtils.getAttachmentLimit(h.adapter.activity,
                h.adapter.activity.getDaoSession(),
                "VisitAnswerAttach") - lst.size();
    }

    @Override
    public boolean isReadOnly() {
        // Read-only follows the item's isAttachNoteRequired flag.
        return item.isAttachNoteRequired();
    }

    @Override
    public String getSelectedAnswer() {
        // With no selected option there is no answer to attach to, so null is returned.
        if (item.getVisitSelectedOption() == null) {
            return null;
        } else {
            return item.getVisitSelectedOption().getUniqueId();
        }
    }

    @Override
    public String getRefId() {
        return "VisitAnswerAttach";
    }

    @Override
    public long getOwnerId() {
        return 0;
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
