/*
 * Handles a tap to reopen a solved checklist violation. It checks VisitUtils.canUnFixViolations
 * and, if that fails, shows an alert and stops. It then opens a non-cancelable
 * ChecklistAnswerDialogFragment with solveMode off, filled with the item, its selected option and
 * the second item's current option. On submit, the sample id, officer note and date go into a
 * ViolationOptionUpdateTask, which is passed with the item to
 * ChecklistAdapter.ItemViewHolder.confirmClearChildItems.
 */
package app.visit.ui;

import android.view.View;

import app.dialog.ChecklistAnswerDialogFragment;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.sfda.R;

public class UnsolveViolationClickListener2 implements View.OnClickListener {
    public final ChecklistAdapter.ItemViewHolder owner;
    public final TB_CheckListItem item;
    public final TB_VisitSelectedOption selectedOption;
    public final TB_CheckListItem secondItem;

    public UnsolveViolationClickListener2(
            ChecklistAdapter.ItemViewHolder owner, TB_CheckListItem item, TB_VisitSelectedOption selectedOption,
            TB_CheckListItem secondItem) {
        this.owner= owner;
        this.item = item;
        this.selectedOption = selectedOption;
        this.secondItem = secondItem;
    }

    @Override
    public void onClick(View v) {

        if (!VisitUtils.canUnFixViolations(owner.adapter.activity.getDaoSession())){
            AppUtils.showAlert(owner.adapter.activity,
                owner.adapter.activity.getString(R.string.sorry_u_dont_have_permission_for_unsolve_violation));
            return;
        }

        // called when the answer dialog is submitted
        ChecklistAnswerDialogFragment.AnswerSubmitListener answerSubmitListener =
                new ViolationAnswerHandler(this) {
            @Override
            public void submit(String sampleUniqueId, String officerNote, long fixedDate) {
                // The task takes the date as its last argument, unlike the solve task, which takes
                // it first.
                ChecklistAdapter.ItemViewHolder.confirmClearChildItems(owner.owner, item,
                    new ViolationOptionUpdateTask(this, sampleUniqueId, selectedOption,
                        item, officerNote, secondItem, fixedDate));
            }
        };

        // Read at click time, so the dialog shows the second item's latest option.
        TB_VisitSelectedOption secondOption = secondItem.getVisitSelectedOption();
        ChecklistAnswerDialogFragment answerDialog = new ChecklistAnswerDialogFragment();
        answerDialog.submitListener = answerSubmitListener;
        answerDialog.parentOption = selectedOption;
        answerDialog.checkListItem = item;
        answerDialog.secondOption = secondOption;
        answerDialog.setCancelable(false);
        // Selects the dialog's non-solve behaviour. This and the task type are the only
        // differences from SolveViolationClickListener2.
        answerDialog.solveMode = false;
        answerDialog.showFragment(owner.adapter.activity.getSupportFragmentManager());
    }
}
