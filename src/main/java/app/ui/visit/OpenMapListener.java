/*
 * Click listener that casts the owner's host to VisitDetailsFragment and asks it to show the visit
 * map.
 */
package app.ui.visit;

import android.view.View;

public class OpenMapListener implements View.OnClickListener {
    public final VisitBasicDataFragment owner;

    public OpenMapListener(VisitBasicDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((VisitDetailsFragment) owner.host).showVisitMap();
    }
}
