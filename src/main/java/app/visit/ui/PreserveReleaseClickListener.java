/*
 * Turns a click on a preserved item's release button into a saved release record. It follows the
 * same steps as the destroy action: it checks the quantity, asks for a reason, inserts a
 * TB_VisitRelease row on confirm, subtracts its quantity from the preserve record, updates that
 * record and refreshes the host's list.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitRelease;
import tallabex.srca.generalinspection.sfda.R;

import app.dialog.PreserveActionDialog;

public class PreserveReleaseClickListener implements View.OnClickListener {

    private final PreserveItemsAdapter owner;
    private final PreserveItemsAdapter.PreserveViewHolder holder;
    private final TB_VisitPreserve preserve;

    public PreserveReleaseClickListener(PreserveItemsAdapter preserveItemsAdapter, PreserveItemsAdapter.PreserveViewHolder preserveViewHolder, TB_VisitPreserve preserve) {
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
                // The quantity is parsed again on confirm, so it reflects the field at that
                // moment.
                TB_VisitRelease release = TB_VisitRelease.buildFromPreserveItem(owner.host.activity.getDaoSession(), preserve, holder.parseQuantity(), theReason);
                owner.host.activity.getDaoSession().getTB_VisitReleaseDao().insert(release);

                // The quantity taken from the new release record drives the update of the preserve
                // record.
                preserve.handleReleaseQuantity(release.getQty());
                owner.host.activity.getDaoSession().getTB_VisitPreserveDao().update(preserve);

                owner.host.refreshItems();
            }
        };

        String requiredReason = owner.host.getString(R.string.theReason);
        new PreserveActionDialog(owner.host.activity, listener, requiredReason).show();

    }
}
