package app.ui.visit;

import android.content.DialogInterface;

import app.dialog.BarcodeScannerFragment;

/**
 * Restores the scanner fragment's view state when a dialog over it closes. The ListenerAdapter
 * argument is not kept.
 */
public class ScannerDismissListener implements DialogInterface.OnDismissListener {
    public final BarcodeScannerFragment dialogOwner;

    public ScannerDismissListener(ListenerAdapter listener, BarcodeScannerFragment dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // hand the result back to the scanner owner and resume the camera
        dialogOwner.scannerView.resumeCameraPreview(dialogOwner);
    }
}
