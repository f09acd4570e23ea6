/*
 * Opens a FinishVisitDialog for the details fragment's visit, but only when
 * checkVisitRequirements(true) returns true; otherwise the click does nothing here. The activity
 * and visit are read at click time.
 */
package app.ui.visit;

import android.view.View;

import app.dialog.FinishVisitDialog;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;

public final class VisitInfoClickListener implements View.OnClickListener {
    public final VisitDetailsFragment fragment;

    @Override
    public final void onClick(View it) {
        VisitDetailsFragment detailsFragment = this.fragment;
        if (detailsFragment.checkVisitRequirements(true)) {
            MainActivity activity = this.fragment.activity;
            TB_Visit visit = this.fragment.visit;
            (new FinishVisitDialog(activity, visit)).show();
        }
    }

    public VisitInfoClickListener(VisitDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
