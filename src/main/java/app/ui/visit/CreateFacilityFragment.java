/*
 * A form for creating a facility record. It fills its region, city, branch, facility type,
 * category, department and master facility spinners from the local greenDAO session, and each
 * spinner puts a prompt row at position 0, so list index i sits at spinner position i + 1. The
 * chosen department decides which facility types are offered and which FacilityDataSettings mark
 * the optional fields as required. Those settings drive both the red or normal frame backgrounds,
 * which refresh on every edit, and the validation that runs on submit. On submit the code waits
 * for a location result and shows one dialog listing every missing field, or else builds the
 * TB_Facility through buildFacility, wraps it with an auth token in JSON and posts it to the
 * create-facility URL.
 */
package app.ui.visit;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.OnSuccessListener;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.DateSetListener;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import app.visit.query.VisitUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Branch;
import tallabex.srca.generalinspection.dto.TB_City;
import tallabex.srca.generalinspection.dto.TB_Department;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_FacilityCategories;
import tallabex.srca.generalinspection.dto.TB_FacilityDao;
import tallabex.srca.generalinspection.dto.TB_FacilityType;
import tallabex.srca.generalinspection.dto.TB_Region;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.model.FacilityDataSettings;
import tallabex.srca.generalinspection.sfda.R;

public class CreateFacilityFragment extends BaseFragment {

    public boolean isReady = false;
    /**
     * When true, the department listener ignores the next selection event and resets this flag to
     * false.
     */
    public boolean skipDepartmentSelection = false;
    /**
     * Text inputs bound in onViewCreated; crEndDateEdit and licenceEndDateEdit are filled by date
     * pickers with a display date that buildFacility converts back before storing.
     */
    public EditText facilityCodeEdit, crEndDateEdit, mobileEdit, managerNameEdit,
            arabicNameEdit, englishNameEdit, facilityWeightEdit, phoneEdit, faxEdit,
            buildingNoEdit, addressEdit, streetEdit, districtEdit, emailEdit,
            crNumberEdit, licenceNumberEdit, licenceEndDateEdit;

    /**
     * Every spinner gets an adapter whose position 0 is a prompt string, so position 0 means
     * nothing chosen and position p maps to index p - 1 of the matching list field.
     */
    public Spinner facilityTypeSpinner, facilityCategorySpinner, branchSpinner, departmentSpinner,
            regionSpinner, citySpinner, masterFacilitySpinner;

    /**
     * When true, crEndDateEdit must be filled on submit (it is checked as a birth date) and its
     * frame is marked in updateBackgrounds; buildFacility copies the flag into the facility.
     */
    public boolean isPerson = false;
    /**
     * Container views around each input; updateBackgrounds swaps their backgrounds between
     * normalBackground and errorBackground, and the spinner frames forward taps to their spinner.
     */
    public View facilityTypeFrame, facilityCategoryFrame, branchFrame, departmentFrame,
            regionFrame, cityFrame, arabicNameFrame, englishNameFrame, facilityWeightFrame, crNumberFrame,
            licenceNumberFrame, phoneFrame, faxFrame, emailFrame, managerNameFrame, mobileFrame, districtFrame,
            buildingNoFrame, addressFrame, streetFrame, crEndDateFrame, licenceEndDateFrame, masterFacilityFrame, facilityCodeFrame;
    /**
     * Master facilities from the query in onViewCreated, in the same order as the spinner rows
     * after the prompt; buildFacility reads parentFacilities.get(position - 1).
     */
    public List<TB_Facility> parentFacilities;
    public View facilityTypeRadioGroup;
    public RadioButton facilityRadio;
    public RadioButton personRadio;
    public Button submitButton;
    /**
     * The entity sent on submit; buildFacility writes into this one instance rather than making a
     * new one, so a value set on an earlier submit stays unless the form overwrites it.
     */
    public TB_Facility facility;
    public Drawable normalBackground, errorBackground;
    /**
     * Replaced on each loadFacilitySettings call and read without a null check by
     * updateBackgrounds and the submit validation, so it must be loaded before either runs.
     */
    public FacilityDataSettings facilitySettings;
    /**
     * Holds only the cities of the current regionId, in the order of the city spinner rows.
     */
    public List<TB_City> cities;
    public List<TB_FacilityType> facilityTypes;
    public List<TB_FacilityCategories> facilityCategories;
    public List<TB_Branch> branches;
    /**
     * Filled from the current user's department tree; left as an empty list when there is no
     * current user.
     */
    public List<TB_Department> departments;
    public List<TB_Region> regions;
    /**
     * -1 means no department. loadFacilityTypes treats any value above 0 as a choice and
     * loadFacilitySettings any value of 1 or more; the department spinner listener writes it.
     */
    public long selectedDepartmentId = -1;
    /**
     * Compared against each city's region id in loadCities; starts at -1.
     */
    public long regionId = -1;
    /**
     * Set while the region and city spinners are being preset from a chosen master facility, so
     * that the region selection event this causes does not reload the cities.
     */
    public boolean regionPresetPending = false;
    public boolean cityPresetPending = false;
    /**
     * Puts every spinner back on its prompt row and empties every text field; spinners whose
     * position changes fire their selection callbacks, so the listeners set in onViewCreated can
     * run afterwards.
     */
    public static void clearFields(final CreateFacilityFragment fragment) {

        fragment.masterFacilitySpinner.setSelection(0);
        fragment.facilityTypeSpinner.setSelection(0);
        fragment.facilityCategorySpinner.setSelection(0);
        fragment.branchSpinner.setSelection(0);
        fragment.departmentSpinner.setSelection(0);
        fragment.regionSpinner.setSelection(0);
        fragment.citySpinner.setSelection(0);
        // Each emptied text field also fires the shared TextWatcher, so the frame backgrounds
        // refresh as the fields clear.
        fragment.arabicNameEdit.setText("");
        fragment.englishNameEdit.setText("");
        fragment.facilityWeightEdit.setText("");
        fragment.facilityCodeEdit.setText("");
        fragment.crNumberEdit.setText("");
        fragment.crEndDateEdit.setText("");
        fragment.licenceNumberEdit.setText("");
        fragment.licenceEndDateEdit.setText("");
        fragment.phoneEdit.setText("");
        fragment.faxEdit.setText("");
        fragment.emailEdit.setText("");
        fragment.managerNameEdit.setText("");
        fragment.mobileEdit.setText("");
        fragment.districtEdit.setText("");
        fragment.streetEdit.setText("");
        fragment.buildingNoEdit.setText("");
        fragment.addressEdit.setText("");
    }

