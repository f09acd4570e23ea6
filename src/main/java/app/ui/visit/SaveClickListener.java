/*
 * Postpones the owner's visit. Only when postponeVisit reports success does it reset the action
 * frames and then set the postpone frame state to true.
 */
package app.ui.visit;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {

    public final VisitActionsFragment2 owner;

    public SaveClickListener(VisitActionsFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        final boolean successCreated = VisitActionsFragment2.postponeVisit(owner.activity, owner.visitItem);
        if (!successCreated)
            return;

        VisitActionsFragment2.resetActionFrames(owner);
        owner.setPostponeFrameState(true);
    }
}
