/*
 * Lets the user record samples for the visit keyed by AppSettings.timestamp: a form above a list
 * of that visit's saved samples, whose edit and delete taps reach onEditClicked and
 * onDeleteClicked through the adapter's listener. The form is in add mode or edit mode, told apart
 * by which of submitButton and updateButton is visible; setAddMode switches them, and edit mode
 * writes back into editingSample, which onEditClicked fills from a tapped row. Submit inserts a
 * new TB_VisitSample and update writes the edited one; both run validateInput first, then clear
 * the form and re-query the list through reloadList. A shared text watcher raises dirty and
 * recolors required frames; isEditable2 reads dirty to report unsaved input, and isCancellable
 * returns true only after saving through the visible button.
 */
package app.ui.visit;

import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.reginald.editspinner.EditSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.callback.DateSetListener;
import app.callback.ItemListener;
import core.util.LogBuilder;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import app.visit.ui.FormItemsAdapter;
import tallabex.srca.generalinspection.dto.TB_Shape;
import tallabex.srca.generalinspection.dto.TB_Unit;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

public class SampleFragment extends TitledFragment implements ItemListener {
  /**
   * Holds the visit's rows as FormItems; reloadList replaces its contents, and its listener routes
   * row edit and delete taps back to this fragment.
   */
  public FormItemsAdapter<TB_VisitSample> itemAdapter;
  /**
   * Units from the unit table; unitSpinner shows a prompt at position 0, so spinner position p
   * stands for units index p - 1.
   */
  public List<TB_Unit> units;

  public EditText itemNameInput, batchNoInput, companyInput, reasonInput,
          quantityInput, notesInput, expireDateInput, productionDateInput,
          effectiveMaterialInput;
  public Spinner unitSpinner;
  public EditSpinner pharmaFormSpinner;
  public TextView itemCountText;
  public Button submitButton, updateButton;

  /**
   * The row being edited; set by onEditClicked, and null in add mode because setAddMode(true)
   * clears it.
   */
  public TB_VisitSample editingSample;

  public View itemNameFrame, quantityFrame, quantityUnitFrame, expireDateFrame, productionDateFrame;
  public RecyclerView recyclerView;
  /**
   * Raised by the shared text watcher on any text change, including the setText calls in
   * clearInputs and onEditClicked; cleared only by the update button.
   */
  public boolean dirty = false;

