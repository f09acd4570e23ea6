/*
 * Handles the reply to a start-visit request and, when it is accepted, marks the visit started
 * locally. Code 105 only shows an alert. A success reply, or any reply while setting 1008 is
 * enabled, goes ahead; in the second case the original request body is queued for later sync. The
 * visit then gets status 2, its start time and position, the distance to its facility and a fake
 * flag. Checklists with no answers get default answers, and then the visit is saved and the
 * screens are refreshed. Any other reply shows a connection alert.
 */
package app.ui.visit;

import java.util.List;

import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.sfda.R;
import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.network.ResultCallback;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;

public class StartVisitResponseHandler implements ResultCallback {

    public final VisitHolder visit;

    public final MainActivity activity;

    public final JSONObject requestBody;

    public StartVisitResponseHandler(MainActivity mainActivity, JSONObject body, VisitHolder v) {
        activity = mainActivity;
        requestBody = body;
        visit = v;
    }

    @Override
    public void onResult(String response, int httpStatusCode) {
        AppUtils.dismissProgress();
        // The code is read before the success check, so code 105 stops here even when setting 1008
        // is enabled.
        int responseCode = AppUtils.getResponseCode(response);
        if (responseCode == 105) {
            AppUtils.showAlert(activity, activity.getString(R.string.cant_start_visit_itsAlreadyStarted));
            return;
        }

        final boolean isOfflineModeEnabled = tallabex.srca.generalinspection.util.AppUtils
                .isSetting1008Enabled(activity.getDaoSession());
        if (AppUtils.isResponseSuccess(response) || isOfflineModeEnabled) {
            // Only a failed reply is queued; a successful one needs no later send.
            if (!AppUtils.isResponseSuccess(response)) {
                JobManager jobManager = new JobManager(activity);
                jobManager.enqueueSync(AppConfig.visitActionEndpoint, requestBody.toString());
            }


            String currentDateTime = VisitUtils.getCurrentDateTimeText();
            VisitDetailsFragment holder = (VisitDetailsFragment) visit;
            TB_Visit visit2 = holder.visit;
            visit2.setVisitStatusId(2);
            visit2.setStartTime(currentDateTime);
            visit2.setStartLat(activity.latitude);
            visit2.setStartLng(activity.longitude);
            // The start coordinates are already set on visit2, the same object as holder.visit,
            // before the distance is computed from it.
            float distance = VisitActionsFragment2.distanceToFacility(activity, holder.visit);
            float maxDistance = tallabex.srca.generalinspection.util.AppUtils
                    .getFloatSetting(activity, activity.getDaoSession());
            visit2.setDistance(distance);
            // Fake is set only when the distance is strictly above the setting's limit; with a
            // limit of 100, a distance of 120 marks the visit and 100 does not.
            visit2.setFake(distance > maxDistance);

            List<TB_VisitCheckList> checkLists = VisitQueries.getCheckListsOfVisit(activity.getDaoSession(), holder.visit.getId());
            boolean isSelectedExist;

            // Checklists without any selected option get their default answers
            for (int i = 0; i < checkLists.size(); i++) {
                TB_VisitCheckList visitCheckList = checkLists.get(i);
                TB_Visit v = holder.visit;
                List<TB_CheckListItem> tbCheckListItems = tallabex.srca.generalinspection.util.AppUtils
                        .getSortedLeafItems(activity.getDaoSession(), visitCheckList.getCheckListId());

                isSelectedExist = false;
                // The scan stops at the first leaf item with at least one selected option, so a
                // single answer anywhere leaves the whole checklist as it is.
                for (int j = 0; j < tbCheckListItems.size(); j++) {
                    TB_CheckListItem tbCheckListItem = tbCheckListItems.get(j);
                    int selectedOptionsIdForCheckListItem = VisitQueries.
                            getSelectedOptionsByCheckItem(activity.getDaoSession(), v.getId(), tbCheckListItem.getId()).size();
                    if (selectedOptionsIdForCheckListItem > 0) {
                        isSelectedExist = true;
                        break;
                    }
                }
                if (!isSelectedExist) {
                    TB_CheckList tbCheckList = activity.getDaoSession()
                            .getTB_CheckListDao().load(visitCheckList.getCheckListId());
                    ChecklistSelectorFragment.addDefaultAnswers(activity, holder.visit, tbCheckList);
                }
            }
            // The visit row is written once, after the checklist loop, so the status, start and
            // distance fields are stored together.
            activity.getDaoSession().getTB_VisitDao().update(visit2);
            activity.refreshTaskFragments();
            if (visit instanceof VisitDetailsFragment) {
                holder.showCompletedVisit(true);
            }
            activity.updateCurrentVisitButton();
        } else {
            AppUtils.showAlert(activity, activity.getString(R.string.checkConn));
        }
    }
}
