/*
 * Passes checklist adapter selections back to the need-action screen: when the adapter reports a
 * row position, the owner fragment's RecyclerView scrolls to it.
 */
package app.ui.visit;

import app.visit.ui.ChecklistAdapter;

public class ChecklistItemActionListener implements ChecklistAdapter.PositionListener {

    public final ChecklistItemsNeedActionFragment owner;

    public ChecklistItemActionListener(ChecklistItemsNeedActionFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemSelected(int absolutePosition) {
        owner.recyclerView.scrollToPosition(absolutePosition);
    }
}
