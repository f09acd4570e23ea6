/*
 * Shows a visit's earlier violations in a two-tab pager that is its own tab provider. The caller
 * must set visit before the tabs are built, because getTabs queries the database with its id and
 * facility id. Each tab title ends with a count in parentheses: unanswered checklist-item
 * violations, and other violations not yet previewed. Position 0 creates the checklist-item list,
 * and any other position creates the other-violations list.
 */
package app.ui.visit;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.util.AppUtils;
import app.visit.query.VisitQueries;

public class ViolationsPagerFragment extends TabPagerFragment implements TabPagerFragment.TabProvider {

    public TB_Visit visit;

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.previousViolations);
    }

    @Override
    public ArrayList<TabInfo> getTabs() {
        ArrayList<TabInfo> tabs = new ArrayList<>();

        List checkList = AppUtils.getUnansweredItemsForVisit(activity.getDaoSession(), visit.getId(), visit.getFacilityId());
        List normalList = VisitQueries.getUnpreviewedOtherViolations(activity.getDaoSession(), visit.getId(), visit.getFacilityId());
        // For example, three unanswered items give the localized checklist-item text followed by "
        // (3)".
        tabs.add(new TabInfo(activity.getString(R.string.violation_of_checklistitem) + " (" + checkList.size() + ")"));
        tabs.add(new TabInfo(activity.getString(R.string.other_violations) + " (" + normalList.size() + ")"));

        return tabs;
    }

    @Override
    public Fragment createFragment(int position) {
        if (position == 0)
            return new PreviousViolationsFragment();
        else
            return new PreviousOtherViolationsFragment();
    }

    @Override
    public boolean isEditable2() {
        return false;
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
