/*
 * Keeps a multi-option checklist answer in step with its checkboxes. Each check change reloads the
 * stored selection, adds or removes this box's option id, then either clears the answer or saves
 * the new id list. The row is refreshed afterwards.
 */
package app.visit.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public class MultiOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ChecklistAdapter.ItemViewHolder h;
    public final TB_CheckListItem item;
    public final CheckBox box;

    public MultiOptionCheckListener(ChecklistAdapter.ItemViewHolder holder,
                                    TB_CheckListItem cl_item,
                                    CheckBox checkBox) {
        this.h = holder;
        this.item = cl_item;
        box = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Starts empty, so a first check with no stored answer saves a one-item list.
        List<Long> ids = new ArrayList<>();

        item.loadHelper_AnswerItem(h.adapter.activity.getDaoSession(),
                h.adapter.visit);
        if (item.getVisitSelectedOption() != null) {
            ids = item.getVisitSelectedOption()
                    .getSelectedMultiOption();
        }
        // Because id is a long and not an int, remove(id) boxes it and removes by value rather
        // than by index.
        long id = (long) box.getTag();
        if (isChecked)
            ids.add(id);
        else
            ids.remove(id);
        // The answer is cleared only when no option, attachment or typed note remains. For
        // example, unchecking the last box while one attachment exists still saves an empty list.
        if (ids.isEmpty() &&
                h.attachmentCount < 1      /*attachments*/ &&
                item.helper_getTypedNote().trim().isEmpty()/*note*/) {
            // no option, attachment or note left
            ChecklistAdapter.ItemViewHolder.clearSelectedOption(h, item, null);
        } else {
            item.save_visitChlItem_multiOption(h.adapter.activity
                    .getDaoSession(), h.adapter.visit, ids);
        }
        h.adapter.notifyItemChanged(h.getAdapterPosition());
    }
}
