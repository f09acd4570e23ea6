/*
 * Forwards a click to the owner's item type spinner, running that spinner's click handling as if
 * it were tapped.
 */
package app.ui.visit;

import android.view.View;

public class ProceedRelayClickListener2 implements View.OnClickListener {
    public final PreserveItemsFragment owner;

    public ProceedRelayClickListener2(PreserveItemsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.itemTypeSpinner.performClick();
    }
}
