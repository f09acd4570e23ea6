/*
 * Background job that downsizes an image URI with Picasso, re-encodes it as JPEG and passes the
 * bytes to FileCaptureHelper.uploadFile on the UI thread. It runs on the thread that
 * handleSelectedUri starts. Any load failure, including running out of memory, leaves the bytes
 * null, and uploadFile then reports a file error.
 */
package app.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.BuildConfig;

public class ImageCompressTask implements Runnable {
    public final MainActivity activity;
    public final Uri uri;
    public final FileCaptureHelper.CompressedImageCallback callback;

    public ImageCompressTask(MainActivity activity, Uri uri, FileCaptureHelper.CompressedImageCallback callback) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        Uri imgUri = uri;
        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The target width is 1920 px, or 480 px when the application ID contains "sfda" in any
        // letter case.
        int maxSize = 1920;

        String length = BuildConfig.APPLICATION_ID.toLowerCase();
        if (length.contains("sfda"))
            maxSize = 480;

        try {
            RequestCreator imageRequest = Picasso.get().load(imgUri);
            // A height of 0 tells Picasso to keep the aspect ratio while scaling to the target
            // width.
            imageRequest.resize(maxSize, 0);
            // RequestCreator.get() loads synchronously and throws if called on the main thread,
            // which is why this work runs as a Runnable on its own thread.
            scaledBitmap = imageRequest.get();
            if (scaledBitmap != null)
                Log.d("ImageCompressionUtils", scaledBitmap.getByteCount() + "");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (imgUri != null)
                Log.d("ImageCompressionUtils", "compressImage_V3 OutOfMemoryError in FILE: " + imgUri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        byte[] resultBytes;
        if (scaledBitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Every image is re-encoded as JPEG at maximum quality whatever its source format.
            // recycle then frees the bitmap's pixel memory once the bytes are copied.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            resultBytes = out.toByteArray();
            scaledBitmap.recycle();
        } else
            resultBytes = null;
        byte[] finalResultBytes = resultBytes;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The cast relies on the callback being an UploadTarget, as handleSelectedUri
                // passes. Any other implementation throws ClassCastException on the UI thread.
                UploadTarget target = (UploadTarget) callback;
                target.capture.uploadFile(finalResultBytes, target.uri, target.showDialog);
            }
        });
    }
}
