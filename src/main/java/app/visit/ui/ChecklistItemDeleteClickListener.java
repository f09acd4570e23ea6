/*
 * On a tap, shows a time picker for the row's checklist item. The picked time is handled by a
 * TimePickerListener that gets the same holder and item.
 */
package app.visit.ui;

import android.view.View;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public final class ChecklistItemDeleteClickListener implements View.OnClickListener {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public ChecklistItemDeleteClickListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {


        VisitUtils.showTimePicker(holder.outer.activity, new TimePickerListener(holder, item));

    }
}
