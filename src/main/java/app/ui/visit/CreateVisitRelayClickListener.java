/*
 * Moves the visit details screen to a new facility info page, passing on the host as the page's
 * visit holder and the host's visit.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;

public class CreateVisitRelayClickListener implements View.OnClickListener {
    public final VisitBasicDataFragment fragment;

    public CreateVisitRelayClickListener(VisitBasicDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VisitHolder holder = fragment.host;
        FacilityInfoFragment infoFragment = new FacilityInfoFragment();
        infoFragment.visitHolder = holder;
        // Assumes the host is a VisitDetailsFragment; any other VisitHolder makes this cast throw
        // ClassCastException.
        infoFragment.visit = ((VisitDetailsFragment) holder).visit;
        ((VisitDetailsFragment) holder).changePageFragment(infoFragment);
    }
}
