/*
 * Collects preserved items for the current visit, keyed by AppSettings.timestamp, validates each
 * entry, and either inserts a new TB_VisitPreserve or updates the one picked from the list,
 * through the activity's DAO session. onCreateView binds the views, fills the unit, item-type and
 * pharma-form choices, and wires the listeners. Text edits set dirty and recolour required frames
 * through updateBackgrounds. Which of the submit and update buttons is visible is the add-or-edit
 * flag: setEditMode sets it, and isEditable2, isCancellable and the button handlers read it. When
 * AppUtils.isGaztFlavor() is true the price and total frames stay and several others are removed.
 */
package app.ui.visit;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.reginald.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.List;

import app.callback.DateSetListener;
import app.callback.ItemListener;
import app.dialog.BarcodeScannerFragment;
import app.helper.AppSettings;
import app.helper.AppUtils;
import core.util.LogBuilder;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.visit.ui.FormItemsAdapter;
import tallabex.srca.generalinspection.dto.TB_ItemType;
import tallabex.srca.generalinspection.dto.TB_Shape;
import tallabex.srca.generalinspection.dto.TB_Unit;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Implements ItemListener so the list adapter, whose listener is set to this fragment in
 * onCreateView, can call onEditClicked and onDeleteClicked for a row.
 */
public class PreserveItemsFragment extends TitledFragment implements ItemListener {
    /**
     * Swapped onto the field frames by updateBackgrounds; both are loaded in onCreateView before
     * the first updateBackgrounds call.
     */
    public Drawable normalBackground, errorBackground;
    /**
     * Filled from the DAO in onCreateView in the same order as the spinner entries, so list index
     * i matches spinner position i + 1 behind the placeholder at 0.
     */
    public List<TB_Unit> units;
    public List<TB_ItemType> itemTypes;
    public FormItemsAdapter<TB_VisitPreserve> preserveAdapter;
    public RecyclerView recyclerView;


    /**
     * Set true by every change to a watched text field, including programmatic setText from
     * clearForm and onEditClicked, and reset only at the end of a successful update; isEditable2
     * returns it.
     */
    public boolean dirty = false;

    public Button submitButton;
    public Button updateButton;
    public View barcodeButton;
    /**
     * The row loaded into the form by onEditClicked; setEditMode(true) clears it, and the update
     * handler returns early while it is null.
     */
    public TB_VisitPreserve editingPreserve;
    public EditText itemNameField;
    public EditText qtyField;
    public EditText currentStateField;
    public EditText batchNoField;
    public EditText companyField;
    public EditText effectiveMaterialField;
    public EditText reasonField;
    public EditText productionDateField;
    public EditText expireDateField;
    public EditText priceField;
    public EditText totalField;
    public EditSpinner pharmaFormField;
    public TextView itemCountView;

    public View production_date_frame, expire_date_frame, itemFrame, qtyFrame,
            batchNo_frame, current_state_frame, reason_frame, effectiveMaterial_frame,
            price_frame, total_frame, quantityUnit_frame;
    public Spinner unitSpinner;
    public View itemType_frame;
    public Spinner itemTypeSpinner;

