/*
 * Handles the facility save button. Outside edit mode a click only calls updateEditState. In edit
 * mode the fields are checked in a fixed order, and the first failure is shown as an alert and
 * ends the click without calling updateEditState. When every check passes, saveRegisterFacility
 * decides the outcome. A null result only shows success. A non-null request is stored, the info is
 * refreshed, a sync job is queued to AppConfig.endpointO with that request, and success is shown.
 */
package app.ui.visit;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.dialog.SuccessDialog;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_FacilityDao;
import tallabex.srca.generalinspection.model.FacilityDataSettings;
import tallabex.srca.generalinspection.sfda.R;

public class FacilitySaveClickListener implements View.OnClickListener {
    public final FacilityInfoFragment facilityFragment;

    public FacilitySaveClickListener(FacilityInfoFragment facilityFragment) {
        this.facilityFragment = facilityFragment;
    }

    @Override
    public void onClick(View v) {
        if (facilityFragment.editMode) {
            String errorMessage = null;
            // A field is checked only when it is enabled, so disabled fields never block a save.
            if (facilityFragment.crNumberField.isEnabled() && facilityFragment.crNumberField.getText() != null
                    && facilityFragment.crNumberField.getText().length() == 0) {
                errorMessage = facilityFragment.activity.getString(R.string.must_enter_facility_correct_crNumber);
            } else if (facilityFragment.tinNumberField.isEnabled() && facilityFragment.tinNumberField.getText() != null &&
                    "org.example.audit.agency".toLowerCase().contains("agency") &&
                    facilityFragment.tinNumberField.getText().length() == 0) {
                errorMessage = facilityFragment.activity.getString(R.string.must_enter_facility_tinNumber);
            } else if (facilityFragment.tinNumberField.isEnabled() && facilityFragment.tinNumberField.getText() != null &&
                    !TextUtils.isEmpty(facilityFragment.tinNumberField.getText()) &&
                    !facilityFragment.tinNumberField.getText().toString().startsWith("3") && facilityFragment.tinNumberField.getText().length() < 10) {
                errorMessage = facilityFragment.activity.getString(R.string.wrong_tin_number);
            } else if (facilityFragment.emailField.isEnabled() && facilityFragment.emailField.getText() != null &&
                    facilityFragment.emailField.getText().length() > 0 &&
                    !AppUtils.isValidEmail(facilityFragment.emailField.getText())) {
                errorMessage = facilityFragment.activity.getString(R.string.must_enter_valid_email);
            } else {
                FacilityDataSettings frts = tallabex.srca.generalinspection.util.AppUtils.getFacilityDataSettings(facilityFragment.activity.getDaoSession());
                // Licence uniqueness is enforced only when the stored facility settings ask for
                // it.
                if (frts.IsLicenceNoUnique()) {
                    if (updateFacilityLicence()) {
                        errorMessage = facilityFragment.activity.getString(R.string.facility_already_exist_with_same_licenceNo);
                    }
                }
                if (errorMessage == null && !"org.example.audit.agency".toLowerCase().contains("agency")
                        && frts.isFacilityCodeReq()) {
                    if (facilityFragment.tinNumberField.getText().length() == 0) {
                        errorMessage = facilityFragment.activity.getString(R.string.must_enter_facility_tinNumber);
                    } else if (!TextUtils.isEmpty(facilityFragment.tinNumberField.getText()) &&
                            !facilityFragment.tinNumberField.getText().toString().startsWith("3") && facilityFragment.tinNumberField.getText().length() < 10) {
                        errorMessage = facilityFragment.activity.getString(R.string.wrong_tin_number);
                    }
                }
            }
            //error message
            if (errorMessage != null) {
                AppUtils.showAlert(facilityFragment.activity, errorMessage);
                return;
            }
            //save and update data
            String editRequest = facilityFragment.saveRegisterFacility();
            if (editRequest == null) {
                SuccessDialog.showSuccess(facilityFragment.activity);
            } else {
                facilityFragment.saveInDb();
                facilityFragment.fillFacilityInfo();
                new JobManager(facilityFragment.activity).enqueueSync(AppConfig.endpointO, editRequest);
                SuccessDialog.showSuccess(facilityFragment.activity);
            }

        }
        // Runs in both modes, also after a successful save.
        facilityFragment.updateEditState();
    }

    /**
     * Only reads; it returns true when the licence field is enabled and a different facility has
     * the same licence text. Example: licence "A-1" on facility 5 while the visit's facility is 9
     * gives true.
     */
    private boolean updateFacilityLicence() {
        DaoSession ds = facilityFragment.activity.getDaoSession();

        String licence = facilityFragment.licenceNumberField.getText().toString();
        long facilityId = facilityFragment.visit.getFacilityId();

        QueryBuilder qb = ds.getTB_FacilityDao().queryBuilder();
        WhereCondition preference1 = TB_FacilityDao.Properties.LicenceNo.eq(licence);
        WhereCondition preference2 = TB_FacilityDao.Properties.Id.notIn(facilityId);
        qb.where(preference1, preference2);

        List<TB_Facility> facilityList = qb.list();

        return facilityFragment.licenceNumberField.isEnabled() && facilityList.size() > 0;
    }
}
