/*
 * Handles a tap to mark a checklist violation as solved. It first asks VisitUtils.canFixViolations
 * whether the session allows this; if not, it shows an alert and stops. It then opens a
 * non-cancelable ChecklistAnswerDialogFragment in solve mode, filled with the item, its selected
 * option and the second item's current option. On submit, the sample id, officer note and fixed
 * date are wrapped in a SelectedOptionSolveTask and passed with the item to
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

public class SolveViolationClickListener2 implements View.OnClickListener {
    public final ChecklistAdapter.ItemViewHolder owner;
    public final TB_CheckListItem item;
    public final TB_VisitSelectedOption selectedOption;
    /**
     * Its selected option is read when the click happens, not when the listener is built.
     */
    public final TB_CheckListItem secondItem;

    public SolveViolationClickListener2(
            ChecklistAdapter.ItemViewHolder owner, TB_CheckListItem item, TB_VisitSelectedOption selectedOption,
            TB_CheckListItem secondItem) {
        this.owner= owner;
        this.item = item;
        this.selectedOption = selectedOption;
        this.secondItem = secondItem;
    }

    @Override
    public void onClick(View v) {
        if (!VisitUtils.canFixViolations(owner.adapter.activity.getDaoSession())){
            AppUtils.showAlert(owner.adapter.activity,
                owner.adapter.activity.getString(R.string.sorry_u_dont_have_permission_for_solve_violation));
            return;
        }

        // called when the answer dialog is submitted
        ChecklistAnswerDialogFragment.AnswerSubmitListener answerSubmitListener =
                new SolveAnswerHandler(this) {
            @Override
            public void submit(String sampleUniqueId, String officerNote, long fixedDate) {

                // The submitted values are wrapped in a SelectedOptionSolveTask and applied
                // through ChecklistAdapter.ItemViewHolder.confirmClearChildItems.
                ChecklistAdapter.ItemViewHolder.confirmClearChildItems(owner.owner, item, new SelectedOptionSolveTask(this,
                    fixedDate, sampleUniqueId, selectedOption, item, officerNote, secondItem));
            }
        };

        // Read at click time, so the dialog shows the second item's latest option.
        TB_VisitSelectedOption secondOption = secondItem.getVisitSelectedOption();
        ChecklistAnswerDialogFragment answerDialog = new ChecklistAnswerDialogFragment();
        answerDialog.submitListener = answerSubmitListener;
        answerDialog.parentOption = selectedOption;
        answerDialog.checkListItem = item;
        answerDialog.secondOption = secondOption;
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through its
        // own controls.
        answerDialog.setCancelable(false);
        // Switches the dialog to its solve behaviour. This and the task type are the only
        // differences from UnsolveViolationClickListener2.
        answerDialog.solveMode = true;
        answerDialog.showFragment(owner.adapter.activity.getSupportFragmentManager());
    }
}
