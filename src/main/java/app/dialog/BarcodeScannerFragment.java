/*
 * Shows a camera preview from the ZXing scanner view inside a dialog sized to 80% of the screen in
 * each direction. onCreateDialog builds ScannerDialog, whose constructor finds the scanner view,
 * registers this fragment as its result handler and starts a camera. onDestroy later stops that
 * camera through the same scannerView field, so it relies on the dialog having been created first.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import tallabex.srca.generalinspection.sfda.R;

public class BarcodeScannerFragment extends BaseDialogFragment implements ZXingScannerView.ResultHandler {
    public ZXingScannerView scannerView;
    public ScanCallback scanListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ScannerDialog(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop the camera
        this.scannerView.stopCamera();
    }

    /**
     * The scanner view handles a scan itself (ZXingScannerView.onPreviewFrame), so nothing is left
     * to do here.
     */
    @Override
    public void handleResult(com.google.zxing.Result rawResult) {
    }

    public interface ScanCallback {
    }

    public class ScannerDialog extends Dialog {
        public ScannerDialog(Context context) {
            super(context);

            setContentView(R.layout.barcode_scanner_dialog);
            scannerView = findViewById(R.id.scanner_view);
            scannerView.setAutoFocus(true);
            scannerView.setResultHandler(BarcodeScannerFragment.this);
            // Start the camera, preferring the first back-facing one
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraId = -1;
            // Each camera is checked in turn, and the loop stops at the first back-facing one.
            // With no back camera the last index is kept, and with no cameras at all cameraId
            // stays -1.
            for (int i = 0; i < numberOfCameras; i++) {
                cameraId = i;
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            }
            scannerView.startCamera(cameraId);

            // Set dialog size
            Activity mainActivity = BarcodeScannerFragment.this.activity;
            DisplayMetrics displaymetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int screenWidth = displaymetrics.widthPixels;
            int screenHeight = displaymetrics.heightPixels;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (getWindow() != null)
                lp.copyFrom(getWindow().getAttributes());
            // For example, a 1080 by 1920 screen gives an 864 by 1536 dialog.
            lp.height = (int) (screenHeight * 0.8f);
            lp.width = (int) (screenWidth * 0.8f);
            if (getWindow() != null) {
                getWindow().setAttributes(lp);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
    }
}
