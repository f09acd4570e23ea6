/*
 * Creates a visit on the server from the create-by-search screen. onClick checks that a facility
 * and a visit type are chosen. DoSave then builds a JSON body holding the current user's auth
 * token and a visit object, shows a progress indicator and posts the body to the add-visit URL. On
 * a successful response the fragment gets a fresh session key and the main data is synced; when
 * that sync reports type 100, the visit data is synced too. Only then are task fragments
 * refreshed, progress dismissed and a toast shown. A log listener on the request turns the JSON
 * results it receives into error log records sent on through SyncTasks.
 */
package app.ui.visit;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResultListener;
import app.callback.SimpleCallback;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.helper.ErrorLogInserter;
import app.helper.SyncTasks;
import app.network.PostRequestTask;
import app.network.ResultCallback;
import core.util.LogBuilder;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitType;
import tallabex.srca.generalinspection.sfda.R;

public class SaveVisitClickListener implements View.OnClickListener {
    public final CreateVisitBySearchFragment fragment;

    public SaveVisitClickListener(CreateVisitBySearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isValid = true;

        CreateVisitBySearchFragment f = this.fragment;
        // The facility is checked before the visit type, so at most one alert appears per click.
        if (f.facilityAdapter.getSelectedFacility() == null) {
            AppUtils.showAlert(f.activity, f.getString(R.string.you_must_choose_the_facility));
            isValid = false;
        } else if (f.visitTypeSpinner.getSelectedItemPosition() == 0) {
            AppUtils.showAlert(f.activity, f.getString(R.string.please_select_visit_type));
            isValid = false;
        }

        if (!isValid) return;
        DoSave(f, v);
    }

    private void DoSave(final CreateVisitBySearchFragment f, View v) {
        JSONObject visitObj = new JSONObject();
        JSONObject body = new JSONObject();

        List<TB_VisitType> visitTypes = f.visitTypes;

        // The selected type is resolved with LogBuilder.getSelectedItem from the spinner, -1 and
        // the visitTypes list.
        TB_VisitType type = (TB_VisitType) LogBuilder.getSelectedItem(f.visitTypeSpinner, -1, visitTypes);

        try {
            visitObj.put("ScheduleDate", VisitUtils.getCurrentDateTimeText());

            visitObj.put("FacilityId", f.facilityAdapter.getSelectedFacility().getId());
            visitObj.put("Notes", f.readText(f.notesInput));
            visitObj.put("visitTypeId", type.getId());
            // A new visit is sent with status 1 and Id 0. UniqueId is the fragment's session key,
            // which is replaced only after a successful response, so a repeat after a failure
            // sends the same key.
            visitObj.put("VisitStatusId", 1);
            visitObj.put("Id", 0);
            visitObj.put("UniqueId", f.sessionKey);
            // The plan and category spinners carry a leading entry, so position p maps to list
            // index p - 1, and at position 0 the key is left out entirely. For example, plan
            // position 2 sends the id of plans.get(1).
            if (f.planSpinner.getSelectedItemPosition() > 0) {
                visitObj.put("PlanId", (int) f.plans.get(f.planSpinner.getSelectedItemPosition() - 1).getId());
            }
            if (f.visitCategorySpinner.getSelectedItemPosition() > 0) {
                visitObj.put("CategoryId", (int) f.visitCategories.get(f.visitCategorySpinner.getSelectedItemPosition() - 1).getId());
            }

            body.put("authToken", TB_User.getCurrent(f.activity.getDaoSession()).getAuthToken());
            body.put("visit", visitObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonInput = body.toString();

        AppUtils.showProgress(f.activity);
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onResult(String s, int responseCode) {
                // When AppUtils.handleResponse rejects the response, the progress indicator is
                // closed and nothing else happens.
                boolean isSuccess = AppUtils.handleResponse(f.activity, s, responseCode);
                if (!isSuccess) {
                    AppUtils.dismissProgress();
                    return;
                }
                f.sessionKey = AppUtils.generateUuid();
                SyncTasks.getMainData(f.activity, new ResultListener() {
                    @Override
                    public void onResult(String errorMsg, int cnt, int type) {
                        SimpleCallback completion = new SimpleCallback() {
                            @Override
                            public void onComplete() {
                                f.activity.refreshTaskFragments();
                                AppUtils.dismissProgress();
                                Toast.makeText(f.activity, R.string.success_saved, Toast.LENGTH_SHORT).show();
                            }
                        };
                        // Type 100 adds a visit data sync before the shared completion runs; any
                        // other type completes at once.
                        if (type != 100) {
                            completion.onComplete();
                        } else {
                            SyncTasks.getVisitData(f.activity, completion);
                        }
                    }
                });
            }
        };
        PostRequestTask task = new PostRequestTask(jsonInput, resultCallback);
        task.logListener = new PostRequestTask.JsonLogListener() {
            @Override
            public void onJsonResult(JSONObject result) {
                try {
                    // getClass() here runs inside the anonymous listener, so the recorded name is
                    // that anonymous class, not SaveVisitClickListener.
                    result.put("Class", getClass().getName());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TB_ErrorLog log = TB_ErrorLog.build(f.activity, f.activity.getDaoSession(),
                        "", "request failed in android", result.toString());
                DaoSession session = f.activity.getDaoSession();
                SyncTasks.sendErrorLog(session, log, new ErrorLogInserter(f.activity, session, log));
            }
        };
        task.execute(AppConfig.addVisitUrl);
    }
}
