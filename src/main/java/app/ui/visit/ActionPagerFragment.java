/*
 * Builds a tabbed pager for one visit. It always has a basic-data tab and a reports tab, and it
 * adds checklist and forms tabs only on the root stage. The tabItems list is the single source
 * that the adapter, the custom tab views and the onFinished fan-out all read. visitContext (which
 * must be a VisitDetailsFragment) and visit must be assigned before onCreateView runs. Selecting
 * the last tab fires the last reports action and then notifies every tab fragment that implements
 * FinishListener.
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

import app.callback.FinishListener;
import app.callback.VisitHolder;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.TabActionItem;
import tallabex.srca.generalinspection.sfda.R;

public class ActionPagerFragment extends BaseFragment implements FinishListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;

    public VisitHolder visitContext;
    public TB_Visit visit;

    public ArrayList<TabItem> tabItems;
    /**
     * Static, so every instance shares one value. It starts at -1 and holds the hashCode of the
     * report action last fired from the tab listener.
     */
    public static int selectedTab = -1;
    /**
     * Kept as a field so the tab listener can reach its adapter items and its visitHost.
     */
    public VisitActionsFragment3 reportsTab;

    public ActionPagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_pager, container, false);

        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);

        setHasOptionsMenu(true);

        // The restore path builds no fragments. It reuses the pagerAdapter and tabItems this
        // instance already holds and only rebinds them to the new views.
        if (savedInstanceState != null) {
            // Linking the TabLayout first lets it fill its tabs from the adapter's page titles
            // when setAdapter runs, so getTabAt(i) then finds a tab for each item.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(pagerAdapter);
            for (int i = 0; i < tabItems.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(createTabView(i));
            }
        } else {
            tabItems = new ArrayList<>();
            tabLayout.setupWithViewPager(viewPager);

            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
            VisitBasicDataFragment basicDataFragment = new VisitBasicDataFragment();
            basicDataFragment.host = visitContext;
            // The cast requires the host passed in as visitContext to be a VisitDetailsFragment.
            basicDataFragment.visit = ((VisitDetailsFragment) visitContext).visit;

            VisitChecklistFragment checklistFragment = new VisitChecklistFragment();
            checklistFragment.visitHost = visitContext;

            VisitFormsFragment formsFragment = new VisitFormsFragment();
            formsFragment.visitHost = visitContext;

            reportsTab = new VisitActionsFragment3();
            reportsTab.visitHost = visitContext;
            // Only the size of this list matters here: the forms tab is added only when at least
            // one action exists.
            ArrayList<TabActionItem> actions = VisitFormsFragment.buildTabActions(activity, visitContext);

            // Example: stage 0 with two actions gives four tabs (basic data, checklist, forms,
            // reports), while stage 1 gives two (basic data, reports).
            boolean isOnRootStage = visit.getCurrentStage() == 0;

            tabItems.add(new TabItem(basicDataFragment, getString(R.string.general_information), R.drawable.menu_ic));
            if (isOnRootStage)
                tabItems.add(new TabItem(checklistFragment, getString(R.string.the_checklists_and_attachment), R.drawable.menu_ic));
            if (actions.size() > 0 && isOnRootStage)
                tabItems.add(new TabItem(formsFragment, getString(R.string.the_forms), R.drawable.menu_ic));
            tabItems.add(new TabItem(reportsTab, getString(R.string.the_reports_and_signatures), R.drawable.menu_ic));

            // A limit equal to the tab count keeps every page alive at once, so the onFinished
            // fan-out reaches fragments whose views still exist.
            viewPager.setOffscreenPageLimit(tabItems.size());

            viewPager.setCurrentItem(0, false);
            // The adapter is set only after tabItems is complete, so getCount reports the final
            // number of tabs.
            viewPager.setAdapter(pagerAdapter);
            for (int i = 0; i < tabItems.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(createTabView(i));
            }
            // Selecting the last (reports) tab runs the last report action and notifies the tabs
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // getCount() is the tab count, so this matches only the last (reports) tab.
                    if (tab.getPosition() == pagerAdapter.getCount() - 1) {
                        if (reportsTab != null) {
                            // The action is skipped when the reports list is empty or when the
                            // host's current page fragment is a ReportPagerAdapter.
                            if (reportsTab.adapter.items.size() != 0 && !(((VisitDetailsFragment) reportsTab.visitHost).getCurrentPageFragment() instanceof ReportPagerAdapter)) {
                                ArrayList<TabActionItem> reportActions = reportsTab.adapter.items;
                                TabActionItem finish = reportActions.get(reportActions.size() - 1);
                                selectedTab = finish.hashCode();
                                // The last action is invoked directly with a null view, as though
                                // it had been clicked.
                                finish.getOnClickListener().onClick(null);
                                reportsTab.adapter.notifyDataSetChanged();
                            }
                            // This runs whenever reportsTab exists, even if no action was fired
                            // above.
                            ActionPagerFragment.this.onFinished();
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }

        return view;
    }

    // Custom tab view
    public final View createTabView(int position) {
        TabItem tabItem = tabItems.get(position);
        // The tab layout is passed as the parent only for layout parameters; the view is not
        // attached, and the TabLayout adopts it through setCustomView.
        View tabView = getLayoutInflater().inflate(R.layout.pager_tab_item_v2, tabLayout, false);
        TextView title = tabView.findViewById(R.id.tabTitle);
        ImageView imageView = tabView.findViewById(R.id.tabImage);
        title.setText(tabItem.title);
        imageView.setImageResource(tabItem.iconRes);
        return tabView;
    }

    @Override
    public void onFinished() {
        // Propagate the call to all attached fragments
        for (TabItem tabItem : tabItems) {
            if (tabItem.fragment instanceof FinishListener) {
                ((FinishListener) tabItem.fragment).onFinished();
            }
        }
    }

    /**
     * Reads tabItems live. getCount() gives the count, getPageTitle() the title and getItem() the fragment, and the same
     * fragment instance is returned on every call for a position.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return ActionPagerFragment.this.tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return ActionPagerFragment.this.tabItems.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            // The pages are built in advance, so the fields assigned to them in onCreateView
            // (hosts, visit) are on the same instances the pager displays.
            return ActionPagerFragment.this.tabItems.get(position).fragment;
        }

    }

    /**
     * Holds one tab's fragment, its display title and a drawable resource id for its icon.
     */
    public class TabItem {
        public Fragment fragment;
        public String title;
        public int iconRes;

        public TabItem(Fragment fragment, String title, int iconRes) {
            this.fragment = fragment;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
