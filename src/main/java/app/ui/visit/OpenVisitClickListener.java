package app.ui.visit;

import android.view.View;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.activity.MainActivity;

/**
 * On click, postpones the visit behind the holder through VisitActionsFragment.postponeVisit, using the
 * activity given at construction.
 */
public class OpenVisitClickListener implements View.OnClickListener {

    public final VisitHolder holder;

    public final MainActivity activity;

    public OpenVisitClickListener(MainActivity activity, VisitHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        VisitActionsFragment.postponeVisit(activity, holder);
    }
}
