/*
 * Forwards a click to the fragment's reason spinner, so tapping this view opens the spinner as if
 * it were tapped directly.
 */
package app.ui.visit;

import android.view.View;

public class DelegateClickListener implements View.OnClickListener {

    public final CancelVisitFragment panel;

    public DelegateClickListener(CancelVisitFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.reasonSpinner.performClick();
    }
}
