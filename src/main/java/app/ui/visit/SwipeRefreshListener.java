/*
 * Handles the visit list's swipe-to-refresh gesture. It reloads the visit groups on the owning
 * fragment, then stops the layout's spinner.
 */
package app.ui.visit;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VisitListFragment owner;
    public final SwipeRefreshLayout layout;

    public SwipeRefreshListener(VisitListFragment owner, SwipeRefreshLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is cleared as soon as `loadVisitGroups` returns.
        owner.loadVisitGroups();
        layout.setRefreshing(false);
    }
}
