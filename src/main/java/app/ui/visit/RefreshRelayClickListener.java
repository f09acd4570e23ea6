/*
 * Forwards a click to the owner's reason spinner, running that spinner's click handling as if it
 * were tapped.
 */
package app.ui.visit;

import android.view.View;

public class RefreshRelayClickListener implements View.OnClickListener {
    public final UnableVisitFragment owner;

    public RefreshRelayClickListener(UnableVisitFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.reasonSpinner.performClick();
    }
}
