package app.ui.visit;

import android.text.TextUtils;
import android.view.View;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.sfda.R;
import app.dialog.SuccessDialog;

/**
 * Saves a full or partial closing of the visit from the form's fields, then refreshes the form.
 */
public class CloseVisitClickListener implements View.OnClickListener {

    public final CloseFacilityFragment form;

    public CloseVisitClickListener(CloseFacilityFragment closeFacilityForm) {

        this.form = closeFacilityForm;
    }

    @Override
    public void onClick(View v) {
        if (form.fullRadio.isChecked()) {

            // Position 0 is a placeholder, so real reasons start at 1 and are read with -1. For
            // example, position 3 maps to closeReasons index 2.
            if (form.reasonSpinner.getSelectedItemPosition() <= 0) {

                AppUtils.showAlert(form.activity, form.activity.getString(R.string.please_fill_the_reason));

            } else {

                //Update the status in the visit table.
                TB_VisitReason reason = form.closeReasons.get(form.reasonSpinner.getSelectedItemPosition() - 1);
                int closeReasonId = (int) reason.getId();

                String closeNote = form.noteInput.getText().toString();

                form.visit.setCloseReasonId(closeReasonId);
                // A full closing sets closing on and partial off. The partial branch sets partial
                // on and closing off.
                form.visit.setClosing(true);
                form.visit.setPartialClosing(false);
                form.visit.setCloseNotes(closeNote);
                form.activity.getDaoSession().getTB_VisitDao().update(form.visit);


                SuccessDialog.showSuccess(form.activity);

            }
        } else {

            // A partial closing needs a production line, checked before the reason. The emptiness
            // check runs on the trimmed text, the same value that is stored.
            if (TextUtils.isEmpty(form.particalLineInput.getText().toString().trim())) {

                AppUtils.showAlert(form.activity, form.activity.getString(R.string.must_enter_productionLine));

            } else if (form.reasonSpinner.getSelectedItemPosition() <= 0) {

                AppUtils.showAlert(form.activity, form.activity.getString(R.string.please_fill_the_reason));

            } else {

                TB_VisitReason reason = form.closeReasons.get(form.reasonSpinner.getSelectedItemPosition() - 1);

                //store the production line record after extracting it from the input.
                String productionText = form.particalLineInput.getText().toString().trim();

                form.visit.setProductionLines(productionText);
                form.visit.setCloseReasonId((int) reason.getId());
                form.visit.setCloseNotes(form.noteInput.getText().toString());
                form.visit.setClosing(false);
                form.visit.setPartialClosing(true);
                form.activity.getDaoSession().getTB_VisitDao().update(form.visit);


                SuccessDialog.showSuccess(form.activity);

            }


        }
        // Runs after every click, including clicks stopped by a validation alert.
        form.populateFields();

    }


}
