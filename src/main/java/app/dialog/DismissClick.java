package app.dialog;

import android.view.View;

/**
 * Closes the image preview without saving the notes or the secure flag.
 */
public class DismissClick implements View.OnClickListener {
    public final ImagePreviewDialog dialog;

    public DismissClick(ImagePreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
