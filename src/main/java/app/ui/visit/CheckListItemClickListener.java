/*
 * Handles a tap on one checklist item. It makes that item the host fragment's selected category,
 * then asks the host to load the checklist level with the bundle captured at construction.
 */
package app.ui.visit;

import android.os.Bundle;
import android.view.View;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;

// Click listener for a checklist item
public class CheckListItemClickListener implements View.OnClickListener {
    public final ChecklistMainFragment host;
    public final TB_CheckListItem item;
    public final Bundle args;

    public CheckListItemClickListener(ChecklistMainFragment host, TB_CheckListItem item, Bundle bundle) {
        this.host = host;
        this.item = item;
        this.args = bundle;
    }

    @Override
    public void onClick(View v) {
        host.selectedCategory = item;
        host.loadChecklistLevel(args, true);
    }
}