    /**
     * Empties the text fields that FacilitySelectedListener fills from a chosen master facility.
     * The spinners are left alone, so the master facility choice stays as it is.
     */
    public final void clearFacilityFields() {
        facilityWeightEdit.setText("");
        facilityCodeEdit.setText("");
        crNumberEdit.setText("");
        crEndDateEdit.setText("");
        licenceNumberEdit.setText("");
        licenceEndDateEdit.setText("");
        phoneEdit.setText("");
        faxEdit.setText("");
        emailEdit.setText("");
        managerNameEdit.setText("");
        mobileEdit.setText("");
        districtEdit.setText("");
        streetEdit.setText("");
        buildingNoEdit.setText("");
        addressEdit.setText("");
    }

    /**
     * Rebuilds branches and the branch spinner, so that list index i matches spinner position
     * i + 1.
     */
    public final void loadBranches() {
        // Loads every branch with no filter; when the table is empty the spinner keeps whatever
        // adapter it had.
        final DaoSession daoSession = activity.getDaoSession();
        branches = daoSession.getTB_BranchDao().loadAll();
        if (branches != null && branches.size() != 0) {
            final ArrayList<String> branchArrayList = new ArrayList<>();
            // The prompt takes position 0 and shifts each branch to position index + 1;
            // updateBackgrounds and validation treat position 0 as not chosen.
            branchArrayList.add(getString(R.string.the_branch));
            for (final TB_Branch branch : branches) {
                branchArrayList.add(branch.getTheName());
            }
            final ArrayAdapter<String> branchAdapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, branchArrayList);
            branchSpinner.setAdapter(branchAdapter);
        }
    }

    /**
     * Keeps a type when its department id is 0 or belongs to the chosen department or any
     * descendant; with no department, only types whose department id is 0 are kept. For example,
     * department 5 with child 8 keeps types of departments 0, 5 and 8 and drops one of department
     * 3.
     */
    public final void loadFacilityTypes() {
        final DaoSession daoSession = activity.getDaoSession();
        final List<TB_FacilityType> list = daoSession.getTB_FacilityTypeDao().loadAll();
        // facilityTypes is emptied first so it is rebuilt in step with the spinner list, keeping
        // type index i at position i + 1.
        facilityTypes = new ArrayList<>();
        if (list != null && list.size() != 0) {
            final ArrayList<String> facilityTypeArrayList = new ArrayList<>();
            facilityTypeArrayList.add(getString(R.string.facility_type));
            // selectedDepartmentId stays -1 until a department row is chosen, so the else branch
            // runs on first load.
            if (selectedDepartmentId > 0) {
                final TB_Department department = daoSession.getTB_DepartmentDao().load(selectedDepartmentId);
                // If the department does not load, the adapter below is still set, with only the
                // prompt row, so no type can be chosen.
                if (department != null) {
                    final List<TB_Department> childrenIds = tallabex.srca.generalinspection.util.AppUtils.getDepartmentAndDescendants(daoSession, department);

                    for (TB_FacilityType facilityType : list) {

                        final long departmentId = facilityType.getDepartmentId();
                        boolean inDepartmentHierarchy = false;
                        // When no departments are returned the loop is skipped and no type is
                        // kept, not even one whose department id is 0.
                        if (childrenIds.size() != 0) {
                            for (int i = 0; i < childrenIds.size(); i++) {
                                // Department id 0 marks a type shared by all departments; the
                                // check sits inside the loop, so it only counts when childrenIds
                                // has at least one entry.
                                if (departmentId == childrenIds.get(i).getId() || departmentId == 0) {
                                    inDepartmentHierarchy = true;
                                    break;
                                }
                            }
                        }

                        if (inDepartmentHierarchy) {
                            facilityTypes.add(facilityType);
                            facilityTypeArrayList.add(facilityType.getTheName());
                        }
                    }
                }
            } else {
                for (TB_FacilityType facilityType : list) {
                    if (facilityType.getDepartmentId() == 0) {
                        facilityTypes.add(facilityType);
                        facilityTypeArrayList.add(facilityType.getTheName());
                    }
                }
            }

            final ArrayAdapter<String> facilityTypeAdapter =
                    new ArrayAdapter<>(
                            activity,
                            R.layout.spinner_layout,
                            facilityTypeArrayList
                    );
            // Replacing the adapter moves the spinner back to its prompt row, so a type chosen
            // earlier must be picked again after the department changes.
            facilityTypeSpinner.setAdapter(facilityTypeAdapter);
        }
    }

    /**
     * Rebuilds cities and the city spinner from all stored cities, keeping those whose region id
     * equals regionId, so spinner position p maps to cities.get(p - 1). When no cities are stored,
     * cities stays empty and the spinner keeps its old adapter.
     */
    public final void loadCities() {
        Log.d("FragmentCreateVisit", "fillCities");
        final DaoSession daoSession = activity.getDaoSession();
        final List<TB_City> cityList = daoSession.getTB_CityDao().loadAll();
        cities = new ArrayList<>();
        if (cityList != null && cityList.size() != 0) {
            final ArrayList<String> cityArrayList = new ArrayList<>();

            cityArrayList.add(getString(R.string.City_spinner));

            for (final TB_City city : cityList) {

                if (city.getRegionId() == regionId) {
                    cities.add(city);
                    cityArrayList.add(city.getTheName());
                }
            }


            final ArrayAdapter<String> cityAdapter =
                    new ArrayAdapter<>(
                            activity,
                            R.layout.spinner_layout,
                            cityArrayList
                    );
            // Setting a new adapter moves the city spinner back to its prompt row.
            citySpinner.setAdapter(cityAdapter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates the layout; every view lookup and listener setup happens in onViewCreated,
     * once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_create_facility2, container, false);
    }

    /**
     * Gives each input's frame errorBackground when the input is empty and needed, and
     * normalBackground otherwise. Arabic name, facility code and the type, branch, department,
     * region and city spinners are marked whenever they are empty or on the prompt row; every
     * other field is marked only when facilitySettings flags it as required. The text watcher, the
     * spinner listeners and loadFacilitySettings all call it, so facilitySettings must already be
     * set.
     */
    public void updateBackgrounds() {
        if (LogBuilder.isEmptyText(arabicNameEdit)) {
            arabicNameFrame.setBackground(errorBackground);
        } else {
            arabicNameFrame.setBackground(normalBackground);
        }
        // Spinner position 0 is the prompt row, so it counts as empty.
        if (facilityTypeSpinner.getSelectedItemPosition() == 0) {
            facilityTypeFrame.setBackground(errorBackground);
        } else {
            facilityTypeFrame.setBackground(normalBackground);
        }
        if (branchSpinner.getSelectedItemPosition() == 0) {
            branchFrame.setBackground(errorBackground);
        } else {
            branchFrame.setBackground(normalBackground);
        }
        if (departmentSpinner.getSelectedItemPosition() == 0) {
            departmentFrame.setBackground(errorBackground);
        } else {
            departmentFrame.setBackground(normalBackground);
        }
        if (regionSpinner.getSelectedItemPosition() == 0) {
            regionFrame.setBackground(errorBackground);
        } else {
            regionFrame.setBackground(normalBackground);
        }
        if (citySpinner.getSelectedItemPosition() == 0) {
            cityFrame.setBackground(errorBackground);
        } else {
            cityFrame.setBackground(normalBackground);
        }
        // The facility code frame is marked whenever the code is empty, without consulting
        // facilitySettings.
        if (LogBuilder.isEmptyText(facilityCodeEdit)) {
            facilityCodeFrame.setBackground(errorBackground);
        } else {
            facilityCodeFrame.setBackground(normalBackground);
        }
        // The master facility frame is marked only when the settings require a parent and the
        // spinner is still on position 0.
        if (facilitySettings.isParentFacilityReq() &&
                masterFacilitySpinner.getSelectedItemPosition() == 0) {
            masterFacilityFrame.setBackground(errorBackground);
        } else {
            masterFacilityFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isEnglishNameReq() &&
                LogBuilder.isEmptyText(englishNameEdit)) {
            englishNameFrame.setBackground(errorBackground);
        } else {
            englishNameFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isWeightReq() &&
                LogBuilder.isEmptyText(facilityWeightEdit)) {
            facilityWeightFrame.setBackground(errorBackground);
        } else {
            facilityWeightFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isRegisterNoReq() &&
                LogBuilder.isEmptyText(crNumberEdit)) {
            crNumberFrame.setBackground(errorBackground);
        } else {
            crNumberFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isLicenceNoReq() &&
                LogBuilder.isEmptyText(licenceNumberEdit)) {
            licenceNumberFrame.setBackground(errorBackground);
        } else {
            licenceNumberFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isLicenceNoEndDateReq() &&
                LogBuilder.isEmptyText(licenceEndDateEdit)) {
            licenceEndDateFrame.setBackground(errorBackground);
        } else {
            licenceEndDateFrame.setBackground(normalBackground);
        }
        // The check at the end of this method sets crEndDateFrame again, so that later check
        // decides the frame's final background.
        if (facilitySettings.isRegisterEndDateReq() &&
                LogBuilder.isEmptyText(crEndDateEdit)) {
            crEndDateFrame.setBackground(errorBackground);
        } else {
            crEndDateFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isPhoneReq() &&
                LogBuilder.isEmptyText(phoneEdit)) {
            phoneFrame.setBackground(errorBackground);
        } else {
            phoneFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isFaxReq() &&
                LogBuilder.isEmptyText(faxEdit)) {
            faxFrame.setBackground(errorBackground);
        } else {
            faxFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isEmailReq() &&
                LogBuilder.isEmptyText(emailEdit)) {
            emailFrame.setBackground(errorBackground);
        } else {
            emailFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isManagerNameReq() &&
                LogBuilder.isEmptyText(managerNameEdit)) {
            managerNameFrame.setBackground(errorBackground);
        } else {
            managerNameFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isMobileReq() &&
                LogBuilder.isEmptyText(mobileEdit)) {
            mobileFrame.setBackground(errorBackground);
        } else {
            mobileFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isDistrictReq() &&
                LogBuilder.isEmptyText(districtEdit)) {
            districtFrame.setBackground(errorBackground);
        } else {
            districtFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isStreetReq() &&
                LogBuilder.isEmptyText(streetEdit)) {
            streetFrame.setBackground(errorBackground);
        } else {
            streetFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isBuildNoReq() &&
                LogBuilder.isEmptyText(buildingNoEdit)) {
            buildingNoFrame.setBackground(errorBackground);
        } else {
            buildingNoFrame.setBackground(normalBackground);
        }
        if (facilitySettings.isAddressReq() &&
                LogBuilder.isEmptyText(addressEdit)) {
            addressFrame.setBackground(errorBackground);
        } else {
            addressFrame.setBackground(normalBackground);
        }
        // For a person entry crEndDateEdit holds a birth date that is always needed, so the frame
        // turns red when empty even if the settings do not require a register end date; for
        // example, isPerson true, setting false and empty text give errorBackground.
        if ((isPerson || facilitySettings.isRegisterEndDateReq()) &&
                LogBuilder.isEmptyText(crEndDateEdit)) {
            crEndDateFrame.setBackground(errorBackground);
        } else {
            crEndDateFrame.setBackground(normalBackground);
        }
    }

    /**
     * Starts from the general settings and then, if a department is chosen, walks that department
     * and its descendants in the order getDepartmentAndDescendants returns them. The first entry whose setting text
     * is non-empty and parses wins. Entries that are empty or fail to parse are skipped. If the
     * department id is below 1 or the department does not load, the general settings stay in
     * place.
     */
    public final void loadFacilitySettings() {
        // The general settings load first, so settings from a previously chosen department are not
        // kept when the new department has no usable entry.
        this.facilitySettings = tallabex.srca.generalinspection.util.AppUtils.getFacilityDataSettings(activity.getDaoSession());
        // Below 1 covers the -1 that stands for no department.
        if (selectedDepartmentId < 1) {
            return;
        }
        final TB_Department department = activity.getDaoSession()
                .getTB_DepartmentDao().load(selectedDepartmentId);
        if (department == null) {
            return;
        }

        // This local list shares its name with the departments field and shadows it for the rest
        // of the method.
        final ArrayList<TB_Department> departments = new ArrayList<TB_Department>();

        departments.addAll(
                tallabex.srca.generalinspection.util.AppUtils.getDepartmentAndDescendants(activity.getDaoSession(), department)
        );

        for (int i = 0; i < departments.size(); i++) {
            // A department with no setting text is passed over, so a descendant's settings can
            // apply when the chosen department has none of its own.
            if (!TextUtils.isEmpty(departments.get(i).getFacilitySetting())) {
                final FacilityDataSettings facilityDataSettings = (FacilityDataSettings) LogBuilder
                        .fromJson(
                                departments.get(i).getFacilitySetting(),
                                FacilityDataSettings.class);
                // A null result from fromJson means the text did not parse; the loop moves on to
                // the next department.
                if (facilityDataSettings != null) {
                    this.facilitySettings = facilityDataSettings;
                    return;
                }
            }
        }

        // Reached only when no department entry supplies settings; the early returns above leave
        // the backgrounds for the next refresh.
        updateBackgrounds();
    }

    /**
     * Binds all views, fills every spinner from the local database and wires the listeners. Order
     * matters: loadFacilitySettings runs before the first background refresh, and each list is
     * loaded before a listener indexes into it.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {

        //Setup views
        setHasOptionsMenu(true);
        // The facility/person radio group is always shown; its two radios get the click listeners
        // set further down.
        facilityTypeRadioGroup = view.findViewById(R.id.radio_group_facility_type);
        facilityRadio = view.findViewById(R.id.radio_facility);
        personRadio = view.findViewById(R.id.radio_person);

        facilityTypeRadioGroup.setVisibility(View.VISIBLE);

        //Inputs
        arabicNameEdit = (EditText) view.findViewById(R.id.edt_arabicName);
        englishNameEdit = (EditText) view.findViewById(R.id.edt_englishName);
        facilityWeightEdit = (EditText) view.findViewById(R.id.edt_facilityWeight);
        facilityCodeEdit = (EditText) view.findViewById(R.id.edt_facilityCode);
        crNumberEdit = (EditText) view.findViewById(R.id.edt_crNumber);
        crEndDateEdit = (EditText) view.findViewById(R.id.txt_crEndDate);
        licenceNumberEdit = (EditText) view.findViewById(R.id.edt_licenceNumber);
        licenceEndDateEdit = (EditText) view.findViewById(R.id.txt_licenceEndDate);
        faxEdit = (EditText) view.findViewById(R.id.edt_fax);
        managerNameEdit = (EditText) view.findViewById(R.id.edt_managerName);
        mobileEdit = (EditText) view.findViewById(R.id.edt_mobile);
        streetEdit = (EditText) view.findViewById(R.id.edt_street);
        districtEdit = (EditText) view.findViewById(R.id.edt_district);
        buildingNoEdit = (EditText) view.findViewById(R.id.edt_buildingNo);
        addressEdit = (EditText) view.findViewById(R.id.edt_address);
        phoneEdit = (EditText) view.findViewById(R.id.edt_phone);
        emailEdit = (EditText) view.findViewById(R.id.edt_email);

        // Frames for the text inputs, including facilityCodeFrame and the two date frames.
        arabicNameFrame = view.findViewById(R.id.edt_arabicName_frame);
        englishNameFrame = view.findViewById(R.id.edt_englishName_frame);
        facilityWeightFrame = view.findViewById(R.id.edt_facilityWeight_frame);
        crNumberFrame = view.findViewById(R.id.edt_crNumber_frame);
        facilityCodeFrame = view.findViewById(R.id.edt_facilityCode_frame);
        licenceNumberFrame = view.findViewById(R.id.edt_licenceNumber_frame);
        phoneFrame = view.findViewById(R.id.edt_phone_frame);
        faxFrame = view.findViewById(R.id.edt_fax_frame);
        emailFrame = view.findViewById(R.id.edt_email_frame);
        managerNameFrame = view.findViewById(R.id.edt_managerName_frame);
        mobileFrame = view.findViewById(R.id.edt_mobile_frame);
        districtFrame = view.findViewById(R.id.edt_district_frame);
        streetFrame = view.findViewById(R.id.edt_street_frame);
        buildingNoFrame = view.findViewById(R.id.edt_buildingNo_frame);
        addressFrame = view.findViewById(R.id.edt_address_frame);
        crEndDateFrame = view.findViewById(R.id.edt_crEndDate_frame);
        licenceEndDateFrame = view.findViewById(R.id.edt_licenceEndDate_frame);


        facilityTypeSpinner = (Spinner) view.findViewById(R.id.facilityType_spinner);
        facilityCategorySpinner = (Spinner) view.findViewById(R.id.facilityCategory_spinner);
        branchSpinner = (Spinner) view.findViewById(R.id.branch_spinner);
        departmentSpinner = (Spinner) view.findViewById(R.id.department_spinner);
        regionSpinner = (Spinner) view.findViewById(R.id.region_spinner);
        citySpinner = (Spinner) view.findViewById(R.id.city_spinner);

        facilityTypeFrame = view.findViewById(R.id.facilityType_frame);
        facilityCategoryFrame = view.findViewById(R.id.facilityCategory_frame);
        branchFrame = view.findViewById(R.id.branch_frame);
        departmentFrame = view.findViewById(R.id.department_frame);
        regionFrame = view.findViewById(R.id.region_frame);
        cityFrame = view.findViewById(R.id.city_frame);

        submitButton = view.findViewById(R.id.submit);

        citySpinner = view.findViewById(R.id.city_spinner);
        masterFacilityFrame = view.findViewById(R.id.masterFacility_frame);
        masterFacilitySpinner = (Spinner) view.findViewById(R.id.masterFacility_spinner);


        //START::::: Background change
        normalBackground = activity.getDrawable(R.drawable.edittext_box_16rad);
        // Both drawables come from the activity, and every frame that updateBackgrounds touches
        // uses them.
        errorBackground = activity.getDrawable(R.drawable.edittext_box_red_16rad);
        // END::::: Background change
        facility = new TB_Facility(AppUtils.generateUuid());
        facilityRadio.setOnClickListener(new LicenceTypeClickListener(this));
        personRadio.setOnClickListener(new IdentityTypeClickListener(this));
        // Spinner click listeners
        facilityTypeFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on a spinner frame opens that spinner's dropdown, so the whole
                // frame works as the touch target.
                facilityTypeSpinner.performClick();
            }
        });
        facilityCategoryFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facilityCategorySpinner.performClick();
            }
        });
        branchFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                branchSpinner.performClick();
            }
        });
        departmentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                departmentSpinner.performClick();
            }
        });
        regionFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regionSpinner.performClick();
            }
        });
        cityFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySpinner.performClick();
            }
        });

        // Must come before updateBackgrounds and the text watchers, which both read
        // facilitySettings; selectedDepartmentId is still -1 here, so only the general settings
        // load.
        loadFacilitySettings();

        {
            //REGION
            final DaoSession daoSession = activity.getDaoSession();
            // Regions are listed without a filter; position p of the region spinner maps to
            // regions.get(p - 1).
            regions = daoSession.getTB_RegionDao().loadAll();
            if (regions != null && regions.size() != 0) {
                final ArrayList<String> regionArrayList = new ArrayList<>();
                regionArrayList.add(getString(R.string.the_region));
                for (final TB_Region region : regions) {
                    regionArrayList.add(region.getTheName());
                }

                final ArrayAdapter<String> regionAdapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, regionArrayList);
                regionSpinner.setAdapter(regionAdapter);
                // The region listener is attached only when regions exist; with an empty table the
                // spinner gets neither an adapter nor a listener here.
                regionSpinner.setOnItemSelectedListener(new VisitSpinnerListener(this));

                // Preselect and lock the current user's region for matching builds
                {
                    if ("org.example.fieldapp".toLowerCase().contains("gazt")) {
                        final TB_User currentUser = TB_User.getCurrent(daoSession);

                        for (int i = 0; i < regions.size(); i++) {
                            if (regions.get(i).getId() == currentUser.getRegionId()) {
                                regionSpinner.setSelection(i + 1);
                                regionSpinner.setEnabled(false);
                                regionFrame.setEnabled(false);
                                break;
                            }
                        }
                    }
                }
            }
        }

        //CITIES
        loadCities();

        {
            //BRANCHES
            Log.d("FragmentCreateVisit", "fillBranches");
            final DaoSession daoSession = activity.getDaoSession();
            // loadBranches fills the branches field, which the check below and buildFacility both
            // read.
            loadBranches();
            if (branches != null && branches.size() != 0) {
                {
                    // Preselect and lock the current user's branch for matching builds

                    if ("org.example.fieldapp".toLowerCase().contains("gazt")) {
                        final TB_User currentUser = TB_User.getCurrent(daoSession);
                        for (int i = 0; i < branches.size(); i++) {
                            if (branches.get(i).getId() == currentUser.getBranchId()) {
                                branchSpinner.setSelection(i + 1);
                                branchSpinner.setEnabled(false);
                                branchFrame.setEnabled(false);
                                break;
                            }
                        }
                    }
                }

            }
        }


        //FACILITY_TYPES
        loadFacilityTypes();

        // FACILITY_CATEGORIES
        {
            Log.d("FragmentCreateVisit", "FillFacilityCategory");
            final ArrayList<String> facilityCategoryArrayList = new ArrayList();
            final DaoSession daoSession = activity.getDaoSession();
            // Only active categories get a spinner row, so only they are kept: index i stays at position i + 1.
            facilityCategories = new ArrayList<>();
            for (final TB_FacilityCategories category : daoSession.getTB_FacilityCategoriesDao().loadAll()) {
                if (category.getIsActive()) facilityCategories.add(category);
            }
            if (facilityCategories != null && facilityCategories.size() > 0) {
                facilityCategoryArrayList.add(getString(R.string.facility_category));

                for (final TB_FacilityCategories category : facilityCategories) {
                    if (category.getIsActive()) {
                        facilityCategoryArrayList.add(category.getTheName());
                    }
                }
                final ArrayAdapter<String> facilityCategoriesAdapter =
                        new ArrayAdapter<>(
                                activity,
                                R.layout.spinner_layout,
                                facilityCategoryArrayList
                        );
                facilityCategorySpinner.setAdapter(facilityCategoriesAdapter);
            }

            // The logged count includes the prompt row, so one active category gives 2.
            Log.d("FragmentCreateVisit", LogBuilder.newBuilder("facilityCategoryArrayList").append(facilityCategoryArrayList.size()).toString());
        }


        //DEPARTMENTS
        {
            // Starts as an empty list so the check below and buildFacility find an empty list
            // rather than null when there is no current user.
            departments = new ArrayList<>();

            final DaoSession daoSession = activity.getDaoSession();
            final TB_User currentUser = TB_User.getCurrent(daoSession);

            if (currentUser != null) {
                final long departmentd = currentUser.getDepartmentd();
                // Get departments;
                departments = tallabex.srca.generalinspection.util.AppUtils.getDepartmentsWithChildren(daoSession, departmentd, true);
            }

            if (departments != null && departments.size() != 0) {
                final ArrayList<String> departmentArrayList = new ArrayList<>();
                departmentArrayList.add(getString(R.string.the_department));


                for (final TB_Department department : departments) {
                    departmentArrayList.add(department.getTheName());
                }

                final ArrayAdapter<String> departmentAdapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, departmentArrayList);
                departmentSpinner.setAdapter(departmentAdapter);
            }
        }

        //MASTER FACILIYIES
        {
            // The master facility choices are the facilities flagged IsMaster whose department id
            // is in the current user's department tree.
            final DaoSession daoSession = activity.getDaoSession();
            // getDepartmentd is called on mUser directly, so the activity's currentUser must be
            // set before this view is created.
            final TB_User mUser = activity.currentUser;
            final TB_FacilityDao mFacilityDao = daoSession.getTB_FacilityDao();
            final QueryBuilder<TB_Facility> qb = mFacilityDao.queryBuilder();
            final List<TB_Department> mDepartments = tallabex.srca.generalinspection.util.AppUtils.getDepartmentsWithChildren(
                    daoSession, mUser.getDepartmentd(), true);

            // Add to list
            final ArrayList<Long> mDepartmentsIds = new ArrayList<>();
            // The ids are collected into a list because the greenDAO in condition takes a
            // collection of values.
            for (TB_Department item : mDepartments) {
                mDepartmentsIds.add(item.getId());
            }

            // Master facilities within the user's departments
            qb.where(TB_FacilityDao.Properties.IsMaster.eq(Boolean.TRUE),
                    new WhereCondition[]{TB_FacilityDao.Properties.DepartmentId.in(mDepartmentsIds)});

            // parentFacilities keeps the query order, which is also the order of the spinner rows
            // after the prompt.
            parentFacilities = qb.list();

            final ArrayList<String> parentFacilityIdAndNamies =
                    new ArrayList<>();
            parentFacilityIdAndNamies.add(
                    getString(R.string.the_master_facility)
            );


            for (TB_Facility item : parentFacilities) {
                parentFacilityIdAndNamies.add(item.getTheName());
            }

            // The adapter is set even when no master facility is found, leaving only the prompt
            // row.
            final ArrayAdapter<String> masterFacilityAdapter = new ArrayAdapter<>(activity, R.layout.spinner_layout, parentFacilityIdAndNamies);
            masterFacilitySpinner.setAdapter(masterFacilityAdapter);
            // FacilitySelectedListener receives this fragment and handles each master facility
            // selection.
            masterFacilitySpinner.setOnItemSelectedListener(new FacilitySelectedListener(this));
        }


        //Handle date picking
        this.licenceEndDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The picker hands back a display date string that goes straight into the field;
                // buildFacility converts it with niceDateToDateTimeText when the entity is built.
                VisitUtils.showDatePicker(activity, 0L, new DateSetListener() {
                    @Override
                    public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                        licenceEndDateEdit.setText(niceDate);
                    }
                });
            }
        });
        //Handle date picking
        this.crEndDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same flow as the licence picker; for a person entry this field holds the birth
                // date.
                VisitUtils.showDatePicker(activity, 0L, new DateSetListener() {
                    @Override
                    public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
                        crEndDateEdit.setText(niceDate);
                    }
                });
            }
        });


        //CREATE THE FACILITY
        submitButton.setOnClickListener(new View.OnClickListener() {
            // Validation and sending both wait for requestLocation to succeed, so nothing is
            // checked or posted until a location result arrives.
            @Override
            public void onClick(final View v) {

                //prevent creating the facility if the required fields are missing
                activity.requestLocation(new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object object) {
                        Location location = (Location) object;
                        // Taken once, so the nested checks below read the fields of this fragment
                        // and not those of the anonymous listeners.
                        final CreateFacilityFragment fragment = CreateFacilityFragment.this;
                        String validationMsg;

                        {
                            // Each failed check adds one line of the form "- message" plus a
                            // newline; for example, an empty Arabic name and a city spinner on its
                            // prompt give two lines, and an empty builder means every check
                            // passed.
                            final StringBuilder sb = new StringBuilder();
                            validationMsg = null;
                            // Start::::facilitySettings
                            if (fragment.facilitySettings.isParentFacilityReq() &&
                                    fragment.masterFacilitySpinner.getSelectedItemPosition() == 0) {
                                // The master facility is required only when facilitySettings says
                                // so; position 0 is the prompt.
                                sb.append("- ");
                                LogBuilder.appendLine(fragment.activity, R.string.must_enter_master_facility_name, sb, "\n");
                            }
                            //1: FacilityName
                            if (TextUtils.isEmpty(fragment.arabicNameEdit.getText())) {
                                // The Arabic name is required no matter what the settings say.
                                sb.append("- ");
                                LogBuilder.appendLine(fragment.activity, R.string.must_enter_facility_name, sb, "\n");
                            }

                            //2: Facility Type
                            {
                                // Type, branch, region, city and department are always required;
                                // each counts as missing while its spinner sits on the prompt row
                                // at position 0.
                                if (fragment.facilityTypeSpinner.getSelectedItemPosition() == 0) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity, R.string.must_enter_facility_type, sb, "\n");
                                }
                            }

                            //3: Branch
                            {
                                if (fragment.branchSpinner.getSelectedItemPosition() == 0) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity, R.string.must_enter_branch, sb, "\n");
                                }
                            }

                            //4: Region
                            {
                                if (fragment.regionSpinner.getSelectedItemPosition() == 0) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity, R.string.must_enter_region, sb, "\n");
                                }
                            }

                            //5: City
                            {
                                if (fragment.citySpinner.getSelectedItemPosition() == 0) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity, R.string.must_enter_city, sb, "\n");
                                }
                            }

                            //6: Department
                            {
                                if (fragment.departmentSpinner.getSelectedItemPosition() == 0) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity, R.string.must_enter_department, sb, "\n");
                                }
                            }

                            //9: English name
                            if (fragment.facilitySettings.isEnglishNameReq() &&
                                    TextUtils.isEmpty(fragment.englishNameEdit.getText())) {
                                // The English name and every field checked after it are required
                                // only when facilitySettings marks them so.
                                sb.append("- ");
                                LogBuilder.appendLine(fragment.activity,
                                        R.string.must_enter_facility_englishName, sb, "\n");
                            }

                            //10: Weight
                            {
                                if (fragment.facilitySettings.isWeightReq() &&
                                        TextUtils.isEmpty(fragment.facilityWeightEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_weight, sb, "\n");
                                }
                            }

                            //11: LicenceNumber
                            {
                                if (fragment.facilitySettings.isLicenceNoReq() &&
                                        TextUtils.isEmpty(fragment.licenceNumberEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_licenceNumber, sb, "\n");
                                }
                            }

                            //12: LicenceEndDate
                            {
                                if (fragment.facilitySettings.isLicenceNoEndDateReq() &&
                                        TextUtils.isEmpty(fragment.licenceEndDateEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_licenceEndDate, sb, "\n");
                                }
                            }

                            //13: CR Number
                            {
                                if (fragment.facilitySettings.isRegisterNoReq() &&
                                        TextUtils.isEmpty(fragment.crNumberEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_crNumber, sb, "\n");
                                }
                            }
                            //14: CR Enddate
                            {
                                if (fragment.facilitySettings.isRegisterEndDateReq() &&
                                        TextUtils.isEmpty(fragment.crEndDateEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_crEndDate, sb, "\n");
                                }
                            }

                            //15: Email
                            {
                                if (fragment.facilitySettings.isEmailReq() &&
                                        TextUtils.isEmpty(fragment.emailEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_email, sb, "\n");
                                } else {
                                    // The format is checked only for a required, non-empty email,
                                    // so a missing required email gets only the missing message
                                    // and an optional email is never format-checked.
                                    if (fragment.facilitySettings.isEmailReq() &&
                                            fragment.emailEdit.getText() != null &&
                                            LogBuilder.textLength(fragment.emailEdit) > 0 &&
                                            !AppUtils.isValidEmail(fragment.emailEdit.getText())) {
                                        sb.append("- ");
                                        LogBuilder.appendLine(fragment.activity, R.string.must_enter_valid_email, sb, "\n");
                                    }
                                }
                            }

                            //16: Mobile
                            {
                                if (fragment.facilitySettings.isMobileReq() &&
                                        TextUtils.isEmpty(fragment.mobileEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_mobileNumber, sb, "\n");
                                } else {
                                    // Same pattern as the email: Patterns.PHONE is applied only to
                                    // a required, non-empty mobile number.
                                    if (fragment.facilitySettings.isMobileReq() &&
                                            fragment.mobileEdit.getText() != null &&
                                            LogBuilder.textLength(fragment.mobileEdit) > 0) {
                                        final String mobile = fragment.mobileEdit.getText().toString();
                                        final ProgressDialog progressDialog = AppUtils.progressDialog;
                                        if (!Patterns.PHONE.matcher(mobile).matches()) {
                                            sb.append("- ");
                                            LogBuilder.appendLine(fragment.activity,
                                                    R.string.must_enter_valid_mobileNumber, sb, "\n");
                                        }
                                    }
                                }
                            }
                            //17: ManagerName
                            {
                                if (fragment.facilitySettings.isManagerNameReq() &&
                                        TextUtils.isEmpty(fragment.managerNameEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_managerName, sb, "\n");
                                }
                            }
                            //18: Phone
                            {
                                if (fragment.facilitySettings.isPhoneReq() &&
                                        TextUtils.isEmpty(fragment.phoneEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_phone, sb, "\n");
                                }
                            }

                            //19: Fax
                            {
                                if (fragment.facilitySettings.isFaxReq() &&
                                        TextUtils.isEmpty(fragment.faxEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_fax, sb, "\n");
                                }
                            }

                            //20: District
                            {
                                if (fragment.facilitySettings.isDistrictReq() &&
                                        TextUtils.isEmpty(fragment.districtEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_facility_district, sb, "\n");
                                }
                            }

                            //21: Street
                            {
                                if (fragment.facilitySettings.isStreetReq() &&
                                        TextUtils.isEmpty(fragment.streetEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_street, sb, "\n");
                                }
                            }

                            //23: BuildingNumber
                            {
                                if (fragment.facilitySettings.isBuildNoReq() &&
                                        TextUtils.isEmpty(fragment.buildingNoEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_buildingNumber, sb, "\n");
                                }
                            }
                            //24: Address
                            {
                                if (fragment.facilitySettings.isAddressReq() &&
                                        TextUtils.isEmpty(fragment.addressEdit.getText())) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_enter_address, sb, "\n");
                                }
                            }

                            //Birth date
                            {
                                // A person entry needs crEndDateEdit as a birth date even when the
                                // settings do not require a register end date; if both apply and
                                // the field is empty, two messages are added.
                                if (fragment.isPerson && LogBuilder.isEmptyText(fragment.crEndDateEdit)) {
                                    sb.append("- ");
                                    LogBuilder.appendLine(fragment.activity,
                                            R.string.must_birth_date, sb, "\n");
                                }
                            }

                            // End::::facilitySettings

                            validationMsg = sb.length() == 0 ? null : sb.toString();
                        }


                        // Any message stops the submit before anything is built or sent, and the
                        // user sees every missing item at once in one dialog.
                        if (validationMsg != null) {
                            //Validation failed, show message and continue
                            AppUtils.showMessageDialog(activity, activity.getString(R.string.requiredFields), validationMsg);
                            return;
                        }


                        final String authToken = LogBuilder.getAuthToken(activity);
                        final PostRequestTask postRequestTask;
                        final JSONObject myJsonDataObject;
                        {
                            myJsonDataObject = new JSONObject();

                            try {

                                // buildFacility writes the form values into the fragment's single
                                // facility instance and returns it.
                                final TB_Facility myEntity =
                                        fragment.buildFacility();

                                // The current user is passed to toJson_forCreateFacility together
                                // with the entity.
                                final TB_User user = TB_User.getCurrent(activity.getDaoSession());


                                myJsonDataObject.put("authToken", authToken);


                                myJsonDataObject.put("entity", myEntity.toJson_forCreateFacility(user));


                            } catch (JSONException e) {
                                // A JSONException is only printed; the request below is still
                                // created from whatever the object held when it was thrown.
                                e.printStackTrace();
                            }
                            // The JSON body is turned into a string here, so later changes to the
                            // entity do not change this request.
                            postRequestTask = new PostRequestTask(myJsonDataObject.toString(),
                                    new FacilityLoadCallback(fragment));
                        }

                        // The failure listener is attached before execute, so it is in place for
                        // the whole request.
                        postRequestTask.logListener = new RequestFailureCallback(fragment);
                        {
                            // The progress indicator is shown just before the request is started.
                            AppUtils.showProgress(fragment.activity);
                        }
                        postRequestTask.execute(AppConfig.createFacilityUrl);
                    }
                });


            }
        });
        //Update the background as soon as the user tap into the fields
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes all frames, not only the edited one, because a single
                // method handles them all.
                updateBackgrounds();
            }
        };
        // One watcher is shared by all the text inputs; setText calls, such as those in
        // clearFields, the date pickers and the weight fill below, fire it too.
        arabicNameEdit.addTextChangedListener(textWatcher);
        englishNameEdit.addTextChangedListener(textWatcher);
        facilityWeightEdit.addTextChangedListener(textWatcher);
        facilityCodeEdit.addTextChangedListener(textWatcher);
        crNumberEdit.addTextChangedListener(textWatcher);
        crEndDateEdit.addTextChangedListener(textWatcher);
        licenceNumberEdit.addTextChangedListener(textWatcher);
        licenceEndDateEdit.addTextChangedListener(textWatcher);
        phoneEdit.addTextChangedListener(textWatcher);
        faxEdit.addTextChangedListener(textWatcher);
        emailEdit.addTextChangedListener(textWatcher);
        managerNameEdit.addTextChangedListener(textWatcher);
        mobileEdit.addTextChangedListener(textWatcher);
        districtEdit.addTextChangedListener(textWatcher);
        streetEdit.addTextChangedListener(textWatcher);
        buildingNoEdit.addTextChangedListener(textWatcher);
        addressEdit.addTextChangedListener(textWatcher);
        //Background update listeners for spinners
        AdapterView.OnItemSelectedListener spinnerItemSelectedListener = new AdapterView.OnItemSelectedListener() {
            // Used only for the city and branch spinners; the type and department spinners get
            // their own listeners below, which also refresh the backgrounds.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateBackgrounds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateBackgrounds();
            }
        };


        // Attached after loadFacilityTypes, so facilityTypes matches the rows; a new adapter after
        // a department change puts the spinner back on the prompt.
        facilityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                updateBackgrounds();

                // Row 0 is the prompt and has no type behind it; it is also the row reported when
                // the spinner is first laid out.
                if (i == 0) {
                    return;
                }

                // Position i maps to facilityTypes index i - 1; for example, the third row, i = 3,
                // reads facilityTypes.get(2).
                final TB_FacilityType facilityType = CreateFacilityFragment.this.facilityTypes.get(i - 1);

                // Choosing a type overwrites the weight field with that type's weight, and the
                // text watcher then refreshes the backgrounds.
                facilityWeightEdit.setText(String.valueOf(facilityType.getWeight()));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateBackgrounds();
            }
        });
        departmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A set flag swallows exactly one selection event and clears itself, so that event
                // neither refreshes the backgrounds nor reloads types and settings.
                if (skipDepartmentSelection) {
                    skipDepartmentSelection = false;
                    return;
                }

                updateBackgrounds();


                int departmentPosition = departmentSpinner.getSelectedItemPosition();

                // Turns the spinner position into a list index: position 0, the prompt, becomes
                // -1, which means no department.
                departmentPosition--;

                if (departmentPosition < 0) {
                    selectedDepartmentId = -1;
                } else {

                    // For example, position 2 gives index 1, so selectedDepartmentId becomes
                    // departments.get(1).getId().
                    selectedDepartmentId = CreateFacilityFragment.this.departments.get(departmentPosition).getId();
                }


                // Both reloads read selectedDepartmentId, so it must be set first; when types
                // exist, reloading them puts the type spinner back on its prompt.
                loadFacilityTypes();

                // The settings follow the new department, which changes which fields count as
                // required for both the backgrounds and the validation.
                loadFacilitySettings();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                updateBackgrounds();
            }
        });
        citySpinner.setOnItemSelectedListener (spinnerItemSelectedListener);
        branchSpinner.setOnItemSelectedListener (spinnerItemSelectedListener);

        // An initial refresh so the frames show their required state before any input;
        // facilitySettings is already loaded at this point.
        updateBackgrounds();
    }


    /**
     * Copies the form into the shared facility entity and returns it. An id backed by a spinner is
     * written only when a row past the prompt is chosen, otherwise the entity keeps its old value;
     * most text fields are always written, and the weight is written only when its text is
     * non-empty.
     */
    public final TB_Facility buildFacility() {
        final TB_Facility facility = this.facility;

        // START:: BUILD FACILITY ///////////////////////////////////////////////////////////////////////////
        {
            {
                facility.setArabicName(readText(arabicNameEdit));
            }
            {
                facility.setEnglishName(readText(englishNameEdit));
            }
            {
                // The coordinates come from the activity's fields, not from the Location passed to
                // the submit callback.
                facility.setLatitude(activity.latitude);
            }
            {
                facility.setLongitude(activity.longitude);
            }

            Log.d("facilityTypeCase", "1: " + this.facilityTypeSpinner.getSelectedItemPosition());
            {
                // position - 1 > -1 is the same as position >= 1, meaning a real row past the
                // prompt is chosen.
                if (this.facilityTypeSpinner.getSelectedItemPosition() - 1 > -1) {
                    final TB_FacilityType facilityType =
                            (TB_FacilityType) LogBuilder.getSelectedItem(
                                    facilityTypeSpinner, -1, facilityTypes);

                    final long facilityTypeId = facilityType.getId();
                    Log.d("facilityTypeCase", "2: " + facilityTypeId);
                    // setFacilityTypeId takes an int, so the long id is cast and keeps its value
                    // only when it is within int range.
                    facility.setFacilityTypeId((int) facilityTypeId);
                }
            }

            {
                // parseDouble throws unless the weight text parses as a number. Choosing a
                // facility type fills this field, but the user can still clear it, and empty text
                // leaves the weight as it is.
                final String facilityWeightText = readText(facilityWeightEdit);
                if (!TextUtils.isEmpty(facilityWeightText)) {
                    final double facilityWeight = Double.parseDouble(facilityWeightText);
                    facility.setFacilityWeight(facilityWeight);
                }
            }
            {
                facility.setCode(readText(facilityCodeEdit));
            }
            {
                facility.setRegisterNumber(readText(crNumberEdit));
            }
            {
                // The picker's display date is trimmed and converted to date-time text; an empty
                // field goes through the same conversion.
                facility.setRegisterEndDate(
                        VisitUtils.niceDateToDateTimeText(
                                crEndDateEdit.getText().toString().trim()
                        ));
            }
            {
                facility.setLicenceNo(readText(licenceNumberEdit));
            }
            {
                facility.setLicenceEndDate(
                        VisitUtils.niceDateToDateTimeText(
                                licenceEndDateEdit.getText().toString().trim()
                        ));
            }

            Log.d("facilityBranchCase", "1: " + this.branchSpinner.getSelectedItemPosition());
            {
                if (this.branchSpinner.getSelectedItemPosition() - 1 > -1) {
                    final TB_Branch branch =
                            (TB_Branch) LogBuilder.getSelectedItem(
                                    branchSpinner, -1, branches);

                    final long branchId = branch.getId();
                    Log.d("facilityBranchCase", "2: " + branchId);
                    facility.setBranchId(branchId);
                }
            }
            {
                // The department comes from the departments field, whose order matches the
                // department spinner rows.
                if (this.departmentSpinner.getSelectedItemPosition() - 1 > -1) {
                    final TB_Department department =
                            (TB_Department) LogBuilder.getSelectedItem(
                                    departmentSpinner, -1, departments);

                    final long departmentId = department.getId();
                    facility.setDepartmentId(departmentId);
                }
            }
            {
                facility.setFax(readText(faxEdit));
            }
            {
                facility.setMobile(readText(mobileEdit));
            }
            {
                facility.setPhone(readText(phoneEdit));
            }
            {
                facility.setEmail(readText(emailEdit));
            }
            {
                facility.setManagerName(readText(managerNameEdit));
            }
            {
                if (this.regionSpinner.getSelectedItemPosition() - 1 > -1) {
                    final TB_Region region =
                            (TB_Region) LogBuilder.getSelectedItem(
                                    regionSpinner, -1, regions);
                    final long regionId = region.getId();
                    facility.setRegionId(regionId);
                }
            }
            {
                // facilityCategories holds only active categories, matching the spinner rows one
                // to one after the prompt.
                if (this.facilityCategorySpinner.getSelectedItemPosition() - 1 > -1) {
                    final TB_FacilityCategories category =
                            (TB_FacilityCategories) LogBuilder.getSelectedItem(
                                    facilityCategorySpinner, -1, facilityCategories);
                    final long categoryId = category.getId();
                    facility.setCategoryId(categoryId);
                }
            }
            {
                // cities holds the filtered list for the current regionId, so the chosen row
                // indexes the list built by the latest loadCities call.
                if (this.citySpinner.getSelectedItemPosition() - 1 > -1) {
                    final TB_City city =
                            (TB_City) LogBuilder.getSelectedItem(
                                    citySpinner, -1, cities);
                    final long cityId = city.getId();
                    facility.setCityId(cityId);
                }
            }
            {
                facility.setDistrict(readText(districtEdit));
            }
            {
                facility.setStreet(readText(streetEdit));
            }
            {
                facility.setBuildingNo(readText(buildingNoEdit));
            }
            {
                // The address text is taken exactly as typed, without going through readText.
                facility.setAddress(addressEdit.getText().toString());
            }


            {
                // Written on every build, so a switch between facility and person before
                // submitting always reaches the entity.
                facility.setIsPerson(isPerson);
            }
            {
                // Position 0, the prompt, gives -1 and leaves the parent id unchanged; position 1
                // maps to parentFacilities.get(0).
                final int parentFacilitySelectedIndex =
                        masterFacilitySpinner.getSelectedItemPosition() - 1;
                if (parentFacilitySelectedIndex >= 0) {
                    final TB_Facility parentFacility =
                            parentFacilities.get(parentFacilitySelectedIndex);
                    facility.setParentFacilityId(parentFacility.getId());
                }
            }

        }

        // This is the fragment's own facility object, the same one returned on every call.
        return facility;
        // END:::: BUILD FACILITY /////////////////////////////////////////////////////////////////////////////
    }
}
