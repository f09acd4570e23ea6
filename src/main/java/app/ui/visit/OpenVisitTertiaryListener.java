/*
 * Click listener that forwards its stored activity and visit holder to
 * VisitActionsFragment2.postponeVisit whenever it is clicked.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class OpenVisitTertiaryListener implements View.OnClickListener {
    public final VisitHolder host;
    public final MainActivity activity;

    public OpenVisitTertiaryListener(MainActivity activity, VisitHolder host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2.postponeVisit(activity, host);
    }
}
