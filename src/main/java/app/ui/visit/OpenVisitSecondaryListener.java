/*
 * Click listener that passes the activity and visit holder it was built with to
 * VisitActionsFragment2.cancelVisit on each tap.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class OpenVisitSecondaryListener implements View.OnClickListener {
    public final VisitHolder host;
    public final MainActivity activity;

    public OpenVisitSecondaryListener(MainActivity activity, VisitHolder host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2.cancelVisit(activity, host);
    }
}
