/*
 * Adds one product row to the current visit on each click. A message from validateItem(false)
 * stops the click with an alert; otherwise the form's text fields and five checkboxes are copied
 * into a new TB_VisitProduct, which is inserted, after which the item count is refreshed and the
 * form cleared.
 */
package app.ui.visit;

import android.view.View;

import java.util.Objects;

import app.helper.AppSettings;
import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;

public class ProductSubmitListener implements View.OnClickListener {
  public final FollowProductFragment owner;

  public ProductSubmitListener(FollowProductFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onClick(View view) {
    String errorMsg = this.owner.validateItem(false);
    if (errorMsg != null) {
      AppUtils.showAlert(this.owner.activity, errorMsg);
      return;
    }
    FollowProductFragment fragment = this.owner;
    Objects.requireNonNull(fragment);
    // A fresh uuid per click means every successful submit inserts a new row, never an update.
    TB_VisitProduct entity = new TB_VisitProduct(AppUtils.generateUuid());
    entity.setNotes(fragment.readText(fragment.notesEdit));
    entity.setProductName(fragment.readText(fragment.businessNameEdit));
    entity.setBatchNo(fragment.readText(fragment.batchNoEdit));
    entity.setSource(fragment.readText(fragment.sourceSideEdit));
    entity.setTemprature(fragment.readText(fragment.temperatureEdit));
    entity.setSellSide(fragment.readText(fragment.sellSideEdit));
    entity.setEffectiveMaterial(fragment.readText(fragment.effectiveMaterialEdit));
    // AppSettings.timestamp is the visit key, the same value SampleFragment uses to store and list
    // samples.
    entity.setVisitId(AppSettings.timestamp);
    entity.setShape(fragment.outerShapeCheck.isChecked());
    entity.setRegNo(fragment.registerNumberCheck.isChecked());
    entity.setValidity(fragment.expiryCheck.isChecked());
    entity.setPrice(fragment.priceCheck.isChecked());
    entity.setBarcode(fragment.barcodeCheck.isChecked());
    fragment.activity.getDaoSession().getTB_VisitProductDao().insert(entity);
    // Counting after the insert lets the new row be included.
    fragment.refreshItemCount();
    fragment.clearFields();
  }
}
