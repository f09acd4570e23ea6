/*
 * Switches a signature row's controls on or off, using the signature image's visibility as the
 * current state. A visible image hides the controls; invisible or gone shows them again.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.dto.TB_VisitSignature;

public class SignatureToggleListener implements View.OnClickListener {

    public final SignatureEditAdapter.SignatureEditViewHolder holder;
    public final TB_VisitSignature signature;

    public SignatureToggleListener(SignatureEditAdapter adapter, SignatureEditAdapter.SignatureEditViewHolder holder, TB_VisitSignature signature) {
        this.holder = holder;
        this.signature = signature;
    }

    @Override
    public void onClick(View view) {
        if(holder.signatureImage.getVisibility() == View.VISIBLE){
            holder.setControlsVisible(signature, false);
        } else {
            holder.setControlsVisible(signature, true);
        }
    }
}
