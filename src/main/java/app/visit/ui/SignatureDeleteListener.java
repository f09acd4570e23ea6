/*
 * Deletes a visit signature after a permission check and a confirm dialog. A non-null message from
 * getEditPermissionError is shown and stops the delete. Confirming removes a saved signature's
 * image file, then either deletes its row or flags it as deleted. It also deletes the system files
 * sharing its unique id and reloads the visit's signatures.
 */
package app.visit.ui;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.helper.AppUtils;
import app.helper.FileUtils;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.sfda.R;

public class SignatureDeleteListener implements View.OnClickListener {

    public final TB_VisitSignature signature;
    public final SignatureEditAdapter adapter;
    public final SignatureEditAdapter.SignatureEditViewHolder holder;

    public SignatureDeleteListener(SignatureEditAdapter adapter, TB_VisitSignature signature, SignatureEditAdapter.SignatureEditViewHolder holder) {
        this.adapter = adapter;
        this.signature = signature;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String permissionError = SignatureEditAdapter.getEditPermissionError(adapter, signature);
        if (permissionError != null) {
            AppUtils.showAlert(adapter.activity, permissionError);
            return;
        }

        SweetAlertDialog dialog = new SweetAlertDialog(adapter.activity);
        dialog.setContentText(adapter.activity.getString(R.string.confirm_delete));

        dialog.setCancelText(adapter.activity.getString(R.string.cancel)).setCancelClickListener(SweetAlertDialog::dismiss);

        dialog.setConfirmText(adapter.activity.getString(R.string.confirm_msg)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // A signature never saved in the database has nothing stored to remove, so only
                // the reload and dismiss run for it.
                if (signature.isSavedInDb()) {
                    DaoSession session = adapter.activity.getDaoSession();
                    FileUtils.deleteFile(signature.getFilePath());
                    // signatures already known to the server are only flagged as deleted
                    if (signature.getServerID() == 0L) {
                        session.getTB_VisitSignatureDao().delete(signature);
                    } else {
                        signature.setIsDeleted(true);
                        session.getTB_VisitSignatureDao().update(signature);
                    }
                    // Files linked by the signature's unique id are removed whichever branch ran
                    // above.
                    for (TB_SystemFile file : tallabex.srca.generalinspection.util.AppUtils.getSystemFilesByUniqueId(session, signature.getUniqueId())) {
                        tallabex.srca.generalinspection.util.AppUtils.deleteSystemFile(session, file);
                    }
                }
                // Runs for saved and unsaved signatures alike, so the visit rebuilds its signature
                // list before the dialog closes.
                adapter.visit.reloadSignatures();
                sweetAlertDialog.dismiss();
            }
        });

        dialog.show();
    }
}
