/*
 * Copies a chosen parent facility into the create-facility form. Each selection first clears the
 * form, then, for a real facility, fills the text fields from the TB_Facility and sets the
 * department, facility type, branch, region and city spinners. Every spinner keeps a placeholder
 * at position 0, so a list index i is selected as position i + 1. Branch and facility-type lookups
 * run only after loadBranches and loadFacilityTypes for the facility's department, and the city
 * lookup only after loadCities for its region.
 */
package app.ui.visit;

import android.view.View;
import android.widget.AdapterView;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_Branch;
import tallabex.srca.generalinspection.dto.TB_City;
import tallabex.srca.generalinspection.dto.TB_Department;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_FacilityType;

public class FacilitySelectedListener implements AdapterView.OnItemSelectedListener {
  public final CreateFacilityFragment owner;

  public FacilitySelectedListener(CreateFacilityFragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
    this.owner.clearFacilityFields();
    // Position 0 is a placeholder, so spinner position p maps to parentFacilities index p - 1.
    int facilityIndex = this.owner.masterFacilitySpinner.getSelectedItemPosition() - 1;
    // A placeholder pick gives -1 and an empty selection gives -2; both leave the form cleared.
    if (facilityIndex < 0) {
      return;
    }
    TB_Facility facility = this.owner.parentFacilities.get(facilityIndex);
    CreateFacilityFragment fragment3 = this.owner;
    fragment3.facilityWeightEdit.setText(String.valueOf(facility.getFacilityWeight()));
    fragment3.facilityCodeEdit.setText(facility.getCode());
    fragment3.crNumberEdit.setText(facility.getRegisterNumber());
    // Stored end dates become display text through datetimeTextToNiceDateText, the same conversion
    // the sample form uses for its dates.
    fragment3.crEndDateEdit.setText(VisitUtils.datetimeTextToNiceDateText(facility.getRegisterEndDate()));
    fragment3.licenceNumberEdit.setText(facility.getLicenceNo());
    fragment3.licenceEndDateEdit.setText(VisitUtils.datetimeTextToNiceDateText(facility.getLicenceEndDate()));
    fragment3.phoneEdit.setText(facility.getPhone());
    fragment3.faxEdit.setText(facility.getFax());
    fragment3.emailEdit.setText(facility.getEmail());
    fragment3.managerNameEdit.setText(facility.getManagerName());
    fragment3.mobileEdit.setText(facility.getMobile());
    fragment3.districtEdit.setText(facility.getDistrict());
    fragment3.streetEdit.setText(facility.getStreet());
    fragment3.buildingNoEdit.setText(facility.getBuildingNo());
    fragment3.addressEdit.setText(facility.getAddress());
    TB_Department department = fragment3.activity.getDaoSession().getTB_DepartmentDao().load(facility.getDepartmentId());
    // The department and region lists were loaded when the form opened, and every sync since then
    // clears the session's cache, so those two are found by id. -1 (not in the list) + 1 selects
    // the placeholder; the same holds for the indexOf of the spinners below.
    int departmentSelectedIndex2 = -1;
    for (int d = 0; d < fragment3.departments.size(); d++)
      if (fragment3.departments.get(d).getId() == facility.getDepartmentId()) departmentSelectedIndex2 = d;
    fragment3.departmentSpinner.setSelection(departmentSelectedIndex2 + 1);
    // Keep this order: selectedDepartmentId is set before loadBranches and loadFacilityTypes, and
    // both calls come before the indexOf lookups into branches and facilityTypes.
    fragment3.selectedDepartmentId = department.getId();
    fragment3.loadBranches();
    fragment3.loadFacilityTypes();

    TB_FacilityType facilityType = fragment3.activity.getDaoSession().getTB_FacilityTypeDao().load((long) facility.getFacilityTypeId());
    int facilityTypeIndex = fragment3.facilityTypes.indexOf(facilityType);
    fragment3.facilityTypeSpinner.setSelection(facilityTypeIndex + 1);

    TB_Branch branch = fragment3.activity.getDaoSession().getTB_BranchDao().load(facility.getBranchId());
    int branchSelectedPosition = fragment3.branches.indexOf(branch);
    fragment3.branchSpinner.setSelection(branchSelectedPosition + 1);
    int regionIndex = -1;
    for (int r = 0; r < fragment3.regions.size(); r++)
      if (fragment3.regions.get(r).getId() == facility.getRegionId()) regionIndex = r;
    // Region and city are being preset from the selected facility
    fragment3.regionPresetPending = true;
    fragment3.cityPresetPending = true;
    fragment3.regionSpinner.setSelection(regionIndex + 1);
    // Example: a facility whose region sits at index 2 of regions selects position 3; regionId is
    // then set and loadCities runs before the city is looked up in cities.
    fragment3.regionId = facility.getRegionId();
    fragment3.loadCities();
    TB_City city = fragment3.activity.getDaoSession().getTB_CityDao().load(facility.getCityId());
    int cityIndex = fragment3.cities.indexOf(city);
    fragment3.citySpinner.setSelection(cityIndex + 1);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {
    // Losing the selection only clears the form; no spinner is reset here.
    this.owner.clearFacilityFields();
  }
}
