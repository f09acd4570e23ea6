/*
 * Connects an attachment list to one checklist item's answer dialog. It tells the dialog and its
 * fragment's list to redraw when attachments change. It also answers the adapter's questions about
 * the file limit, the selected answer and whether editing is allowed. Every lookup goes through
 * the owner's fragment, so that fragment's activity and selectedUniqueId must be set before these
 * callbacks run.
 */
package app.dialog;

import java.util.List;

import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.util.AppUtils;

public class DialogHolder implements AttachmentAdapter.AttachmentCallbacks {
    public final TB_CheckListItem item;
    public final ChecklistAnswerDialogFragment.AnswerDialog owner;

    public DialogHolder(ChecklistAnswerDialogFragment.AnswerDialog answerDialog, TB_CheckListItem item) {
        this.owner = answerDialog;
        this.item = item;
    }

    @Override
    public void onDataChanged() {
        // Refreshes the dialog's own attachment view first, then notifies the fragment's adapter
        // so the list outside the dialog also shows the change.
        owner.refreshAttachments();
        owner.getFragment().adapter.notifyDataSetChanged();
    }

    @Override
    public int getRemainingFileCount() {
        // Stored files are counted by the fragment's selected unique id; the result is zero or
        // negative once the limit is reached.
        List<TB_SystemFile> list = AppUtils.getSystemFilesByUniqueId(owner.getFragment().activity.getDaoSession(), owner.getFragment().selectedUniqueId);
        // The limit minus files already stored. For example, a limit of 5 with 2 stored gives 3.
        return AppUtils.getAttachmentLimit(owner.getFragment().activity, owner.getFragment().activity.getDaoSession(), "VisitAnswerAttach") - list.size();
    }

    @Override
    public boolean isReadOnly() {
        // Read-only follows the item's attach-note-required flag.
        return item.isAttachNoteRequired();
    }

    @Override
    public String getSelectedAnswer() {
        return owner.getFragment().selectedUniqueId;
    }

    @Override
    public long getOwnerId() {
        return 0;
    }

    @Override
    public String getRefId() {
        return "VisitAnswerAttach";
    }

    @Override
    public boolean isEditable() {
        return true;
    }
}
