/*
 * Builds a tabbed pager for one visit's details. It always adds a general-information tab, and
 * adds a visit-actions tab while the visit status is 0 or 1. The presenter field must be assigned
 * before the view is created and must be a VisitDetailsFragment, because its visit is read through
 * a cast. Each tab's fragment is created up front and kept in an ActionTab. The inner adapter
 * hands those same objects to the ViewPager, and the TabLayout then gets one custom icon-and-title
 * view per tab.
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

import app.callback.VisitHolder;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.sfda.R;

public class ActionPagerFragment2 extends BaseFragment {

    public ViewPager viewPager;
    public ArrayList<ActionTab> tabs;
    public TabLayout tabLayout;
    public VisitHolder presenter;
    public ActionPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_pager, container, false);

        setHasOptionsMenu(true);

        VisitHolder presenter = this.presenter;
        // The cast throws ClassCastException if the presenter is any other kind of VisitHolder.
        TB_Visit visit = ((VisitDetailsFragment) presenter).visit;

        this.tabs = new ArrayList<ActionTab>();
        this.viewPager = view.findViewById(R.id.viewPager);
        this.tabLayout = view.findViewById(R.id.tabLayout);

        // Linking before the adapter exists works because setupWithViewPager listens for adapter
        // changes, so the tabs are created when setAdapter runs below, before the loop reads them.
        tabLayout.setupWithViewPager(viewPager);


        this.adapter = new ActionPagerAdapter(getChildFragmentManager());


        ActionTab basicDataTab = null;
        VisitBasicDataFragment basicDataFragment = new VisitBasicDataFragment();
        basicDataFragment.host = presenter;

        basicDataFragment.visit = ((VisitDetailsFragment) presenter).visit;
        basicDataTab = new ActionTab(basicDataFragment, getString(R.string.general_information), R.drawable.menu_ic, null);
        tabs.add(basicDataTab);

        // Example: a visit with status 1 and a schedule timestamp later than now gets a
        // VisitActionsFragment as its second tab, while the same visit scheduled earlier gets
        // VisitActionsFragment2. Any other status leaves only the general-information tab.
        if (visit.getVisitStatusId() == 0 || visit.getVisitStatusId() == 1) {


            // A schedule time exactly equal to now counts as not postponed and takes the else
            // branch.
            boolean isPostponeVisit = visit.getScheduleDate_timeStamp() > VisitUtils.getCurrentTimeMillis();

            if (isPostponeVisit) {

                ActionTab startVisitTabDate = null;
                VisitActionsFragment startVisitActionFragmentDate = new VisitActionsFragment();


                // This fragment receives only the presenter, while the other branch receives both
                // the visit and the presenter.
                startVisitActionFragmentDate.visit = presenter;

                startVisitTabDate = new ActionTab(startVisitActionFragmentDate, getString(R.string.theVisit), R.drawable.visit_list_ic, null);
                tabs.add(startVisitTabDate);

            } else {

                ActionTab startVisitTab = null;
                VisitActionsFragment2 startVisitActionFragment = new VisitActionsFragment2();

                startVisitActionFragment.visit = visit;
                startVisitActionFragment.visitItem = presenter;
                startVisitTab = new ActionTab(startVisitActionFragment, getString(R.string.theVisit), R.drawable.visit_list_ic, null);
                tabs.add(startVisitTab);
            }
        }


        // Retains every page at once, so neither tab's view is torn down while the other is shown.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setCurrentItem(0, false);
        viewPager.setAdapter(adapter);


        // The loop depends on the TabLayout having one tab per entry in tabs, which the adapter's
        // getCount provides.
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            ActionTab tabObject = tabs.get(i);
            View tabView = getLayoutInflater().inflate(R.layout.pager_tab_item_v2, tabLayout, false);

            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            ImageView tabImage = tabView.findViewById(R.id.tabImage);

            tabTitle.setText(tabObject.title);
            tabImage.setImageResource(tabObject.iconRes);

            tab.setCustomView(tabView);

        }

        return view;
    }

    /**
     * Serves the prebuilt fragments from tabs. FragmentPagerAdapter calls getItem only when the
     * child FragmentManager does not already hold a fragment for that page, so the list is used
     * for first creation.
     */
    public class ActionPagerAdapter extends FragmentPagerAdapter {
        public ActionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public Fragment getItem(int i) {
            return tabs.get(i).fragment;
        }
    }

    public class ActionTab {

        public Fragment fragment;
        public String title;
        public int iconRes;

        public ActionTab(Fragment fragment, String title, int iconRes, Object icon) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
