/*
 * Relays a click on its view to the owner's unit spinner, running that spinner's own click
 * handling as if the spinner itself were tapped.
 */
package app.ui.visit;

import android.view.View;

public class BackRelayClickListener implements View.OnClickListener {
    public final PreserveItemsFragment owner;

    public BackRelayClickListener(PreserveItemsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.unitSpinner.performClick();
    }
}
