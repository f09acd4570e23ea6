/*
 * On click, starts the owner's visit item through VisitActionsFragment2's static startVisit, using
 * the owner's activity.
 */
package app.ui.visit;

import android.view.View;

public class NextStepClickListener implements View.OnClickListener {
    public final VisitActionsFragment2 owner;

    public NextStepClickListener(VisitActionsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2.startVisit(owner.activity, owner.visitItem);
    }
}
