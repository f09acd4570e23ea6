/*
 * Builds the create-visit-by-search screen. onViewCreated creates a fresh sessionKey, binds the
 * views, wires the search, submit, arrow and facility-code listeners, and fills five spinners from
 * the DAO session: regions, cities, active visit types, active visit categories, and
 * non-predefined plans whose date range covers now. Each spinner adapter set here starts with a
 * prompt string, so spinner position p maps to list index p - 1. loadCities rebuilds the city list
 * from regionId, which RegionSelectListener updates whenever the region selection changes.
 */
package app.ui.visit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.List;

import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import app.visit.ui.FacilityAdapter;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.TB_City;
import tallabex.srca.generalinspection.dto.TB_Plan;
import tallabex.srca.generalinspection.dto.TB_Region;
import tallabex.srca.generalinspection.dto.TB_VisitCategories;
import tallabex.srca.generalinspection.dto.TB_VisitType;
import tallabex.srca.generalinspection.sfda.R;

public class CreateVisitBySearchFragment extends BaseFragment {

    /**
     * Holds only active types, refilled in onViewCreated; type spinner position p maps to index p
     * - 1.
     */
    public List<TB_VisitType> visitTypes = new ArrayList<>();
    /**
     * Holds only active categories, refilled in onViewCreated; category spinner position p maps to
     * index p - 1.
     */
    public List<TB_VisitCategories> visitCategories = new ArrayList<>();
    /**
     * Cities currently offered, replaced by loadCities; stays null until a non-empty city table
     * has been loaded.
     */
    public List<TB_City> cities;
    /**
     * All stored regions in DAO order; RegionSelectListener maps region spinner position n to
     * regions.get(n - 1).
     */
    public List<TB_Region> regions;
    /**
     * Plans shown in planSpinner, in the same order, without the prompt entry.
     */
    public List<TB_Plan> plans;

    /**
     * -1 means no region filter; any other value is the id of the selected region and limits the
     * cities loadCities keeps.
     */
    public long regionId = -1;
    /**
     * Replaced by a new UUID from AppUtils.generateUuid each time the view is created.
     */
    public String sessionKey = "";

    public Spinner visitTypeSpinner;
    public Spinner visitCategorySpinner;
    public Spinner planSpinner;
    public FacilityAdapter facilityAdapter;
    public SearchableSpinner citySpinner;
    public SearchableSpinner regionSpinner;
    public RecyclerView facilityRecycler;
    public ProgressBar progressBar;
    public Button searchButton;
    public Button submitButton;
    public View searchBox;
    public View arrowView;
    public EditText facilityNameInput;
    public EditText licenceNoInput;
    public EditText notesInput;
    public EditText districtInput;
    public EditText streetInput;
    public EditText crdNumberInput;
    public EditText facilityCodeInput;