    /**
     * Static and given the fragment explicitly; callers must have had validateInput return null
     * first, because an empty quantity, or an empty price in that flavor, makes Double.parseDouble
     * throw. Builds a row with a new UUID, inserts it, refreshes the list and optionally clears
     * the form.
     */
    public static void saveNewPreserve(PreserveItemsFragment main, boolean resetForm) {

        TB_VisitPreserve p = new TB_VisitPreserve(AppUtils.generateUuid());
        p.setItemName(main.readText(main.itemNameField));
        // Uses the same key that reloadPreserveList queries with, so the inserted row appears in
        // the refreshed list.
        p.setVisitId(AppSettings.timestamp);
        p.setQty(Double.parseDouble(main.readText(main.qtyField)));
        // The remaining count starts equal to the entered quantity.
        p.setRestCount(Double.parseDouble(main.readText(main.qtyField)));
        p.setCurrentState(main.readText(main.currentStateField));
        p.setCompany(main.readText(main.companyField));
        p.setBatchNo(main.readText(main.batchNoField));
        p.setPharmaForm(main.readText(main.pharmaFormField));
        p.setPreserveReason(main.readText(main.reasonField));
        // Dates are shown in the fields in the picker's display form and stored after
        // niceDateToDateTimeText; onEditClicked converts them back with
        // datetimeTextToNiceDateText.
        p.setExpireDate(VisitUtils.niceDateToDateTimeText(main.readText(main.expireDateField)));
        p.setProductionDate(VisitUtils.niceDateToDateTimeText(main.productionDateField.getText().toString()));
        p.setEffectiveMaterial(main.readText(main.effectiveMaterialField));

        // Price and total are read only in this flavor; otherwise this method leaves them unset.
        if (AppUtils.isGaztFlavor()) {
            p.setPrice(Double.parseDouble(main.readText(main.priceField)));
            p.setTotal(Double.parseDouble(main.readText(main.totalField)));
        }
        // The unit is resolved from the spinner and the units list; the code relies on a real unit
        // being selected, which validateInput requires even for the barcode path.
        TB_Unit unit = (TB_Unit) LogBuilder.getSelectedItem(main.unitSpinner, -1, main.units);
        p.setUnitName(unit.getTheName());
        p.setUnitId((int) unit.getId());

        // Item type is resolved the same way; validateInput requires a non-placeholder selection
        // on every path except the barcode one.
        TB_ItemType itemType = (TB_ItemType) LogBuilder.getSelectedItem(main.itemTypeSpinner, -1, main.itemTypes);
        p.setItemTypeName(itemType.getTheName());
        p.setItemTypeId((int) itemType.getId());

        // Insert comes before the reload so the item count text includes the new row.
        main.activity.getDaoSession().getTB_VisitPreserveDao().insert(p);
        main.reloadPreserveList();
        if (resetForm)
            main.clearForm();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.preserve_items);
    }

    @Override
    public boolean isEditable2() {
        boolean isFormEmpty;
        if (AppUtils.isGaztFlavor())
            isFormEmpty = TextUtils.isEmpty(itemNameField.getText())
                    && TextUtils.isEmpty(qtyField.getText())
                    && TextUtils.isEmpty(companyField.getText())
                    && TextUtils.isEmpty(batchNoField.getText())
                    && TextUtils.isEmpty(currentStateField.getText())
                    && TextUtils.isEmpty(reasonField.getText())
                    && TextUtils.isEmpty(productionDateField.getText())
                    && TextUtils.isEmpty(expireDateField.getText())
                    && TextUtils.isEmpty(effectiveMaterialField.getText())
                    && TextUtils.isEmpty(priceField.getText())
                    && TextUtils.isEmpty(totalField.getText())
                    && unitSpinner.getSelectedItemPosition() <= 0
                    && itemTypeSpinner.getSelectedItemPosition() <= 0
                    && TextUtils.isEmpty(pharmaFormField.getText());
        else
            isFormEmpty = TextUtils.isEmpty(itemNameField.getText())
                    && TextUtils.isEmpty(qtyField.getText())
                    && TextUtils.isEmpty(companyField.getText())
                    && TextUtils.isEmpty(batchNoField.getText())
                    && TextUtils.isEmpty(currentStateField.getText())
                    && TextUtils.isEmpty(reasonField.getText())
                    && TextUtils.isEmpty(productionDateField.getText())
                    && TextUtils.isEmpty(expireDateField.getText())
                    && TextUtils.isEmpty(effectiveMaterialField.getText())
                    && unitSpinner.getSelectedItemPosition() <= 0
                    && itemTypeSpinner.getSelectedItemPosition() <= 0
                    && TextUtils.isEmpty(pharmaFormField.getText());

        // An empty form in add mode has nothing to keep; otherwise it depends on unsaved edits
        if (updateButton.getVisibility() != View.VISIBLE && isFormEmpty)
            return false;
        return dirty;
    }

    @Override
    public boolean isCancellable() {
        // Uses the same validation flags as the visible button. On success it clicks whichever
        // button is visible, and that button validates again and saves.
        String error = validateInput(false, updateButton.getVisibility() == View.VISIBLE);
        if (error != null) {
            AppUtils.showAlert(activity, error);
            return false;
        }

        if (updateButton.getVisibility() == View.VISIBLE)
            updateButton.performClick();
        else
            submitButton.performClick();
        return true;
    }

    /**
     * Every setText here fires the shared TextWatcher, so clearing also sets dirty and recolours
     * the required frames red; spinners go back to the placeholder at position 0.
     */
    public final void clearForm() {
        itemNameField.setText("");
        currentStateField.setText("");
        qtyField.setText("");
        companyField.setText("");
        batchNoField.setText("");
        pharmaFormField.setText("");
        reasonField.setText("");
        expireDateField.setText("");
        productionDateField.setText("");
        effectiveMaterialField.setText("");
        unitSpinner.setSelection(0);
        itemTypeSpinner.setSelection(0);
        if (AppUtils.isGaztFlavor()) {
            priceField.setText("");
            totalField.setText("");
        }

    }

    /**
     * The parameter means add mode when true: only submit is shown and editingPreserve is dropped;
     * when false only update is shown and editingPreserve is kept.
     */
    public final void setEditMode(boolean isAddMode) {
        Log.d("FragmentPreserve", "changeMode: " + isAddMode);
        if (isAddMode) {
            submitButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            editingPreserve = null;
        } else {
            submitButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Marks the item name, quantity and both spinners red when empty or on the placeholder. In
     * that flavor it also marks an empty price and recomputes the total.
     */
    public void updateBackgrounds() {
        if (LogBuilder.isEmptyText(itemNameField))
            itemFrame.setBackground(errorBackground);
        else
            itemFrame.setBackground(normalBackground);

        if (LogBuilder.isEmptyText(qtyField))
            qtyFrame.setBackground(errorBackground);
        else
            qtyFrame.setBackground(normalBackground);

        // Position 0 is the placeholder added first in onCreateView, so it counts as no selection.
        if (unitSpinner.getSelectedItemPosition() == 0)
            quantityUnit_frame.setBackground(errorBackground);
        else
            quantityUnit_frame.setBackground(normalBackground);

        if (itemTypeSpinner.getSelectedItemPosition() == 0)
            itemType_frame.setBackground(errorBackground);
        else
            itemType_frame.setBackground(normalBackground);

        if (AppUtils.isGaztFlavor()) {
            if (LogBuilder.isEmptyText(priceField))
                price_frame.setBackground(errorBackground);
            else
                price_frame.setBackground(normalBackground);

            // Blank or unparsable input counts as 0, so the total becomes 0 until both parse.
            // Example: quantity "3" and price "2.5" give a total of 7.5, rounded to two places and
            // written as text.
            double qty = 0, price = 0;
            try {
                qty = Double.parseDouble(readText(qtyField));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                price = Double.parseDouble(readText(priceField));
            } catch (Exception e) {
                e.printStackTrace();
            }

            double total = qty * price;
            // totalField has no TextWatcher, so this write does not call updateBackgrounds again.
            totalField.setText(String.valueOf(AppUtils.roundWithPlaces(total, 2)));
        }

    }

    /**
     * Replaces the adapter's items with the rows stored for the current visit and redraws the
     * list. The count label substitutes the row count for "#"; three rows put "3" in its place.
     */
    public final void reloadPreserveList() {
        List<FormItems<TB_VisitPreserve>> preserveItems = VisitQueries.getPreserveFormItems(activity, activity.getDaoSession(), AppSettings.timestamp);
        preserveAdapter.items.clear();
        preserveAdapter.items.addAll(preserveItems);
        preserveAdapter.notifyDataSetChanged();
        itemCountView.setText(getString(R.string.itemCountIs).replace("#", preserveItems.size() + ""));
    }

    /**
     * Returns the first error message found, or null when the entry may be saved.
     * calledFromBarcode skips the name, empty-quantity, item-type and empty-price checks but still
     * requires a unit; calledFromMain skips the duplicate-name check. Checks run in this order:
     * date order, required fields, duplicates, then positive values.
     */
    public final String validateInput(boolean calledFromBarcode, boolean calledFromMain) {
        String message = null;

        // Applies only when both dates are filled; both are converted to date-time text and parsed
        // before comparing, so a production date later than the expiry date is rejected.
        if (!TextUtils.isEmpty(productionDateField.getText()) &&
                !TextUtils.isEmpty(expireDateField.getText()) &&
                VisitUtils.parseDateTime(VisitUtils.niceDateToDateTimeText(productionDateField.getText().toString()))
                        > VisitUtils.parseDateTime(VisitUtils.niceDateToDateTimeText(expireDateField.getText().toString())))
            message = getString(R.string.productionDate_and_expireDate_not_valid);

        if (message != null)
            return message;

        if (!calledFromBarcode && readText(itemNameField).isEmpty()) {
            return getText(R.string.Please_enter_itemName).toString();
        }

        // The unit condition sits outside the barcode guard, so a placeholder unit fails on every
        // path.
        if ((!calledFromBarcode && readText(qtyField).isEmpty()) || unitSpinner.getSelectedItemPosition() <= 0) {
            return getText(R.string.enter_qty_and_unit).toString();
        }

        // Reuses the quantity-and-unit message for a missing item type.
        if (!calledFromBarcode && itemTypeSpinner.getSelectedItemPosition() <= 0) {
            return getText(R.string.enter_qty_and_unit).toString();
        }

        if (AppUtils.isGaztFlavor() && !calledFromBarcode && readText(priceField).isEmpty())
            return getText(R.string.price1).toString();

        // Compares the trimmed item name exactly against each listed row's name. The update path
        // passes calledFromMain true, so the edited row does not match its own stored name.
        if (!calledFromMain) {
            for (int i = 0; i < preserveAdapter.items.size(); i++) {
                String itemBarcode = preserveAdapter.items.get(i).getItem().getItemName();
                if (itemBarcode != null && itemBarcode.equals(itemNameField.getText().toString().trim())) {

                    return activity.getString(R.string.the_item_already_inserted).replace("BCODE", itemBarcode);
                }
            }
        }

        // A parse failure leaves qty at 0, so any non-empty text that is not a positive number
        // fails below. Example: "0" and "abc" are both rejected, while an empty field passes this
        // check.
        double qty = 0;
        try {
            qty = Double.parseDouble(readText(qtyField));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!readText(qtyField).isEmpty() && qty <= 0) {
            return getText(R.string.quantity_must_moreThanZero).toString();
        }

        // Price follows the same rule as quantity and reuses the quantity message when it is not
        // positive.
        if (AppUtils.isGaztFlavor()) {
            double price = 0;
            try {
                price = Double.parseDouble(readText(priceField));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!readText(priceField).isEmpty() && price <= 0) {
                return getText(R.string.quantity_must_moreThanZero).toString();
            }

        }
        return null;
    }

    @Override
    public void onDeleteClicked(Object data) {
        TB_VisitPreserve item = (TB_VisitPreserve) data;

        SweetAlertDialog sDialog = new SweetAlertDialog(activity);

        sDialog.setContentText(getString(R.string.confirm_delete));
        sDialog.setCancelText(sDialog.getContext().getString(R.string.cancel)).setCancelClickListener(new DismissDialogListener2(this));

        sDialog.setConfirmText(sDialog.getContext().getString(R.string.confirm_msg)).setConfirmClickListener(new DeletePreserveConfirmListener(this, item));
        Log.d("takeSample", "deleteActionClicked: " + item);
        sDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_preserve_items_v2, container, false);
        setHasOptionsMenu(true);


        barcodeButton = view.findViewById(R.id.barcode_reader);

        itemFrame = view.findViewById(R.id.txt_item_frame);
        qtyFrame = view.findViewById(R.id.txt_qty_frame);

        production_date_frame = view.findViewById(R.id.txt_productionDate_frame);
        expire_date_frame = view.findViewById(R.id.txt_expireDate_frame);
        productionDateField = (EditText) view.findViewById(R.id.txt_productionDate);
        quantityUnit_frame = view.findViewById(R.id.quantityUnit_frame);
        price_frame = view.findViewById(R.id.txt_price_frame);
        total_frame = view.findViewById(R.id.txt_total_frame);
        unitSpinner = (Spinner) view.findViewById(R.id.quantityUnit_spinner);

        itemType_frame = view.findViewById(R.id.itemType_frame);
        itemTypeSpinner = (Spinner) view.findViewById(R.id.itemType_spinner);
        expireDateField = (EditText) view.findViewById(R.id.txt_expireDate);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        updateButton = (Button) view.findViewById(R.id.btn_update);

        itemNameField = (EditText) view.findViewById(R.id.txt_item_name);
        qtyField = (EditText) view.findViewById(R.id.txt_qty);
        currentStateField = (EditText) view.findViewById(R.id.txt_current_state);
        companyField = (EditText) view.findViewById(R.id.txt_company);
        effectiveMaterialField = (EditText) view.findViewById(R.id.txt_effectiveMaterial);
        batchNoField = (EditText) view.findViewById(R.id.txt_batchNum);
        pharmaFormField = (EditSpinner) view.findViewById(R.id.txt_pharma_form);
        reasonField = (EditText) view.findViewById(R.id.txt_reason);
        batchNo_frame = view.findViewById(R.id.txt_batchNum_frame);
        current_state_frame = view.findViewById(R.id.txt_current_state_frame);
        reason_frame = view.findViewById(R.id.txt_reason_frame);
        effectiveMaterial_frame = view.findViewById(R.id.txt_effectiveMaterial_frame);
        itemCountView = (TextView) view.findViewById(R.id.txt_itemCount);
        priceField = (EditText) view.findViewById(R.id.txt_price);
        totalField = (EditText) view.findViewById(R.id.txt_total);

        normalBackground = activity.getDrawable(R.drawable.edittext_box_16rad);
        errorBackground = activity.getDrawable(R.drawable.edittext_box_red_16rad);

        // The pharma-form dropdown offers the shape names for the current user's department; being
        // an EditSpinner, it can also hold typed text.
        TB_User user = TB_User.getCurrent(activity.getDaoSession());
        List<String> shapeNames = new ArrayList<>();

        List<TB_Shape> shapes = tallabex.srca.generalinspection.util.AppUtils.getShapesByDepartment(activity.getDaoSession(), user.getDepartmentd());
        for (TB_Shape shape : shapes) {
            shapeNames.add(shape.getTheName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, shapeNames);
        pharmaFormField.setAdapter(adapter);

        recyclerView = (RecyclerView) view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Starts empty; reloadPreserveList fills it with the visit's rows.
        preserveAdapter = new FormItemsAdapter<TB_VisitPreserve>(activity, new ArrayList<>());
        preserveAdapter.listener = this;
        recyclerView.setAdapter(preserveAdapter);

        reloadPreserveList();


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are false, so every check runs, including the duplicate-name check.
                String error = validateInput(false, false);
                if (error != null) {
                    AppUtils.showAlert(activity, error);
                } else {
                    saveNewPreserve(PreserveItemsFragment.this, true);
                }
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against a click with no row loaded by onEditClicked.
                if (editingPreserve == null)
                    return;

                // calledFromMain true skips the duplicate-name check, so the edited row can keep
                // its own name.
                String error = validateInput(false, true);
                if (error != null) {
                    AppUtils.showAlert(activity, error);
                } else {

                    PreserveItemsFragment main = PreserveItemsFragment.this;
                    main.editingPreserve.setItemName(main.readText(main.itemNameField));
                    main.editingPreserve.setCompany(main.readText(main.companyField));
                    main.editingPreserve.setBatchNo(main.readText(main.batchNoField));
                    main.editingPreserve.setPharmaForm(main.readText(main.pharmaFormField));
                    main.editingPreserve.setCurrentState(main.readText(main.currentStateField));
                    main.editingPreserve.setPreserveReason(main.readText(main.reasonField));
                    main.editingPreserve.setExpireDate(VisitUtils.niceDateToDateTimeText(main.readText(main.expireDateField)));
                    main.editingPreserve.setProductionDate(VisitUtils.niceDateToDateTimeText(main.readText(main.productionDateField)));
                    main.editingPreserve.setEffectiveMaterial(main.readText(main.effectiveMaterialField));
                    main.editingPreserve.setQty(Double.parseDouble(qtyField.getText().toString()));
                    if (AppUtils.isGaztFlavor()) {
                        main.editingPreserve.setPrice(Double.parseDouble(priceField.getText().toString()));
                        // The total comes from totalField, which updateBackgrounds keeps at
                        // quantity times price.
                        main.editingPreserve.setTotal(Double.parseDouble(totalField.getText().toString()));
                    }
                    TB_Unit unit = (TB_Unit) LogBuilder.getSelectedItem(unitSpinner, -1, units);
                    main.editingPreserve.setUnitName(unit.getTheName());
                    main.editingPreserve.setUnitId((int) unit.getId());

                    TB_ItemType itemType = (TB_ItemType) LogBuilder.getSelectedItem(itemTypeSpinner, -1, itemTypes);

                    main.editingPreserve.setItemTypeName(itemType.getTheName());
                    main.editingPreserve.setItemTypeId((int) itemType.getId());

                    // After the update the form returns to add mode. dirty is reset last because
                    // clearForm's setText calls fire the watcher and set it back to true.
                    activity.getDaoSession().getTB_VisitPreserveDao().update(editingPreserve);
                    clearForm();
                    reloadPreserveList();
                    setEditMode(true);
                    dirty = false;
                }

            }
        });


        // The fragment starts in add mode, with only the submit button showing.
        setEditMode(true);

        // Tapping the frame opens the picker, and the picker's display-form date goes into the
        // field, which fires the watcher.
        expire_date_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitUtils.showDatePicker(activity, 0, new DateSetListener() {
                    @Override
                    public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                        expireDateField.setText(niceDate);
                    }
                });
            }
        });

        // Forwards to the frame so tapping the field or its frame opens the same picker.
        expireDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expire_date_frame.performClick();
            }
        });


        // Production date uses the same frame-and-picker pattern as the expiry date.
        production_date_frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitUtils.showDatePicker(activity, 0, new DateSetListener() {
                    @Override
                    public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                        Log.d("DateTimeUtils", "FragmentPreserve > productionDate on DateSelected: " + niceDate + " | " + dateTimeText);
                        productionDateField.setText(niceDate);
                    }
                });
            }
        });

        productionDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                production_date_frame.performClick();
            }
        });


        // One watcher is shared by all watched text fields; each edit marks the form dirty and
        // refreshes backgrounds and the total.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                dirty = true;
                updateBackgrounds();
            }
        };

        // The placeholder goes in at index 0 and then the unit names in loadAll order;
        // onEditClicked's position mapping relies on this alignment.
        List<String> unitSpinnerItemStrings = new ArrayList<>();
        units = new ArrayList<>();
        units = activity.getDaoSession().getTB_UnitDao().loadAll();
        unitSpinnerItemStrings.add(0, getString(R.string.theUnit));

        if (units != null && units.size() > 0) {
            for (TB_Unit u : units)
                unitSpinnerItemStrings.add(u.getTheName());
        }

        ArrayAdapter<String> sa = new ArrayAdapter<>(activity, R.layout.spinner_layout, unitSpinnerItemStrings);
        unitSpinner.setAdapter(sa);

        unitSpinner.setSelection(0);
        quantityUnit_frame.setOnClickListener(new BackRelayClickListener(this));

        // Item types are built the same way: placeholder first, then names in DAO order.
        List<String> itemTypeSpinnerItemStrings = new ArrayList<String>();
        itemTypes = new ArrayList<>();
        itemTypes = activity.getDaoSession().getTB_ItemTypeDao().loadAll();
        itemTypeSpinnerItemStrings.add(0, getString(R.string.item_type));

        if (itemTypes != null && itemTypes.size() > 0) {
            for (TB_ItemType u : itemTypes) {
                itemTypeSpinnerItemStrings.add(u.getTheName());
            }
        }

        ArrayAdapter<String> sa2 = new ArrayAdapter<String>(activity, R.layout.spinner_layout, itemTypeSpinnerItemStrings);
        itemTypeSpinner.setAdapter(sa2);
        itemTypeSpinner.setSelection(0);
        itemType_frame.setOnClickListener(new ProceedRelayClickListener2(this));
        itemNameField.addTextChangedListener(textWatcher);
        qtyField.addTextChangedListener(textWatcher);
        companyField.addTextChangedListener(textWatcher);
        batchNoField.addTextChangedListener(textWatcher);
        currentStateField.addTextChangedListener(textWatcher);
        reasonField.addTextChangedListener(textWatcher);
        productionDateField.addTextChangedListener(textWatcher);
        expireDateField.addTextChangedListener(textWatcher);
        effectiveMaterialField.addTextChangedListener(textWatcher);
        pharmaFormField.addTextChangedListener(textWatcher);
        // The price field is watched only in this flavor so the total follows price edits;
        // totalField is never watched.
        if (AppUtils.isGaztFlavor())
            priceField.addTextChangedListener(textWatcher);

        // Spinner changes refresh the backgrounds but do not set dirty.
        unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateBackgrounds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                updateBackgrounds();
            }
        });
        itemTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateBackgrounds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                updateBackgrounds();
            }
        });

        // Initial pass so the required frames show their state before any input.
        updateBackgrounds();
        barcodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission the click only requests it, with request code 1, and
                // does not open the scanner; the user has to tap again.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1);

                } else {
                    // With calledFromBarcode true, only date order, unit, duplicate name and
                    // positive-value checks apply before scanning.
                    String error = validateInput(true, false);
                    if (error != null) {
                        AppUtils.showAlert(activity, error);
                    } else {
                        BarcodeScannerFragment fragment = new BarcodeScannerFragment();
                        fragment.scanListener = new ListenerAdapter(PreserveItemsFragment.this);
                        fragment.showFragment(getParentFragmentManager());

                    }

                }
            }
        });

        // Frames are detached from their parents rather than hidden. The detached fields still
        // exist as objects, so isEditable2 and clearForm can still read and write them.
        if (AppUtils.isGaztFlavor()) {
            ((ViewGroup) batchNo_frame.getParent()).removeView(batchNo_frame);
            ((ViewGroup) current_state_frame.getParent()).removeView(current_state_frame);
            ((ViewGroup) reason_frame.getParent()).removeView(reason_frame);
            ((ViewGroup) production_date_frame.getParent()).removeView(production_date_frame);
            ((ViewGroup) expire_date_frame.getParent()).removeView(expire_date_frame);
            ((ViewGroup) effectiveMaterial_frame.getParent()).removeView(effectiveMaterial_frame);

            price_frame.setVisibility(View.VISIBLE);
            total_frame.setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) price_frame.getParent()).removeView(price_frame);
            ((ViewGroup) total_frame.getParent()).removeView(total_frame);
        }


        return view;
    }


    @Override
    public void onEditClicked(Object d) {
        editingPreserve = (TB_VisitPreserve) d;
        itemNameField.setText(editingPreserve.getItemName());
        qtyField.setText(String.valueOf(editingPreserve.getQty()));
        companyField.setText(editingPreserve.getCompany());
        batchNoField.setText(editingPreserve.getBatchNo());
        currentStateField.setText(editingPreserve.getCurrentState());

        pharmaFormField.setText(editingPreserve.getPharmaForm());
        reasonField.setText(editingPreserve.getPreserveReason());
        expireDateField.setText(VisitUtils.datetimeTextToNiceDateText(editingPreserve.getExpireDate()));
        productionDateField.setText(VisitUtils.datetimeTextToNiceDateText(editingPreserve.getProductionDate()));
        effectiveMaterialField.setText(editingPreserve.getEffectiveMaterial());

        if (AppUtils.isGaztFlavor()) {
            priceField.setText(String.valueOf(editingPreserve.getPrice()));
            totalField.setText(String.valueOf(editingPreserve.getTotal()));
        }
        // Spinner position 0 is the placeholder, so list index i maps to position i + 1
        int ci = 0;
        // Example: with four units the spinner holds five entries, so i runs from 0 to 3; a match
        // at index 2 selects position 3. No match leaves the placeholder, and if several ids
        // match, the last one wins.
        for (int i = 0; i < unitSpinner.getCount() - 1; i++) {
            if (units.get(i).getId() == editingPreserve.getUnitId()) {
                ci = i + 1;
            }
        }

        unitSpinner.setSelection(ci);

        ci = 0;
        // Item types map to positions the same way, with 0 kept when no id matches.
        for (int i = 0; i < itemTypeSpinner.getCount() - 1; i++) {
            if (itemTypes.get(i).getId() == editingPreserve.getItemTypeId()) {
                ci = i + 1;
            }
        }
        itemTypeSpinner.setSelection(ci);

        setEditMode(false);

    }


}
