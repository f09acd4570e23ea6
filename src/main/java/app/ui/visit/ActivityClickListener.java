/*
 * A click listener that, on any tap, hands the stored activity and visit holder to
 * VisitActionsFragment2.rejectVisit, so a view can start the reject-visit flow.
 */
package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final VisitHolder callback;

    public ActivityClickListener(MainActivity activity, VisitHolder callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        VisitActionsFragment2.rejectVisit(activity, callback);
    }
}
