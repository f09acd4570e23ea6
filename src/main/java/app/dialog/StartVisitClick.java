package app.dialog;

import android.view.View;

import app.ui.visit.VisitDetailsFragment;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.helper.AppUtils;
import app.callback.VisitHolder;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.sfda.R;

public final class StartVisitClick implements View.OnClickListener {
    public final InvoiceFailureFragment.InvoiceDialog owner;

    public StartVisitClick(InvoiceFailureFragment.InvoiceDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        {
            InvoiceFailureFragment fragment = owner.fragment;
            MainActivity activity = fragment.activity;
            VisitHolder visit = fragment.visitHolder;

            long userId = TB_User.getCurrent(activity.getDaoSession()).getId();
            // Number of in-progress visits for this user; any value above zero blocks a start.
            long visitInProgressCount = VisitQueries.countInProgressVisits(activity.getDaoSession(), userId);

            // The visit holder must be a VisitDetailsFragment, since the lookup needs its visit
            // id.
            TB_VisitInspector inspector = VisitUtils.getVisitInspector(activity.getDaoSession(),
                    ((VisitDetailsFragment) visit).visit.getId(), userId);
            // A user with no inspector record on this visit gets no alert, and nothing happens.
            if (inspector != null) {
                // The master check comes first, so a non-master sees that message even while
                // another visit is in progress.
                if (!inspector.getIsMaster()) {
                    AppUtils.showAlert(activity, activity.getString(R.string.master_inspector_only_can_start_visit));
                } else if (visitInProgressCount > 0) {
                    AppUtils.showAlert(activity, activity.getString(R.string.cannotStartMoreThanVisitAtSameTime));
                } else {
                    StartVisitLocationCallback callback = new StartVisitLocationCallback(owner, activity, visit);
                    activity.requestLocation(callback);
                }
            }
        }
    }
}
