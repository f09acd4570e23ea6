package app.ui.visit;

import android.content.DialogInterface;

import app.dialog.BarcodeScannerFragment;
import h.a.a.a.d_2;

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
        dialogOwner.scannerView.x = dialogOwner;
        d_2 preview = dialogOwner.scannerView.c_4;
        // The preview may be absent, and then the resume call is skipped.
        if (preview != null) {
            preview.e();
        }
    }
}
