package app.dialog;

import android.view.View;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.ui.visit.CancelVisitFragment;
import app.ui.visit.VisitDetailsFragment;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.sfda.R;

public final class CancelVisitClick implements View.OnClickListener {
    public final InvoiceFailureFragment.InvoiceDialog owner;

    public CancelVisitClick(InvoiceFailureFragment.InvoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        {
            InvoiceFailureFragment fragment = owner.fragment;
            MainActivity activity = fragment.activity;
            VisitHolder visit = fragment.visitHolder;

            if (!VisitUtils.canCancelVisit(activity.getDaoSession())) {
                AppUtils.showAlert(activity, activity.getString(R.string.sorryUDontHavePermission_toCancelVisit));
            } else {
                // The visit holder must be a VisitDetailsFragment, or this cast throws
                // ClassCastException.
                VisitDetailsFragment fragment2 = (VisitDetailsFragment) visit;
                // v is true only when the cancel page is not already showing, so a tap while it is
                // open does nothing.
                boolean v = !(fragment2.getCurrentPageFragment() instanceof CancelVisitFragment);
                {
                    if (v) {
                        CancelVisitFragment fragment1 = new CancelVisitFragment();

                        // The cancel page works on the same visit object that the details fragment
                        // holds.
                        fragment1.visit = fragment2.visit;

                        fragment2.changePageFragment(fragment1);

                        // After switching to the cancel page, the actions part is hidden and
                        // both this dialog and any progress indicator are closed.
                        fragment2.setActionsHidden(true);
                        owner.dismiss();
                        AppUtils.dismissProgress();
                    }
                }
            }
        }
    }
}
