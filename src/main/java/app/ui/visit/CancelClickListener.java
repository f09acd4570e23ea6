/*
 * Forwards a click to VisitActionsFragment2.rejectVisit with the activity and visitItem read from
 * the held fragment at click time.
 */
package app.ui.visit;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public final VisitActionsFragment2 fragment;

    public CancelClickListener(VisitActionsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment2.rejectVisit(fragment.activity, fragment.visitItem);
    }

    
}
