/*
 * Pager of tab-action groups: a ViewPager with one TabItemsFragment page per TabGroup, linked to a
 * TabLayout whose tabs use a custom title view with a selection indicator. tabGroups and
 * visitListener must be set before the view is created. The adapter passes each page its group's
 * items, the holder and this fragment as finish listener, and onFinished refreshes the adapters of
 * the pages recorded so far.
 */
package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.FinishListener;
import app.callback.VisitHolder;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.model.TabGroup;
import tallabex.srca.generalinspection.sfda.R;

public class TabGroupFragment extends BaseFragment implements FinishListener {
    /**
     * Static, so shared by all instances, and reset to two zeros in each onCreateView.
     */
    public static int[] tabCounts = new int[]{0, 0};
    public ArrayList<TabGroup> tabGroups;
    public VisitHolder visitListener;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Pages keyed by position as the adapter creates them.
     */
    public HashMap<Integer, TabItemsFragment> tabFragments;

    /**
     * Resets each tab to white text with the indicator hidden, then shows the indicator on the tab
     * at position; text stays white either way, so only the indicator marks selection. Tabs
     * without a custom view are skipped.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabGroups.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt == null) {
                continue;
            }
            View tabView = tabAt.getCustomView();

            if (tabView != null) {
                TextView tv = tabView.findViewById(R.id.tabTitle);
                ImageView picOfTab = tabView.findViewById(R.id.imageView_selectedIndicator);
                tv.setTextColor(getResources().getColor(R.color.white, null));
                picOfTab.setVisibility(View.INVISIBLE);
            }
        }

        TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
        if (selectedTab == null) {
            return;
        }
        View tabView = selectedTab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView tv = tabView.findViewById(R.id.tabTitle);
        ImageView picOfTab = tabView.findViewById(R.id.imageView_selectedIndicator);
        tv.setTextColor(getResources().getColor(R.color.white, null));
        picOfTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinished() {
        if (tabFragments == null)
            return;

        // Walks keys 0 to size - 1, which covers each page when recorded positions run
        // contiguously from 0; absent keys are skipped.
        for (int i = 0; i < tabFragments.size(); i++) {
            TabItemsFragment f = tabFragments.get(i);
            if (f == null)
                continue;
            // notify the adapter's observers that the data changed
            f.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_group_fragment, container, false);
        tabFragments = new HashMap<>();
        tabCounts = new int[]{0, 0};

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        if (tabGroups == null) {
            tabGroups = new ArrayList<>();
        }

        // A limit equal to the group count keeps all pages loaded, so tabFragments keeps pointing
        // at live pages.
        viewPager.setOffscreenPageLimit(tabGroups.size());
        TabGroupPagerAdapter adapter = new TabGroupPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // This creates the tabs from the adapter, so the loop below finds a tab for each group
        // index.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabGroups.size(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            TabGroup group = tabGroups.get(i);
            View layoutItemView = getLayoutInflater().inflate(R.layout.paget_tab_group_item, null, false);
            TextView tv = layoutItemView.findViewById(R.id.tabTitle);
            tv.setText(group.getTitle());
            // selectTab relies on this custom view's tabTitle and indicator ids.
            tabAt.setCustomView(layoutItemView);
        }

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        selectTab(0);

        return view;
    }

    public class TabGroupPagerAdapter extends FragmentPagerAdapter {

        public TabGroupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            return tabGroups.size();
        }

        // page title
        @Override
        public CharSequence getPageTitle(int position) {
            return tabGroups.get(position).getTitle();
        }

        // fragment shown on the page
        @Override
        public Fragment getItem(int position) {
            // The page gets its data by field assignment, not arguments, so these fields must be
            // set before its view is built.
            TabItemsFragment f = new TabItemsFragment();

            VisitHolder holder = visitListener;
            ArrayList<TabActionItem> list = tabGroups.get(position).getList();
            f.listener = TabGroupFragment.this;
            f.position = position;
            f.visitData = holder;
            f.items = list;
            tabFragments.put(position, f);
            return f;
        }

        @Override
        public int getItemPosition(Object object) {
            // -1 is POSITION_NONE, so a pager data change makes it recreate its pages.
            return -1;
        }
    }

}
