/*
 * Opens the attachments page for the host's visit inside the visit details screen, with isFacility
 * set to false on the new page.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;

public class ProceedToVisitClickListener implements View.OnClickListener {
    public final VisitBasicDataFragment fragment;

    public ProceedToVisitClickListener(VisitBasicDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VisitAttachmentsFragment attachFragment = new VisitAttachmentsFragment();
        VisitHolder holder = fragment.host;
        // The host must be a VisitDetailsFragment; both casts throw ClassCastException for any
        // other VisitHolder.
        attachFragment.visit = ((VisitDetailsFragment) holder).visit;
        attachFragment.isFacility = false;
        ((VisitDetailsFragment) holder).changePageFragment(attachFragment);
    }
}
