/*
 * A tab pager fragment that is also its own tab provider. It has two tabs, the report preview and
 * then the form, and the tabs fill the width of the strip.
 */
package app.ui.visit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.callback.VisitHolder;
import tallabex.srca.generalinspection.sfda.R;

public class ReportPagerAdapter extends TabPagerFragment implements TabPagerFragment.TabProvider {

    public VisitHolder presenter;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.theReport);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    /**
     * The titles' order must match createFragment's positions: 0 is the report and 1 is the form.
     */
    @Override
    public ArrayList<TabInfo> getTabs() {
        ArrayList<TabInfo> tabInfoArrayList = new ArrayList<>();
        tabInfoArrayList.add(new TabInfo(activity.getString(R.string.theReport)));
        tabInfoArrayList.add(new TabInfo(activity.getString(R.string.the_form)));
        return tabInfoArrayList;
    }

    /**
     * Any position other than 0 yields a form. The form gets the presenter and the visit read from
     * it, so presenter must be set and must be a VisitDetailsFragment, or the cast throws.
     */
    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            return new ReportPreviewFragment();
        } else {
            ReportFormFragment reportFormFragment = new ReportFormFragment();
            reportFormFragment.presenter = presenter;
            reportFormFragment.visit = ((VisitDetailsFragment) presenter).visit;
            return reportFormFragment;
        }
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public TabProvider getTabProvider() {
        return this;
    }

    @Override
    public boolean isFillWidth() {
        return true;
    }
}
