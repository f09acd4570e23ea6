package app.visit.ui;

import android.widget.DatePicker;

import app.callback.DateSetListener;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;

/**
 * Receives a date picked for a checklist item and saves it with the item's current note and
 * selected option.
 */
public final class ChecklistItemDateListener implements DateSetListener {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public ChecklistItemDateListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {


        // The current typed note and selected option id are passed again, so saving the date
        // writes them together with niceDate.
        item.save_visitChlItem(
                holder.outer.activity.getDaoSession(),
                holder.outer.visit,
                item.helper_getTypedNote(),
                niceDate,
                item.helper_getSelectedOptionID());

        holder.outer.notifyDataSetChanged();

    }
}
