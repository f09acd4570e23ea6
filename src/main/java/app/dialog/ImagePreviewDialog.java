package app.dialog;

import protect.runtime.strings.StringDecoder;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.helper.AppUtils;
import app.helper.FileUtils;

import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.sfda.R;

public class ImagePreviewDialog extends Dialog {

    /**
     * Note text, read on OK and passed to the save or update listener.
     */
    public EditText notesInput;
    public ImageView preview;
    public ImageView deleteIcon;
    public Button okButton;
    public ImageView fileIcon;
    public TB_SystemFile file;
    public VideoView videoView;


    /**
     * Only the upload constructor sets saveListener and only the other constructor sets
     * updateListener, so each instance uses one of the two.
     */
    public FileListController.UploadListener saveListener;
    public FileListController.RemoveListener updateListener;

    public View secureBox;

    /**
     * Secure flag sent with the note. setupPreview starts it from the file's stored flag, and
     * SecureToggleClick flips it.
     */
    public boolean secure = false;


    public ImagePreviewDialog(FileListController controller, TB_SystemFile file, Uri uri, final FileListController.UploadListener saveListener, final boolean deleted, final boolean isNotesRequired) {
        super(controller.activity);
        this.file = file;
        // setupPreview must run before any view field is touched, because it inflates the layout
        // and assigns the views.
        setupPreview(controller.activity, uri);

        this.saveListener = saveListener;
        if (deleted) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.GONE);
        }
        // Back presses and outside touches do not close this variant; only the OK and delete
        // handlers dismiss it.
        setCancelable(false);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no save listener, OK does nothing and the dialog stays open.
                if (saveListener != null) {
                    // A required note that is empty only marks the input red; nothing is saved and
                    // the dialog stays open.
                    if (isNotesRequired && TextUtils.isEmpty(notesInput.getText())) {
                        notesInput.setBackgroundResource(R.drawable.edittext_box_red_16rad);
                    } else {
                        // The activity, the note text and the secure flag go to the listener
                        // together, then the dialog closes.
                        saveListener.saveAttachment(controller.activity, notesInput.getText().toString(), secure);
                        dismiss();
                    }
                }
            }
        });

        // The delete handler is attached only when deleted is true, the same case in which the
        // icon is visible.
        if (deleted) {
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation first. On confirm, the upload listener, which
                    // must be an AttachmentSaveTask, tells its callbacks the data changed, and the
                    // dialog closes.
                    AppUtils.showConfirmDialog(controller.activity, controller.activity.getString(R.string.confirm_delete), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            ((AttachmentSaveTask) saveListener).iccr.callbacks.onDataChanged();
                            dismiss();
                        }
                    });
                }
            });
        }

    }

    public ImagePreviewDialog(FileListController controller, TB_SystemFile file, Uri uri, final FileListController.RemoveListener updateListener, String descr, boolean isNotesRequired) {
        super(controller.activity);
        this.file = file;
        setupPreview(controller.activity, uri);
        // Cancellable here, so the user can back out of editing an existing attachment without
        // changing it.
        setCancelable(true);
        this.updateListener = updateListener;


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNotesRequired && TextUtils.isEmpty(notesInput.getText())) {
                    notesInput.setBackgroundResource(R.drawable.edittext_box_red_16rad);
                } else {
                    // updateListener is called with no null check, so this constructor needs a
                    // non-null listener.
                    updateListener.update(notesInput.getText().toString(), secure);
                    dismiss();
                }
            }
        });

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showConfirmDialog(controller.activity, controller.activity.getString(R.string.confirm_delete), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        updateListener.remove();
                        dismiss();
                    }
                });
            }
        });
        // Tapping the image itself closes the dialog without saving.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A null or empty description leaves the input as the layout defines it.
        if (!TextUtils.isEmpty(descr)) {
            notesInput.setText(descr);
        }
    }

    /**
     * Inflates the layout and fills the view fields, then chooses the preview for the URI and
     * wires the file-icon, video-touch and secure handlers.
     */
    public final void setupPreview(final Activity activity, final Uri uri) {
        MemoryPolicy noStore = MemoryPolicy.NO_STORE;
        MemoryPolicy noCache = MemoryPolicy.NO_CACHE;

        setContentView(R.layout.image_preview_edit_desc_dialog);

        videoView = findViewById(R.id.video_preview);
        fileIcon = findViewById(R.id.view_file);
        preview = findViewById(R.id.image_preview);

        okButton = findViewById(R.id.ok);
        notesInput = findViewById(R.id.editText);
        deleteIcon = findViewById(R.id.delete_ic);
        secureBox = findViewById(R.id.secretFileBox);


        // The video view starts hidden and shows only when the file is detected as video.
        videoView.setVisibility(View.GONE);
        // With no URI nothing is previewed. The method returns before the file-icon, touch and
        // secure handlers are wired, so secure stays false.
        if (uri == null) {
            Log.d("ImagePreview", "uri is null: ");

            return;
        }
        Log.d("ImagePreview", "Uri is: " + uri.toString());
        // Each type check first matches the URI's file name by suffix, then falls back to the
        // TB_SystemFile flag when a file was given. More than one flag can end up true.
        boolean fileIsImage = false;
        if (FileUtils.suffixMatchesOneOfThree(FileUtils.getFileName(activity, uri))) {
            fileIsImage = true;
        } else {
            if (file != null && file.isImage()) {
                fileIsImage = true;
            }
        }
        // check if video
        boolean fileIsVideo = false;
        if (FileUtils.suffixMatchesOneOfFour(FileUtils.getFileName(activity, uri))) {
            fileIsVideo = true;
        } else {
            if (file != null && file.isVideo()) {
                fileIsVideo = true;
            }
        }
        // check if pdf
        boolean fileIsPdf = false;
        if (FileUtils.suffixMatchesSingle(FileUtils.getFileName(activity, uri))) {
            fileIsPdf = true;
        } else {
            if (file != null && file.isPdf()) {
                fileIsPdf = true;
            }
        }
        // check if word document
        boolean fileIsDOCument = false;
        if (FileUtils.suffixMatchesOneOfTwo(FileUtils.getFileName(activity, uri))) {
            fileIsDOCument = true;
        } else {
            if (file != null && file.isWordDoc()) {
                fileIsDOCument = true;
            }
        }

        // Video hides the image preview; for every other type the preview stays visible.
        if (fileIsVideo) {
            preview.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
        }

        fileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening is refused only when the device is offline and the URI starts with the
                // decoded prefix. In every other case the file opens through AppUtils.openFile.
                if (!AppUtils.isNetworkAvailable(activity) && uri != null && !TextUtils.isEmpty(uri.toString()) && uri.toString().startsWith(StringDecoder.decode(-8344822653791661199L))) {
                    AppUtils.showAlert(activity, activity.getString(R.string.to_view_the_file_must_have_internet_conn));
                } else {
                    AppUtils.openFile(activity, uri);
                }
            }
        });


        // When more than one flag is true, the order of this chain decides the preview: image,
        // then PDF, then Word document, then video, then a generic icon for anything else.
        if (fileIsImage) {
            RequestCreator request = Picasso.get().load(uri);

            // Both policies skip Picasso's memory cache for reading and writing, so the image
            // loaded here is not taken from that cache.
            request.memoryPolicy(noCache, noStore);

            request.into(preview, null);
        } else if (fileIsPdf) {
            RequestCreator request = Picasso.get().load(R.drawable.pdf_file_ic);

            request.memoryPolicy(noCache, noStore);

            request.into(preview, null);
        } else if (fileIsDOCument) {
            RequestCreator request = Picasso.get().load(R.drawable.doc_file_ic);

            request.memoryPolicy(noCache, noStore);

            request.into(preview, null);
        } else if (fileIsVideo) {// video


            videoView.setVideoURI(uri);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The video plays muted.
                    mediaPlayer.setVolume(0, 0);
                }
            });
            videoView.start();

        } else {
            RequestCreator request = Picasso.get().load(R.drawable.other_file_ic);

            request.memoryPolicy(noCache, noStore);

            request.into(preview, null);
        }
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the finger-up event toggles playback. Every other event is consumed and
                // does nothing else.
                if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP) {
                    return true;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
                return true;
            }
        });
        // The secure flag comes from the stored file when there is one; without a file it starts
        // false.
        if (file != null) {
            secure = file.getIsSecure();
        }
        // Full opacity marks the secure state and a quarter opacity marks the plain state.
        if (secure) {
            secureBox.setAlpha(1);
        } else {
            secureBox.setAlpha(0.25f);
        }

        secureBox.setOnClickListener(new SecureToggleClick(this));
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
}
