/*
 * Reacts to a checklist radio choice. It calls the holder's checkSelectedOption with the item's
 * stored option id. It then passes a ChecklistAnswerSaver for the newly chosen id to
 * confirmClearChildItems.
 */
package app.visit.ui;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

public class ChecklistRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final ChecklistAdapter.ItemViewHolder holder;
    public final TB_CheckListItem item;

    public ChecklistRadioListener(ChecklistAdapter.ItemViewHolder holder, TB_CheckListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton temp = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
        // Each radio button's tag must hold a Long option id; the cast unboxes it into vid.
        long vid = (Long) temp.getTag();
        holder.checkSelectedOption(item, group, item.helper_getSelectedOptionID());
        ChecklistAdapter.ItemViewHolder.confirmClearChildItems(holder, item, new ChecklistAnswerSaver(this, item, group, vid));
    }
}
