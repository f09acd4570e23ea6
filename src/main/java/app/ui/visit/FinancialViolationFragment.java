/*
 * A screen for recording the money fines of the current visit, the one whose id is in
 * AppSettings.timestamp. Picking a violation type fills the violation and item-type spinners.
 * Submit and update read the form through validateInput and buildFine, write to the fine table,
 * and then reload the list below the form. Edit and delete requests come back from that list
 * through the ItemListener callbacks. Each spinner has a hint at position 0, so list index i is
 * shown at spinner position i + 1.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.visit.ui.FormItemsAdapter;
import app.visit.query.VisitUtils;
import app.helper.AppConfig;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.callback.ItemListener;
import app.network.PostRequestTask;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ItemType;
import tallabex.srca.generalinspection.dto.TB_ItemTypeDao;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Violation;
import tallabex.srca.generalinspection.dto.TB_ViolationDao;
import tallabex.srca.generalinspection.dto.TB_ViolationType;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFineDao;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.sfda.R;

/**
 * The fragment is passed to its listener classes, so they can reach its views, lists and static
 * helpers through its public fields.
 */
public class FinancialViolationFragment extends TitledFragment implements ItemListener {

    /**
     * Lists the fines saved for this visit. The fragment is set as its listener, which gives the
     * edit and delete callbacks.
     */
    public FormItemsAdapter<TB_VisitViolationFine> fineAdapter;

    public EditText fineAmountEdit;
    public EditText notesEdit;
    public Spinner violationTypeSpinner;
    public Spinner violationNameSpinner;
    public Spinner itemTypeSpinner;
    public TextView facilityMinText;
    public TextView facilityMaxText;

    /**
     * These lists back the three spinners in order, offset by one for the hint row. They must be
     * changed together with the spinner adapters, or positions will point at the wrong records.
     */
    public List<TB_ViolationType> violationTypes;
    public List<TB_Violation> violations;
    public List<TB_ItemType> itemTypes;

    /**
     * The frames around the spinners forward their clicks so that tapping anywhere on a frame
     * opens its spinner.
     */
    public View violationTypeFrame;
    public View violationNameFrame;
    public View itemTypeFrame;
    public Button submitButton;
    public Button updateButton;
    public RecyclerView recyclerView;

    /**
     * Null in submit mode. onEditClicked sets it to the fine being edited, and buildFine then
     * overwrites that same object instead of making a new one.
     */
    public TB_VisitViolationFine editingFine;

    /**
     * Putting every spinner back on position 0 selects the hint row again, so validateInput
     * rejects the form until the user picks again.
     */
    public final void clearForm() {
        fineAmountEdit.setText("");
        notesEdit.setText("");

        violationTypeSpinner.setSelection(0);
        itemTypeSpinner.setSelection(0);
        violationNameSpinner.setSelection(0);
    }

    /**
     * With null, this creates a fine with a fresh UUID. Otherwise it overwrites the given fine in
     * place, keeping its id. It expects validateInput to have passed: parseDouble throws on an
     * amount that is not a number. The visit loaded from AppSettings.timestamp must exist, since
     * its facility id is read.
     */
    public final TB_VisitViolationFine buildFine(TB_VisitViolationFine fine) {
        TB_ViolationType violationType;
        TB_Violation violation;
        TB_Visit visitItem;
        TB_User user;
        TB_VisitViolationFine f = fine;

        if (f == null)
            f = new TB_VisitViolationFine(AppUtils.generateUuid());

        violationType = (TB_ViolationType) LogBuilder.getSelectedItem(violationTypeSpinner, -1, violationTypes);
        violation = (TB_Violation) LogBuilder.getSelectedItem(violationNameSpinner, -1, violations);
        visitItem = activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);
        user = TB_User.getCurrent(activity.getDaoSession());

        // With no item types loaded, the item type is left alone: a new fine keeps none, and an
        // edited fine keeps the item type it already had.
        if (itemTypes.size() > 0) {
            TB_ItemType itemType = (TB_ItemType) LogBuilder.getSelectedItem(itemTypeSpinner, -1, itemTypes);
            f.setItemTypeId(itemType.getId());
        }

