package app.ui.callbacks;

import android.view.View;

import app.ui.visit.HomeFragment;

import tallabex.srca.generalinspection.activity.MainActivity;

public class SecondTabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SecondTabClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The index 2 set here must match the value passed to onCallback below.
     */
    @Override
    public void onClick(View v) {
        MainActivity.selectTab(activity, activity.futureTasksTitle, activity.futureTasksCountFrame);
        activity.visitListMode = 2;
        // Any non-home fragment is cleared and replaced with home before the tab switch is
        // reported.
        if (!(activity.getCurrentFragment() instanceof HomeFragment)) {
            activity.removeContentFragments();
            activity.showFragment(new HomeFragment(), false);
        }
        // The view model is used only if present.
        if (activity.getTasksViewModel() != null)
            activity.getTasksViewModel().onCallback(2);
    }
}
