/*
 * Turns a click on a preserved item's destroy button into a saved destruction record. The entered
 * quantity is checked first, then a dialog asks for a reason. On confirm, a TB_VisitDestroy row is
 * built and inserted, its quantity is taken off the preserve record, that record is updated, and
 * the host's list is refreshed.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.dto.TB_VisitDestroy;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.sfda.R;

import app.dialog.PreserveActionDialog;

public class PreserveDestroyClickListener implements View.OnClickListener {

    private final PreserveItemsAdapter owner;
    private final PreserveItemsAdapter.PreserveViewHolder holder;
    private final TB_VisitPreserve preserve;

    public PreserveDestroyClickListener(PreserveItemsAdapter preserveItemsAdapter, PreserveItemsAdapter.PreserveViewHolder preserveViewHolder, TB_VisitPreserve preserve) {
        this.owner = preserveItemsAdapter;
        this.holder = preserveViewHolder;
        this.preserve = preserve;
    }

    @Override
    public void onClick(View v) {
        // An invalid quantity stops here, before any dialog or database write.
        if (!holder.validateQuantity(preserve))
            return;

        PreserveActionDialog.ActionConfirmListener listener = new PreserveActionDialog.ActionConfirmListener() {
            @Override
            public void onConfirm(String theReason) {
                // The quantity is parsed again when the user confirms, so it reflects the field's
                // value at that moment.
                TB_VisitDestroy destruction = TB_VisitDestroy.buildFromPreserveItem(owner.host.activity.getDaoSession(), preserve, holder.parseQuantity(), theReason);
                owner.host.activity.getDaoSession().getTB_VisitDestroyDao().insert(destruction);

                // The amount deducted is the quantity stored on the new record, not the value
                // typed into the field.
                preserve.handleDestroyQuantity(destruction.getQty());
                owner.host.activity.getDaoSession().getTB_VisitPreserveDao().update(preserve);

                owner.host.refreshItems();
            }
        };

        // The dialog is given the reason label as its prompt.
        String requiredReason = owner.host.getString(R.string.theReason);
        new PreserveActionDialog(owner.host.activity, listener, requiredReason).show();
    }
}
