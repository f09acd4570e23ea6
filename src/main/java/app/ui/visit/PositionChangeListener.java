/*
 * Receives a selected position from ChecklistAdapter and scrolls the target fragment's
 * recyclerView to it; that recyclerView must already be assigned.
 */
package app.ui.visit;

import app.visit.ui.ChecklistAdapter;

public class PositionChangeListener implements ChecklistAdapter.PositionListener {

    public final ChecklistItemsFragment target;

    public PositionChangeListener(ChecklistItemsFragment target) {
        this.target = target;
    }

    @Override
    public void onItemSelected(int position) {
        target.recyclerView.scrollToPosition(position);
    }

}
