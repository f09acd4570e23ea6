/*
 * Toggles a checklist item's expanded flag on click, and the row's holder then shows or hides its
 * comment area to match. The flag is kept on the item, not the view.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public class CheckListExpandListener implements View.OnClickListener {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public CheckListExpandListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.setExpanded(!item.isExpanded()); // toggle expand
        holder.updateCommentVisibility(item);
    }
}
