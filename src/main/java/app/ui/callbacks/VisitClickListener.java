/*
 * Click handler that reopens the user's in-progress visit. It looks up the first such visit for
 * the user and does nothing if there is none or its details are already on screen. Otherwise it
 * returns to a HomeFragment and then asks the activity to open the visit.
 */
package app.ui.callbacks;

import android.view.View;

import app.ui.visit.HomeFragment;
import app.ui.visit.VisitDetailsFragment;
import app.visit.query.VisitQueries;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;

public class VisitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final TB_User user;

    public VisitClickListener(MainActivity activity, TB_User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        // A null result means the user has no visit in progress, and the click does nothing.
        TB_Visit inProgressVisit = VisitQueries.getFirstInProgressVisit(activity.getDaoSession(), user.getId());
        if (inProgressVisit != null) {
            boolean alreadyOpen = false;
            if (activity.getCurrentFragment() instanceof VisitDetailsFragment) {
                VisitDetailsFragment fragment = (VisitDetailsFragment) activity.getCurrentFragment();
                // A details fragment with no visit counts as not showing the in-progress visit.
                if (fragment.visit != null) {
                    alreadyOpen = fragment.visit.getId() == inProgressVisit.getId();
                }
            }
            if (!alreadyOpen) {
                // The HomeFragment is restored first, so openVisit always starts from the home
                // fragment and never from another screen.
                if (!(activity.getCurrentFragment() instanceof HomeFragment)) {
                    activity.removeContentFragments();
                    activity.showFragment(new HomeFragment(), false);
                }
                activity.openVisit(inProgressVisit);
            }
        }
    }
}
