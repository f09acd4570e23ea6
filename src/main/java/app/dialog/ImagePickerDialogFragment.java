/*
 * Hosts the capture-options dialog and provides openCamera, the shared entry point that wraps the
 * callbacks and file type in an ImageCaptureCallbackHolder and builds a FileCaptureHelper with
 * them.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import app.helper.FileCaptureHelper;
import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;

public class ImagePickerDialogFragment extends BaseDialogFragment {


    public boolean secureEnabled;
    public AttachmentAdapter.AttachmentCallbacks callbacks;


    /**
     * fileType goes both to the holder and to the helper, so getFileTypeMode matches what the
     * helper was built with; CaptureOptionsDialog passes 1, 2 or 3.
     */
    public static FileCaptureHelper openCamera(MainActivity activity, AttachmentAdapter.AttachmentCallbacks recordRef, int fileType) {
        ImageCaptureCallbackHolder iccr = new ImageCaptureCallbackHolder(activity, recordRef, fileType);
        FileCaptureHelper captureHelper = new FileCaptureHelper(activity, recordRef, "tempImage1", iccr, fileType);
        return captureHelper;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        // The video choice is shown only when secureEnabled is set before the dialog is built.
        return new CaptureOptionsDialog(activity, callbacks,secureEnabled);
    }




}
