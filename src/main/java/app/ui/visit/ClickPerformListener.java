/*
 * Click listener that relays a tap to the owner's unit spinner by calling performClick, so the
 * spinner reacts as if tapped itself.
 */
package app.ui.visit;

import android.view.View;

public class ClickPerformListener implements View.OnClickListener {
    public final SampleFragment owner;

    public ClickPerformListener(SampleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.unitSpinner.performClick();
    }
}
