/*
 * Holds the FileCaptureHelper for a pending file-chooser result, stored in
 * MainActivity.filePickListener.
 */
package app.helper;

import app.callback.Lockable;

public class FilePickResultListener implements Lockable {

    public final FileCaptureHelper capture;

    public FilePickResultListener(FileCaptureHelper capture) {
        this.capture = capture;
    }
}
