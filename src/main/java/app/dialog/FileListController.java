/*
 * Dialog fragment that builds an ImagePreviewDialog in one of three setups chosen by the "mode"
 * argument. Mode 1 previews a new file with an upload listener. Mode 2 shows a stored file with a
 * listener that can update or remove it. Mode 3 shows a stored file with its notes locked. The
 * caller must set the public fields before the dialog is created, since onCreateDialog reads them
 * directly.
 */
package app.dialog;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.helper.FileUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.sfda.R;

public class FileListController extends BaseDialogFragment {

    public TB_SystemFile systemFile;
    public Uri fileUri;
    /**
     * Shown as the notes text in modes 2 and 3.
     */
    public String description;
    public UploadListener uploadListener;
    public RemoveListener removeListener;
    /**
     * When true in mode 1, the notes start out holding the chosen file's name.
     */
    public boolean prefillText;
    /**
     * Passed unchanged to the preview in every mode.
     */
    public boolean readOnly;

    public interface UploadListener {
        void saveAttachment(MainActivity activity, String notes, boolean isSecure);
    }

    public interface RemoveListener {
        void update(String notes, boolean secure);

        void remove();
    }

    /**
     * Chooses the preview by the "mode" value in getArguments(). When they are null or mode is not 1, 2 or 3, a
     * bare Dialog is returned.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(true);
        if (getArguments() != null && getArguments().getInt("mode") == 1) {
            ImagePreviewDialog previewDialog = new ImagePreviewDialog(
                    FileListController.this, null, fileUri, uploadListener, true,readOnly);

            String fileName = FileUtils.getFileName(activity, fileUri);
            // The file name is copied only when prefillText is set and the name is not empty.
            if (prefillText && !TextUtils.isEmpty(fileName)) {
                previewDialog.notesInput.setText(fileName);
            }

            return previewDialog;
        }
        if (getArguments() != null && getArguments().getInt("mode") == 2) {
            return new ImagePreviewDialog(FileListController.this, systemFile, fileUri, removeListener, description,readOnly);
        }
        if (getArguments() != null && getArguments().getInt("mode") == 3) {

            // Mode 3 passes no listener. It disables the notes field, gives it the disabled
            // background and fills it with the stored description.
            ImagePreviewDialog previewDialog = new ImagePreviewDialog(FileListController.this, systemFile, fileUri, null, false,readOnly);
            previewDialog.notesInput.setEnabled(false);
            previewDialog.notesInput.setBackgroundResource(R.drawable.edittext_circular_box_disabled);
            previewDialog.notesInput.setText(description);

            previewDialog.preview.setOnClickListener(new DismissClick(previewDialog));

            previewDialog.setCancelable(true);
            return previewDialog;
        }

        return new Dialog(activity);
    }
}
