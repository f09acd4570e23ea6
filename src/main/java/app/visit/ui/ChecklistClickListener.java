/*
 * Handles a tap on a checklist row by asking the ActionDelegate's target to show the action screen
 * for that checklist.
 */
package app.visit.ui;

import android.view.View;

import app.ui.visit.ActionDelegate;
import tallabex.srca.generalinspection.dto.TB_CheckList;

public class ChecklistClickListener implements View.OnClickListener {

    public final ChecklistAdapter2 adapter;
    public final TB_CheckList list;
    public final ChecklistAdapter2.ChecklistViewHolder holder;

    public ChecklistClickListener(ChecklistAdapter2 adapter, TB_CheckList list, ChecklistAdapter2.ChecklistViewHolder holder) {
        this.adapter = adapter;
        this.list = list;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        ((ActionDelegate) adapter.callback).target.showActionFragment(list);
        // Afterwards every row is rebound, which reruns onBindViewHolder for all of them.
        adapter.notifyDataSetChanged();

    }
}
