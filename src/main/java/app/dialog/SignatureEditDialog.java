/*
 * Edits or creates one visit signature record in a dialog that pairs a drawing pad with signer
 * fields. The constructor binds the views and preloads a stored signature, either from its local
 * file or, when it has no path, through a background load of its attachment. It then fills the
 * fields and sets which fields show for the handler's mode. The save handler validates the input,
 * writes the pad bitmap to a PNG file, and updates the existing row or inserts a new one through
 * the activity's DAO session. It then reloads the list held by the handler's adapter.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.io.IOException;

import app.helper.AppSettings;
import app.helper.AppUtils;
import app.helper.FileUtils;
import app.visit.ui.SignatureDialogHandler;
import app.visit.ui.SignatureEditAdapter;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.model.VisitDataSettings;
import tallabex.srca.generalinspection.sfda.R;

public class SignatureEditDialog extends Dialog {
    public SignatureSource source;
    /**
     * Record being edited, taken from the handler. When it is null the dialog starts empty and
     * saving takes the insert branch.
     */
    public TB_VisitSignature signature;

    public SignaturePad signaturePad;
    public EditText personNameField, personInfoField, mobileField, emailField, commissionField;

    public MainActivity activity;
    public ImageView clearButton, closeIcon;
    public Button saveButton;
    public CheckBox refuseCheckBox;
    public CheckBox unableCheckBox;

    public SignatureEditDialog(final MainActivity activity, SignatureSource source) {
        super(activity);
        this.source = source;
        // Back presses and outside touches leave the dialog open, so only the close icon or a save
        // that passes validation dismisses it.
        setCancelable(false);
        setContentView(R.layout.signature_edit_dialog);
        this.signature = ((SignatureDialogHandler) source).signature;
        this.activity = activity;
        this.signaturePad = findViewById(R.id.pad);
        this.clearButton = findViewById(R.id.clearBtn);
        this.closeIcon = findViewById(R.id.closeIcon);
        this.saveButton = findViewById(R.id.save);
        this.refuseCheckBox = findViewById(R.id.refuseSign_checkBox);
        this.unableCheckBox = findViewById(R.id.unableSign_checkBox);
        this.personNameField = findViewById(R.id.personName);
        this.personInfoField = findViewById(R.id.personInfo);
        this.emailField = findViewById(R.id.personEmail);
        this.mobileField = findViewById(R.id.personMobile);
        this.commissionField = findViewById(R.id.commission_txt);

        // Keeps the keyboard hidden when the dialog opens. The phone width block at the end sets
        // this mode again after replacing the window attributes.
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // Load existing signature
        if (signature != null) {
            // If reading the file throws, only the image is skipped. The text fields are filled
            // after this try block.
            try {
                // If the path is set but the file no longer exists, the pad stays blank, and the
                // remote lookup below is skipped because the path is not null.
                if (signature.getFilePath() != null) {
                    File file = new File(signature.getFilePath());
                    if (file.exists()) {
                        // Read file as byte[] and decode
                        byte[] fileBytes = AppUtils.readFileBytes(signature.getFilePath());
                        Bitmap bitmap = null;
                        
                        if (fileBytes != null) {
                            // inMutable asks for a bitmap that can be drawn on. decodeByteArray
                            // returns null for bytes that are not an image, and then the pad is
                            // left empty.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inMutable = true;
                            bitmap = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length, options);
                            if (bitmap != null) {
                                new Canvas(bitmap);
                            }
                        }
                        
                        if (bitmap != null) {
                            signaturePad.setSignatureBitmap(bitmap);
                        }
                    }
                }
                // The attachment lookup runs only for a record with no local path. It needs a
                // fixed URL built with the current user's auth token, and the fetch runs on a new
                // thread, so the constructor returns without waiting for it.
                if (signature.getFilePath() == null) {
                    TB_SystemFile systemFile = tallabex.srca.generalinspection.util.AppUtils.getSignatureAttachment(this.activity.getDaoSession(), signature.getUniqueId());
                    if (systemFile != null && systemFile.getFixedUrl(this.activity.currentUser.getAuthToken()) != null) {
                        new Thread(new LoadFileImageTask(this, systemFile)).start();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            personNameField.setText(signature.getPersonName());
            commissionField.setText(signature.getCommission());
            personInfoField.setText(signature.getPersonInfo());
            emailField.setText(signature.getEmail());
            mobileField.setText(signature.getMobile());
        }

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While either checkbox is ticked the pad holds a placeholder image. Ignoring
                // clear keeps that image, so the empty-pad check on save still passes.
                if (!refuseCheckBox.isChecked() && !unableCheckBox.isChecked()) {
                    signaturePad.clear();
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, so only one message is
                // shown. Settings are read from the database on every save attempt.
                String errorMsg = null;
                VisitDataSettings settings = tallabex.srca.generalinspection.util.AppUtils.getVisitDataSettings(SignatureEditDialog.this.activity.getDaoSession());
                if (TextUtils.isEmpty(personNameField.getText())) {
                    errorMsg = SignatureEditDialog.this.activity.getString(R.string.must_enter_person_name);
                } else if (settings.isFacSignNationalIDReq() && TextUtils.isEmpty(personInfoField.getText()) && ((SignatureDialogHandler) SignatureEditDialog.this.source).getMode() == 141) {
                    errorMsg = SignatureEditDialog.this.activity.getString(R.string.must_enter_person_nid);
                } else if (settings.isFacSignNationalIDReq() && ((SignatureDialogHandler) SignatureEditDialog.this.source).getMode() == 141 && personInfoField.getText().toString().trim().length() < 10) {
                    errorMsg = SignatureEditDialog.this.activity.getString(R.string.nationalIdMustbeMinTenLetter);
                } else if (signaturePad.isEmpty()) {
                    errorMsg = SignatureEditDialog.this.activity.getString(R.string.signatureMustNotBeEmpty);
                } else if (((SignatureDialogHandler) SignatureEditDialog.this.source).getMode() == 141 && !TextUtils.isEmpty(emailField.getText()) && !AppUtils.isValidEmail(emailField.getText())) {
                    errorMsg = SignatureEditDialog.this.activity.getString(R.string.must_enter_valid_email);
                }else if (((SignatureDialogHandler) SignatureEditDialog.this.source).getMode() == 141 && !TextUtils.isEmpty(mobileField.getText()) && !Patterns.PHONE.matcher(mobileField.getText().toString()).matches()) {
                    errorMsg = SignatureEditDialog.this.activity.getString(R.string.must_enter_valid_mobileNumber);
                }
                if (errorMsg != null) {
                    AppUtils.showAlert(activity, errorMsg);
                    return;
                }
                // A record already stored in the database is updated in place. A null record, or
                // one not yet saved, goes to the insert branch with a fresh UUID.
                if (signature != null && signature.isSavedInDb()) {
                    signature.setPersonName(personNameField.getText().toString().trim());
                    signature.setPersonInfo(personInfoField.getText().toString().trim());
                    signature.setEmail(emailField.getText().toString().trim());
                    signature.setMobile(mobileField.getText().toString().trim());
                    signature.setCommission(commissionField.getText().toString().trim());
                    signature.setRefuseSign(refuseCheckBox.isChecked());
                    signature.setUnableSign(unableCheckBox.isChecked());
                    // The old file is deleted, but its path stays on the record, so the else
                    // branch below writes the new image under the same base name.
                    FileUtils.deleteFile(signature.getFilePath());
                    // A refused or unable signature keeps no image file, so its path is cleared.
                    if (refuseCheckBox.isChecked() || unableCheckBox.isChecked()) {
                        signature.setFilePath(null);
                    } else {
                        byte[] bars = AppUtils.bitmapToBytes(signaturePad.getSignatureBitmap());

                        // The path is null here only if the record had no file before this save.
                        if (signature.getFilePath() == null) {
                            // No file yet, create a new one
                            File file = FileUtils.saveToStorage(SignatureEditDialog.this.activity, ".png", AppUtils.bitmapToBytes(signaturePad.getSignatureBitmap()));
                            String filePath = file.getPath();
                            signature.setFilePath(filePath);
                        } else {
                            // Existing file, write it again under the same name
                            String oldFileName = new File(signature.getFilePath()).getName().split("\\.")[0];
                            File file = FileUtils.writeBytesToFile(SignatureEditDialog.this.activity, oldFileName, ".png", bars);
                            String filePath = file.getPath();
                            signature.setFilePath(filePath);
                        }
                    }
                    SignatureEditDialog.this.activity.getDaoSession().getTB_VisitSignatureDao().update(signature);

                } else {
                    // This local hides the field of the same name. Below, the field is read only
                    // to copy the inspector id.
                    TB_VisitSignature signature = new TB_VisitSignature(AppUtils.generateUuid());
                    // The visit id comes from the shared AppSettings.timestamp, and the person
                    // type stores the handler's mode.
                    signature.setVisitId(AppSettings.timestamp);
                    signature.setPersonType(((SignatureDialogHandler) SignatureEditDialog.this.source).getMode());
                    signature.setPersonName(personNameField.getText().toString().trim());
                    signature.setPersonInfo(personInfoField.getText().toString().trim());
                    signature.setEmail(emailField.getText().toString().trim());
                    signature.setMobile(mobileField.getText().toString().trim());
                    signature.setCommission(commissionField.getText().toString().trim());
                    signature.setRefuseSign(refuseCheckBox.isChecked());
                    signature.setUnableSign(unableCheckBox.isChecked());
                    // The inspector id carries over only when the dialog was opened with a record
                    // that was not yet saved in the database.
                    if (SignatureEditDialog.this.signature != null) {
                        signature.setInspectorId(SignatureEditDialog.this.signature.getInspectorId());
                    }
                    if (refuseCheckBox.isChecked() || unableCheckBox.isChecked()) {
                        signature.setFilePath(null);
                    } else {
                        // Always create NEW file for new signature
                        File file = FileUtils.saveToStorage(SignatureEditDialog.this.activity, ".png", AppUtils.bitmapToBytes(signaturePad.getSignatureBitmap()));
                        String filePath = file.getPath();
                        signature.setFilePath(filePath);
                    }

                    SignatureEditDialog.this.activity.getDaoSession().getTB_VisitSignatureDao().insert(signature);
                }
                // The dialog is dismissed before the list refreshes. The visit held by the
                // handler's adapter reloads its signatures, and the list then scrolls to the last
                // position of the adapter's signature list.
                dismiss();
                // Refresh Adapter
                SignatureEditAdapter adapter = ((SignatureDialogHandler) source).adapter;
                adapter.visit.reloadSignatures();
                adapter.recyclerView.scrollToPosition(adapter.signatures.size() - 1);
            }
        });
        View dialogContentLayout = findViewById(R.id.container_layout);
        // Only "en" and "ar" set a direction here. Any other language keeps the layout's own
        // direction.
        if (AppSettings.language.equals("en"))
            dialogContentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        else if (AppSettings.language.equals("ar"))
            dialogContentLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Runs after the file image was applied, so a refused or unable record shows its
        // placeholder instead of that image. The pad stays disabled while either flag is set.
        if (signature != null) {
            refuseCheckBox.setChecked(signature.isRefuseSign());
            unableCheckBox.setChecked(signature.isUnableSign());
            signaturePad.setEnabled(!signature.isRefuseSign() && !signature.isUnableSign());
            if (signature.isRefuseSign()) {
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rejected_signature3);
                signaturePad.setSignatureBitmap(bitmap);
            }else if(signature.isUnableSign()){
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.is_unable_signature);
                signaturePad.setSignatureBitmap(bitmap);
            }
        }

        // Ticking this box clears the pad, disables drawing, shows the refused placeholder and
        // unticks the other box. Unticking it leaves an empty, enabled pad. setChecked does not
        // fire the other box's click listener, so that box's handler does not run.
        refuseCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
                signaturePad.setEnabled(!refuseCheckBox.isChecked());
                if (refuseCheckBox.isChecked()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rejected_signature3);
                    signaturePad.setSignatureBitmap(bitmap);
                }
                if (unableCheckBox.isChecked()) {
                    unableCheckBox.setChecked(false);
                }
            }
        });
        // Mirrors the refuse handler, using the unable placeholder and unticking the refuse box.
        unableCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signaturePad.clear();
                signaturePad.setEnabled(!unableCheckBox.isChecked());
                if (unableCheckBox.isChecked()) {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.is_unable_signature);
                    signaturePad.setSignatureBitmap(bitmap);
                }
                if (refuseCheckBox.isChecked()) {
                    refuseCheckBox.setChecked(false);
                }
            }
        });

        int background;
        if (!((SignatureDialogHandler) source).canEdit()) {
            background = R.drawable.edittext_box_16rad;
        } else {
            background = R.drawable.edittext_box_16rad_gray;
        }

        personNameField.setEnabled(!((SignatureDialogHandler) source).canEdit());
        personNameField.setBackgroundResource(background);

        // Commission is hidden by default. It shows only in mode 140 when there is no record or
        // the record's inspector id is zero or less, and in that case personInfo is hidden as
        // well.
        this.commissionField.setVisibility(View.GONE);
        if (((SignatureDialogHandler) source).getMode() == 140) {
            // On tablets personInfo becomes INVISIBLE and keeps its space in the layout, while on
            // phones GONE removes it. The inspector-id check below can still set it to GONE.
            if (activity.getResources().getBoolean(R.bool.isTablet)) {
                this.personInfoField.setVisibility(View.INVISIBLE);
            } else {
                this.personInfoField.setVisibility(View.GONE);
            }
            this.emailField.setVisibility(View.GONE);
            this.mobileField.setVisibility(View.GONE);
            refuseCheckBox.setVisibility(View.GONE);
            unableCheckBox.setVisibility(View.GONE);

            if (this.signature == null || this.signature.getInspectorId() <= 0) {
                this.commissionField.setVisibility(View.VISIBLE);
                this.personInfoField.setVisibility(View.GONE);
            }
        } else {
            // Any mode other than 140 shows the person info, contact fields and both checkboxes.
            // Commission stays hidden.
            this.personInfoField.setVisibility(View.VISIBLE);
            this.emailField.setVisibility(View.VISIBLE);
            this.mobileField.setVisibility(View.VISIBLE);
            refuseCheckBox.setVisibility(View.VISIBLE);
            unableCheckBox.setVisibility(View.VISIBLE);
        }


        // Adjusting dialog width when not in tablet view
        if (!activity.getResources().getBoolean(R.bool.isTablet)) {
            // Phones get a dialog 96% of the screen width. A 1080-pixel-wide display gives
            // (int)(1080 * 0.96f) = 1036 pixels.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = metrics.widthPixels;
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (getWindow() != null) {
                // Copying the current attributes keeps the window's other settings, so only the
                // width and height change.
                layoutParams.copyFrom(getWindow().getAttributes());
            }
            
            layoutParams.width = (int) (width * 0.96f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            
            if (getWindow() != null) {
                getWindow().setAttributes(layoutParams);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
            }
        }
    }

    /**
     * The signer type and whether the signer fields are locked. The constructor casts the source to
     * SignatureDialogHandler, so any other implementation fails there.
     */
    public interface SignatureSource {
        int getMode();

        boolean canEdit();
    }

}
