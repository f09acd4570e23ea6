/*
 * Immutable pair of a checklist row's view holder and its item, so both travel as one value.
 */
package app.visit.ui;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public final class CheckListItemHolder {
    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public CheckListItemHolder(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

}
