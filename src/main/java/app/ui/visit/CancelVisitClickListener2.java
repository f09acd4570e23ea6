/*
 * Handles a tap on the cancel-visit control of the invoice failure page. It checks the user's
 * cancel permission in the local database and shows an alert if the permission is missing.
 * Otherwise it switches the visit details page to a cancel form for the same visit.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public final class CancelVisitClickListener2 implements View.OnClickListener {
    public final InvoiceFailureFragment fragment;

    @Override
    public final void onClick(final View v) {
        InvoiceFailureFragment fragment23 = fragment;
        MainActivity activity = fragment23.activity;
        VisitHolder callback = fragment23.callback;

        // When the permission check fails, the method stops here and does not change pages.
        if (!VisitUtils.canCancelVisit(activity.getDaoSession())) {
            AppUtils.showAlert(activity,
                    activity.getString(R.string.sorryUDontHavePermission_toCancelVisit)
            );
            return;
        }
        // The callback must be a VisitDetailsFragment; any other VisitHolder throws
        // ClassCastException here.
        VisitDetailsFragment se = (VisitDetailsFragment) callback;
        // If the cancel page is already current, nothing happens, so repeated taps do not build
        // and show a second cancel page.
        if (!(se.getCurrentPageFragment() instanceof CancelVisitFragment)) {
            CancelVisitFragment fragment = new CancelVisitFragment();
            fragment.visit = se.visit;
            se.changePageFragment(fragment);
        }
    }

    public CancelVisitClickListener2(InvoiceFailureFragment fragment) {
        this.fragment = fragment;
    }
}
