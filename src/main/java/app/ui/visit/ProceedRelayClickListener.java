/*
 * Relays a click to the fragment's navigate button, so this view triggers the same handler as that
 * button.
 */
package app.ui.visit;

import android.view.View;

public class ProceedRelayClickListener implements View.OnClickListener {
    public final VisitBasicDataFragment fragment;

    public ProceedRelayClickListener(VisitBasicDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.navigateButton.performClick();
    }
}
