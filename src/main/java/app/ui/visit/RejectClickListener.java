/*
 * On a click, passes the stored activity and visit holder to VisitActionsFragment.rejectVisit,
 * which checks the reject permission before it opens the reject page.
 */
package app.ui.visit;

import android.view.View;

import tallabex.srca.generalinspection.activity.MainActivity;
import app.callback.VisitHolder;

public class RejectClickListener implements View.OnClickListener {

    public final VisitHolder visit;

    public final MainActivity activity;

    public RejectClickListener(MainActivity mainActivity, VisitHolder v) {
        activity = mainActivity;
        visit = v;
    }

    @Override
    public void onClick(View view) {
        VisitActionsFragment.rejectVisit(activity, visit);
    }
}
