/*
 * Handles the server's answer to a start-visit request. When the visit is already started, it
 * alerts and stops. When the request fails and setting 1008 is off, it alerts and stops. When the
 * request fails and the setting is on, it queues the request to be sent later and carries on. In
 * every other case it marks the visit started locally and records the start time, position and
 * distance to the facility, flagging the visit when it is beyond the allowed distance. Checklists
 * with no answers get their defaults, then the visit is saved once and the views are refreshed.
 */
package app.ui.visit;

import java.util.List;

import org.json.JSONObject;

import app.callback.VisitHolder;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.network.ResultCallback;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.sfda.R;

public class StartVisitAction implements ResultCallback {
    public final MainActivity activity;
    public final JSONObject visitJson;
    public final VisitHolder visitHolder;

    public StartVisitAction(MainActivity activity, JSONObject visitJson, VisitHolder visitHolder) {
        this.activity = activity;
        this.visitJson = visitJson;
        this.visitHolder = visitHolder;
    }

    @Override
    public void onResult(String responseBody, int statusCode) {
        // Dismissed first, so every exit path closes the progress indicator.
        AppUtils.dismissProgress();
        // 105: the visit has already been started
        if (AppUtils.getResponseCode(responseBody) == 105) {
            AppUtils.showAlert(activity, activity.getString(R.string.cant_start_visit_itsAlreadyStarted));
            return;
        }
        boolean setting1008Enabled = tallabex.srca.generalinspection.util.AppUtils.isSetting1008Enabled(activity.getDaoSession());
        // With setting 1008 off, a failed response stores nothing locally.
        if (!AppUtils.isResponseSuccess(responseBody) && !setting1008Enabled) {
            AppUtils.showAlert(activity, activity.getString(R.string.checkConn));
            return;
        }
        // the server did not accept the start, so it is queued to be sent later
        if (!AppUtils.isResponseSuccess(responseBody)) new JobManager(activity).enqueueSync(AppConfig.startVisitEndpoint, visitJson.toString());

        String startTime = VisitUtils.getCurrentDateTimeText();
        // visitHolder must be a VisitDetailsFragment, or this cast throws.
        VisitDetailsFragment visitDetails = (VisitDetailsFragment) visitHolder;
        TB_Visit visit = visitDetails.visit;
        visit.setVisitStatusId(2);
        visit.setStartTime(startTime);
        // The start position is the activity's last known latitude and longitude.
        visit.setStartLat(activity.latitude);
        visit.setStartLng(activity.longitude);
        float distance = VisitActionsFragment2.distanceToFacility(activity, visitDetails.visit);
        float allowedDistance = tallabex.srca.generalinspection.util.AppUtils.getFloatSetting(activity, activity.getDaoSession());
        visit.setDistance(distance);
        // Only a distance strictly above the allowed value flags the visit. Example: 120 against
        // 100 gives true, and 100 against 100 gives false.
        visit.setFake(distance > allowedDistance);

        // check lists without any answers for this visit get their default answers
        List<TB_VisitCheckList> visitCheckLists = VisitQueries.getCheckListsOfVisit(activity.getDaoSession(), visitDetails.visit.getId());
        for (int i = 0; i < visitCheckLists.size(); i++) {
            TB_VisitCheckList visitCheckList = visitCheckLists.get(i);
            TB_Visit currentVisit = visitDetails.visit;
            long checkListId = visitCheckList.getCheckListId();
            List<TB_CheckListItem> checkListItems = tallabex.srca.generalinspection.util.AppUtils.getSortedLeafItems(activity.getDaoSession(), checkListId);
            boolean hasAnswers = false;
            // A checklist counts as answered once any leaf item has at least one selected option.
            // The search stops at the first one found.
            for (int j = 0; j < checkListItems.size(); j++) {
                TB_CheckListItem item = checkListItems.get(j);
                if (VisitQueries.getSelectedOptionsByCheckItem(activity.getDaoSession(), currentVisit.getId(), item.getId()).size() > 0) {
                    hasAnswers = true;
                    break;
                }
            }
            if (!hasAnswers) {
                TB_CheckList checkList = activity.getDaoSession().getTB_CheckListDao().load(visitCheckList.getCheckListId());
                ChecklistSelectorFragment.addDefaultAnswers(activity, visitDetails.visit, checkList);
            }
        }
        // One update stores the status, time, position, distance and flag together after the
        // defaults are added.
        activity.getDaoSession().getTB_VisitDao().update(visit);
        activity.refreshTaskFragments();
        if (visitHolder instanceof VisitDetailsFragment) {
            // Switches the details screen to its started-visit display before the remaining views
            // refresh.
            visitDetails.showCompletedVisit(true);
        }
        activity.refreshViews();
    }
}
