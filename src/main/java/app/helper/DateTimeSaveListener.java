/*
 * Chains a date pick into a time pick, then saves the combined text on a checklist item. Once a
 * time is chosen, the display date and the formatted time are joined. The text is stored through
 * the item's save method along with its current note and selected option, and then the owning
 * adapter redraws every row.
 */
package app.helper;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.callback.DateSetListener;
import app.callback.TimeSetListener;
import app.visit.query.VisitUtils;
import app.visit.ui.ChecklistAdapter;
import app.visit.ui.CheckListItemHolder;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public class DateTimeSaveListener implements DateSetListener {

    public final Context context;
    public final CheckListItemHolder itemHolder;

    public DateTimeSaveListener(Context context, CheckListItemHolder itemHolder) {
        this.context = context;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onDateSet2(DatePicker view, String niceDate, String dateTimeText, long millis) {
        VisitUtils.showTimePicker(context, new TimeSetListener() {
            @Override
            public void onTimeSet2(TimePicker view, String selectedTime, int hourOfDay, int minute) {
                CheckListItemHolder holder = itemHolder;
                // The stored value is display text, for example the nice date followed by ", 03:15
                // PM".
                String dateToSave = niceDate + ", " + selectedTime;
                ChecklistAdapter.ItemViewHolder checkListHolder = holder.holder;
                TB_CheckListItem item = holder.item;

                item.save_visitChlItem(checkListHolder.adapter.activity.getDaoSession(),
                        checkListHolder.adapter.visit, item.helper_getTypedNote(),
                        dateToSave, item.helper_getSelectedOptionID());

                // The adapter refreshes all rows so the saved date-time appears in the list.
                checkListHolder.adapter.notifyDataSetChanged();
            }
        });
    }
}
