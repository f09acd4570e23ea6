/*
 * Click listener that hands the activity and visit holder captured at construction to
 * VisitActionsFragment2.startVisit when tapped.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class OpenVisitPrimaryListener implements View.OnClickListener {
    public final VisitHolder host;
    public final MainActivity activity;

    public OpenVisitPrimaryListener(MainActivity activity, VisitHolder host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2.startVisit(activity, host);
    }
}
