package app.ui.visit;

/**
 * Helper Listener to call setActionsVisible()
 */
public final class VisibilityToggleListener implements android.view.View.OnClickListener {

    public final VisitDetailsFragment target;

    @Override
    public void onClick(android.view.View v) {
        // Passes true when the actions part is currently visible.
        target.setActionsVisible(target.actionsPart.getVisibility() == android.view.View.VISIBLE);
    }

    public VisibilityToggleListener(VisitDetailsFragment target) {
        this.target = target;
    }

}
