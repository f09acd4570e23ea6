/*
 * Processes the create-facility response. A failed response only closes the progress dialog. On
 * success the new server Id is read and a main-data sync is started; its callback looks the
 * facility up locally. If the facility is found, the parent VisitState jumps to its first page and
 * its facility list is cut down to that one facility. If it is not found, a facility-data sync
 * runs before the form is cleared and a success dialog is shown. A second facility-data sync
 * starts alongside, and its callback only closes the progress dialog.
 */
package app.ui.visit;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResultListener;
import app.dialog.SuccessDialog;
import app.helper.AppUtils;
import app.helper.SyncTasks;
import app.network.ResultCallback;
import tallabex.srca.generalinspection.dto.TB_Facility;

/**
 * Handles the server response after a facility is created from CreateFacilityFragment, then syncs so the
 * new facility can be found locally.
 */
public class FacilityLoadCallback implements ResultCallback {
    public final CreateFacilityFragment owner;

    public FacilityLoadCallback(CreateFacilityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response, int status) {
        // handleResponse decides success; on failure the progress dialog is closed here and no
        // sync is started.
        if (!AppUtils.handleResponse(owner.activity, response, status)) {
            AppUtils.dismissProgress();
            return;
        }

        // The owner's facility is replaced with a fresh object under a newly generated UUID before
        // any sync runs.
        owner.facility = new TB_Facility(AppUtils.generateUuid());
        // If the body is not JSON or has no numeric Id, the exception is printed and facilityId
        // stays 0, so the later lookup loads key 0.
        long facilityId = 0;
        try {
            JSONObject object = new JSONObject(response);
            facilityId = object.getLong("Id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // make sync call to load new facility;
        long finalFacilityId = facilityId;
        // The Id is copied into an effectively final local so the anonymous callbacks can capture
        // it.
        SyncTasks.getMainData(owner.activity, new ResultListener() {
            @Override
            public void onResult(String result, int responseCode, int totalCount) {
                TB_Facility facility = owner.activity.getDaoSession().getTB_FacilityDao().load(finalFacilityId);
                if (facility != null) {
                    Fragment fragment = owner.getParentFragment();
                    if (fragment instanceof VisitState) {
                        VisitState toggle = (VisitState) fragment;
                        toggle.viewPager.setCurrentItem(0);
                        if (toggle.reasonHelper != null) {
                            toggle.reasonHelper.facilityAdapter.selectedPosition = 0;
                            toggle.reasonHelper.facilityAdapter.facilities.clear();
                            toggle.reasonHelper.facilityAdapter.facilities.add(facility);
                            toggle.reasonHelper.facilityAdapter.notifyDataSetChanged();
                        }
                    }
                    CreateFacilityFragment.clearFields(owner);
                    AppUtils.dismissProgress();
                    SuccessDialog.showSuccess(owner.activity);
                } else {
                    SyncTasks.getFacilityData(owner.activity, new ResultListener() {
                        @Override
                        public void onResult(String result, int responseCode, int totalCount) {
                            CreateFacilityFragment.clearFields(owner);
                            AppUtils.dismissProgress();
                            SuccessDialog.showSuccess(owner.activity);
                        }
                    }, 0);
                }
            }
        });
        // Started right after the main-data sync without waiting for its callback.
        SyncTasks.getFacilityData(owner.activity, new ResultListener() {
            @Override
            public void onResult(String result, int responseCode, int totalCount) {
                AppUtils.dismissProgress();
            }
        }, 0);
    }
}
