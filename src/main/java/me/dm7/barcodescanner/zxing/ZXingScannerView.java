package me.dm7.barcodescanner.zxing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Toast;

import c.e.d.c_2;
import c.e.d.e_2;
import c.e.d.g_2;
import c.e.d.i_2;
import c.e.d.j_2;
import c.e.d.k_2;
import c.e.d.m;
import c.e.d.n;
import c.e.d.s.h_2;

import h.a.a.a.a_2;
import h.a.a.a.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import app.dialog.BarcodeScannerFragment;
import app.helper.AppUtils;
import app.ui.visit.ListenerAdapter;
import app.ui.visit.PreserveItemsFragment;
import app.ui.visit.ScannerDismissListener;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class ZXingScannerView extends a_2 {
    /**
     * Default decode formats, returned by getFormats() while no list has been set.
     */
    public static final List<c.e.d.a_2> y = new ArrayList<>();

    static {
        y.add(c.e.d.a_2.AZTEC);
        y.add(c.e.d.a_2.CODABAR);
        y.add(c.e.d.a_2.CODE_39);
        y.add(c.e.d.a_2.CODE_93);
        y.add(c.e.d.a_2.CODE_128);
        y.add(c.e.d.a_2.DATA_MATRIX);
        y.add(c.e.d.a_2.EAN_8);
        y.add(c.e.d.a_2.EAN_13);
        y.add(c.e.d.a_2.ITF);
        y.add(c.e.d.a_2.MAXICODE);
        y.add(c.e.d.a_2.PDF_417);
        y.add(c.e.d.a_2.QR_CODE);
        y.add(c.e.d.a_2.RSS_14);
        y.add(c.e.d.a_2.RSS_EXPANDED);
        y.add(c.e.d.a_2.UPC_A);
        y.add(c.e.d.a_2.UPC_E);
        y.add(c.e.d.a_2.UPC_EAN_EXTENSION);
    }

    public List<c.e.d.a_2> w;
    public b_2 x;
    public i_2 v;

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        b();
    }

    /**
     * Builds a source cropped to the framing rect. Returns null when the rect or the view size is
     * unavailable, or when construction throws.
     */
    public k_2 a(byte[] data, int width, int height) {
        Rect rect;
        synchronized (this) {
            // Scale the framing rect to preview coordinates once and cache it.
            if (e == null) {
                Rect framingRect = d.getFramingRect();
                int viewFinderWidth = d.getWidth();
                int viewFinderHeight = d.getHeight();
                if (framingRect != null && viewFinderWidth != 0 && viewFinderHeight != 0) {
                    Rect previewRect = new Rect(framingRect);
                    // Coordinates are scaled only when the preview is smaller than the view. E.g.
                    // left 100 with preview width 500 and view width 1000 gives 50.
                    if (width < viewFinderWidth) {
                        previewRect.left = previewRect.left * width / viewFinderWidth;
                        previewRect.right = previewRect.right * width / viewFinderWidth;
                    }
                    if (height < viewFinderHeight) {
                        previewRect.top = previewRect.top * height / viewFinderHeight;
                        previewRect.bottom = previewRect.bottom * height / viewFinderHeight;
                    }
                    e = previewRect;
                }
            }
            rect = e;
        }
        if (rect == null) {
            return null;
        }
        k_2 source = null;
        try {
            // Any exception here leaves source null, and the frame is skipped.
            source = new k_2(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        } catch (Exception e) {
        }

        return source;
    }

    public final void b() {
        // The decoder is rebuilt from getFormats(), so it must be run again after the format list
        // changes.
        Map<e_2, Object> hintMap = new EnumMap<>(e_2.class);
        hintMap.put(e_2.POSSIBLE_FORMATS, getFormats());

        v = new i_2();
        v.d(hintMap);
    }

    public Collection<c.e.d.a_2> getFormats() {
        if (w == null) {
            return y;
        }
        return w;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames are ignored while no result handler is set. The main-thread handler clears it
        // after a hit.
        if (x == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            byte[] rotatedData = data;

            if (c.e.a.d.a_2.U(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                int rotationCount = getRotationCount();
                if (rotationCount != 1 && rotationCount != 3) {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }

                Camera.Size previewSize = camera.getParameters().getPreviewSize();
                int previewWidth = previewSize.width;
                int previewHeight = previewSize.height;
                rotatedData = data;
                int rotationCount1 = getRotationCount();

                if (rotationCount1 == 1 || rotationCount1 == 3) {
                    // Each pass rotates the luminance plane by 90° and swaps the dimensions, so a
                    // count of 3 gives 270°.
                    for (int i = 0; i < rotationCount1; i++) {
                        // Only previewWidth*previewHeight bytes are copied, so any bytes after the
                        // luminance plane stay zero.
                        byte[] rotatedData2 = new byte[rotatedData.length];
                        for (int y = 0; y < previewHeight; y++) {
                            for (int x = 0; x < previewWidth; x++) {
                                // E.g. previewWidth 4 and previewHeight 3: pixel x=1, y=0 moves to
                                // index 1*3+3-0-1 = 5.
                                rotatedData2[x * previewHeight + previewHeight - y - 1] = rotatedData[x + y * previewWidth];
                            }
                        }

                        rotatedData = rotatedData2;
                        int tmp2 = previewHeight;
                        previewHeight = previewWidth;
                        previewWidth = tmp2;

                    }
                }
            } else {
                {
                    int tmp = width;
                    width = height;
                    height = tmp;
                }

            }

            // Width and height are swapped again here. In landscape, and in portrait with a count
            // of 0 or 2, this restores the sensor size; with 1 or 3 it matches the rotated buffer.
            k_2 source = a(rotatedData, height, width);
            n rawResult = null;

            if (source != null) {
                c_2 bitmap = new c_2(new h_2(source));
                try {
                    if (v.b == null) {
                        v.d(null);
                    }
                    rawResult = v.c(bitmap);
                } catch (m re) {
                } catch (NullPointerException npe) {
                } catch (ArrayIndexOutOfBoundsException aoe) {

                } finally {
                    v.b();
                }

                if (rawResult == null) {
                    // A second attempt is made only when the first found nothing.
                    g_2 invertedSource = new g_2(source);
                    c_2 invertedBitmap = new c_2(new h_2(invertedSource));
                    try {
                        if (v.b == null) {
                            v.d(null);
                        }
                        rawResult = v.c(invertedBitmap);
                    } catch (j_2 re) {
                    } finally {
                        v.b();
                    }
                }
            }

            final n finalRawResult = rawResult;

            if (finalRawResult != null) {
                // The handling below updates views and shows a Toast, so it is posted to the main
                // looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                // Clear the result handler so that later calls to onPreviewFrame are ignored.
                b_2 tmpResultHandler = x;
                x = null;

                d_2 preview = c_4;
                if (preview != null) {
                    preview.f();
                }
                if (tmpResultHandler != null) {
                    BarcodeScannerFragment scannerFragment = (BarcodeScannerFragment) tmpResultHandler;
                    String text = finalRawResult.a;
                    finalRawResult.d.toString();
                    MainActivity activity = scannerFragment.activity;
                    ProgressDialog progressDialog = AppUtils.progressDialog;
                    MediaPlayer.create(activity, R.raw.barcode_beep).start();
                    Log.d("BarcodeScanner", "handleResult");
                    ListenerAdapter listener = (ListenerAdapter) scannerFragment.scanListener;
                    if (!TextUtils.isEmpty(text)) {
                        listener.fragment.barcodeInput.setText(text);
                        String error = listener.fragment.validateInput(false, false);
                        if (error != null) {
                            AppUtils.showAlert(listener.fragment.activity, error, new ScannerDismissListener(listener, scannerFragment));
                        } else {
                            // The placeholder "BCODE" in the resource string is replaced by the
                            // scanned text.
                            String message = listener.fragment.activity.getString(R.string.item_barcode_added).replace("BCODE", text);
                            Toast.makeText(listener.fragment.activity, message, Toast.LENGTH_SHORT).show();
                            PreserveItemsFragment.saveItem(listener.fragment, false);
                            ZXingScannerView scannerView = scannerFragment.scannerView;
                            // Restoring the handler re-enables scanning only after a valid save.
                            // After a validation error it stays null.
                            scannerView.x = scannerFragment;
                            d_2 scannerPreview = scannerView.c_4;
                            if (scannerPreview != null) {
                                scannerPreview.e();
                            }
                        }
                    }
                }
                    }
                });
            } else {
                // A one-shot callback delivers a single frame, so it is registered again after
                // each frame without a result.
                camera.setOneShotPreviewCallback(this);
            }
        } catch (RuntimeException e) {
            Log.e("ZXingScannerView", e.toString(), e);
        }
    }

    /**
     * Passing null reverts to the default list y. b() rebuilds the decoder either way.
     */
    public void setFormats(List<c.e.d.a_2> w) {
        this.w = w;
        b();
    }

    /**
     * onPreviewFrame casts the handler to BarcodeScannerFragment, so any other b_2 throws
     * ClassCastException on the main thread.
     */
    public void setResultHandler(b_2 x) {
        this.x = x;
    }

    public interface b_2 {
    }
}
