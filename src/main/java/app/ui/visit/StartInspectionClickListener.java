/*
 * Start-inspection button handler: it asks VisitActionsFragment2.acceptVisit to accept the held
 * visit and, once that reports completion, rebuilds the action tabs on the visit details screen.
 */
package app.ui.visit;

import android.view.View;

import app.callback.SimpleCallback;
import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

public class StartInspectionClickListener implements android.view.View.OnClickListener {
    public final MainActivity activity;
    public final VisitHolder visitHolder;

    public StartInspectionClickListener(MainActivity activity, VisitHolder visitHolder) {
        this.activity = activity;
        this.visitHolder = visitHolder;
    }

    @Override
    public void onClick(View v) {
        // The holder must be a VisitDetailsFragment, or the cast in onComplete throws.
        VisitActionsFragment2.acceptVisit(activity, visitHolder, new SimpleCallback() {
            @Override
            public void onComplete() {
                ((VisitDetailsFragment) visitHolder).setupActionTabs();
            }
        });
    }
}