        f.setVisitId(AppSettings.timestamp);
        f.setVisitUniqueId(AppSettings.message);
        f.setFacilityId(visitItem.getFacilityId());
        f.setViolationTypeId(violationType.getId());
        f.setViolationId(violation.getId());

        f.setAmount(Double.parseDouble(fineAmountEdit.getText().toString().trim()));
        // Both dates are set to now on every call, so an update rewrites the creation date as well
        // as the modify date.
        f.setCreationDate(VisitUtils.getCurrentDateTimeText());
        f.setModifyDate(VisitUtils.getCurrentDateTimeText());
        // The creator and modifier are only filled in when a current user exists; without one they
        // stay as they were.
        if (user != null) {
            f.setCreatorId(user.getId());
            f.setModifierId(user.getId());
        }
        f.setNotes(notesEdit.getText().toString().trim());
        f.setStatusId(160);

        return f;
    }

    /**
     * Entering submit mode drops editingFine, so the next buildFine call makes a new fine rather
     * than changing the last one edited.
     */
    public final void showSubmitMode(boolean submitMode) {
        if (submitMode) {
            submitButton.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.GONE);
            editingFine = null;

        } else {
            submitButton.setVisibility(View.GONE);
            updateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * It inserts a fine under a fresh UUID and then resets the form. Callers are expected to have
     * passed validateInput without updateAmount first.
     */
    public final void submitNewFine() {
        TB_VisitViolationFine fine = buildFine(null);
        activity.getDaoSession().getTB_VisitViolationFineDao().insert(fine);

        refreshList();
        clearForm();
    }

    /**
     * The adapter's own list is cleared and refilled rather than replaced, so the adapter keeps
     * the same list object. Each call reloads from the database for the visit in
     * AppSettings.timestamp.
     */
    public final void refreshList() {
        List<FormItems<TB_VisitViolationFine>> items = VisitUtils.getVisitViolationFineItems(activity,
                activity.getDaoSession(), AppSettings.timestamp);
        fineAdapter.items.clear();
        fineAdapter.items.addAll(items);
        fineAdapter.notifyDataSetChanged();
    }

    /**
     * buildFine changes editingFine in place and the DAO updates that row. showSubmitMode(true)
     * runs last and clears editingFine, so it must stay after buildFine.
     */
    public final void updateFine() {
        TB_VisitViolationFine fine = buildFine(editingFine);
        activity.getDaoSession().getTB_VisitViolationFineDao().update(fine);

        refreshList();
        clearForm();
        showSubmitMode(true);
    }

    /**
     * It replaces itemTypes with the item types of the given violation type and rebuilds the
     * spinner with the hint first, so the selection falls back to the hint.
     */
    public void loadItemTypes(long violationTypeId) {
        List<String> itemTypeList = new ArrayList<>();

        itemTypes = activity.getDaoSession().getTB_ItemTypeDao().queryBuilder()
                .where(TB_ItemTypeDao.Properties.ViolationTypeId.eq(violationTypeId)).list();

        itemTypeList.add(0, getString(R.string.item_type));
        if (itemTypes != null && itemTypes.size() > 0) {
            for (TB_ItemType itemType : itemTypes) {
                if (itemType.getViolationTypeId() == violationTypeId)
                    itemTypeList.add(itemType.getTheName());
            }
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, itemTypeList);
        itemTypeSpinner.setAdapter(adapter);
        itemTypeSpinner.setSelection(0);


        itemTypeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemTypeSpinner.performClick();
            }
        });

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one alert and returns
     * false. The order is: violation, violation type, item type, a duplicate violation in this
     * visit, the one-fine-per-visit rule for violation type 1, an empty amount, an amount that
     * does not parse, and the range. Passing updateAmount as true skips both duplicate checks,
     * which lets a fine already saved be validated again.
     */
    public static boolean validateInput(final FinancialViolationFragment fragment, boolean updateAmount) {
        boolean valid = false;

        if (fragment.violationNameSpinner.getSelectedItemPosition() == 0) {
            AppUtils.showAlert(fragment.activity, fragment.getString(R.string.must_choose_the_violation));
        } else if (fragment.violationTypeSpinner.getSelectedItemPosition() == 0) {
            AppUtils.showAlert(fragment.activity, fragment.getString(R.string.must_choose_the_violation));
        } else if (("tallabex.srca.generalinspection.sfda".toLowerCase().contains("sfda") == false)
                && fragment.itemTypes.size() > 0 && fragment.itemTypeSpinner.getSelectedItemPosition() == 0) {
            // The item type is only required outside the "sfda" build
            AppUtils.showAlert(fragment.activity, fragment.getString(R.string.select_item_type));
        } else {
            TB_ViolationType violationType = (TB_ViolationType) LogBuilder.getSelectedItem(fragment.violationTypeSpinner, -1, fragment.violationTypes);
            TB_Violation violation = (TB_Violation) LogBuilder.getSelectedItem(fragment.violationNameSpinner, -1, fragment.violations);

            // Without updateAmount, a fine already saved for the same violation in this visit
            // stops the submit.
            TB_VisitViolationFine violationFine = VisitUtils.getVisitViolationFine(fragment.activity.getDaoSession(),
                    AppSettings.timestamp, violation.getId());
            if (!updateAmount && violationFine != null) {
                AppUtils.showAlert(fragment.activity,
                        fragment.getString(R.string.this_fine_violation_already_taken_in_this_visit));
            } else {
                // For violation type 1, only one fine that is not deleted may exist in the visit,
                // whichever violation it is for.
                if (violationType.getId() == 1L) {
                    DaoSession session = fragment.activity.getDaoSession();
                    List<TB_VisitViolationFine> fines = session.getTB_VisitViolationFineDao().queryBuilder()
                            .where(TB_VisitViolationFineDao.Properties.VisitId.eq(AppSettings.timestamp),
                                    TB_VisitViolationFineDao.Properties.ViolationTypeId.eq(violationType.getId()),
                                    TB_VisitViolationFineDao.Properties.IsDeleted.eq(Boolean.FALSE)).list();
                    TB_VisitViolationFine typeFine = fines.size() == 0 ? null : fines.get(0);
                    if (!updateAmount && typeFine != null) {
                        AppUtils.showAlert(fragment.activity,
                                fragment.getString(R.string.this_fine_violation_already_taken_in_this_visit));
                        return valid;
                    }
                }

                if (LogBuilder.isEmptyText(fragment.fineAmountEdit)) {
                    AppUtils.showAlert(fragment.activity, fragment.getString(R.string.must_enter_the_fine));
                } else {
                    double amount;
                    try {
                        amount = Double.parseDouble(fragment.fineAmountEdit.getText().toString().trim());
                    } catch (Exception err) {
                        err.printStackTrace();
                        AppUtils.showAlert(fragment.activity,
                                fragment.getString(R.string.the_fine_amount_must_be_valid));
                        return valid;
                    }
                    // The range is inclusive. With a minimum of 100 and a maximum of 500, an
                    // amount of 500 passes and 500.01 is rejected.
                    if (!(amount < violation.getMinAmount()) && !(amount > violation.getMaxAmount())) {
                        valid = true;
                    } else {
                        AppUtils.showAlert(fragment.activity,
                                fragment.getString(R.string.the_fine_must_be_in_range_of_min_max));
                    }
                }
            }
        }
        return valid;
    }

    /**
     * It posts the current user's auth token with the violation and facility ids to
     * AppConfig.violationFineUrl. The reply goes to CommentSubmitHandler along with the check
     * flag. A JSONException is only printed, and the request is still sent with whatever was put.
     */
    public static void sendFineRequest(final FinancialViolationFragment fragment, final boolean check,
                                       long id, long facilityId) {
        CommentSubmitHandler callback = new CommentSubmitHandler(fragment, check);

        JSONObject json = new JSONObject();
        try {
            json.put("authToken", TB_User.getCurrent(fragment.activity.getDaoSession()).getAuthToken());
            json.put("violationId", id);
            json.put("facilityId", facilityId);
        } catch (JSONException err) {
            err.printStackTrace();
        }
        PostRequestTask task = new PostRequestTask(json.toString(), callback);
        // The connect timeout is 30 seconds. The progress dialog is shown before execute, and it
        // is left to the handler to dismiss it.
        task.connectTimeout = 30000;
        AppUtils.showProgress(fragment.activity);
        task.execute(AppConfig.violationFineUrl);
    }

    /**
     * It refills fragment.violations in place, instead of making a new list, and rebuilds the
     * violation spinner from it with the hint first.
     */
    public static void loadViolations(FinancialViolationFragment fragment, long violationTypeId) {
        List<TB_Violation> vv = fragment.activity.getDaoSession().getTB_ViolationDao().queryBuilder()
                .where(TB_ViolationDao.Properties.ViolationTypeId.eq(violationTypeId)).list();

        fragment.violations.clear();
        if ("tallabex.srca.generalinspection.sfda".toLowerCase().contains("gcam")) {
            // In this branch a facility type or category of 0 on a violation matches any facility.
            // Any other value must equal the visit facility's value, or the violation is skipped.
            TB_Visit visitItem = fragment.activity.getDaoSession().getTB_VisitDao().load(AppSettings.timestamp);

            for (TB_Violation violation : vv) {
                if ((violation.getFacilityTypeId() != 0 && violation.getFacilityTypeId() != visitItem.getFacility().getFacilityTypeId())
                        ||
                        (violation.getFacilityCategoryId() != 0 && violation.getFacilityCategoryId() != visitItem.getFacility().getCategoryId()))
                    continue;

                fragment.violations.add(violation);
            }
        }else {
            fragment.violations.addAll(vv);
        }

        List<String> violationNamesList = new ArrayList<>();
        violationNamesList.add(fragment.getString(R.string.the_financial_violation));

        if (fragment.violations != null && fragment.violations.size() > 0) {
            for (int i = 0; i < fragment.violations.size(); i++)
                violationNamesList.add(fragment.violations.get(i).getTheName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.activity, R.layout.spinner_layout, violationNamesList);
        fragment.violationNameSpinner.setAdapter(adapter);
        fragment.violationNameSpinner.setSelection(0);

        fragment.violationNameFrame.setOnClickListener(new ProxySpinnerClickListener(fragment));

        // While a fine is being edited, its violation is selected again after the rebuild. If it
        // is not in the new list, the hint at position 0 stays selected.
        if (fragment.editingFine != null) {
            int position = 0;
            long violationId;

            // Spinner position 0 is the hint, so list index i is position i + 1
            for (int i = 0; i < fragment.violationNameSpinner.getCount() - 1; i++) {
                violationId = fragment.violations.get(i).getId();
                if (violationId == fragment.editingFine.getViolationId())
                    position = i + 1;
            }
            fragment.violationNameSpinner.setSelection(position);
        }
    }

    /**
     * The order matters: the lists are created before any spinner or adapter reads them, and the
     * fine list is filled before the violation types load. The selection and click listeners are
     * attached last, after the violation-type spinner has been set to its hint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_financial_violation, container, false);
        setHasOptionsMenu(true);

        List<String> itemTypesList = new ArrayList<>();
        violationTypes = new ArrayList<>();
        violations = new ArrayList<>();
        itemTypes = new ArrayList<>();

        submitButton = (Button) view.findViewById(R.id.btn_submit);
        updateButton = (Button) view.findViewById(R.id.btn_update);

        notesEdit = (EditText) view.findViewById(R.id.notes_txt);
        facilityMinText = (TextView) view.findViewById(R.id.min_fine_value);
        facilityMaxText = (TextView) view.findViewById(R.id.max_fine_value);

        violationTypeFrame = view.findViewById(R.id.violationType_frame);
        violationTypeSpinner = (Spinner) view.findViewById(R.id.violationType_spinner);
        violationNameFrame = view.findViewById(R.id.violationName_frame);
        violationNameSpinner = (Spinner) view.findViewById(R.id.violationName_spinner);
        itemTypeFrame = view.findViewById(R.id.itemType_frame);
        itemTypeSpinner = (Spinner) view.findViewById(R.id.itemType_spinner);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        fineAmountEdit = (EditText) view.findViewById(R.id.txt_fineAmount);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        fineAdapter = new FormItemsAdapter<>(activity, new ArrayList<FormItems<TB_VisitViolationFine>>());
        fineAdapter.listener = this;
        recyclerView.setAdapter(fineAdapter);
        refreshList();

        if ("tallabex.srca.generalinspection.sfda".toLowerCase().contains("gcam")) {
            itemTypeFrame.setVisibility(View.GONE);
        }

        // All violation types are loaded with no filter. Violations and item types are only loaded
        // later, per selected type.
        violationTypes = activity.getDaoSession().getTB_ViolationTypeDao().loadAll();

        List<String> typeList = new ArrayList<>();
        typeList.add(getString(R.string.violation_type));
        if (violationTypes != null && violationTypes.size() > 0) {
            for (int i = 0; i < violationTypes.size(); i++)
                typeList.add(violationTypes.get(i).getTheName());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, typeList);
        violationTypeSpinner.setAdapter(adapter);
        violationTypeSpinner.setSelection(0);
        violationTypeFrame.setOnClickListener(new ProxyClickListener(this));

        // The screen starts in submit mode, so the submit button shows and no fine is being
        // edited.
        showSubmitMode(true);

        violationNameSpinner.setOnItemSelectedListener(new ViolationSpinnerListener(this));
        violationTypeSpinner.setOnItemSelectedListener(new ViolationTypeSelectListener(this));
        submitButton.setOnClickListener(new ViolationClickListener(this));
        updateButton.setOnClickListener(new ViolationAddClickListener(this));

        return view;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_financial_violations);
    }

    /**
     * Nothing is deleted here. The dialog hands the fine to DeleteFineConfirmListener on confirm
     * and to DismissDialogListener on cancel.
     */
    @Override
    public void onDeleteClicked(Object item) {
        final TB_VisitViolationFine fine = (TB_VisitViolationFine) item;
        SweetAlertDialog dialog = new SweetAlertDialog(activity);
        dialog.setContentText(getString(R.string.confirm_delete));
        dialog.showCancelButton(true).setCancelText(getString(R.string.cancel)).setCancelClickListener(new DismissDialogListener(this));
        dialog.setConfirmText(getString(R.string.confirm_msg)).setConfirmClickListener(new DeleteFineConfirmListener(this, fine));

        dialog.show();
    }

    /**
     * Each spinner is set to the entry whose id matches the fine, with the hint at 0 when none
     * matches. For example, a violation type id found at list index 2 selects spinner position 3.
     * The violation and item-type lists in use are the ones last loaded for a type.
     */
    @Override
    public void onEditClicked(Object item) {
        editingFine = (TB_VisitViolationFine) item;

        int position;

        // Concatenating with an empty string turns the double into text, so an amount of 250 shows
        // as 250.0, which parseDouble accepts again.
        fineAmountEdit.setText("" + editingFine.getAmount());
        notesEdit.setText(String.valueOf(editingFine.getNotes()));

        position = 0;
        for (int i = 0; i < violationTypeSpinner.getCount() - 1; i++) {
            long violationTypeId = violationTypes.get(i).getId();
            if (violationTypeId == editingFine.getViolationTypeId())
                position = i + 1;
        }
        violationTypeSpinner.setSelection(position);

        position = 0;
        for (int i = 0; i < itemTypeSpinner.getCount() - 1; i++) {
            if (itemTypes.get(i).getId() == editingFine.getItemTypeId())
                position = i + 1;
        }
        itemTypeSpinner.setSelection(position);

        position = 0;

        for (int i = 0; i < violationNameSpinner.getCount() - 1; i++) {
            long violationId = violations.get(i).getId();
            if (violationId == editingFine.getViolationId())
                position = i + 1;
        }
        violationNameSpinner.setSelection(position);

        showSubmitMode(false);
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public boolean isEditable2() {
        return false;
    }
}
