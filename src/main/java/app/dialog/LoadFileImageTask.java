package app.dialog;

import android.graphics.Bitmap;

import tallabex.srca.generalinspection.dto.TB_SystemFile;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public final class LoadFileImageTask implements Runnable {
    public final SignatureEditDialog owner;
    public final TB_SystemFile file;

    public LoadFileImageTask(SignatureEditDialog owner, TB_SystemFile file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void run() {
        {
            try {
                RequestCreator request =
                        Picasso.get()
                                .load(file.getFixedUrl(owner.activity.currentUser.getAuthToken()));
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);

                // get() blocks until the image loads and Picasso rejects it on the main thread, so
                // this runnable must run on a background thread.
                Bitmap bitmap = request.get();

                owner.activity.runOnUiThread(new SetSignatureTask(owner, bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
