/*
 * Abstract base for screens that show a row of custom-styled tabs over a ViewPager. A subclass
 * supplies a TabProvider; onCreateView reads the tab titles from it once, builds a pager whose
 * pages come from createFragment, gives each tab a custom view and opens on the last tab.
 * updateTabSelection restyles the tabs for a given position, a PagerPageChangeListener built on
 * this fragment is attached to the pager, and onTabsReady lets subclasses act once everything is
 * wired.
 */
package app.ui.visit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import tallabex.srca.generalinspection.sfda.R;

public abstract class TabPagerFragment extends TitledFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public HorizontalScrollView horizontalScrollView;
    /**
     * Filled once in onCreateView; the adapter, the tab loop and updateTabSelection all index into
     * it, so its size must match the pages the provider can create.
     */
    public ArrayList<TabInfo> tabs;

    public interface TabProvider {
        ArrayList<TabInfo> getTabs();

        Fragment createFragment(int position);
    }

    public class TabInfo {
        public String title;

        public TabInfo(String s) {
            this.title = s;
        }
    }

    /**
     * Called once in onCreateView and again each time the adapter creates a page.
     */
    public abstract TabProvider getTabProvider();

    /**
     * Whether to use the fill-width pager layout
     */
    public boolean isFillWidth() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (isFillWidth()) {
            view = inflater.inflate(R.layout.pager_fragment_fill_width, container, false);
        } else {
            view = inflater.inflate(R.layout.pager_fragment, container, false);
        }
        setHasOptionsMenu(true);

        TabProvider tabProvider = getTabProvider();

        tabs = tabProvider.getTabs();
        tabLayout = view.findViewById(R.id.tabLayout);
        FrameLayout frameLayout = view.findViewById(R.id.frameLayout);
        viewPager = view.findViewById(R.id.viewPager);
        horizontalScrollView = view.findViewById(R.id.horizontal_scrollView);
        Log.d("PagerFragment", "setupViewPager, tab.size: " + tabs.size());
        // The offscreen limit equals the tab count, so pages on every side of the current one are
        // kept alive instead of being destroyed when scrolled away.
        viewPager.setOffscreenPageLimit(tabs.size());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Custom tab design
        for (int i = 0; i < tabs.size(); i++) {
            // setupWithViewPager has already created one tab per adapter page, and getCount equals
            // tabs.size(), so each index here has a tab.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TabInfo tabInfo = tabs.get(i);
            View tabView = getLayoutInflater().inflate(R.layout.simple_pager_tab, null, false);
            ((TextView) tabView.findViewById(R.id.tabTitle)).setText(tabInfo.title);
            tab.setCustomView(tabView);
        }

        viewPager.addOnPageChangeListener(new PagerPageChangeListener(this));
        // Opens on the last tab without animation. At least one tab is needed: with none, the
        // index is -1 and updateTabSelection gets no tab.
        int tabsLastIndex = tabs.size() - 1;
        viewPager.setCurrentItem(tabsLastIndex, false);
        updateTabSelection(tabsLastIndex);

        onTabsReady();

        return view;
    }

    public void onTabsReady() {

    }

    /**
     * Resets every tab to the unselected color with no background and a hidden indicator, then
     * styles only the tab at position as selected; position must be a valid tab index.
     */
    public final void updateTabSelection(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            TextView textView = tabView.findViewById(R.id.tabTitle);
            ImageView imageView = tabView.findViewById(R.id.imageView_selectedIndicator);
            textView.setTextColor(getResources().getColor(R.color.tabUnSelectedColor, null));
            textView.setBackground(null);
            imageView.setVisibility(View.INVISIBLE);
        }

        TabLayout.Tab tab = tabLayout.getTabAt(position);
        View tabView = tab.getCustomView();
        TextView textView = tabView.findViewById(R.id.tabTitle);
        ImageView imageView = tabView.findViewById(R.id.imageView_selectedIndicator);
        textView.setTextColor(getResources().getColor(R.color.tabSelectedColor, null));
        textView.setBackgroundResource(R.drawable.tab_selected_background);
        imageView.setVisibility(View.VISIBLE);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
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
        public int getItemPosition(Object object) {
            // -1 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the pager treats every
            // page as removed and asks the adapter for it again.
            return -1;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it holds no fragment for the position, so
            // the provider creates each page on demand.
            return getTabProvider().createFragment(position);
        }
    }
}
