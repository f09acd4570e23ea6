/*
 * Click handler for the first task tab. It marks the tab as selected and sets list mode 1. When
 * another fragment is showing and no bundle was given, it swaps in a HomeFragment. It then asks
 * the tasks view model to show mode 1.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.View;

import app.ui.visit.HomeFragment;

import tallabex.srca.generalinspection.activity.MainActivity;

public class FirstTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Bundle given at construction; while it is non-null, a click never replaces the current
     * fragment.
     */
    public final Bundle bundle;

    public FirstTabClickListener(MainActivity activity, final Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    /**
     * The index 1 set here must match the value passed to onCallback below.
     */
    @Override
    public void onClick(View v) {
        MainActivity.selectTab(activity, activity.myTasksTitle, activity.myTasksCountFrame);
        activity.visitListMode = 1;
        // A null current fragment also skips the swap, so only a fragment that is present and not
        // a HomeFragment gets replaced.
        if (activity.getCurrentFragment() != null && !(activity.getCurrentFragment() instanceof HomeFragment) && bundle == null) {
            activity.removeContentFragments();
            activity.showFragment(new HomeFragment(), false);
        }
        // The view model is used only if present.
        if (activity.getTasksViewModel() != null)
            activity.getTasksViewModel().onCallback(1);
    }
}
