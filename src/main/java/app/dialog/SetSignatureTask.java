package app.dialog;

import android.graphics.Bitmap;

/**
 * Posted to the UI thread, so the downloaded bitmap is set on the signature pad there.
 */
public final class SetSignatureTask implements Runnable {
    public final SignatureEditDialog owner;
    public final Bitmap bitmap;

    public SetSignatureTask(SignatureEditDialog owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        {
            owner.signaturePad.setSignatureBitmap(bitmap);
        }
    }
}
