/*
 * Signature-screen click handler that opens an AddInspectorDialog for the fragment's visit,
 * passing the fragment itself.
 */
package app.ui.visit;

import android.view.View;

import app.dialog.AddInspectorDialog;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class ShowVisitDialogClickListener implements android.view.View.OnClickListener {

    public final SignatureFragment fragment;

    public ShowVisitDialogClickListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the dialog gets the visit the fragment holds then.
        TB_Visit visitForDetails = fragment.visit;
        AddInspectorDialog dialog = new AddInspectorDialog(fragment, visitForDetails);
        dialog.show();
    }

}
