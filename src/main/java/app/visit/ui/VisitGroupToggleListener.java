/*
 * Toggles a visit group's expanded state on click. The holder is updated with the flipped value
 * first, and then the same flipped value is stored on the group item, so the view and the item
 * stay in agreement.
 */
package app.visit.ui;

import android.view.View;

import tallabex.srca.generalinspection.model.VisitGroupItem;

public class VisitGroupToggleListener implements View.OnClickListener {
    public final VisitGroupAdapter.GroupViewHolder h;
    public final VisitGroupItem item;

    public VisitGroupToggleListener(VisitGroupAdapter adapter,
                                    VisitGroupAdapter.GroupViewHolder holder,
                                    VisitGroupItem groupItem) {
        this.h = holder;
        item = groupItem;
    }

    @Override
    public void onClick(View v) {
        VisitGroupAdapter.GroupViewHolder.applyExpandState(h, !item.isExpanded());
        item.setExpanded(
                !item.isExpanded());
    }
}
