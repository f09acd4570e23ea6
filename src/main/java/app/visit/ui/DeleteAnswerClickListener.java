/*
 * Handles a tap on the delete control of a checklist answer. It first asks a helper for the child
 * items of this item that still hold answers in the adapter's visit. If any exist, it shows a
 * message naming them and stops. Otherwise it asks for confirmation, and only on confirm clears
 * the selected option through ChecklistAdapter.ItemViewHolder.clearSelectedOption and refreshes
 * the whole adapter. The activity, DAO session and visit are all reached through the owning
 * holder's adapter.
 */
package app.visit.ui;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import app.helper.AppUtils;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.sfda.R;

public class DeleteAnswerClickListener implements View.OnClickListener {
    public final ChecklistAdapter.ItemViewHolder owner;
    public final TB_CheckListItem item;
    public final TB_VisitSelectedOption selectedOption;

    public DeleteAnswerClickListener(ChecklistAdapter.ItemViewHolder checkListHolder, TB_CheckListItem checkListItem,
                               TB_VisitSelectedOption visitSelectedOption) {
        this.owner = checkListHolder;
        this.item = checkListItem;
        this.selectedOption = visitSelectedOption;
    }

    @Override
    public void onClick(View v) {
        // Set to false only when answered children are found; the early return below then keeps
        // the confirmation dialog from opening.
        boolean canDelete = true;

        // check first that nested childs having answers or not
        ArrayList<TB_CheckListItem> canNotDeleteItems = (ArrayList<TB_CheckListItem>)
            tallabex.srca.generalinspection.util.AppUtils.getActiveAnsweredItems(owner.adapter.activity.getDaoSession(), owner.adapter.visit, item);

        if (canNotDeleteItems.size() > 0) {
            // With two answered children named A and B, the message is the header text, then ":",
            // then the lines "- A" and "- B".
            StringBuilder sb = new StringBuilder();
            sb.append(owner.adapter.activity.getString(R.string.cannot_remove_question_that_have_childs_questions_with_answers));
            sb.append(":\n");
            for (TB_CheckListItem childItem : canNotDeleteItems) {
                sb.append("- ").append(childItem.getTheName()).append("\n");
            }

            canDelete = false;
            AppUtils.showMessageDialog(owner.adapter.activity,
                owner.adapter.activity.getString(R.string.cannot_delete_the_answer),
                sb.toString());
        }

        if (!canDelete) {
            return;
        }

        AppUtils.showConfirmDialog(owner.adapter.activity,
            owner.adapter.activity.getString(R.string.the_answer_and_its_data_will_be_deleted),
            new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Runs only after the user confirms. The option is cleared before the refresh
                    // so that the rebound rows read the cleared state.
                    ChecklistAdapter.ItemViewHolder.clearSelectedOption(owner, item, selectedOption);
                    try {
                        // Rebinds every row. An exception here is printed and ignored, so it does
                        // not propagate out of the dialog callback.
                        owner.adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }
}
