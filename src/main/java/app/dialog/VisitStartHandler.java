/*
 * Handles the server response to a start-visit request sent from the invoice failure dialog.
 * Depending on the response, it either stops with an alert or goes on to start the visit locally.
 * It updates the visit's status, start time, position and distance check, fills default answers
 * into checklists that have none, saves the visit and refreshes the screens before dismissing the
 * dialog. The request body is kept so that a failed call can be queued again through JobManager.
 */
package app.dialog;

import java.util.List;

import app.callback.VisitHolder;
import app.ui.visit.ChecklistSelectorFragment;
import app.ui.visit.VisitDetailsFragment;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.job.JobManager;
import app.network.ResultCallback;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;

import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.sfda.R;

public class VisitStartHandler implements ResultCallback {
    public final MainActivity activity;
    public final JSONObject request;
    public final VisitHolder visitHolder;
    public final InvoiceFailureFragment.InvoiceDialog dialog;

    public VisitStartHandler(InvoiceFailureFragment.InvoiceDialog dialog, MainActivity activity, JSONObject request, VisitHolder visitHolder) {
        this.dialog = dialog;
        this.activity = activity;
        this.request = request;
        this.visitHolder = visitHolder;
    }

    @Override
    public void onResult(String result, int responseCode) {
        AppUtils.dismissProgress();

        // Code 105 shows the already-started alert and leaves local data unchanged.
        if (AppUtils.getResponseCode(result) == 105) {
            AppUtils.showAlert(activity, activity.getString(R.string.cant_start_visit_itsAlreadyStarted));
            return;
        }

        boolean setting1008Enabled = tallabex.srca.generalinspection.util.AppUtils.isSetting1008Enabled(activity.getDaoSession());
        // A failed request can only be continued when the setting is enabled
        if (!AppUtils.isResponseSuccess(result) && !setting1008Enabled) {
            // Show check internet connection dialog
            AppUtils.showAlert(activity, activity.getString(R.string.checkConn));
            return;
        } // For failed requests with the setting enabled
        else if (!AppUtils.isResponseSuccess(result)) {
            // Enqueue request to be sent in the future
            JobManager jobManager = new JobManager(activity);
            jobManager.enqueueSync(AppConfig.startVisitUrl, request.toString());
        }

        // Start visit
        String startTime = VisitUtils.getCurrentDateTimeText();
        // visitHolder must be a VisitDetailsFragment, since it is cast before use and its visit is
        // the one updated and saved.
        VisitDetailsFragment fragment = (VisitDetailsFragment) visitHolder;
        TB_Visit visit = fragment.visit;
        visit.setVisitStatusId(2);
        visit.setStartTime(startTime);
        visit.setStartLat(activity.latitude);
        visit.setStartLng(activity.longitude);
        float distance = dialog.distanceToFacility(activity, fragment.visit);
        float allowedDistance = tallabex.srca.generalinspection.util.AppUtils.getFloatSetting(activity, activity.getDaoSession());
        visit.setDistance(distance);
        // The visit is flagged fake when the measured distance exceeds the allowed value from
        // settings. For example, 750 against an allowed 500 sets fake to true, while exactly 500
        // does not.
        visit.setFake(distance > allowedDistance);

        List<TB_VisitCheckList> visitCheckLists = VisitQueries.getCheckListsOfVisit(activity.getDaoSession(), fragment.visit.getId());
        // Default answers go only to checklists where no leaf item has a selected option, so
        // answers already entered are never overwritten by this step.
        for (int i = 0; i < visitCheckLists.size(); i++) {
            TB_VisitCheckList visitCheckList = visitCheckLists.get(i);
            TB_Visit currentVisit = fragment.visit;
            long checkListId = visitCheckList.getCheckListId();
            List<TB_CheckListItem> items = tallabex.srca.generalinspection.util.AppUtils.getSortedLeafItems(activity.getDaoSession(), checkListId);

            // Check whether any item of this checklist already has an answer
            boolean hasAnswers = false;
            for (int j = 0; j < items.size(); j++) {
                TB_CheckListItem item = items.get(j);
                if (VisitQueries.getSelectedOptionsByCheckItem(activity.getDaoSession(), currentVisit.getId(), item.getId()).size() > 0) {
                    hasAnswers = true;
                    break;
                }
            }
            if (!hasAnswers) {
                TB_CheckList checkList = activity.getDaoSession().getTB_CheckListDao().load(visitCheckList.getCheckListId());
                ChecklistSelectorFragment.addDefaultAnswers(activity, fragment.visit, checkList);
            }
        }

        // The visit row is written only after the checklist defaults are added, and the screens
        // are refreshed after that so they show the new status.
        activity.getDaoSession().getTB_VisitDao().update(visit);
        activity.refreshTaskFragments();
        if (visitHolder instanceof VisitDetailsFragment) {
            fragment.showCompletedVisit(true);
        }
        activity.refreshViews();
        dialog.dismiss();
    }
}
