/*
 * Lets an inspector record products for a visit, using a form of seven text fields and five
 * checkboxes, a list of stored products and an item count. The form has two modes, tracked only by
 * which button is visible. setAddMode(true) shows the submit button and clears editingProduct,
 * while onEditClicked fills the form from a listed product and shows the update button. The list
 * adapter calls back into onEditClicked and onDeleteClicked; deletion goes through a confirm
 * dialog whose listener reloads the list via refreshItemCount. Saving is delegated to
 * SaveProductListener and ProductSubmitListener, and isCancellable reuses them by clicking the
 * matching button.
 */
package app.ui.visit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import app.callback.ItemListener;
import app.helper.AppSettings;
import app.helper.AppUtils;
import core.util.LogBuilder;
import app.visit.query.VisitUtils;
import app.visit.ui.ProductReportAdapter;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

public class FollowProductFragment extends TitledFragment implements ItemListener {
    public RecyclerView productsRecycler;
    public EditText notesEdit;
    public EditText businessNameEdit;
    public EditText batchNoEdit;
    public EditText sourceSideEdit;
    public EditText sellSideEdit;
    public EditText temperatureEdit;
    public EditText effectiveMaterialEdit;
    public CheckBox outerShapeCheck;
    public CheckBox registerNumberCheck;
    public CheckBox expiryCheck;
    public CheckBox priceCheck;
    public CheckBox barcodeCheck;
    public Button updateButton;
    public Button submitButton;
    public ProductReportAdapter productsAdapter;
    /**
     * Product loaded into the form by onEditClicked; set back to null whenever add mode is
     * switched on.
     */
    public TB_VisitProduct editingProduct;
    public TextView itemCountText;
    public Drawable normalBackground;
    public Drawable errorBackground;
    public View itemFrame;
    /**
     * Returned by isEditable2 unless the form is in add mode with every text field empty; starts
     * false.
     */
    public boolean hasChanges = false;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.theProducts);
    }

    /**
     * Leaving the screen first validates the form for the current mode; on error it shows an alert
     * and refuses. Otherwise it clicks update or submit so the pending item is saved. Because
     * validateItem rejects an empty business name, an empty form also blocks leaving.
     */
    @Override
    public boolean isCancellable() {
        boolean isEditMode = updateButton.getVisibility() == View.VISIBLE;
        String errorMsg = validateItem(isEditMode);
        if (errorMsg != null) {
            AppUtils.showAlert(activity, errorMsg);
            return false;
        }
        if (isEditMode) {
            updateButton.performClick();
        } else {
            submitButton.performClick();
        }
        return true;
    }

    /**
     * In add mode with all seven text fields empty this reports no edits, whatever hasChanges
     * holds; checkbox states are not considered here.
     */
    @Override
    public boolean isEditable2() {
        boolean isEditMode = updateButton.getVisibility() == View.VISIBLE;
        boolean noInput = TextUtils.isEmpty(businessNameEdit.getText()) && TextUtils.isEmpty(batchNoEdit.getText())
                && TextUtils.isEmpty(sellSideEdit.getText()) && TextUtils.isEmpty(temperatureEdit.getText())
                && TextUtils.isEmpty(sourceSideEdit.getText()) && TextUtils.isEmpty(notesEdit.getText())
                && TextUtils.isEmpty(effectiveMaterialEdit.getText());
        if (!isEditMode && noInput) {
            return false;
        }
        return hasChanges;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_follow_product, container, false);

        setHasOptionsMenu(true);
        itemFrame = v.findViewById(R.id.txt_item_frame);
        productsRecycler = (RecyclerView) v.findViewById(R.id.recyclerView);
        notesEdit = (EditText) v.findViewById(R.id.txt_notes);

        businessNameEdit = (EditText) v.findViewById(R.id.txt_businessName);
        batchNoEdit = (EditText) v.findViewById(R.id.txt_batch_no);
        sourceSideEdit = (EditText) v.findViewById(R.id.txt_sourceSide);
        sellSideEdit = (EditText) v.findViewById(R.id.txt_sell_side);
        temperatureEdit = (EditText) v.findViewById(R.id.txt_tempreature);
        effectiveMaterialEdit = (EditText) v.findViewById(R.id.txt_effectiveMaterial);
        outerShapeCheck = (CheckBox) v.findViewById(R.id.checkbox_outerShape);
        registerNumberCheck = (CheckBox) v.findViewById(R.id.checkbox_registerNumber);
        expiryCheck = (CheckBox) v.findViewById(R.id.checkbox_expiry);
        priceCheck = (CheckBox) v.findViewById(R.id.checkbox_price);
        barcodeCheck = (CheckBox) v.findViewById(R.id.checkbox_barcode);

        updateButton = (Button) v.findViewById(R.id.btn_update);
        submitButton = (Button) v.findViewById(R.id.btn_submit);

        itemCountText = (TextView) v.findViewById(R.id.txt_itemCount);

        // The adapter's listener is this fragment, which is how edit and delete taps on a row
        // reach onEditClicked and onDeleteClicked.
        productsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        productsAdapter = new ProductReportAdapter(activity);
        productsAdapter.listener = this;
        productsRecycler.setAdapter(productsAdapter);

        // Both drawables must be loaded before updateItemBackground runs below, since it assigns
        // one of them to the frame.
        normalBackground = activity.getDrawable(R.drawable.edittext_box_16rad);
        errorBackground = activity.getDrawable(R.drawable.edittext_box_red_16rad);

        // Must follow the adapter setup, because refreshItemCount fills productsAdapter.items.
        refreshItemCount();

        updateButton.setOnClickListener(new SaveProductListener(this));
        submitButton.setOnClickListener(new ProductSubmitListener(this));

        // One watcher is shared by all seven text fields; checkbox toggles do not trigger it.
        SearchKeyTextWatcher watcher = new SearchKeyTextWatcher(this);
        businessNameEdit.addTextChangedListener(watcher);
        batchNoEdit.addTextChangedListener(watcher);
        sourceSideEdit.addTextChangedListener(watcher);
        sellSideEdit.addTextChangedListener(watcher);
        temperatureEdit.addTextChangedListener(watcher);
        notesEdit.addTextChangedListener(watcher);
        effectiveMaterialEdit.addTextChangedListener(watcher);


        updateItemBackground();
        setAddMode(true);
        return v;
    }

    /**
     * Only clears the inputs; the mode and editingProduct are left as they are.
     */
    public final void clearFields() {
        // Set text fields to empty string
        batchNoEdit.setText("");
        temperatureEdit.setText("");
        businessNameEdit.setText("");
        sellSideEdit.setText("");
        sourceSideEdit.setText("");
        notesEdit.setText("");
        effectiveMaterialEdit.setText("");

        // Reset checkboxes to unchecked state
        barcodeCheck.setChecked(false);
        priceCheck.setChecked(false);
        expiryCheck.setChecked(false);
        outerShapeCheck.setChecked(false);
        registerNumberCheck.setChecked(false);
    }

    public final void setAddMode(boolean flag) {
        if (flag) {
            submitButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            editingProduct = null;
        } else {
            submitButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the item frame the red box while LogBuilder.isEmptyText reports the business name
     * empty, and the normal box otherwise.
     */
    public void updateItemBackground() {
        if (LogBuilder.isEmptyText(businessNameEdit)) {
            itemFrame.setBackground(errorBackground);
        } else {
            itemFrame.setBackground(normalBackground);
        }
    }

    /**
     * Reloads the visit's products from the database for AppSettings.timestamp and replaces the
     * adapter contents wholesale. The count text replaces '#' in the template with the list size,
     * so with three products the '#' shows as 3.
     */
    public final void refreshItemCount() {
        List<FormItems<TB_VisitProduct>> list = VisitUtils.getVisitProductItems(activity, activity.getDaoSession(), AppSettings.timestamp);
        productsAdapter.items.clear();
        productsAdapter.items.addAll(list);
        productsAdapter.notifyDataSetChanged();

        String value = getString(R.string.itemCountIs).replace("#", "" + list.size());
        itemCountText.setText(value);
    }

    /**
     * Returns an error message, or null when the item may be saved. The name must be non-empty. In
     * add mode it must also not exactly equal (case included) any listed product name, compared
     * against the trimmed input. For example, with 'Milk' listed, typing ' Milk ' returns the
     * duplicate message with BCODE replaced by 'Milk'. Edit mode skips the duplicate check, so a
     * product can keep its own name.
     */
    public final String validateItem(boolean isEditing) {
        if (readText(businessNameEdit).isEmpty()) {
            return getText(R.string.please_enter_productName).toString();
        }

        // check for duplicate when adding
        if (!isEditing) {
            // Duplicates are checked against the adapter's items, which is the list
            // refreshItemCount last loaded.
            List<FormItems<TB_VisitProduct>> items = productsAdapter.items;
            for (int i = 0; i < items.size(); i++) {
                String productName = items.get(i).getItem().getProductName();
                if (productName != null && productName.equals(businessNameEdit.getText().toString().trim())) { // there is item with same product name
                    String msg = activity.getString(R.string.the_item_already_inserted);
                    msg = msg.replace("BCODE", productName);
                    return msg;
                }
            }
        }
        return null;
    }

    @Override
    public void onDeleteClicked(Object o) {
        final TB_VisitProduct product = (TB_VisitProduct) o;

        SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setContentText(getString(R.string.confirm_delete));
        // Cancel just closes the dialog; confirm hands the product to
        // DeleteProductConfirmListener, which deletes or flags it, refreshes the list and returns
        // to add mode.
        dialog.showCancelButton(true).setCancelText(getString(R.string.cancel)).setCancelClickListener(new DialogDismissClickListener(this));

        dialog.setConfirmText(getString(R.string.confirm_msg)).setConfirmClickListener(new DeleteProductConfirmListener(this, product));

        Log.d("visitProduct", "deleteActionClicked: " + product);
        dialog.show();
    }

    /**
     * Copies every stored field and flag into the form, then switches to edit mode last.
     * setAddMode(false) keeps editingProduct, so the update path can find the product being
     * changed.
     */
    @Override
    public void onEditClicked(Object o) {
        editingProduct = (TB_VisitProduct) o;
        businessNameEdit.setText(editingProduct.getProductName());
        batchNoEdit.setText(editingProduct.getBatchNo());
        sourceSideEdit.setText(editingProduct.getSource());
        temperatureEdit.setText(editingProduct.getTemprature());
        sellSideEdit.setText(editingProduct.getSellSide());
        notesEdit.setText(editingProduct.getNotes());
        effectiveMaterialEdit.setText(editingProduct.getEffectiveMaterial());

        outerShapeCheck.setChecked(editingProduct.isShape());
        registerNumberCheck.setChecked(editingProduct.isRegNo());
        expiryCheck.setChecked(editingProduct.isValidity());
        priceCheck.setChecked(editingProduct.isPrice());
        barcodeCheck.setChecked(editingProduct.isBarcode());

        setAddMode(false);
    }
}
