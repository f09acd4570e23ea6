/*
 * Click listener that opens the previous-visits page for the owner's host through
 * VisitBasicDataFragment.openPreviousVisits.
 */
package app.ui.visit;

import android.view.View;

public class OpenPreviousVisitsListener implements View.OnClickListener {
    public final VisitBasicDataFragment owner;

    public OpenPreviousVisitsListener(VisitBasicDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VisitBasicDataFragment.openPreviousVisits(owner.host);
    }
}
