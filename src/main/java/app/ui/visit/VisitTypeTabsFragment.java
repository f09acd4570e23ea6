/*
 * Shows visits in tabs, one per visit type stored in the local database plus a final "all" tab.
 * getTabs builds the tab titles and fills visitTypes. createFragment then reads visitTypes by
 * position and gives each page a VisitListFragment filtered by that type's id, so getTabs must run
 * before any page is created. onTabsReady scrolls the tab strip back to its start and adds a
 * listener that centers each newly selected tab.
 */
package app.ui.visit;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tallabex.srca.generalinspection.dto.TB_VisitType;
import tallabex.srca.generalinspection.sfda.R;

public class VisitTypeTabsFragment extends TabPagerFragment implements TabPagerFragment.TabProvider {

    public List<TB_VisitType> visitTypes;

    public VisitTypeTabsFragment() {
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
    public String getTitle(Context context) {
        return context.getString(R.string.theVisits);
    }

    /**
     * Keeps the last list page created for each tab position; a later page for the same position
     * replaces the earlier entry.
     */
    public HashMap<Integer, VisitListFragment> pageFragments = new HashMap<>();

    @Override
    public void onTabsReady() {
        //set the position of the tabs on the horizontal scrollview
        //to match the position of the selected tab
        HorizontalScrollView scrollView = horizontalScrollView;
        // Each time the tabs are ready, the strip is scrolled back to its start.
        if (scrollView != null)
            scrollView.smoothScrollTo(0, 0);


        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HorizontalScrollView scrollView = horizontalScrollView;
                if (scrollView != null) {

                    // In right-to-left layout the index is mirrored: with 5 tabs and position 1, the
                    // index is 5 - 1 - 1 = 3.
                    int index = activity.getWindow().getDecorView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? (tabs.size() - tab.getPosition()) - 1 : tab.getPosition();
                    View child = tab.getCustomView();
                    int offset = 0;

                    // Sums the widths of the tabs before the selected one, then subtracts half the
                    // selected tab's width. Example: three tabs of 120 px before it and a selected
                    // tab 80 px wide give 360 - 40 = 320.
                    for (int i = 0; i < index; i++) {
                        TabLayout.Tab child1 = tabLayout.getTabAt(i);
                        // Tabs without a custom view add no width to the offset.
                        if (child1 != null && child1.getCustomView() != null) {

                            offset += child1.getCustomView().getWidth();
                        }

                    }
                    int scrollx = offset - (child != null ? child.getWidth() / 2 : 0);
                    scrollView.smoothScrollTo(scrollx, scrollx);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // register the listener only once
        tabLayout.addOnTabSelectedListener(listener);

    }

    @Override
    public ArrayList<TabInfo> getTabs() {
        ArrayList<TabInfo> tabInfo = new ArrayList<>();
        TB_VisitType all = new TB_VisitType();
        // The extra "all" entry is appended last, so its tab comes after every stored type and its
        // page gets a filter of -1.
        all.setId(-(long) 1);
        all.setArabicName(activity.getString(R.string.all));
        all.setEnglishName(activity.getString(R.string.all));
        // Rebuilt on every call, replacing any list from a previous call, and read by
        // createFragment by position.
        visitTypes = new ArrayList<>();
        List<TB_VisitType> visitTypes1 = activity.getDaoSession().getTB_VisitTypeDao().loadAll();
        visitTypes.addAll(visitTypes1);
        visitTypes.add(all);
        for (int i = 0; i < visitTypes.size(); i++) {
            TB_VisitType visitType = visitTypes.get(i);
            TabInfo info = new TabInfo(visitType.getTheName());
            tabInfo.add(info);
        }
        return tabInfo;
    }

    @Override
    public Fragment createFragment(int position) {

        TB_VisitType visitType = visitTypes.get(position);
        VisitListFragment fragment = new VisitListFragment();
        // The type id becomes the page's filter; the "all" tab passes -1.
        fragment.dateFilter = visitType.getId();
        pageFragments.put(position, fragment);

        return fragment;
    }
}
