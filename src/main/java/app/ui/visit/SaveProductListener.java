/*
 * Save handler for the product being edited in FollowProductFragment. It validates the form,
 * copies the form's text and check values onto the product and updates the product in the
 * database. It then resets the form to add mode.
 */
package app.ui.visit;

import android.view.View;

import app.helper.AppUtils;

public class SaveProductListener implements View.OnClickListener {
    public final FollowProductFragment owner;

    public SaveProductListener(FollowProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Update
        if (owner.editingProduct == null) return;
        // validateItem returns an error message or null; any message is shown in an alert and
        // nothing is written.
        String error = owner.validateItem(true);
        if (error != null) {
            AppUtils.showAlert(owner.activity, error);
            return;
        }
        // hasChanges is cleared before the write, and every value is read from the form before
        // clearFields empties it.
        owner.hasChanges = false;
        owner.editingProduct.setProductName(owner.readText(owner.businessNameEdit));
        owner.editingProduct.setShape(owner.outerShapeCheck.isChecked());
        owner.editingProduct.setRegNo(owner.registerNumberCheck.isChecked());
        owner.editingProduct.setBatchNo(owner.readText(owner.batchNoEdit));
        owner.editingProduct.setValidity(owner.expiryCheck.isChecked());
        owner.editingProduct.setPrice(owner.priceCheck.isChecked());
        owner.editingProduct.setBarcode(owner.barcodeCheck.isChecked());
        owner.editingProduct.setSource(owner.readText(owner.sourceSideEdit));
        owner.editingProduct.setTemprature(owner.readText(owner.temperatureEdit));
        owner.editingProduct.setSellSide(owner.readText(owner.sellSideEdit));
        owner.editingProduct.setNotes(owner.readText(owner.notesEdit));
        owner.editingProduct.setEffectiveMaterial(owner.readText(owner.effectiveMaterialEdit));
        owner.activity.getDaoSession().getTB_VisitProductDao().update(owner.editingProduct);
        // After the update the form is cleared, the item count refreshed and add mode restored.
        owner.clearFields();
        owner.refreshItemCount();
        owner.setAddMode(true);
    }
}
