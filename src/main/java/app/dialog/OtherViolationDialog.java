/*
 * Edits one other-violation entry: a required note and, unless hidden, a violation checkbox. The
 * constructor prefills both from visitViolation when one is given. Submit passes the note, the
 * violation flag and that same visitViolation to the save listener before dismissing. When the
 * checkbox is hidden, the caller's violationValue is used instead of the checkbox state, and the
 * window is sized to a share of the screen width.
 */
package app.dialog;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.sfda.R;

public class OtherViolationDialog extends Dialog {


    public TB_VisitOtherViolation visitViolation;
    public EditText noteInput;
    public Button submitButton;
    public View closeButton;
    public CheckBox violationCheckBox;
    public boolean hideViolationCheck;
    public boolean violationValue;
    public MainActivity activity;




    public OtherViolationDialog(MainActivity activity, OtherViolationDialogFragment.OtherViolationSaveListener saveListener,TB_VisitOtherViolation visitViolation,boolean hideViolationCheck,boolean violationValue) {
        super(activity);
        this.activity = activity;
        this.violationValue = violationValue;
        this.hideViolationCheck = hideViolationCheck;
        // Not cancelable, so back or an outside tap does not close it; only close and a valid
        // submit do.
        setCancelable(false);
        setContentView(R.layout.fragment_other_violation_dialog);

        closeButton = findViewById(R.id.close_ic);
        noteInput = findViewById(R.id.txt_violation_name);
        violationCheckBox = findViewById(R.id.isViolation_checkBox);
        submitButton = findViewById(R.id.btn_submit);

        this.visitViolation = visitViolation;
        if (hideViolationCheck) {
            violationCheckBox.setVisibility(View.GONE);
        }
        if (visitViolation != null) {

            Log.d("otherVioTrace", "OtherViolationDialog: " + visitViolation.getNotes() +" , "+ visitViolation.getUniqueId());

            noteInput.setText(this.visitViolation.getNotes());
            violationCheckBox.setChecked(this.visitViolation.getIsViolation());
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View views) {
                String error = null;
                // Any non-empty text passes, even spaces only; empty text shows an alert and keeps
                // the dialog open.
                if(noteInput.getText().toString().isEmpty()){
                    error = activity.getString(R.string.Please_enter_note);
                }
                if(error!=null) {
                    AppUtils.showAlert(activity, error);
                    return;
                }


                boolean checkedViolation;
                // A hidden checkbox may still have been checked from visitViolation above, so its
                // state is ignored and violationValue decides.
                if(hideViolationCheck) {
                    checkedViolation = violationValue ;
                }else {
                    checkedViolation = violationCheckBox.isChecked();
                }

                // visitViolation is passed back as given, which is null when the dialog was opened
                // without an entry.
                saveListener.onSave(noteInput.getText().toString(), checkedViolation, visitViolation);
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });


        // Does nothing; the checkbox is read only at submit.
        violationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });


        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        float dialogWidth;

        boolean isTablet = (activity.getResources().getBoolean(R.bool.isTablet));

        // Tablets get 60% of screen width and phones 90%, e.g. 1200 px gives 720 px on a tablet;
        // height wraps the content.
        if (isTablet) {
            dialogWidth = 0.6f;
        } else {
            dialogWidth = 0.9f;
        }

        int w = (int) (width * dialogWidth);
        int h = WindowManager.LayoutParams.WRAP_CONTENT;


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());

        params.width = w;
        params.height = h;
        if (getWindow() != null) {
            getWindow().setAttributes(params);
            // Keeps the keyboard hidden when the dialog first shows.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }



}
