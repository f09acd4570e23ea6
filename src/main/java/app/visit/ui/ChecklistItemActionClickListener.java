/*
 * Opens a date picker for a checklist item row. The chosen value goes to a DateTimeSaveListener,
 * which reports through a CheckListItemHolder built from the row's holder and item.
 */
package app.visit.ui;

import android.view.View;

import app.helper.DateTimeSaveListener;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public final class ChecklistItemActionClickListener implements View.OnClickListener {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public ChecklistItemActionClickListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {


        // The activity is taken from the adapter that owns the holder.
        final MainActivity activity = holder.outer.activity;
        final CheckListItemHolder callback = new CheckListItemHolder(holder, item);
        VisitUtils.showDatePicker(activity, 0L, new DateTimeSaveListener(activity, callback));

    }
}
