/*
 * Saves a checklist item's comment after each edit. The whole text of the row's comment field is
 * written into the item's TB_VisitSelectedOption, and that row is updated through the DAO session.
 * Only afterTextChanged does any work.
 */
package app.visit.ui;

import android.text.Editable;
import android.text.TextWatcher;

import core.util.LogBuilder;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;

public class CommentTextWatcher implements TextWatcher  {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public CommentTextWatcher(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        final DaoSession ds = holder.outer.activity.getDaoSession();
        TB_VisitSelectedOption option = item.getVisitSelectedOption();
        // Reads the field through holder.commentEdt rather than through the editable argument.
        String comment = LogBuilder.textOf(holder.commentEdt);
        // If the item has no selected option, the text is not saved anywhere.
        if (option != null) {
            option.setOptionComment(comment);
            ds.getTB_VisitSelectedOptionDao().update(option);
        }
    }

}
