/*
 * Saves a checklist item's typed answer after each text change and adjusts its row to match.
 * afterTextChanged first stores the field text with the item's current note and selected option,
 * then either resets the row or expands it. The row is reset and collapsed when the field, the
 * typed note and the attachments are all empty. Otherwise the attachment frame and clear button
 * are shown, and the row is redrawn only when it was empty before this edit.
 */
package app.visit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import core.util.LogBuilder;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public class CheckListItemTextWatcher implements TextWatcher {

    private final TB_CheckListItem item;
    private final ChecklistAdapter.ItemViewHolder holder;
    private final EditText editText;

    public CheckListItemTextWatcher(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem checkListItem, EditText editText) {
        this.holder = holder;
        this.item = checkListItem;
        this.editText = editText;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

    @Override
    public void afterTextChanged(Editable editable) {

        // Both flags are read before the save below, so they describe the row as it was before
        // this edit.
        boolean wasEmptySelection = item.getVisitSelectedOption() == null;
        boolean wasEmptyField = item.helper_getFieldValue().isEmpty();
        item.save_visitChlItem(holder.adapter.activity.getDaoSession(), holder.adapter.visit, item.helper_getTypedNote(), LogBuilder.textOf(editText), item.helper_getSelectedOptionID());

        // Clearing the field only resets the row when there is no note and no attachment left.
        // Either one keeps the row open with its answer.
        if (editText.getText().toString().trim().isEmpty() && holder.attachmentCount < 1 && item.helper_getTypedNote().trim().isEmpty()) {
            ChecklistAdapter.ItemViewHolder.clearSelectedOption(holder, item, null);
            item.setExpanded(false);
            holder.adapter.notifyItemChanged(holder.getAdapterPosition());

            return;
        }
        // A decimal field holding only "." is replaced with "0.0" so that the field keeps a
        // number.
        if (item.getDataTypeEnum() == TB_CheckListItem.DataTypeEnum.decimal && editText.getText().toString().equals("."))
            editText.setText("0.0");

        item.setExpanded(true);

        holder.attachmentFrame.setVisibility(View.VISIBLE);
        holder.clearAnswerBtn.setVisibility(View.VISIBLE);
        holder.updateCommentVisibility(item);

        // Other edits to a field that already had content leave the row unbound, so ordinary
        // typing does not redraw it.
        if (wasEmptySelection || wasEmptyField || editText.getText().toString().trim().isEmpty())
            holder.adapter.notifyItemChanged(holder.getAdapterPosition());
    }
}
