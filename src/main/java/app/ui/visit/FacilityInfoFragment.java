/*
 * Shows the facility of a visit, lets the user edit its contact and main data where permitted, and
 * lists the facility's attachments in a three-column grid. onCreateView binds every view, wires
 * the update buttons to listener objects, loads attachments, fills the category spinner and then
 * the form, and leaves editing switched off. The spinner and facilityCategories share one mapping:
 * spinner position p shows facilityCategories[p - 1], with position 0 as a header.
 * saveRegisterFacility and saveInDb read the same form fields, one into a JSON request with change
 * detection and one into the local facility row. The visit and visitHolder fields must be set
 * before the view is created.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.DateSetListener;
import app.callback.Refreshable;
import app.callback.VisitHolder;
import app.visit.query.VisitUtils;
import app.visit.ui.AttachmentListAdapter;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_FacilityCategories;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.util.AppUtils;
import tallabex.srca.generalinspection.sfda.R;

public class FacilityInfoFragment extends TitledFragment implements Refreshable {
    public RecyclerView attachmentsRecycler;
    public AttachmentListAdapter attachmentsAdapter;
    /**
     * Bound in onCreateView, so these are null before the view exists and are replaced each time
     * it is recreated.
     */
    public EditText facilityNameField, cityNameField, regionNameField, mobileField, faxField,
            managerNameField, licenceNumberField, phoneField, emailField, secondMobileField;
    public EditText licenceEndDateField,
            districtField, streetField, addressField, crDateField, tinNumberField, crNumberField, buildingNumberField;
    public VisitHolder visitHolder;
    /**
     * Flipped by updateEditState rather than set. True means the permitted fields are enabled and
     * the info button reads as save.
     */
    public boolean editMode;
    public View updateButtonsBox;
    public Button updateInfoButton, updateLocationButton;
    public View notFoundView;
    public TextView licenseNumberLabel,
            licenseEndDateLabel, registrationEndDateLabel;
    public TB_Visit visit;
    /**
     * Holds only active categories, in the order the DAO loads them. It is cleared and refilled by
     * fillFacilityCategory, and its indexes sit one below the spinner positions.
     */
    public List<TB_FacilityCategories> facilityCategories = new ArrayList<>();
    /**
     * Serves three roles here: the "no category" id, the spinner header position and the
     * empty-list size threshold.
     */
    public static final int NO_SELECTION = 0;
    public Spinner categorySpinner;

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.facility_information);
    }

    /**
     * Toggles editMode on each call, so two calls return the form to its earlier state. Both
     * permissions are re-read from the session every time. Example: going from false to true with
     * only the contact permission enables phone, fax, both mobiles and email, while main data
     * stays disabled. The name, region and city fields are never enabled here.
     */
    public final void updateEditState() {
        editMode = !editMode;
        boolean canPerformUpdateMainData = VisitUtils.canEditFacilityMainData(activity.getDaoSession());
        boolean canPerformUpdateContactInfo = VisitUtils.canEditFacilityContact(activity.getDaoSession());

        boolean contactEdit = editMode && canPerformUpdateContactInfo;
        boolean mainDataEdit = editMode && canPerformUpdateMainData;

        phoneField.setEnabled(contactEdit);
        faxField.setEnabled(contactEdit);
        mobileField.setEnabled(contactEdit);
        secondMobileField.setEnabled(contactEdit);
        emailField.setEnabled(contactEdit);

        managerNameField.setEnabled(mainDataEdit);
        licenceNumberField.setEnabled(mainDataEdit);
        licenceEndDateField.setEnabled(mainDataEdit);
        districtField.setEnabled(mainDataEdit);
        streetField.setEnabled(mainDataEdit);
        addressField.setEnabled(mainDataEdit);
        buildingNumberField.setEnabled(mainDataEdit);
        crDateField.setEnabled(mainDataEdit);
        tinNumberField.setEnabled(mainDataEdit);
        crNumberField.setEnabled(mainDataEdit);
        categoryFrame.setEnabled(mainDataEdit);
        categorySpinner.setEnabled(mainDataEdit);

        // The label follows the new mode, so the same button reads as save while editing and as
        // update otherwise.
        if (editMode) {
            updateInfoButton.setText(R.string.btnsave_save);
        } else {
            updateInfoButton.setText(R.string.updateData);
        }
    }

    public final void fillFacilityInfo() {
        // With no facility the form is left as inflated, and neither date field gets its picker
        // listener.
        if (visit.getFacility() == null) return;
        // A missing region or city name is shown as empty text.
        String RegionText = visit.getFacility().getRegion().getTheName() == null ? "" : visit.getFacility().getRegion().getTheName();
        String CityText = visit.getFacility().getCity().getTheName() == null ? "" : visit.getFacility().getCity().getTheName();
        // For a person the same fields hold identity data, so only the labels change. The values
        // still come from the licence and register getters.
        if (visit.getFacility().getIsPerson()) {
            licenseNumberLabel.setText(getString(R.string.identity_no));
            licenseEndDateLabel.setText(getString(R.string.identity_end_date));
            registrationEndDateLabel.setText(getString(R.string.birth_date));
        } else {
            licenseNumberLabel.setText(getString(R.string.LicenceNumber));
            licenseEndDateLabel.setText(getString(R.string.LicenceEndDate));
            registrationEndDateLabel.setText(getString(R.string.crDate));
        }

        regionNameField.setText(RegionText);
        cityNameField.setText(CityText);
        phoneField.setText(visit.getFacility().getPhone());
        faxField.setText(visit.getFacility().getFax());
        mobileField.setText(visit.getFacility().getMobile());
        secondMobileField.setText(visit.getFacility().getMobile2());
        emailField.setText(visit.getFacility().getEmail());
        managerNameField.setText(visit.getFacility().getManagerName());
        licenceNumberField.setText(visit.getFacility().getLicenceNo());
        districtField.setText(visit.getFacility().getDistrict());
        streetField.setText(visit.getFacility().getStreet());
        buildingNumberField.setText(visit.getFacility().getBuildingNo());
        tinNumberField.setText(visit.getFacility().getCode());
        crNumberField.setText(visit.getFacility().getRegisterNumber());
        addressField.setText(visit.getFacility().getAddress());
        facilityNameField.setText(visit.getFacility().getDisplayName(activity.getDaoSession()));

        // Empty stored dates leave the field as it is. Otherwise the date-time text is shown as
        // the display date.
        if (!visit.getFacility().getRegisterEndDate().isEmpty())
            crDateField.setText(VisitUtils.datetimeTextToNiceDateText(visit.getFacility().getRegisterEndDate()));
        if (!visit.getFacility().getLicenceEndDate().isEmpty())
            licenceEndDateField.setText(VisitUtils.datetimeTextToNiceDateText(visit.getFacility().getLicenceEndDate()));

        try {
            // Runs only for a positive stored category and a non-empty list. The spinner adapter
            // must already exist, which is why onCreateView fills categories first. Example:
            // categories with ids [7, 9] and a stored id of 9 match at i = 1, so spinner position
            // 2 is selected.
            if (visit.getFacility().getCategoryId() > NO_SELECTION && facilityCategories.size() > NO_SELECTION) {
                for (int i = NO_SELECTION; i < facilityCategories.size(); i++) {
                    if (facilityCategories.get(i).getId() == visit.getFacility().getCategoryId()) {
                        // the spinner's first entry is the header, so categories start at position 1
                        categorySpinner.setSelection(i + 1);
                        break;
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        // The picker opens with 0L and only the display date is written back. The conversion to
        // date-time text happens on save, through niceDateToDateTimeText.
        licenceEndDateField.setOnClickListener(view -> VisitUtils.showDatePicker(activity, 0L, new DateSetListener() {
            @Override
            public void onDateSet2(DatePicker datePicker, String niceDate, String dateTimeText, long millis) {
                licenceEndDateField.setText(niceDate);
            }
        }));

        crDateField.setOnClickListener(view -> VisitUtils.showDatePicker(activity, 0L, new DateSetListener() {
            @Override
            public void onDateSet2(DatePicker datePicker, String niceDate, String dateTimeText, long millis) {
                crDateField.setText(niceDate);
            }
        }));
    }

    /**
     * Clearing first lets refresh call this repeatedly without duplicating files. The not-found
     * view appears only when the facility has no files.
     */
    public final void loadAttachments() {
        attachmentsAdapter.attachments.clear();
        List<TB_SystemFile> facilityFiles = AppUtils.getFacilityAttachments(activity.getDaoSession(), visit.getFacilityId());
        if (facilityFiles.size() == 0) {
            notFoundView.setVisibility(View.VISIBLE);
        } else {
            notFoundView.setVisibility(View.GONE);
        }

        attachmentsAdapter.attachments.addAll(facilityFiles);
        attachmentsAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the facility edit request from the form: the user's token and an entity with the
     * facility id and every editable field. Returns null when no field differs from the stored
     * facility, so there is nothing to send.
     */
    public final String saveRegisterFacility() {
        // The facility is read without a null check, so this runs only for a visit that has one.
        TB_Facility facility = visit.getFacility();
        JSONObject mainObj = new JSONObject();
        JSONObject entityObj = new JSONObject();
        boolean changed = false;
        try {
            // The id is always sent and takes no part in change detection.
            entityObj.put("Id", facility.getId());
            // The non-short-circuit |= makes every put run, so the request carries every editable
            // field, changed or not. Any single difference makes changed true.
            changed |= putText(entityObj, "Phone", facility.getPhone(), phoneField);
            changed |= putText(entityObj, "Fax", facility.getFax(), faxField);
            changed |= putText(entityObj, "Mobile", facility.getMobile(), mobileField);
            changed |= putText(entityObj, "Mobile2", facility.getMobile2(), secondMobileField);
            changed |= putText(entityObj, "Email", facility.getEmail(), emailField);
            changed |= putText(entityObj, "ManagerName", facility.getManagerName(), managerNameField);
            changed |= putText(entityObj, "LicenceNo", facility.getLicenceNo(), licenceNumberField);
            changed |= putDate(entityObj, "LicenceEndDate", facility.getLicenceEndDate(), licenceEndDateField);
            changed |= putText(entityObj, "District", facility.getDistrict(), districtField);
            changed |= putText(entityObj, "Street", facility.getStreet(), streetField);
            changed |= putText(entityObj, "BuildingNo", facility.getBuildingNo(), buildingNumberField);
            changed |= putText(entityObj, "Address", facility.getAddress(), addressField);
            changed |= putText(entityObj, "Code", facility.getCode(), tinNumberField);
            changed |= putText(entityObj, "RegisterNumber", facility.getRegisterNumber(), crNumberField);
            changed |= putDate(entityObj, "RegisterEndDate", facility.getRegisterEndDate(), crDateField);
            long categoryId = selectedCategoryId(facility);
            // A category id of zero or less is sent as JSON null. Example: with the header
            // selected and a stored id of 0, CategoryId becomes null and changed stays untouched.
            entityObj.put("CategoryId", categoryId > NO_SELECTION ? categoryId : JSONObject.NULL);
            changed |= categoryId != facility.getCategoryId();

            mainObj.put("authToken", TB_User.getCurrent(activity.getDaoSession()).getAuthToken());
            mainObj.put("entity", entityObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return changed ? mainObj.toString() : null;
    }

    /**
     * Copies the editable fields into the visit's facility and saves it locally.
     */
    public final void saveInDb() {
        // Copies every field whatever the permissions or differences are. The date fields go back
        // from display dates to date-time text, and the category comes from the spinner or is left
        // as stored.
        TB_Facility facility = visit.getFacility();
        facility.setPhone(readText(phoneField));
        facility.setFax(readText(faxField));
        facility.setMobile(readText(mobileField));
        facility.setMobile2(readText(secondMobileField));
        facility.setEmail(readText(emailField));
        facility.setManagerName(readText(managerNameField));
        facility.setLicenceNo(readText(licenceNumberField));
        facility.setLicenceEndDate(VisitUtils.niceDateToDateTimeText(readText(licenceEndDateField)));
        facility.setDistrict(readText(districtField));
        facility.setStreet(readText(streetField));
        facility.setBuildingNo(readText(buildingNumberField));
        facility.setAddress(readText(addressField));
        facility.setCode(readText(tinNumberField));
        facility.setRegisterNumber(readText(crNumberField));
        facility.setRegisterEndDate(VisitUtils.niceDateToDateTimeText(readText(crDateField)));
        facility.setCategoryId(selectedCategoryId(facility));
        // This is an update, so the facility row must already exist in the table.
        activity.getDaoSession().getTB_FacilityDao().update(facility);
    }

    // True when the field's text differs from the stored value.
    private boolean putText(JSONObject entity, String key, String stored, EditText field) throws JSONException {
        // A null stored value compares as empty. Example: stored null with an empty field means
        // unchanged, and stored "123" with "124" typed means changed.
        String edited = readText(field);
        entity.put(key, edited);
        return !edited.equals(stored == null ? "" : stored);
    }

    // Date fields show the display date, the server and the table keep date-time text.
    private boolean putDate(JSONObject entity, String key, String stored, EditText field) throws JSONException {
        // Both sides are compared as display dates. A stored value whose time part differs but
        // formats to the same display date therefore counts as unchanged.
        String edited = readText(field);
        entity.put(key, VisitUtils.niceDateToDateTimeText(edited));
        return !edited.equals(VisitUtils.datetimeTextToNiceDateText(stored));
    }

    // Spinner position 0 is the header, so the stored category stays.
    private long selectedCategoryId(TB_Facility facility) {
        // Example: position 3 maps to facilityCategories.get(2). Without an adapter, Spinner
        // reports -1 (INVALID_POSITION), which also keeps the stored category.
        int position = categorySpinner.getSelectedItemPosition();
        return position > NO_SELECTION ? facilityCategories.get(position - 1).getId() : facility.getCategoryId();
    }

    /**
     * Enabled and disabled together with the spinner in updateEditState.
     */
    public View categoryFrame;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_facility_basc_info, container, false);
        updateButtonsBox = rootView.findViewById(R.id.update_buttons_box);
        regionNameField = rootView.findViewById(R.id.txt_regionName);
        cityNameField = rootView.findViewById(R.id.txt_cityName);
        notFoundView = rootView.findViewById(R.id.not_found);
        mobileField = rootView.findViewById(R.id.txt_mobileNumber);
        faxField = rootView.findViewById(R.id.txt_faxNumber);
        facilityNameField = rootView.findViewById(R.id.txt_facilityName);
        managerNameField = rootView.findViewById(R.id.txt_managerName);
        emailField = rootView.findViewById(R.id.txt_email);
        secondMobileField = rootView.findViewById(R.id.txt_secondMobileNo);
        phoneField = rootView.findViewById(R.id.txt_phoneNo);
        licenceEndDateField = rootView.findViewById(R.id.txt_LicenceEndDate);
        licenceNumberField = rootView.findViewById(R.id.txt_LicenceNumber);
        streetField = rootView.findViewById(R.id.edt_street);
        districtField = rootView.findViewById(R.id.edt_district);
        addressField = rootView.findViewById(R.id.edt_Address);
        crDateField = rootView.findViewById(R.id.edt_crDate);
        tinNumberField = rootView.findViewById(R.id.edt_tinNumber);
        crNumberField = rootView.findViewById(R.id.edt_crNumber);
        categoryFrame = rootView.findViewById(R.id.facilityCategory_frame);
        categorySpinner = (Spinner) rootView.findViewById(R.id.facilityCategory_spinner);
        buildingNumberField = rootView.findViewById(R.id.edt_BuildingNumber);
        updateLocationButton = rootView.findViewById(R.id.btn_updateLocation);
        updateInfoButton = rootView.findViewById(R.id.btn_updateFacilityInfo);
        licenseNumberLabel = rootView.findViewById(R.id.tv_license_number);
        licenseEndDateLabel = rootView.findViewById(R.id.tv_license_end_date);
        registrationEndDateLabel = rootView.findViewById(R.id.tv_registration_end_date);

        // Lacking the address permission only dims the location button. Its click listener is
        // still attached below.
        if (!VisitUtils.canEditFacilityAddress(activity.getDaoSession())) {
            updateLocationButton.setAlpha(0.4f);
        }

        updateLocationButton.setOnClickListener(new UpdateFacilityLocationListener(this));
        updateInfoButton.setOnClickListener(new FacilitySaveClickListener(this));
        boolean canUpdateMainData = VisitUtils.canEditFacilityMainData(activity.getDaoSession());
        boolean canUpdateContact = VisitUtils.canEditFacilityContact(activity.getDaoSession());
        boolean isEditable = canUpdateMainData || canUpdateContact;
        // Without either permission the save listener is replaced by FacilityInfoClickListener,
        // and the button gets the disabled background.
        if (!isEditable) {
            updateInfoButton.setBackgroundResource(R.drawable.circular_blue_btn_disabled);
            updateInfoButton.setOnClickListener(new FacilityInfoClickListener(this));
        }

        attachmentsRecycler = rootView.findViewById(R.id.attachments_recyclerView);
        // Lays attachments out three per row.
        attachmentsRecycler.setLayoutManager(new GridLayoutManager(activity, 3));
        attachmentsAdapter = new AttachmentListAdapter(activity);
        attachmentsRecycler.setAdapter(attachmentsAdapter);
        loadAttachments();
        // Categories are filled before the form, so fillFacilityInfo can select the stored
        // category.
        fillFacilityCategory();
        fillFacilityInfo();
        editMode = true;//Initially Edit Mode is enabled then we call the updateEditState that will take it to disabled
        updateEditState();
        // visitHolder must be a VisitDetailsFragment, or this cast throws. Visits scheduled later
        // than now hide the update buttons.
        boolean futureVisit = ((VisitDetailsFragment) visitHolder).visit.getScheduleDate_timeStamp() > VisitUtils.getCurrentTimeMillis();
        if (futureVisit) {
            updateButtonsBox.setVisibility(View.GONE);
        }

        return rootView;
    }

    private void fillFacilityCategory() {
        Log.d("FragmentCreateVisit", "FillFacilityCategory");

        ArrayList<String> facilityCategoryArrayList = new ArrayList<String>();
        List<TB_FacilityCategories> list = activity.getDaoSession().getTB_FacilityCategoriesDao().loadAll();
        // Clearing keeps the list from growing when the view is created again.
        facilityCategories.clear();
        for (TB_FacilityCategories element : list) {
            if (element.getIsActive()) {
                facilityCategories.add(element);
            }
        }
        // The header and adapter are added only when at least one active category exists.
        // Otherwise the spinner keeps whatever adapter it had, and none on first creation.
        if (facilityCategories != null && facilityCategories.size() > NO_SELECTION) {
            facilityCategoryArrayList.add(getString(R.string.facility_category));
            for (TB_FacilityCategories fileType : facilityCategories) {
                // Every entry has already passed the active filter, so each one is added and
                // spinner positions stay aligned with list indexes.
                if (fileType.getIsActive()) {
                    facilityCategoryArrayList.add(fileType.getTheName());
                }
            }
            ArrayAdapter categoryAdapter = new ArrayAdapter<String>(activity, R.layout.spinner_layout , facilityCategoryArrayList);
            categorySpinner.setAdapter(categoryAdapter);
        }
        Log.d("FragmentCreateVisit", "facilityCategoryArrayList" + facilityCategoryArrayList.size());
    }


    @Override
    public void refresh() {
        loadAttachments();
    }
}
