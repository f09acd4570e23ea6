/*
 * Camera preview view that decodes barcodes with ZXing's MultiFormatReader. Each preview frame,
 * processed only while a result handler is set, is rotated in portrait mode when needed and
 * cropped to the framing rectangle. It is then decoded as is and, if that fails, inverted. A frame
 * with no result asks the camera for one more frame. A result is handled on the main thread: the
 * handler is cleared, the preview stops and a beep plays. The text goes into the owner's item
 * field and is validated, which ends either in an error dialog or in a saved entry and a resumed
 * preview. The handler field x is the gate that stops or allows decoding.
 */
package me.dm7.barcodescanner.zxing;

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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import me.dm7.barcodescanner.core.BarcodeScannerView;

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

public class ZXingScannerView extends BarcodeScannerView {
    /**
     * Default list of 17 formats, used whenever w is null. It is static, so a change to it affects
     * every instance.
     */
    public static final List<BarcodeFormat> y = new ArrayList<>();

    static {
        y.add(BarcodeFormat.AZTEC);
        y.add(BarcodeFormat.CODABAR);
        y.add(BarcodeFormat.CODE_39);
        y.add(BarcodeFormat.CODE_93);
        y.add(BarcodeFormat.CODE_128);
        y.add(BarcodeFormat.DATA_MATRIX);
        y.add(BarcodeFormat.EAN_8);
        y.add(BarcodeFormat.EAN_13);
        y.add(BarcodeFormat.ITF);
        y.add(BarcodeFormat.MAXICODE);
        y.add(BarcodeFormat.PDF_417);
        y.add(BarcodeFormat.QR_CODE);
        y.add(BarcodeFormat.RSS_14);
        y.add(BarcodeFormat.RSS_EXPANDED);
        y.add(BarcodeFormat.UPC_A);
        y.add(BarcodeFormat.UPC_E);
        y.add(BarcodeFormat.UPC_EAN_EXTENSION);
    }

    /**
     * Formats chosen by the caller. null means the default list y is used.
     */
    public List<BarcodeFormat> w;
    /**
     * While null, onPreviewFrame returns at once. It is cleared after each result and set again by
     * resumeCameraPreview or setResultHandler.
     */
    public ResultHandler x;
    /**
     * Rebuilt by initMultiFormatReader whenever the format list changes. It is reset after each
     * decode attempt.
     */
    public MultiFormatReader v;

    public ZXingScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Building the reader in the constructor means v exists before the first preview frame
        // arrives.
        initMultiFormatReader();
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect;
        // Scale the framing rect to preview coordinates once and cache it.
        rect = getFramingRectInPreview(width, height);
        // A null rectangle means no decode for this frame. onPreviewFrame then asks for another
        // frame.
        if (rect == null) {
            return null;
        }
        PlanarYUVLuminanceSource source = null;
        try {
            // The constructor throws IllegalArgumentException if the crop does not fit inside
            // width by height. That error is swallowed and gives a null source, with the same
            // effect as a null rectangle.
            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
        } catch (Exception e) {
        }

