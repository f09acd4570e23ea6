/*
 * Wraps OtherViolationDialog in a non-cancelable dialog fragment and hands it the entry, the
 * checkbox settings and saveListener. These public fields must be set before the dialog is
 * created, since they are read only in onCreateDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;

public class OtherViolationDialogFragment  extends  BaseDialogFragment{


    public TB_VisitOtherViolation visitViolation;
    public boolean hideViolationCheck;
    public boolean violationValue;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        setCancelable(false);

        return new OtherViolationDialog(activity, saveListener,visitViolation, hideViolationCheck, violationValue);
    }


    public OtherViolationSaveListener saveListener;

    public interface OtherViolationSaveListener {
        void onSave(String notes, boolean isViolation, TB_VisitOtherViolation visitViolation);
    }


}
