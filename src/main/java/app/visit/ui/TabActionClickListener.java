/*
 * Decides whether a tab tap may switch pages. A disabled tab only runs its own listener, with no
 * change to the selection. If the current page of the visit details fragment is editable, a
 * WarningSaveDialog asks first. Choosing not to save switches at once, while choosing to save
 * switches only when the page reports isCancellable. In every other case the tap goes straight to
 * handleItemClick.
 */
package app.visit.ui;

import android.view.View;

import app.dialog.WarningSaveDialog;
import app.ui.visit.VisitDetailsFragment;

import tallabex.srca.generalinspection.model.TabActionItem;

public class TabActionClickListener implements View.OnClickListener {
    public final TabActionAdapter adapter;
    public final TabActionItem tabItem;
    public final TabActionAdapter.TabActionViewHolder holder;

    public TabActionClickListener(TabActionAdapter tabActionAdapter, TabActionItem tabActionItem, TabActionAdapter.TabActionViewHolder tabActionViewHolder) {
        this.adapter = tabActionAdapter;
        this.tabItem = tabActionItem;
        this.holder= tabActionViewHolder;
    }


    @Override
    public void onClick(View v) {
        if(tabItem.isDisabled()){
            tabItem.getOnClickListener().onClick(v);
            return;
        }
        // selectionListener must be a VisitDetailsFragment. When there is no current page, the
        // warning is skipped and the tab switches directly.
        if (((VisitDetailsFragment)adapter.selectionListener).getCurrentPageFragment()!=null && ((VisitDetailsFragment)adapter.selectionListener).getCurrentPageFragment().isEditable2()){
            WarningSaveDialog warningSaveDialog = new WarningSaveDialog(adapter.context, new WarningSaveDialog.SaveChoiceListener() {
                @Override
                public void onChoice(boolean save) {
                    if (save) {
                        // After a save choice, the tab switches only if the current page is
                        // cancellable; otherwise the selection stays where it was.
                        if (((VisitDetailsFragment)adapter.selectionListener).getCurrentPageFragment().isCancellable())
                            adapter.handleItemClick(v, tabItem);
                    } else {
                        adapter.handleItemClick(v, tabItem);
                    }
                }
            });
            warningSaveDialog.show();
        }
        else {
            adapter.handleItemClick(v, tabItem);
        }
    }
}
