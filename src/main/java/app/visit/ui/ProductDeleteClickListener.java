/*
 * Click handler tied to one FormItems entry of a ProductReportAdapter row.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.model.FormItems;

/**
 * Passes the tapped product to the adapter listener's onDeleteClicked.
 */
public class ProductDeleteClickListener implements View.OnClickListener {

    public final ProductReportAdapter adapter;
    public final FormItems items;

    public ProductDeleteClickListener(ProductReportAdapter adapter, FormItems items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // The entry's item must be a TB_VisitProduct, or this cast throws ClassCastException. The
        // item is read at click time, not at construction.
        TB_VisitProduct item = (TB_VisitProduct) items.getItem();
        adapter.listener.onDeleteClicked(item);
    }

}
