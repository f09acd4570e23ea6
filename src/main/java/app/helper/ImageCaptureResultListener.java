/*
 * Holds the FileCaptureHelper for a pending camera or video result, stored in
 * MainActivity.imageCaptureListener.
 */
package app.helper;

import app.callback.SelectableItem;

public class ImageCaptureResultListener implements SelectableItem {

    public final FileCaptureHelper capture;

    public ImageCaptureResultListener(FileCaptureHelper capture) {
        this.capture = capture;
    }
}
