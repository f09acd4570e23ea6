/*
 * Forwards a click to VisitActionsFragment.rejectVisit with the activity and visit read from the
 * held fragment when the click happens.
 */
package app.ui.visit;

import android.view.View;

public class ConfirmClickListener2 implements View.OnClickListener {

    public final VisitActionsFragment fragment;

    public ConfirmClickListener2(VisitActionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment.rejectVisit(fragment.activity, fragment.visit);
    }

    
}
