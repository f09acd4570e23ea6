/*
 * Postpones the held fragment's visit on any click by passing its activity and visit to the static
 * postponeVisit.
 */
package app.ui.visit;

import android.view.View;

public class ActionClickListener2 implements View.OnClickListener {

    public final VisitActionsFragment helper;

    public ActionClickListener2(VisitActionsFragment helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment.postponeVisit(helper.activity, helper.visit);
    }
}
