/*
 * Shows a three-choice capture dialog (image, video, studio) over a transparent window. Each
 * choice calls ImagePickerDialogFragment.openCamera with a file type of 1, 2 or 3 and then closes
 * the dialog. The video choice is set to GONE unless showVideoOption is true, and tapping the
 * preview image only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.visit.ui.AttachmentAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public class CaptureOptionsDialog extends Dialog {

    public ImageView previewImage;
    public View videoOptionFrame, imageOptionFrame, studioOptionFrame;
    public Context context;


     public CaptureOptionsDialog(Context context, final AttachmentAdapter.AttachmentCallbacks recordRef, boolean showVideoOption) {

        super(context);
        setContentView(R.layout.camera_gallery_dialog_box);
        this.context = context;

        previewImage = findViewById(R.id.imageView110);
        videoOptionFrame = findViewById(R.id.captureVideo_frame);
        imageOptionFrame = findViewById(R.id.captureImage_frame);
        studioOptionFrame = findViewById(R.id.studio_frame);
        TextView mainLabel = findViewById(R.id.mainLabel);
        TextView subLabel = findViewById(R.id.subLabel);

        if (showVideoOption) {
            videoOptionFrame.setVisibility(View.VISIBLE);
        } else {
            videoOptionFrame.setVisibility(View.GONE);
        }

        previewImage.setOnClickListener(views -> dismiss());

        // Clearing the default window background leaves only the layout itself drawn.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        imageOptionFrame.setOnClickListener(v -> {
            // The stored Context is cast to MainActivity, so the dialog must be built with a
            // MainActivity or any option tap throws ClassCastException.
            ImagePickerDialogFragment.openCamera((MainActivity) this.context, recordRef, 1);
            dismiss();
        });


        videoOptionFrame.setOnClickListener(v -> {
            ImagePickerDialogFragment.openCamera((MainActivity) this.context, recordRef, 2);
            dismiss();
        });

        studioOptionFrame.setOnClickListener(view -> {

            ImagePickerDialogFragment.openCamera((MainActivity) this.context, recordRef, 3);
            dismiss();
        });


    }


}
