/*
 * Carries the helper, content URI and dialog flag across the compression thread, so
 * ImageCompressTask can call uploadFile with the original arguments.
 */
package app.helper;

import android.net.Uri;

public class UploadTarget implements FileCaptureHelper.CompressedImageCallback {

    public final FileCaptureHelper capture;
    public final Uri uri;
    public final boolean showDialog;

    public UploadTarget(FileCaptureHelper capture, Uri uri, boolean showDialog) {
        this.capture = capture;
        this.uri = uri;
        this.showDialog = showDialog;
    }

}
