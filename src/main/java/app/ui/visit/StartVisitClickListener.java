/*
 * Decides whether a visit may be started from the invoice-failure screen. It looks up the current
 * user's inspector record for the visit held by the fragment's callback. Only if that user is the
 * master inspector and has no visit in progress does it request a location fix, which is handed to
 * StartInspectionLocationListener.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import app.helper.AppUtils;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.sfda.R;

// Click listener for start visit button
public final class StartVisitClickListener implements View.OnClickListener {
    public final InvoiceFailureFragment fragment;

    public StartVisitClickListener(InvoiceFailureFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = fragment.activity;
        VisitHolder callback = fragment.callback;

        long currentUserId = TB_User.getCurrent(activity.getDaoSession()).getId();
        long inProgressCount = VisitQueries.countInProgressVisits(activity.getDaoSession(), currentUserId);

        // The fragment's callback must be a VisitDetailsFragment, or this cast throws.
        TB_Visit visit = ((VisitDetailsFragment) callback).visit;
        TB_VisitInspector visitInspector = VisitUtils.getVisitInspector(activity.getDaoSession(), visit.getId(), currentUserId);

        // With no inspector record for this user, the tap does nothing and shows no alert.
        if (visitInspector != null) {
            if (!visitInspector.getIsMaster()) {
                AppUtils.showAlert(activity, activity.getString(R.string.master_inspector_only_can_start_visit));
                return;
            } else if (inProgressCount > 0) {
                AppUtils.showAlert(activity, activity.getString(R.string.cannotStartMoreThanVisitAtSameTime));
                return;
            }

            activity.requestLocation(new StartInspectionLocationListener(activity, callback));
        }
    }
}
