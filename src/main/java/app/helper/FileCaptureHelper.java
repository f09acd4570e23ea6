/*
 * Starts capturing an attachment and later turns the chosen content into a saved attachment. The
 * constructor needs 10 MB free on the data partition. Depending on mode, it launches the camera or
 * video recorder writing to a FileProvider URI, or a multi-select file chooser, and registers a
 * result listener in a static MainActivity field. handleSelectedUri sends URIs that pass
 * FileUtils.uriSuffixMatchesOneOfThree through ImageCompressTask on a new thread, and all others
 * straight to uploadFile. uploadFile enforces the size limit, then shows a FileListController
 * dialog or saves immediately.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dialog.AttachmentSaveTask;
import app.dialog.FileListController;
import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class FileCaptureHelper {
    public MainActivity activity;
    /**
     * Supplies the activity used for alerts and file names, plus the file type mode and read-only
     * flag.
     */
    public FileCaptureCallback callback;
    public AttachmentAdapter.AttachmentCallbacks listener;
    /**
     * Set only on the camera and video path. It stays null for mode 3, and when the space or
     * directory check stops the constructor.
     */
    public Uri outputUri;

    public FileCaptureHelper(MainActivity activity, AttachmentAdapter.AttachmentCallbacks listener, String fileName, FileCaptureCallback callback, int mode) {
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
        Log.d("FileCaptureHelper", "init");
        // 1 for camera
        // 2 for video
        // 3 for file


        if (withEnoughSpace()) {
            // Any mode other than 3, including unexpected values, takes the capture path. Only
            // mode 1 switches to image capture and a .png name; every other capture mode records
            // video into a .mp4 file.
            if (mode != 3) {
                String intentAction = "android.media.action.VIDEO_CAPTURE";
                if (mode == 1)
                    intentAction = "android.media.action.IMAGE_CAPTURE";
                Intent intent = new Intent(intentAction);
                if (mode == 2) {
                    // Only video capture gets a byte cap, taken from the stored maximum file size.
                    // A videoQuality of 0 requests low quality.
                    long maxFileSizeBytes = (long) tallabex.srca.generalinspection.util.AppUtils.getMaxFileSizeBytes(activity, activity.getDaoSession());
                    intent.putExtra("android.intent.extra.videoQuality", 0);
                    intent.putExtra("android.intent.extra.sizeLimit", maxFileSizeBytes);
                }
                // The authority must match a FileProvider configured for this directory, otherwise
                // getUriForFile throws IllegalArgumentException.
                String authority = StringDecoder.decode(-8344846211687279759L);

                File chooserDir = FileUtils.getStorageDir(activity);
                File filePhoto = null;
                // If the directory neither exists nor can be created, the constructor returns
                // without launching anything or showing an alert.
                if (!chooserDir.exists() && !chooserDir.mkdirs()) {
                    Log.d("FileCaptureHelper", "Oops! Failed create " + chooserDir.getAbsolutePath() + " directory");
                    return;
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                    String timestamp = sdf.format(new Date());
                    String extension = ".png";
                    if (mode != 1)
                        extension = ".mp4";
                    // The file name is fixed, so each capture of the same kind overwrites the
                    // previous temporary file.
                    filePhoto = new File(chooserDir.getPath() + File.separator + "tempImage1" + extension);
                    Log.d("FileCaptureHelper", "FilePath " + filePhoto.getPath());
                }

                outputUri = FileProvider.getUriForFile(activity, authority, filePhoto);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);

                // Request code 9090 marks capture results and 9191 marks file picks. The static
                // listener set next keeps a reference to this helper after the constructor
                // returns.
                activity.startActivityForResult(intent, 9090);
                activity.attachmentCallbacks = listener;
                MainActivity.imageCaptureListener = new ImageCaptureResultListener(this);
            } else {
                // open a file browser to pick any files
                Intent chooseFile = new Intent();
                chooseFile.setType("*/*");
                chooseFile.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                chooseFile.setAction(Intent.ACTION_GET_CONTENT);
                activity.startActivityForResult(Intent.createChooser(chooseFile, "Select File"),
                        9191);
                activity.attachmentCallbacks = listener;
                MainActivity.filePickListener = new FilePickResultListener(this);
            }
        } else {
            // With less than 10 MB free, nothing is launched and only this alert is shown.
            String alert = activity.getString(R.string.storage_space_not_enough);
            AppUtils.showAlert(callback.getActivity(), alert);
        }
    }


    /**
     * The UploadTarget carries capture, uri and showDialog across the worker thread, so
     * ImageCompressTask can call uploadFile with the same arguments once it is back on the UI
     * thread.
     */
    public static void handleSelectedUri(FileCaptureHelper capture, Uri data, boolean showDialog) {
        if (FileUtils.uriSuffixMatchesOneOfThree(capture.activity, data)) {
            ImageCompressTask compressTask = new ImageCompressTask(capture.activity, data, new UploadTarget(capture, data, showDialog));
            // A new thread is started for every selected URI, because Picasso's synchronous load
            // cannot run on the main thread.
            Thread compressThread = new Thread(compressTask);
            compressThread.start();
        } else {
            capture.uploadFile(null, data, showDialog);
        }
    }


    /**
     * The threshold is inclusive and equals 10 * 1024 * 1024 = 10485760 bytes. For example, 9 MB
     * available gives false.
     */
    private boolean withEnoughSpace() {
        long availableSpace = -1L;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        availableSpace = stat.getAvailableBytes();
        boolean enoughSpace = availableSpace >= 10 * 1024 * 1024; // 10 megabyte
        Log.d(StringDecoder.decode(-8344852551059008655L), StringDecoder.decode(-8344852516699270287L) + availableSpace);
        return enoughSpace;
    }

    public final void uploadFile(byte[] resultBytes, Uri uri, boolean showDialog) {
        // Null bytes for a URI that passes the suffix check mean compression failed, so the upload
        // stops with an error alert.
        if (FileUtils.uriSuffixMatchesOneOfThree(activity, uri) && resultBytes == null) {
            AppUtils.showAlert(activity, activity.getString(R.string.error_on_file));
            return;
        }

        MainActivity mainActivity = activity;
        // The limit comes from stored settings, in bytes. file_size stays 0 when the provider
        // returns no row or a null size, and 0 always passes the check below.
        double maxFileBytesSize = tallabex.srca.generalinspection.util.AppUtils.getMaxFileSizeBytes(mainActivity, mainActivity.getDaoSession());
        double file_size = 0;
        Cursor returnCursor =
                activity.getContentResolver().query(uri, new String[]{StringDecoder.decode(-8344821622999510159L)}, null, null, null);
        try {
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int sizeIndex = returnCursor.getColumnIndexOrThrow(StringDecoder.decode(-8344821614409575567L));
                // parseDouble throws NumberFormatException on non-numeric text, and the finally
                // block still closes the cursor.
                if (!returnCursor.isNull(sizeIndex))
                    file_size = Double.parseDouble(returnCursor.getString(sizeIndex));
            }
        } finally {
            if (returnCursor != null)
                returnCursor.close();
        }
        // For example, with a limit of 5242880 and a size of 5300000, an alert is shown and
        // nothing is saved.
        if (file_size > maxFileBytesSize) {
            String alert = activity.getString(R.string.the_fileSize_exceed_theLimit);
            AppUtils.showAlert(callback.getActivity(), alert);
            return;
        }

        FileCaptureCallback callback = this.callback;
        Activity mainActivity1 = callback.getActivity();
        String fileName = FileUtils.getFileName(mainActivity1, uri);
        int dotIndex = fileName.lastIndexOf(StringDecoder.decode(-8344821713193823375L));
        // The extension is the substring from the last occurrence of a decoded separator. When the
        // separator is absent, a decoded default is used.
        String fileExtension = dotIndex == -1 ? StringDecoder.decode(-8344821824862973071L) : fileName.substring(dotIndex);
        boolean isImage = FileUtils.suffixMatchesOneOfThree(fileName);

        // This second check tests the display name rather than the URI. It catches files whose
        // name matches even though the URI suffix did not, and which therefore were never
        // compressed.
        if (isImage && resultBytes == null) {
            AppUtils.showAlert(callback.getActivity(), callback.getActivity().getString(R.string.error_on_file));
            return;
        }

        AttachmentSaveTask uploadListener = new AttachmentSaveTask(callback, fileName, fileExtension, isImage, resultBytes, uri);
        // isImg is true only for file type mode 3, and it is used only as the dialog's
        // prefillText.
        boolean isImg = callback.getFileTypeMode() == 3;
        if (showDialog) {
            Boolean prefillText = isImg;
            // The dialog cannot be cancelled and receives the URI, save task and flags as fields
            // before it is shown. Mode 1 travels in its arguments bundle.
            FileListController dialog = new FileListController();
            boolean readOnly = callback.isReadOnly();
            dialog.setCancelable(false);
            dialog.fileUri = uri;
            dialog.uploadListener = uploadListener;
            dialog.prefillText = prefillText;
            dialog.readOnly = readOnly;
            Bundle args = new Bundle();
            args.putInt("mode", 1);
            dialog.setArguments(args);
            dialog.showFragment(activity.getSupportFragmentManager());
        } else {
            // Without a dialog, the attachment is saved at once under the original file name.
            uploadListener.saveAttachment(activity, fileName, false);
        }

    }

    /**
     * Marker interface with no methods. ImageCompressTask casts it to UploadTarget to reach the
     * upload data.
     */
    public interface CompressedImageCallback {
    }

    /**
     * Implemented by the screen that owns the attachment list. It gives the host activity, the
     * file type mode and whether the dialog is read-only.
     */
    public interface FileCaptureCallback {
        Activity getActivity();

        int getFileTypeMode();

        boolean isReadOnly();
    }
}
