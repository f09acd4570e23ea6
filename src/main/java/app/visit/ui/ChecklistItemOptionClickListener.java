/*
 * On a tap, shows a date picker whose result goes to ChecklistItemDateListener. That listener
 * saves the date together with the item's current note and selected option, then rebinds the
 * adapter.
 */
package app.visit.ui;

import android.view.View;

import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public final class ChecklistItemOptionClickListener implements View.OnClickListener {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public ChecklistItemOptionClickListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {


        VisitUtils.showDatePicker(holder.outer.activity, 0L, new ChecklistItemDateListener(holder, item));

    }
}
