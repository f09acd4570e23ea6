/*
 * Opens the preview dialog for a tapped attachment and handles what that dialog reports back.
 * RemoveListener deletes the file record through AppUtils.deleteSystemFile, drops the file from
 * the adapter's list and refreshes. update writes the new notes and secure flag back through the
 * DAO. Nothing opens when the row was bound with a null URI.
 */
package app.visit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.dialog.FileListController;
import tallabex.srca.generalinspection.dto.TB_SystemFile;

public class AttachmentPreviewListener implements View.OnClickListener {

    public final AttachmentAdapter adapter;
    public final TB_SystemFile file;
    public final AttachmentAdapter.AttachmentViewHolder viewHolder;
    public final Uri uri;

    public AttachmentPreviewListener(AttachmentAdapter adapter, TB_SystemFile file, AttachmentAdapter.AttachmentViewHolder viewHolder, Uri uri) {
        this.adapter = adapter;
        this.file = file;
        this.viewHolder = viewHolder;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Log.d("AttachAdapter", file.getCreationDate());

        // Built on each click and closing over this listener's file, so remove and update act on
        // the same object held in adapter.files; List.remove finds it by equals.
        FileListController.RemoveListener removeListener = new FileListController.RemoveListener() {
            @Override
            public void remove() {
                // For modules linked by the selected answer, a removal is ignored while no answer
                // is selected (the rule AttachmentAddListener applies), and the adapter list keeps
                // the file.
                if(TB_SystemFile.isRefIdOfRelatedModuleUniquePattern(adapter.callbacks.getRefId()) && adapter.callbacks.getSelectedAnswer() == null)
                    return;

                // The stored record is deleted first, then the in-memory entry; refreshDelayed
                // redraws and calls the owner's onDataChanged.
                tallabex.srca.generalinspection.util.AppUtils.deleteSystemFile(adapter.activity.getDaoSession(), file);
                adapter.files.remove(file);
                adapter.refreshDelayed();
            }

            @Override
            public void update(String notes, boolean secure) {
                // The edited notes and secure flag are stored on the file.
                file.setFileNotes(notes);
                file.setIsSecure(secure);
                adapter.activity.getDaoSession().getTB_SystemFileDao().update(file);
                adapter.refreshDelayed();
            }
        };
        // The controller receives the file, its URI, the current notes and the owner's read-only
        // state, with mode 2 in its arguments bundle.
        if(uri != null){
            String description = file.getFileNotes();
            boolean readOnly = adapter.callbacks.isReadOnly();
            FileListController controller = new FileListController();
            controller.systemFile = file;
            controller.fileUri = uri;
            controller.removeListener = removeListener;
            controller.description = description;
            controller.readOnly = readOnly;
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 2);
            controller.setArguments(bundle);
            controller.showFragment(adapter.activity.getSupportFragmentManager());
        }
    }
}
