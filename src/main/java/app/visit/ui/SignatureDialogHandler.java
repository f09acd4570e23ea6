/*
 * Supplies SignatureEditDialog with the visit's type as its mode and decides whether editing is
 * allowed. A null signature, as passed when adding, cannot be edited. An existing one can be
 * edited only when its inspector id is above 0 and the visit type is 140.
 */
package app.visit.ui;

import app.dialog.SignatureEditDialog;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;

public class SignatureDialogHandler implements SignatureEditDialog.SignatureSource {

    public final SignatureEditAdapter adapter;
    public final TB_VisitSignature signature;

    public SignatureDialogHandler(SignatureEditAdapter adapter, TB_VisitSignature signature) {
        this.adapter = adapter;
        this.signature = signature;
    }

    @Override
    public int getMode() {
        return adapter.visit.type;
    }

    @Override
    public boolean canEdit() {
        if(signature == null)
            return false;

        return signature.getInspectorId() > 0 && adapter.visit.type == 140;
    }
}
