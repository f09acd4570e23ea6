/*
 * Shows visit products as report rows. Each FormItems entry supplies a title, a sample grid filled
 * by FormItemsAdapter.populateGrid, and five read-only checkboxes. The boxes mirror the product's
 * shape, registration number, validity, price and barcode flags. Edit and delete buttons get
 * ProductEditClickListener and ProductDeleteClickListener only when listener is set, and are
 * hidden otherwise. Callers fill the public items list and may set listener before binding.
 */
package app.visit.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.callback.ItemListener;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

public class ProductReportAdapter extends RecyclerView.Adapter{

    public MainActivity activity;

    /**
     * Rows in display order; each wraps a TB_VisitProduct that may be null.
     */
    public List<FormItems<TB_VisitProduct>> items;

    /**
     * When null, rows are bound without edit or delete buttons.
     */
    public ItemListener<TB_VisitProduct> listener;


    public ProductReportAdapter(MainActivity activity){
        this.activity = activity;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var viewHolder = (ProductViewHolder) holder;
        var item = items.get(viewHolder.getAdapterPosition());
        bindTo(viewHolder, item);
    }

    /**
     * Reads the title and grid from item but the product from items at the holder's adapter
     * position, so when called directly both must refer to the same row.
     */
    public void bindTo(ProductViewHolder viewHolder, FormItems<TB_VisitProduct> item){
        viewHolder.titleText.setText(item.getMainValue());

        FormItemsAdapter.populateGrid(activity, viewHolder.samplesLayout, item);

        var product = items.get(viewHolder.getAdapterPosition()).getItem();
        // A row without a product still shows its title and sample grid; only the checkbox updates
        // are skipped.
        if(product != null){
            viewHolder.shapeCheck.setChecked(product.isShape());
            viewHolder.regNoCheck.setChecked(product.isRegNo());
            viewHolder.validityCheck.setChecked(product.isValidity());
            viewHolder.priceCheck.setChecked(product.isPrice());
            viewHolder.barcodeCheck.setChecked(product.isBarcode());
        }


        if(listener != null){
            // Delete uses ProductDeleteClickListener. Both listeners get this adapter and the
            // row's FormItems.
            viewHolder.deleteButton.setOnClickListener(new ProductDeleteClickListener(this, item));
            viewHolder.editButton.setOnClickListener(new ProductEditClickListener(this, item));
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editButton.setVisibility(View.GONE);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder{

        public ImageView deleteButton;
        public ImageView editButton;
        public GridLayout samplesLayout;
        public TextView titleText;

        public CheckBox shapeCheck;
        public CheckBox regNoCheck;
        public CheckBox validityCheck;
        public CheckBox priceCheck;
        public CheckBox barcodeCheck;

        public ProductViewHolder(View itemView) {
            super(itemView);
            deleteButton = itemView.findViewById(R.id.delete);
            editButton = itemView.findViewById(R.id.edit);
            titleText = itemView.findViewById(R.id.txt_main_title);
            samplesLayout = itemView.findViewById(R.id.gridLayoutSamples);

            shapeCheck = itemView.findViewById(R.id.checkbox_shape);
            regNoCheck = itemView.findViewById(R.id.checkbox_RegNo);
            validityCheck = itemView.findViewById(R.id.checkbox_validity);
            priceCheck = itemView.findViewById(R.id.checkbox_price);
            barcodeCheck = itemView.findViewById(R.id.checkbox_barcode);

            // Disabled so the boxes only display the stored flags and taps cannot change them.
            shapeCheck.setEnabled(false);
            regNoCheck.setEnabled(false);
            validityCheck.setEnabled(false);
            priceCheck.setEnabled(false);
            barcodeCheck.setEnabled(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.visit_product_report_row, parent, false);
        return new ProductViewHolder(view);
    }
}
