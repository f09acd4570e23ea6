/*
 * Saves a picked time for a checklist item. The hhmm text is stored together with the item's typed
 * note and selected option, through the adapter's visit and DAO session. The whole adapter is then
 * redrawn.
 */
package app.visit.ui;

import android.widget.TimePicker;

import app.callback.TimeSetListener;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public final class TimePickerListener implements TimeSetListener{


    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public TimePickerListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onTimeSet2(
            TimePicker timePicker, String hhmm, int hours, int minutes) {
        item.save_visitChlItem(holder.adapter.activity.getDaoSession(), holder.adapter.visit, item.helper_getTypedNote(), hhmm, item.helper_getSelectedOptionID());
        holder.adapter.notifyDataSetChanged();
    }
}