        return source;
    }

    public final void initMultiFormatReader() {
        Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
        // POSSIBLE_FORMATS limits the decoders that the reader tries to the listed formats.
        hintMap.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());

        v = new MultiFormatReader();
        v.setHints(hintMap);
    }

    public Collection<BarcodeFormat> getFormats() {
        if (w == null) {
            return y;
        }
        return w;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (x == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            byte[] rotatedData = data;

            if (tallabex.srca.generalinspection.util.AppUtils.getScreenOrientationType(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                int rotationCount = getRotationCount();
                // The width and height passed to buildLuminanceSource must describe the buffer
                // after rotation. Together with the swapped arguments at the call below, a preview
                // of 640 by 480 with count 1 is not swapped here and is decoded as 480 wide and
                // 640 high. With count 0 or 2 the two swaps cancel, and 640 by 480 stays as it is.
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

                // Only counts 1 and 3 rotate. Count 3 runs the loop three times, turning the image
                // by 270 degrees.
                if (rotationCount1 == 1 || rotationCount1 == 3) {
                    for (int i = 0; i < rotationCount1; i++) {
                        byte[] rotatedData2 = new byte[rotatedData.length];
                        for (int y = 0; y < previewHeight; y++) {
                            for (int x = 0; x < previewWidth; x++) {
                                // Turns the image 90 degrees clockwise. Pixel (x, y) moves to row
                                // x, column previewHeight-1-y, in a buffer whose rows are
                                // previewHeight long. For a preview 4 wide and 3 high, pixel (0,0)
                                // lands at index 2. Only the luminance bytes are moved, and the
                                // rest of rotatedData2 stays zero; the luminance source reads only
                                // luminance.
                                rotatedData2[x * previewHeight + previewHeight - y - 1] = rotatedData[x + y * previewWidth];
                            }
                        }

                        rotatedData = rotatedData2;
                        // Swaps the dimensions so the next pass reads the rotated buffer with the
                        // right row length.
                        int tmp2 = previewHeight;
                        previewHeight = previewWidth;
                        previewWidth = tmp2;

                    }
                }
            } else {
                {
                    // In landscape this swap is undone by the swapped argument order below, so the
                    // original width and height are used.
                    int tmp = width;
                    width = height;
                    height = tmp;
                }

            }

            PlanarYUVLuminanceSource source = buildLuminanceSource(rotatedData, height, width);
            Result rawResult = null;

            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    // The finally block resets the reader after every attempt, even one that
                    // throws, so each try starts with a clean state.
                    rawResult = v.decodeWithState(bitmap);
                } catch (ReaderException re) {
                } catch (NullPointerException npe) {
                } catch (ArrayIndexOutOfBoundsException aoe) {

                } finally {
                    v.reset();
                }

                if (rawResult == null) {
                    // A second try with inverted brightness, for light codes on a dark background.
                    InvertedLuminanceSource invertedSource = new InvertedLuminanceSource(source);
                    BinaryBitmap invertedBitmap = new BinaryBitmap(new HybridBinarizer(invertedSource));
                    try {
                        rawResult = v.decodeWithState(invertedBitmap);
                    } catch (NotFoundException | NullPointerException | ArrayIndexOutOfBoundsException re) {
                    } finally {
                        v.reset();
                    }
                }
            }

            final Result finalRawResult = rawResult;

            if (finalRawResult != null) {
                // Decoding runs on the camera callback thread, so the view and dialog work is
                // posted to the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                // Clear the result handler so that later calls to onPreviewFrame are ignored.
                ResultHandler tmpResultHandler = x;
                x = null;

                // The preview stops before the result is handled, so no frames arrive while the
                // dialog or toast is showing.
                stopCameraPreview();
                if (tmpResultHandler != null) {
                    BarcodeScannerFragment scannerFragment = (BarcodeScannerFragment) tmpResultHandler;
                    String text = finalRawResult.getText();
                    MainActivity activity = scannerFragment.activity;
                    MediaPlayer player = MediaPlayer.create(activity, R.raw.barcode_beep);
                    player.setOnCompletionListener(MediaPlayer::release);
                    player.start();
                    Log.d("BarcodeScanner", "handleResult");
                    // scanListener must be a ListenerAdapter, or this cast throws
                    // ClassCastException on the main thread.
                    ListenerAdapter listener = (ListenerAdapter) scannerFragment.scanListener;
                    // With empty text, the preview stays stopped and x stays null.
                    if (!TextUtils.isEmpty(text)) {
                        listener.owner.itemNameField.setText(text);
                        // A non-null return is treated as an error message to show. null means the
                        // input passed.
                        String error = listener.owner.validateInput(false, false);
                        if (error != null) {
                            // On this path the preview is not resumed here. The dismiss listener
                            // receives the listener and the fragment.
                            AppUtils.showAlertWithDismiss(listener.owner.activity, error, new ScannerDismissListener(listener, scannerFragment));
                        } else {
                            // The placeholder "BCODE" in the string resource is replaced with the
                            // scanned text.
                            String message = listener.owner.activity.getString(R.string.item_barcode_added).replace("BCODE", text);
                            Toast.makeText(listener.owner.activity, message, Toast.LENGTH_SHORT).show();
                            PreserveItemsFragment.saveNewPreserve(listener.owner, false);
                            ZXingScannerView scannerView = scannerFragment.scannerView;
                            // Passing the fragment back as the handler turns decoding on again, so
                            // scanning goes on after each saved item.
                            scannerView.resumeCameraPreview(scannerFragment);
                        }
                    }
                }
                    }
                });
            } else {
                // A one-shot callback delivers exactly one frame, so each failed frame must ask
                // for the next one.
                camera.setOneShotPreviewCallback(this);
            }
        } catch (RuntimeException e) {
            // Runtime errors, such as those from a camera that was released, are logged and
            // swallowed. No further frame is requested on this path.
            Log.e("ZXingScannerView", e.toString(), e);
        }
    }

    /**
     * Passing null reverts to the default list y. initMultiFormatReader() rebuilds the decoder
     * either way.
     */
    public void setFormats(List<BarcodeFormat> w) {
        this.w = w;
        initMultiFormatReader();
    }

    /**
     * onPreviewFrame casts the handler to BarcodeScannerFragment, so any other ResultHandler
     * throws ClassCastException on the main thread.
     */
    public void setResultHandler(ResultHandler x) {
        this.x = x;
    }

    public void resumeCameraPreview(ResultHandler x) {
        // The handler is set before the preview restarts, so the first new frame is already
        // processed.
        this.x = x;
        super.resumeCameraPreview();
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }
}
