package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.FinishListener;
import app.callback.VisitHolder;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.model.TabGroup;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Pager whose pages are TabItemsFragment lists, one per TabGroup. Each page reports back through
 * this fragment's onFinished.
 */
public class TabGroupFragment extends BaseFragment implements FinishListener {
    /**
     * This field is static, so every instance shares it. It is reset to zeros each time a view is
     * created.
     */
    public static int[] tabCounts = new int[]{0, 0};
    public ArrayList<TabGroup> tabGroups;
    public VisitHolder visitListener;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Keyed by page position and filled as the pager adapter creates pages.
     */
    public HashMap<Integer, TabItemsFragment> tabFragments;

    /**
     * Hides the indicator on every tab, then shows it only at position. Title colour is white
     * either way, so the indicator alone marks the selection. If there is no tab or custom view at
     * position, every indicator stays hidden.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabGroups.size(); i++) {
            TabLayout.g_2 tabAt = tabLayout.g(i);
            if (tabAt == null) {
                continue;
            }
            View tabView = tabAt.e;

            if (tabView != null) {
                TextView tv = tabView.findViewById(R.id.tabTitle);
                ImageView picOfTab = tabView.findViewById(R.id.imageView_selectedIndicator);
                tv.setTextColor(M().getColor(R.color.white, null));
                picOfTab.setVisibility(View.INVISIBLE);
            }
        }

        TabLayout.g_2 selectedTab = tabLayout.g(position);
        if (selectedTab == null) {
            return;
        }
        View tabView = selectedTab.e;
        if (tabView == null) {
            return;
        }
        TextView tv = tabView.findViewById(R.id.tabTitle);
        ImageView picOfTab = tabView.findViewById(R.id.imageView_selectedIndicator);
        tv.setTextColor(M().getColor(R.color.white, null));
        picOfTab.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinished() {
        if (tabFragments == null)
            return;

        // Looks up keys 0..size-1, so this relies on the keys being page positions. A missing key
        // gives null and is skipped.
        for (int i = 0; i < tabFragments.size(); i++) {
            TabItemsFragment f = tabFragments.get(i);
            if (f == null)
                continue;
            // notify the adapter's observers that the data changed
            f.adapter.a.b();
        }
    }

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.tab_group_fragment, container, false);
        tabFragments = new HashMap<>();
        tabCounts = new int[]{0, 0};

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        if (tabGroups == null) {
            tabGroups = new ArrayList<>();
        }

        // An offscreen limit equal to the group count keeps every page loaded, so the tabFragments
        // entries stay live for onFinished.
        viewPager.setOffscreenPageLimit(tabGroups.size());
        TabGroupPagerAdapter adapter = new TabGroupPagerAdapter(A());
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter. Custom tab views must be attached
        // after this call, not before.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabGroups.size(); i++) {
            TabLayout.g_2 tabAt = tabLayout.g(i);
            TabGroup group = tabGroups.get(i);
            View layoutItemView = G().inflate(R.layout.paget_tab_group_item, null, false);
            TextView tv = layoutItemView.findViewById(R.id.tabTitle);
            tv.setText(group.getTitle());
            tabAt.e = layoutItemView;
            tabAt.b();
        }

        viewPager.b(new PageChangeListener(this));
        // Marks the first tab as selected on creation.
        selectTab(0);

        return view;
    }

    public class TabGroupPagerAdapter extends b.n.a.q {

        public TabGroupPagerAdapter(b.n.a.j_2 fm) {
            super(fm);
        }

        // page count
        @Override
        public int c() {
            return tabGroups.size();
        }

        // page title
        @Override
        public CharSequence e(int position) {
            return tabGroups.get(position).getTitle();
        }

        // fragment shown on the page
        @Override
        public Fragment l(int position) {
            TabItemsFragment f = new TabItemsFragment();

            VisitHolder holder = visitListener;
            ArrayList<TabActionItem> list = tabGroups.get(position).getList();
            f.listener = TabGroupFragment.this;
            f.position = position;
            f.visitData = holder;
            f.items = list;
            // Records the page so onFinished can refresh it. A page created again for the same
            // position replaces the entry.
            tabFragments.put(position, f);
            return f;
        }

        @Override
        public int d(Object object) {
            return -1;
        }
    }

}
