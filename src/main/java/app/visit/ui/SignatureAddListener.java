/*
 * Opens SignatureEditDialog for a new signature, through a SignatureDialogHandler that holds no
 * signature. It does so only when no listed signature is incomplete; otherwise it shows the alert
 * that a signature must not be empty.
 */
package app.visit.ui;

import android.view.View;

import app.helper.AppUtils;
import app.dialog.SignatureEditDialog;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.sfda.R;

public class SignatureAddListener implements View.OnClickListener {

    public final SignatureEditAdapter.SignatureEditViewHolder holder;
    public final SignatureEditAdapter adapter;

    public SignatureAddListener(SignatureEditAdapter adapter, SignatureEditAdapter.SignatureEditViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        boolean allSaved = true;

        // A signature blocks adding only when it is both unsaved and has an inspector id of 0 or
        // less. Saved signatures, or unsaved ones with an inspector, pass, and an empty list
        // allows adding.
        for (int i = 0; i < adapter.signatures.size(); i++) {
            TB_VisitSignature signature = adapter.signatures.get(i);
            if (!signature.isSavedInDb() && signature.getInspectorId() <= 0) {
                allSaved = false;
                break;
            }
        }

        if (allSaved) {
            SignatureDialogHandler handler = new SignatureDialogHandler(adapter, null);
            new SignatureEditDialog(adapter.activity, handler).show();
        } else {
            AppUtils.showAlert(adapter.activity, adapter.activity.getString(R.string.signatureMustNotBeEmpty));
        }
    }
}
