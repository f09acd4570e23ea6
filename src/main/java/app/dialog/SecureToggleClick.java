package app.dialog;

import android.view.View;

public final class SecureToggleClick implements View.OnClickListener {
    public final ImagePreviewDialog dialog;

    public SecureToggleClick(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        {
            // The compound XOR flips the flag and the branch tests the new value, so turning it on
            // gives full opacity.
            if (((dialog.secure) ^= true)) {
                dialog.secureBox.setAlpha(1.0F);
            } else {
                dialog.secureBox.setAlpha(0.25F);
            }
        }
    }
}
