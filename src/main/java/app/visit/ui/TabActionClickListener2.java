/*
 * Handles a tab click in the visit screen and decides whether to switch tabs directly or only
 * after a save prompt. Disabled tabs only run their own listener. Enabled tabs ask the current
 * page whether it has unmet visit requirements. If it does, a save dialog appears, and otherwise
 * the adapter selects the tab at once.
 */
package app.visit.ui;

import android.view.View;

import app.dialog.WarningSaveDialog;
import app.ui.visit.VisitDetailsFragment;

import tallabex.srca.generalinspection.model.TabActionItem;

public class TabActionClickListener2 implements View.OnClickListener {

    private TabActionAdapter2 adapter;
    private TabActionItem item;
    private TabActionAdapter2.TabActionViewHolder holder;

    public TabActionClickListener2(TabActionAdapter2 adapter, TabActionItem item, TabActionAdapter2.TabActionViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // A disabled tab is never selected. Only its own listener runs, if it has one.
        if (item.isDisabled()) {
            if (item.getOnClickListener() != null)
                item.getOnClickListener().onClick(v);

            return;
        }

        // The host is cast to VisitDetailsFragment, so this listener only works when the adapter's
        // host is that fragment.
        if (((VisitDetailsFragment) adapter.host).getCurrentPageFragment().checkVisitRequirements()) {
            WarningSaveDialog warningSaveDialog = new WarningSaveDialog(adapter.context, new WarningSaveDialog.SaveChoiceListener() {
                @Override
                public void onChoice(boolean saveAndContinue) {
                    // Choosing to save switches tabs only when changePageFragment returns true.
                    // Choosing not to save switches at once.
                    if (saveAndContinue) {
                        if (((VisitDetailsFragment) adapter.host).getCurrentPageFragment().changePageFragment())
                            adapter.selectItem(holder, v, item);
                    } else
                        adapter.selectItem(holder, v, item);
                }
            });
            warningSaveDialog.show();
        } else {
            adapter.selectItem(holder, v, item);
        }
    }
}
