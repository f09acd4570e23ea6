/*
 * Runs when the add-checklist dialog is confirmed: it links the chosen checklist to the visit with
 * a new TB_VisitCheckList row under a fresh UUID, seeds default answers, then refreshes both lists
 * on ChecklistSelectorFragment.
 */
package app.ui.visit;

import cn.pedant.SweetAlert.SweetAlertDialog;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;

public class ChecklistConfirmListener implements cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener {

    public final ChecklistAddClickListener addListener;

    public ChecklistConfirmListener(ChecklistAddClickListener addAction) {
        this.addListener = addAction;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        ChecklistAddClickListener action = addListener;
        ChecklistSelectorFragment that = action.fragment;
        TB_CheckList checkList = action.checkList;

        TB_VisitCheckList visitCheckList = new TB_VisitCheckList(AppUtils.generateUuid());
        visitCheckList.setCheckListId(checkList.getId());
        visitCheckList.setVisitId(that.visit.getId());
        that.activity.getDaoSession().getTB_VisitCheckListDao().insert(visitCheckList);
        // The session cache is cleared after the insert so the queries that follow read entities
        // from the database rather than cached instances.
        that.activity.getDaoSession().clear();
        ChecklistSelectorFragment.addDefaultAnswers(that.activity, that.visit, checkList);
        // Reloading the available list drops the checklist just added, because
        // loadAvailableChecklists excludes every checklist already linked to the visit.
        that.loadAvailableChecklists();
        that.loadSelectedChecklists();
    }
}