  /**
   * Frame backgrounds swapped by updateFrameBackgrounds to flag empty required inputs.
   */
  public Drawable normalBackground, errorBackground;

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.the_samples);
  }

  @Override
  public boolean isCancellable() {
    // Edit mode is read from the update button's visibility, the same test isEditable2 uses.
    boolean isEditing = this.updateButton.getVisibility() == View.VISIBLE;
    String error = validateInput(isEditing);
    if (error != null) {
      AppUtils.showAlert(this.activity, error);
      return false;
    }
    // Validation already passed, so the click handler's own validateInput call passes again and
    // the sample is inserted or updated before true is returned.
    if (isEditing) {
      this.updateButton.performClick();
    } else {
      this.submitButton.performClick();
    }
    return true;
  }

  /**
   * Each setText fires the shared watcher, so clearing also sets dirty and repaints the frames;
   * the unit spinner goes back to its prompt.
   */
  public final void clearInputs() {
    this.itemNameInput.setText("");
    this.notesInput.setText("");
    this.quantityInput.setText("");
    this.companyInput.setText("");
    this.batchNoInput.setText("");
    this.pharmaFormSpinner.setText("");
    this.reasonInput.setText("");

    this.productionDateInput.setText("");
    this.expireDateInput.setText("");
    this.effectiveMaterialInput.setText("");
    unitSpinner.setSelection(0);
  }

  /**
   * true shows submit, hides update and drops editingSample; false only swaps the buttons, so
   * callers set editingSample first.
   */
  public final void setAddMode(boolean value) {
    if (value) {
      this.submitButton.setVisibility(View.VISIBLE);
      this.updateButton.setVisibility(View.GONE);
      this.editingSample = null;
    } else {
      this.submitButton.setVisibility(View.GONE);
      this.updateButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only item name, quantity and unit are flagged; unit position 0 is the prompt, so it counts as
   * empty.
   */
  public void updateFrameBackgrounds() {

    if (LogBuilder.isEmptyText(itemNameInput)) {
      itemNameFrame.setBackground(errorBackground);
    } else {
      itemNameFrame.setBackground(normalBackground);
    }

    if (LogBuilder.isEmptyText(quantityInput)) {
      quantityFrame.setBackground(errorBackground);
    } else {
      quantityFrame.setBackground(normalBackground);
    }

    if (unitSpinner.getSelectedItemPosition() == 0) {
      quantityUnitFrame.setBackground(errorBackground);
    } else {
      quantityUnitFrame.setBackground(normalBackground);
    }
  }

  public final void reloadList() {
    // Re-queries the visit's samples instead of patching the list, so inserts, updates and deletes
    // all show after one call.
    List<FormItems<TB_VisitSample>> items = VisitUtils.getVisitSampleItems(this.activity, this.activity.getDaoSession(), AppSettings.timestamp);
    itemAdapter.items.clear();
    itemAdapter.items.addAll(items);
    itemAdapter.notifyDataSetChanged();
    // The itemCountIs text has '#' replaced by the size, e.g. 3 rows put 3 in its place.
    String msg = getString(R.string.itemCountIs).replace("#", "" + items.size());
    itemCountText.setText(msg);
  }

  public final String validateInput(boolean editing) {
    String itemName = readText(itemNameInput);
    // Checks run in order and the first failure is returned: name, duplicate name in add mode,
    // dates, then quantity and unit.
    if (itemName.isEmpty()) {
      return getText(R.string.Please_enter_itemName).toString();
    }

    // Edit mode skips the duplicate check, since the sample being edited is itself in the list.
    // The match is exact and case-sensitive against the trimmed input.
    if (!editing) {
      List<FormItems<TB_VisitSample>> preserves = this.itemAdapter.items;
      for (int i = 0; i < preserves.size(); i++) {
        String preserveName = preserves.get(i).getItem().getItemName();
        if (preserveName != null && preserveName.equals(this.itemNameInput.getText().toString().trim())) {
          return this.activity.getString(R.string.the_item_already_inserted).replace("BCODE", preserveName);
        }
      }
    }
    String message = null;

    // Dates are compared only when both are filled; equal dates pass because only production
    // strictly after expiry fails.
    if (!TextUtils.isEmpty(productionDateInput.getText()) && !TextUtils.isEmpty(expireDateInput.getText())) {
      long production = VisitUtils.parseDateTime(VisitUtils.niceDateToDateTimeText(productionDateInput.getText().toString()));
      long expire = VisitUtils.parseDateTime(VisitUtils.niceDateToDateTimeText(expireDateInput.getText().toString()));
      if (production > expire) message = getString(R.string.productionDate_and_expireDate_not_valid);
    }
    if (message != null) {
      return message;
    }

    double quantity = 0;
    // Quantity and a real unit (position above 0) are both required; missing either falls through
    // to enter_qty_and_unit.
    if (!readText(quantityInput).isEmpty()
            && unitSpinner.getSelectedItemPosition() > 0) {
      // Text that does not parse leaves quantity at 0, so 'abc', '0' and '-2' all get
      // quantity_must_moreThanZero.
      try {
        quantity = Double.parseDouble(readText(quantityInput));
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (!readText(quantityInput).isEmpty() && quantity <= 0) {
        return getText(R.string.quantity_must_moreThanZero).toString();
      }
      // A null result means the quantity text parsed to a value above zero, which the submit and
      // update handlers rely on when they parse it again.
      return null;
    }

    return getText(R.string.enter_qty_and_unit).toString();
  }

  // True when the form holds input that was not saved yet
  @Override
  public boolean isEditable2() {

    boolean modeAdd = (updateButton.getVisibility() != View.VISIBLE);
    boolean fieldsEmpty = TextUtils.isEmpty(itemNameInput.getText())
            && TextUtils.isEmpty(companyInput.getText())
            && TextUtils.isEmpty(batchNoInput.getText())
            && TextUtils.isEmpty(pharmaFormSpinner.getText())
            && TextUtils.isEmpty(notesInput.getText())
            && TextUtils.isEmpty(reasonInput.getText())
            && TextUtils.isEmpty(productionDateInput.getText())
            && TextUtils.isEmpty(expireDateInput.getText())
            && TextUtils.isEmpty(effectiveMaterialInput.getText())
            && unitSpinner.getSelectedItemPosition() <= 0
            && TextUtils.isEmpty(quantityInput.getText());

    // An empty add-mode form reports false even when dirty is set, since clearInputs after each
    // save raises dirty through the watcher.
    if (modeAdd && fieldsEmpty) {
      return false;
    }
    return dirty;
  }

  @Override
  public void onDeleteClicked(Object item) {
    TB_VisitSample sample = (TB_VisitSample) item;
    // Cancel goes to CancelDialogListener and confirm to DeleteSampleClickListener, which deletes
    // or flags this sample and reloads the list.
    SweetAlertDialog dialog = new SweetAlertDialog(activity);
    dialog.setContentText(getString(R.string.confirm_delete));
    dialog.setCancelText(dialog.getContext().getString(R.string.cancel)).setCancelClickListener(new CancelDialogListener(this));
    dialog.setConfirmText(dialog.getContext().getString(R.string.confirm_msg)).setConfirmClickListener(new DeleteSampleClickListener(this, sample));
    dialog.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View view = layoutInflater.inflate(R.layout.fragment_take_sample_v2, viewGroup, false);
    setHasOptionsMenu(true);
    itemNameFrame = view.findViewById(R.id.txt_item_frame);
    quantityFrame = view.findViewById(R.id.txt_quantity_frame);
    quantityUnitFrame = view.findViewById(R.id.quantityUnit_frame);
    submitButton = view.findViewById(R.id.btn_submit);
    updateButton = view.findViewById(R.id.btn_update);
    itemNameInput = view.findViewById(R.id.txt_item_name);
    quantityInput = view.findViewById(R.id.txt_quantity);
    notesInput = view.findViewById(R.id.txt_notes);
    companyInput = view.findViewById(R.id.txt_company);
    batchNoInput = view.findViewById(R.id.txt_batch_no);
    pharmaFormSpinner = view.findViewById(R.id.txt_pharma_form);
    reasonInput = view.findViewById(R.id.txt_reason);
    effectiveMaterialInput = view.findViewById(R.id.txt_effectiveMaterial);
    productionDateInput = view.findViewById(R.id.txt_productionDate);
    expireDateInput = view.findViewById(R.id.txt_expireDate);
    productionDateFrame = view.findViewById(R.id.txt_productionDate_frame);
    expireDateFrame = view.findViewById(R.id.txt_expireDate_frame);
    quantityUnitFrame = view.findViewById(R.id.quantityUnit_frame);
    unitSpinner = view.findViewById(R.id.quantityUnit_spinner);
    itemCountText = view.findViewById(R.id.txt_itemCount);
    recyclerView = view.findViewById(R.id.listview);
    // The adapter starts empty; reloadList at the end of this method fills it.
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    itemAdapter = new FormItemsAdapter<>(activity, new ArrayList<>());
    // Wiring this fragment as listener sends row taps to onEditClicked and onDeleteClicked.
    itemAdapter.listener = this;
    recyclerView.setAdapter(itemAdapter);

    normalBackground = activity.getDrawable(R.drawable.edittext_box_16rad);
    errorBackground = activity.getDrawable(R.drawable.edittext_box_red_16rad);

    this.submitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Add-mode validation, including the duplicate-name check.
        String errorMsg = validateInput(false);
        if (errorMsg != null) {
          AppUtils.showAlert(activity, errorMsg);
          return;
        }
        Objects.requireNonNull(SampleFragment.this);
        Log.d("Fragment Take Samples", "insertToLocalDB");
        // Each submit creates a new uuid-keyed row tied to the visit by AppSettings.timestamp.
        TB_VisitSample entity = new TB_VisitSample(AppUtils.generateUuid());
        entity.setItemName(readText(itemNameInput));
        entity.setVisitId(AppSettings.timestamp);
        entity.setQty(Double.parseDouble(readText(quantityInput)));
        entity.setNotes(readText(notesInput));
        entity.setCompany(readText(companyInput));
        entity.setBatchNo(readText(batchNoInput));
        entity.setPharmaForm(readText(pharmaFormSpinner));
        entity.setReason(readText(reasonInput));
        entity.setEffectiveMaterial(readText(effectiveMaterialInput));
        // Dates are stored after niceDateToDateTimeText converts the display text; onEditClicked
        // converts them back.
        entity.setProductionDate(VisitUtils.niceDateToDateTimeText(readText(productionDateInput)));
        entity.setExpireDate(VisitUtils.niceDateToDateTimeText(readText(expireDateInput)));

        // validateInput required a unit position above 0, so the prompt entry is never what is
        // read here.
        TB_Unit unit = (TB_Unit) LogBuilder.getSelectedItem(SampleFragment.this.unitSpinner, -1, units);

        entity.setUnitName(unit.getTheName());
        entity.setUnitId((int) unit.getId());

        activity.getDaoSession().getTB_VisitSampleDao().insert(entity);

        // After reloadList shows the new row, clearInputs empties the form for the next sample;
        // the form stays in add mode.
        reloadList();
        clearInputs();
      }
    });

    this.updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String errorMsg;
        if (editingSample == null) {
          return;
        }
        if ((errorMsg = validateInput(true)) != null) {
          AppUtils.showAlert(activity, errorMsg);
          return;
        }
        dirty = false;

        editingSample.setItemName(readText(itemNameInput));
        editingSample.setCompany(readText(companyInput));
        editingSample.setBatchNo(readText(batchNoInput));
        editingSample.setPharmaForm(readText(pharmaFormSpinner));
        editingSample.setNotes(readText(notesInput));
        editingSample.setReason(readText(reasonInput));
        editingSample.setEffectiveMaterial(readText(effectiveMaterialInput));
        editingSample.setQty(Double.parseDouble(quantityInput.getText().toString()));
        editingSample.setExpireDate(VisitUtils.niceDateToDateTimeText(readText(expireDateInput)));
        editingSample.setProductionDate(VisitUtils.niceDateToDateTimeText(readText(productionDateInput)));


        TB_Unit unit = (TB_Unit) LogBuilder.getSelectedItem(SampleFragment.this.unitSpinner, -1, SampleFragment.this.units);
        editingSample.setUnitName(unit.getTheName());
        editingSample.setUnitId((int) unit.getId());

        // The update writes the same entity instance tapped in the list, then setAddMode(true)
        // returns the form to add mode and drops editingSample.
        activity.getDaoSession().getTB_VisitSampleDao().update(editingSample);
        clearInputs();
        reloadList();
        setAddMode(true);
      }
    });

    productionDateFrame.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view1) {
        // The picked date is written as display text; the watcher then marks the form dirty.
        VisitUtils.showDatePicker(activity, 0L, new DateSetListener() {
          @Override
          public void onDateSet2(DatePicker datePicker, String niceDate, String dateTimeText, long millis) {
            Log.d("DateTimeUtils", "FragmentPreserve > productionDate on DateSelected: " + niceDate + " | " + dateTimeText);
            productionDateInput.setText(niceDate);
          }
        });
      }
    });

    productionDateInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tapping the field opens the same picker as tapping its frame.
        productionDateFrame.performClick();
      }
    });

    expireDateFrame.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view1) {
        VisitUtils.showDatePicker(activity, 0L, new DateSetListener() {
          @Override
          public void onDateSet2(DatePicker datePicker, String niceDate, String dateTimeText, long millis) {
            expireDateInput.setText(niceDate);
          }
        });
      }
    });

    expireDateInput.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        expireDateFrame.performClick();
      }
    });

    TB_User user = TB_User.getCurrent(activity.getDaoSession());
    List<String> nameList = new ArrayList<>();
    // Pharma form choices are the names of shapes for the current user's department; the saved
    // value is whatever text the field holds.
    for (TB_Shape shape : tallabex.srca.generalinspection.util.AppUtils.getShapesByDepartment(activity.getDaoSession(), user.getDepartmentd())) {
      nameList.add(shape.getTheName());
    }

    ArrayAdapter<String> shapeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, nameList);
    pharmaFormSpinner.setAdapter(shapeAdapter);

    pharmaFormSpinner.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        pharmaFormSpinner.showDropDown();
      }
    });

    nameList = new ArrayList<>();
    units = new ArrayList<TB_Unit>();
    units = activity.getDaoSession().getTB_UnitDao().loadAll();
    // The prompt sits at index 0 ahead of every unit name, giving the p to p - 1 mapping used for
    // units.
    nameList.add(0, getString(R.string.theUnit));
    if (units != null && units.size() > 0) {
      for (TB_Unit unit : units) {
        nameList.add(unit.getTheName());
      }
    }

    ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(activity,
            R.layout.spinner_layout, nameList);
    unitSpinner.setAdapter(unitAdapter);
    unitSpinner.setSelection(0);
    quantityUnitFrame.setOnClickListener(new ClickPerformListener(SampleFragment.this));
    // The form opens in add mode with no sample being edited.
    setAddMode(true);

    // One watcher serves all text fields; the unit spinner has only its own listener, so changing
    // just the unit does not raise dirty.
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
        updateFrameBackgrounds();
      }
    };

    itemNameInput.addTextChangedListener(textWatcher);
    companyInput.addTextChangedListener(textWatcher);
    batchNoInput.addTextChangedListener(textWatcher);
    pharmaFormSpinner.addTextChangedListener(textWatcher);
    notesInput.addTextChangedListener(textWatcher);
    reasonInput.addTextChangedListener(textWatcher);
    effectiveMaterialInput.addTextChangedListener(textWatcher);
    quantityInput.addTextChangedListener(textWatcher);
    productionDateInput.addTextChangedListener(textWatcher);
    expireDateInput.addTextChangedListener(textWatcher);

    unitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> spinner, View view, int i, long j) {
        updateFrameBackgrounds();
      }

      @Override
      public void onNothingSelected(AdapterView<?> spinner) {
        updateFrameBackgrounds();
      }
    });
    // Paint the frames once so empty required fields start flagged, then load the visit's rows and
    // count.
    updateFrameBackgrounds();
    reloadList();
    return view;
  }

  @Override
  public void onEditClicked(Object item) {
    // Each setText below fires the shared watcher, so loading a row sets dirty.
    editingSample = (TB_VisitSample) item;
    itemNameInput.setText(editingSample.getItemName());
    // The quantity is shown as a double's text, e.g. 5 becomes 5.0.
    quantityInput.setText(String.valueOf(editingSample.getQty()));
    companyInput.setText(editingSample.getCompany());
    batchNoInput.setText(editingSample.getBatchNo());
    pharmaFormSpinner.setText(editingSample.getPharmaForm());
    notesInput.setText(editingSample.getNotes());
    reasonInput.setText(editingSample.getReason());
    effectiveMaterialInput.setText(editingSample.getEffectiveMaterial());
    expireDateInput.setText(VisitUtils.datetimeTextToNiceDateText(editingSample.getExpireDate()));
    productionDateInput.setText(VisitUtils.datetimeTextToNiceDateText(editingSample.getProductionDate()));

    int spinnerPosition = 0;
    // The adapter holds the prompt plus every unit, so getCount() - 1 equals units.size(). A match
    // at units index 2 selects position 3; no match keeps the prompt at 0.
    for (int i = 0; i < unitSpinner.getCount() - 1; i++) {
      if (units.get(i).getId() == editingSample.getUnitId()) {
        spinnerPosition = i + 1;
      }
    }
    unitSpinner.setSelection(spinnerPosition);
    // Edit mode is entered only after editingSample is set, so the update button has a row to
    // write.
    setAddMode(false);
  }
}
