/*
 * Sets up a tabbed ViewPager whose tabs are the enabled ways of creating a visit. The concrete
 * fragment must be a VisitState, because onViewCreated and the adapter cast this to read its
 * isSaving, isLoaded and isReady flags and to store page references on it. onViewCreated builds
 * the TabItem list from those flags, attaches the adapter, gives each tab a custom icon-and-title
 * view and colours tab 0 as selected. The adapter's getItem must return the matching page for each
 * index of that list. updateTabColors recolours the tabs by index.
 */
package app.ui.visit;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import tallabex.srca.generalinspection.sfda.R;

public abstract class IconTabPagerFragment extends BaseFragment {

    public ArrayList<TabItem> tabItems;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_fragment_with_icon, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // Throws ClassCastException unless the running subclass is a VisitState, in which case
        // state and this are the same object.
        VisitState state = (VisitState) this;

        // Holds up to three tabs in the fixed order search, create, inquiry. With all three flags
        // false the list is empty and the pager has no pages.
        tabItems = new ArrayList<TabItem>();

        // Only the enabled ways of creating a visit get a tab.
        if (state.isSaving) {
            tabItems.add(state.new TabItem(state.getString(R.string.create_visit_by_search_facility), R.drawable.visit_by_search_facility));
        }
        if (state.isLoaded) {
            tabItems.add(state.new TabItem(state.getString(R.string.create_new_facility), R.drawable.visit_by_create_facility));
        }
        if (state.isReady) {
            tabItems.add(state.new TabItem(state.getString(R.string.facility_inquiry), R.drawable.visit_by_create_facility));
        }
        tabLayout = view.findViewById(R.id.tabLayout);
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);

        viewPager = view.findViewById(R.id.viewPager);
        Log.d("PagerFragment", "setupViewPager, tab.size: " + tabItems.size());
        // Keeps every page alive; ViewPager treats a limit below 1 as 1.
        viewPager.setOffscreenPageLimit(tabItems.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Called after setAdapter, so the tabs already exist when getTabAt is read in the loop
        // below.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabItems.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            // state.tabItems is the same list as tabItems, since state is this.
            TabItem item = state.tabItems.get(i);
            // Inflated without a parent, so layout parameters on the custom tab's root are not
            // applied.
            View tabView = getLayoutInflater().inflate(R.layout.create_visit_custom_tab, null, false);

            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            ImageView tabImage = tabView.findViewById(R.id.tabImage);

            tabTitle.setText(item.title);
            tabImage.setImageResource(item.iconRes);

            tab.setCustomView(tabView);

        }

        viewPager.addOnPageChangeListener(new PagerPageChangeListener2(this));

        viewPager.setCurrentItem(0, false);
        // Paints tab 0 as selected to match the page chosen just above.
        updateTabColors(0);

        // Tabs run left to right and share the width evenly.
        state.tabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        state.tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Works in two passes. Every tab in tabItems is first painted with the unselected colour, then
     * the tab at selectedTabIndex gets the selected colour, so one tab ends up highlighted.
     * Example: with three tabs and index 2, tabs 0 and 1 end up unselected and tab 2 selected.
     * Only a missing colour resource is caught. Each tab must have the custom view that
     * onViewCreated sets.
     */
    public final void updateTabColors(int selectedTabIndex) {


        for (int i = 0; i < tabItems.size(); i++) {
            try {

                View tab_item = tabLayout.getTabAt(i).getCustomView();
                TextView tabTitle = tab_item.findViewById(R.id.tabTitle);
                ImageView tabImage = tab_item.findViewById(R.id.tabImage);
                tabTitle.setTextColor(getResources().getColor(R.color.tabUnSelectedColor2, null));
                tabImage.setColorFilter(getResources().getColor(R.color.tabUnSelectedColor2, null));

            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        try {
            View tab_item = tabLayout.getTabAt(selectedTabIndex).getCustomView();
            TextView tabTitle = tab_item.findViewById(R.id.tabTitle);
            ImageView tabImage = tab_item.findViewById(R.id.tabImage);
            tabTitle.setTextColor(getResources().getColor(R.color.tabSelectedColor2, null));
            tabImage.setColorFilter(getResources().getColor(R.color.tabSelectedColor2, null));

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Title and icon resource for one tab, created through a VisitState instance because TabItem
     * is an inner class.
     */
    public class TabItem {
        public String title;
        public int iconRes;

        public TabItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    /**
     * Page count and titles come from tabItems, so they follow the same flags as the tab list.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).title;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_UNCHANGED
            return -1;
        }

        /**
         * Creates the page for a position and stores it on the state so VisitState can reach it
         * later. Without the search tab (isLoaded but not isSaving), the create-facility tab sits
         * at index 0 and the inquiry tab at 1. With neither search nor create, the inquiry tab sits
         * at index 0. Otherwise: 0 is search, 1 is create when isLoaded
         * and inquiry otherwise, 2 is inquiry.
         */
        @Override
        public Fragment getItem(int i) {
            VisitState state = (VisitState) IconTabPagerFragment.this;
            Objects.requireNonNull(state);

            Fragment fragment;
            // Example: isLoaded true, isSaving false and isReady true give the tabs create, then
            // inquiry. Index 0 returns here, and index 1 falls through to case 1, where isReady
            // picks FacilitySearchFragment.
            if (state.isLoaded && !state.isSaving && i == 0) {
                fragment = new CreateFacilityFragment();
                state.visitData = (CreateFacilityFragment) fragment;
                return fragment;
            }
            if (!state.isLoaded && !state.isSaving && i == 0) {
                fragment = new FacilitySearchFragment();
                state.facility = (FacilitySearchFragment) fragment;
                return fragment;
            }
            switch (i) {

                case 0:
                    fragment = new CreateVisitBySearchFragment();
                    state.reasonHelper = (CreateVisitBySearchFragment) fragment;
                    return fragment;
                case 1:
                    if (state.isLoaded && state.isSaving) {
                        fragment = new CreateFacilityFragment();
                        state.visitData = (CreateFacilityFragment) fragment;
                        return fragment;
                    }
                    if (state.isReady) {
                        fragment = new FacilitySearchFragment();
                        state.facility = (FacilitySearchFragment) fragment;
                        return fragment;
                    }
                    fragment = new FacilitySearchFragment();
                    state.facility = (FacilitySearchFragment) fragment;
                    return fragment;
                case 2:
                    fragment = new FacilitySearchFragment();
                    state.facility = (FacilitySearchFragment) fragment;
                    return fragment;

            }
            // Positions with no match get a plain empty Fragment that is not stored on the state.
            return new Fragment();
        }
    }
}
