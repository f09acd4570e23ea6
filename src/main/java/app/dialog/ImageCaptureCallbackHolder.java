/*
 * Adapts an attachment callbacks object and a capture type to
 * FileCaptureHelper.FileCaptureCallback: it returns the activity, reports the capture type as the
 * file-type mode and forwards isReadOnly to the callbacks. AttachmentSaveTask later reads its
 * public callbacks field to link and refresh saved files.
 */
package app.dialog;

import android.app.Activity;

import app.helper.FileCaptureHelper;
import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;

public class ImageCaptureCallbackHolder implements FileCaptureHelper.FileCaptureCallback {


    public final AttachmentAdapter.AttachmentCallbacks callbacks;
    public final int captureType;
    public final MainActivity activity;

    public ImageCaptureCallbackHolder(MainActivity activity, AttachmentAdapter.AttachmentCallbacks recordRef, int captureType) {

        this.activity = activity;
        this.callbacks = recordRef;
        this.captureType = captureType;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public int getFileTypeMode() {
        return captureType;
    }

    @Override
    public boolean isReadOnly() {
        return callbacks.isReadOnly();
    }
}
