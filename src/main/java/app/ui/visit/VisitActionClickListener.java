/*
 * Opens a visit's report page inside its VisitDetailsFragment. If the visit has violations, the
 * page is a ReportPagerAdapter; otherwise it is a ReportPreviewFragment.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import app.visit.query.VisitQueries;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;

public final class VisitActionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TB_Visit visit;
    public final VisitHolder visitHost;

    @Override
    public final void onClick(View v) {


        // The violation query runs on each click, so the page chosen follows the data stored at
        // that moment.
        if (VisitQueries.hasViolations(activity.getDaoSession(), visit)) {
            ReportPagerAdapter frag = new ReportPagerAdapter();
            // Only the violations page is given the visit host as its presenter.
            frag.presenter = visitHost;
            ((VisitDetailsFragment)visitHost).changePageFragment(frag);
        } else {
            ReportPreviewFragment frag = new ReportPreviewFragment();
            ((VisitDetailsFragment)visitHost).changePageFragment(frag);
        }
    }

    public VisitActionClickListener(MainActivity activity, TB_Visit visit, VisitHolder visitHost) {
        this.activity = activity;
        this.visit = visit;
        this.visitHost = visitHost;
    }
}
