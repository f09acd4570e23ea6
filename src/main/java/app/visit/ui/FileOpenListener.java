/*
 * Opens an attachment listed by AttachmentListAdapter. The URI is built from the server URL with
 * the auth token when there is no local path, and from FileUtils otherwise. Files typed "image"
 * open in FileListController with mode 3 and a caption. Any other type, including a null type,
 * goes to AppUtils.openFile.
 */
package app.visit.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.dialog.FileListController;
import app.helper.AppUtils;
import app.helper.FileUtils;
import tallabex.srca.generalinspection.dto.TB_SystemFile;

public class FileOpenListener implements View.OnClickListener {

    public final AttachmentListAdapter owner;
    public final TB_SystemFile file;

    public FileOpenListener(AttachmentListAdapter owner, TB_SystemFile file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        Uri fileUri;
        if (file.getFilePath() == null || file.getFilePath().isEmpty()) {
            fileUri = Uri.parse(file.getFixedUrl(owner.activity.currentUser.getAuthToken()));
        } else {
            fileUri = FileUtils.getFileUri(owner.activity, file.getFilePath());
        }

        if (file.getFileType() != null && file.getFileType().equals("image")) {
            String description;
            // The caption falls back to the file name when the notes are null or empty.
            if (file.getFileNotes() == null || file.getFileNotes().isEmpty()) {
                description = file.getFileName();
            } else {
                description = file.getFileNotes();
            }

            FileListController controller = new FileListController();
            controller.systemFile = file;
            controller.fileUri = fileUri;
            controller.description = description;
            Bundle bundle = new Bundle();
            bundle.putInt("mode", 3);
            controller.setArguments(bundle);
            controller.showFragment(owner.activity.getSupportFragmentManager());
        } else {
            AppUtils.openFile(owner.activity, fileUri);
        }
    }
}
