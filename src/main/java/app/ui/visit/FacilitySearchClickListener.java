/*
 * Searches the local facility table using the search form and shows the matches in the fragment's
 * list. A click first rejects a form with no text and no region or city chosen. It then builds one
 * greenDAO query that is restricted to the current user's department set, and each filled field
 * adds one more condition, joined with AND. Text fields are passed as wildcard patterns, while the
 * facility code and the city and region ids must match exactly. The result replaces the adapter's
 * list even when it is empty.
 */
package app.ui.visit;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.helper.AppSettings;
import app.helper.AppUtils;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Department;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_FacilityDao;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

public class FacilitySearchClickListener implements View.OnClickListener {
    public final CreateVisitBySearchFragment fragment;

    public FacilitySearchClickListener(CreateVisitBySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Spinner position 0 counts as no choice, so a search needs at least one non-empty text
        // field or a region or city past that first entry.
        if (TextUtils.isEmpty(fragment.facilityNameInput.getText()) && TextUtils.isEmpty(fragment.licenceNoInput.getText()) &&
                TextUtils.isEmpty(fragment.crdNumberInput.getText()) && TextUtils.isEmpty(fragment.facilityCodeInput.getText()) && TextUtils.isEmpty(fragment.districtInput.getText()) &&
                TextUtils.isEmpty(fragment.streetInput.getText()) && fragment.regionSpinner.getSelectedItemPosition() < 1 &&
                fragment.citySpinner.getSelectedItemPosition() < 1) {
            AppUtils.showAlert(fragment.activity, fragment.getString(R.string.must_enter_some_facility_date_to_search));
            return;
        }

        // Spinner entries are offset by one from the list, so position 3 reads cities.get(2). No
        // choice gives 0, which the filter below treats as no city.
        final int cityId = fragment.citySpinner.getSelectedItemPosition() < 1 ? 0 :
                (int) fragment.cities.get(fragment.citySpinner.getSelectedItemPosition() - 1).getId();

        final int regionId = fragment.regionSpinner.getSelectedItemPosition() < 1 ? 0 :
                (int) fragment.regions.get(fragment.regionSpinner.getSelectedItemPosition() - 1).getId();

        // With no current user nothing is queried, no alert is shown and the list is left as it
        // was.
        TB_User user = TB_User.getCurrent(fragment.activity.getDaoSession());
        if (user != null) {
            DaoSession session = fragment.activity.getDaoSession();
            String facilityName = LogBuilder.textOf(fragment.facilityNameInput);
            String district = fragment.districtInput.getText().toString();
            String street = fragment.streetInput.getText().toString();
            String license = fragment.licenceNoInput.getText().toString();
            String fcNo = fragment.facilityCodeInput.getText().toString();
            String crNo = fragment.crdNumberInput.getText().toString();
            long userDpt = user.getDepartmentd();

            QueryBuilder query = session.getTB_FacilityDao().queryBuilder();

            // Collects the ids of the departments returned for the user's department, so
            // facilities are only searched within that set.
            List<TB_Department> subDepartments = tallabex.srca.generalinspection.util.AppUtils.getDepartmentsWithChildren(session, userDpt, true);
            List<Long> dptIds = new ArrayList<>();
            for (TB_Department department : subDepartments) {
                dptIds.add(department.getId());
            }

            query.where(TB_FacilityDao.Properties.DepartmentId.in(dptIds));

            // The name is matched against the Arabic or the English name column, chosen by the
            // app's language setting.
            if (!TextUtils.isEmpty(facilityName)) {
                Log.d("filterFacility", "name: " + facilityName);
                if (AppSettings.isArabic()) {
                    // The text is passed between two % wildcards, the SQL LIKE pattern for a match
                    // anywhere in the column.
                    query.where(LogBuilder.buildLikeCondition("%", facilityName, "%", TB_FacilityDao.Properties.ArabicName));
                } else {
                    query.where(LogBuilder.buildLikeCondition("%", facilityName, "%", TB_FacilityDao.Properties.EnglishName));
                }
            }

            if (!TextUtils.isEmpty(district)) {
                LogBuilder.logValue("district: ", district, "filterFacility");
                query.where(LogBuilder.buildLikeCondition("%", district, "%", TB_FacilityDao.Properties.District));
            }

            if (!TextUtils.isEmpty(street)) {
                LogBuilder.logValue("street: ", street, "filterFacility");
                query.where(LogBuilder.buildLikeCondition("%", street, "%", TB_FacilityDao.Properties.Street));
            }

            if (!TextUtils.isEmpty(license)) {
                LogBuilder.logValue("licenceNumber: ", license, "filterFacility");
                query.where(LogBuilder.buildLikeCondition("%", license, "%", TB_FacilityDao.Properties.LicenceNo));
            }

            if (!TextUtils.isEmpty(fcNo)) {
                LogBuilder.logValue("tinNumber: ", fcNo, "filterFacility");
                // Unlike the other text fields, the facility code must equal the input exactly.
                query.where(TB_FacilityDao.Properties.Code.eq(fcNo));
            }

            if (!TextUtils.isEmpty(crNo)) {
                LogBuilder.logValue("crNumber: ", crNo, "filterFacility");
                query.where(LogBuilder.buildLikeCondition("%", crNo, "%", TB_FacilityDao.Properties.RegisterNumber));
            }

            // Only a positive id filters; the 0 from no spinner choice adds no condition.
            if (cityId > 0) {
                Log.d("filterFacility", "cityID: " + cityId);
                query.where(TB_FacilityDao.Properties.CityId.eq(cityId));
            }

            if (regionId > 0) {
                Log.d("filterFacility", "regionID: " + regionId);
                query.where(TB_FacilityDao.Properties.RegionId.eq(regionId));
            }

            List<TB_Facility> facilities = query.list();
            // An empty result warns the user but still falls through, so the previous results are
            // cleared below.
            if (facilities.size() == 0) {
                AppUtils.showAlert(fragment.activity, fragment.activity.getString(R.string.no_facility_found));
            }

            // Replaces the adapter's backing list in place and notifies it so that the list view
            // redraws.
            fragment.facilityAdapter.facilities.clear();
            fragment.facilityAdapter.facilities.addAll(facilities);
            fragment.facilityAdapter.notifyDataSetChanged();
        }
    }
}
