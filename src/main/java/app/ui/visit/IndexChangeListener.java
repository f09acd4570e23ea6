/*
 * Scrolls the fragment's recycler view to whatever position the checklist adapter reports as
 * selected, keeping list and selection aligned.
 */
package app.ui.visit;

import app.visit.ui.ChecklistAdapter;

public class IndexChangeListener implements ChecklistAdapter.PositionListener {

    public final PreviousViolationsFragment fragment;

    public IndexChangeListener(PreviousViolationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        fragment.recyclerView.scrollToPosition(position);
    }
}
