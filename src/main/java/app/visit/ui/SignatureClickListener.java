/*
 * Opens the signature edit dialog for a row's TB_VisitSignature only when
 * SignatureEditAdapter.getEditPermissionError returns null. Any non-null text is shown as an alert
 * instead.
 */
package app.visit.ui;

import android.view.View;

import app.dialog.SignatureEditDialog;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;

public class SignatureClickListener implements View.OnClickListener {

    public final SignatureEditAdapter adapter;
    public final TB_VisitSignature signature;
    public final SignatureEditAdapter.SignatureEditViewHolder holder;

    public SignatureClickListener(SignatureEditAdapter adapter, TB_VisitSignature signature, SignatureEditAdapter.SignatureEditViewHolder holder) {
        this.adapter = adapter;
        this.signature = signature;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        final String permissionError = SignatureEditAdapter.getEditPermissionError(adapter, signature);
        // A non-null result means editing isn't allowed, so the alert is shown and no dialog
        // opens.
        if (permissionError != null) {
            AppUtils.showAlert(adapter.activity, permissionError);
            return;
        }

        // The dialog gets a SignatureDialogHandler built from the adapter and this signature.
        new SignatureEditDialog(adapter.activity, new SignatureDialogHandler(adapter, signature)).show();

    }
}
