package app.ui.visit;

/**
 * Hides the visit screen's actions part when it shows, and shows it when hidden.
 */
public final class VisibilityToggleListener implements android.view.View.OnClickListener {

    public final VisitDetailsFragment target;

    @Override
    public void onClick(android.view.View v) {
        // Passes true, to hide it, when the actions part is currently visible.
        target.setActionsHidden(target.actionsPart.getVisibility() == android.view.View.VISIBLE);
    }

    public VisibilityToggleListener(VisitDetailsFragment target) {
        this.target = target;
    }

}