    /**
     * Rebuilds cities and the city spinner from every stored city, keeping those whose regionId
     * matches the selected one, or all of them when regionId is -1. If the city table is empty,
     * neither cities nor the spinner adapter changes, so an earlier list stays in place.
     */
    public final void loadCities() {
        Log.d("FragmentCreateVisit", "fillCities");
        List<TB_City> cityArrayList =
                activity.getDaoSession().getTB_CityDao().loadAll();
        if (cityArrayList != null && cityArrayList.size() != 0) {
            cities = new ArrayList<>();
            List<String> cityArray = new ArrayList<>();
            cityArray.add(getString(R.string.City_spinner));
            for (TB_City city : cityArrayList) {
                // For example, with regionId 3 only cities of region 3 are kept; with -1 the else
                // branch keeps every city.
                if (city.getRegionId() == regionId) {
                    cities.add(city);
                    cityArray.add(city.getTheName());
                } else if (regionId == -1) {
                    cities.add(city);
                    cityArray.add(city.getTheName());
                }
            }
            ArrayAdapter cityAdapter = new ArrayAdapter(
                    activity, R.layout.spinner_layout, cityArray
            );
            citySpinner.setAdapter(cityAdapter);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        return inflater.inflate(
                R.layout.fragment_create_visit_by_search, container, false
        );
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        sessionKey = AppUtils.generateUuid();
        facilityAdapter = new FacilityAdapter(activity);
        planSpinner = view.findViewById(R.id.plan_spinner);
        crdNumberInput = view.findViewById(R.id.edt_crdNumber);
        facilityCodeInput = view.findViewById(R.id.edt_facilityCode);
        districtInput = view.findViewById(R.id.edt_district);
        streetInput = view.findViewById(R.id.edt_street);
        searchBox = view.findViewById(R.id.search_box);
        arrowView = view.findViewById(R.id.actionPart_arrow);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        submitButton = view.findViewById(R.id.btn_submit);
        searchButton = view.findViewById(R.id.btn_search);
        regionSpinner = view.findViewById(R.id.region_spinner);
        citySpinner = view.findViewById(R.id.city_spinner);
        visitTypeSpinner = view.findViewById(R.id.visitType_spinner);
        visitCategorySpinner = view.findViewById(R.id.visitCategory_spinner);
        facilityNameInput = view.findViewById(R.id.edt_facilityName);
        licenceNoInput = view.findViewById(R.id.edt_licenceNo);
        notesInput = view.findViewById(R.id.edt_notes);
        facilityRecycler = view.findViewById(R.id.facility_recyclerView);
        facilityRecycler.setLayoutManager(new LinearLayoutManager(activity));
        facilityRecycler.setAdapter(facilityAdapter);
        // Each of these listeners is given this fragment, so the views they use must already be
        // bound above.
        searchButton.setOnClickListener(new FacilitySearchClickListener(this));
        submitButton.setOnClickListener(new SaveVisitClickListener(this));
        arrowView.setOnClickListener(new ToggleVisibilityListener(this));
        facilityCodeInput.addTextChangedListener(new TinNumberWatcher(this));
        Log.d("FragmentCreateVisit", "fillRegions");
        regions =
                activity.getDaoSession().getTB_RegionDao().loadAll();
        // The region adapter and RegionSelectListener are set only when regions exist; otherwise
        // nothing here changes regionId from -1.
        if (regions != null && regions.size() != 0) {
            List<String> regionslist = new ArrayList<>();
            regionslist.add(getString(R.string.the_region));
            for (TB_Region region : regions) {
                regionslist.add(region.getTheName());
            }
            ArrayAdapter regionadapter = new ArrayAdapter(
                    activity, R.layout.spinner_layout, regionslist
            );
            regionSpinner.setAdapter(regionadapter);
            regionSpinner.setOnItemSelectedListener(new RegionSelectListener(this));
        }
        // Runs after the region adapter is in place; with regionId still -1, this first load lists
        // every city.
        loadCities();
        /* load visit types */
        Log.d("FragmentCreateVisit", "FillVisitTypes");
        List<String> visitTypeArrayList = new ArrayList<>();
        List<TB_VisitType> visitTypeAll =
                activity.getDaoSession().getTB_VisitTypeDao().loadAll();
        // Cleared before refilling because the list lives in a field, so a recreated view would
        // otherwise duplicate the types.
        visitTypes.clear();
        for (TB_VisitType vt : visitTypeAll) {
            if (vt.getIsActive()) {
                visitTypes.add(vt);
            }
        }
        // When no type is active, the type spinner gets no adapter.
        if (visitTypes != null && visitTypes.size() > 0) {
            visitTypeArrayList.add(getString(R.string.VisitType));
            for (TB_VisitType visitType : visitTypes) {
                if (visitType.getIsActive()) {
                    visitTypeArrayList.add(visitType.getTheName());
                }
            }
            ArrayAdapter adapterType = new ArrayAdapter(
                    activity, R.layout.spinner_layout, visitTypeArrayList
            );
            visitTypeSpinner.setAdapter(adapterType);
        }
        Log.d(
                "FragmentCreateVisit",
                LogBuilder.newBuilder("visitTypeArrayList").append(visitTypeArrayList.size()).toString()
        );
        /* ## end load visit type */
        /* region load visit category */
        Log.d("FragmentCreateVisit", "FillVisitCategory");
        ArrayList<String> visitCategoryArrayList = new ArrayList<>();
        List<TB_VisitCategories> visitCategoryAll =
                activity.getDaoSession().getTB_VisitCategoriesDao().loadAll();
        // Cleared for the same reason as visitTypes above.
        visitCategories.clear();
        for (TB_VisitCategories vc : visitCategoryAll) {
            if (vc.getIsActive()) {
                visitCategories.add(vc);
            }
        }
        if (visitCategories != null && visitCategories.size() > 0) {
            visitCategoryArrayList.add(getString(R.string.VisitCategory));
            for (TB_VisitCategories visitCategory : visitCategories) {
                if (visitCategory.getIsActive()) {
                    visitCategoryArrayList.add(visitCategory.getTheName());
                }
            }
            ArrayAdapter adapterType = new ArrayAdapter(
                    activity, R.layout.spinner_layout, visitCategoryArrayList
            );
            visitCategorySpinner.setAdapter(adapterType);
        }
        Log.d(
                "FragmentCreateVisit",
                LogBuilder.newBuilder("visitCategoriesArrayList")
                        .append(visitCategoryArrayList.size())
                        .toString()
        );
        /* End load visit category */
        /* Start load plan */
        List<TB_Plan> planAll =
                activity.getDaoSession().getTB_PlanDao().loadAll();
        ArrayList<TB_Plan> activePlan = new ArrayList<>();
        for (int i = 0; i < planAll.size(); i++) {
            TB_Plan p = planAll.get(i);
            // A plan counts as current when now equals either bound or lies strictly between them,
            // so both ends are inclusive; for example, with start 100 and end 200, the values 100,
            // 150 and 200 qualify, but 99 and 201 do not.
            long startDate = VisitUtils.parseDateTime(p.getStartDate());
            long endDate = VisitUtils.parseDateTime(p.getEndDate());
            long currentTime = VisitUtils.getCurrentTimeMillis();
            boolean DateValid = false;
            if (startDate == currentTime || endDate == currentTime) {
                DateValid = true;
            } else if (startDate < currentTime && endDate > currentTime) {
                DateValid = true;
            }
            // Predefined plans are left out even when their dates cover now.
            if (!p.getIsPredfined() && DateValid) {
                activePlan.add(p);
            }
        }
        plans = activePlan;
        List<String> planStringList = new ArrayList<>();
        // Unlike the other spinners, the plan spinner always gets an adapter, holding only the
        // prompt when no plan qualifies.
        planStringList.add(getString(R.string.the_visit_campain));
        if (plans != null && plans.size() > 0) {
            for (TB_Plan plan : plans) {
                planStringList.add(plan.getTheName());
            }
        }
        ArrayAdapter adapterPlan = new ArrayAdapter(
                activity, R.layout.spinner_layout, planStringList
        );
        planSpinner.setAdapter(adapterPlan);
        /* End load plan */
    }
}
