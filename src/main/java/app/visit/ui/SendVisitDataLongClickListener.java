/*
 * Handles a long press on a visit row by offering to send its data. It acts only when the options
 * list is non-empty and the visit status is not 0, 1 or 2. After confirmation it opens
 * SendingVisitDialog if the network is available, and otherwise shows a connection alert.
 */
package app.visit.ui;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import app.dialog.SendingVisitDialog;
import app.helper.AppUtils;

import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class SendVisitDataLongClickListener implements View.OnLongClickListener {
    public final VisitListAdapter owner;
    public final List options;
    public final TB_Visit visit;

    public SendVisitDataLongClickListener(VisitListAdapter owner, List options, TB_Visit visit) {
        this.owner = owner;
        this.options = options;
        this.visit = visit;
    }

    @Override
    public boolean onLongClick(View view) {
        if (options.size() != 0 &&
                visit.getVisitStatusId() != 0 &&
                visit.getVisitStatusId() != 1 &&
                visit.getVisitStatusId() != 2) {

            AppUtils.showConfirmDialog(owner.activity, owner.activity.getString(R.string.do_u_want_to_send_visit_data), new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    if (AppUtils.isNetworkAvailable(owner.activity)) {
                        new SendingVisitDialog(owner.activity, visit, options).show();
                    } else {
                        AppUtils.showAlert(owner.activity, owner.activity.getString(R.string.checkConn));
                    }
                }
            });
            // Returning true consumes the long press so no click follows; returning false below
            // lets the row handle it normally.
            return true;
        }
        return false;
    }
}
