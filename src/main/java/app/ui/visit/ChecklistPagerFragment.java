package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.model.ChecklistHelper;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Shows one pager page and one custom tab view per checklist item. items must be set
 * before the view is created. tabItems is rebuilt each time.
 */
public class ChecklistPagerFragment extends BaseFragment {
    public List<TB_CheckListItem> items;
    public ChecklistHelper helper;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<ChecklistTab> tabItems;

    public final void selectTab(int position) {

        // If getTabAt(position) is null, nothing is restyled, not even the clearing pass, so the current
        // highlight stays as it was.
        if (tabLayout.getTabAt(position) == null){
            return;
        }

        // Clear all tabs selected states
        for (int i = 0; i < tabItems.size(); i++) {
            // Every index below tabItems.size() needs a tab whose custom view holds tabTitle and
            // the indicator image; the init loop in onCreateView sets this up.
            View tabView = tabLayout.getTabAt(i).getCustomView();

            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            ImageView indicatorImage = tabView.findViewById(R.id.imageView_selectedIndicator);

            tabTitle.setTextColor(getResources().getColor(R.color.tabUnSelectedColor,null));
            tabTitle.setBackground(null);
            indicatorImage.setVisibility(View.INVISIBLE);
        }

        // Styling the chosen tab after resetting all of them keeps exactly one tab highlighted,
        // even when position was already selected.
        View tabView = tabLayout.getTabAt(position).getCustomView();

        TextView tabTitle = tabView.findViewById(R.id.tabTitle);
        ImageView indicatorImage = tabView.findViewById(R.id.imageView_selectedIndicator);

        // Apply the selection
        tabTitle.setTextColor(getResources().getColor(R.color.tabSelectedColor,null));
        tabTitle.setBackgroundResource(R.drawable.tab_selected_background);
        indicatorImage.setVisibility(View.VISIBLE);

    }

    public class ChecklistTab {
        public String title;
        public TB_CheckListItem item;

        public ChecklistTab(String title, TB_CheckListItem item) {
            this.title = title;
            this.item = item;
        }
    }

    public class ChecklistTabAdapter extends FragmentStatePagerAdapter {

        public ChecklistTabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).title;
        }

        // Each page lists the leaf items whose parent is the page's tab item.
        @Override
        public Fragment getItem(int position) {
            long parentId = tabItems.get(position).item.getId();
            ArrayList<TB_CheckListItem> pageItems = new ArrayList<>();
            for (TB_CheckListItem item : helper.getItems()) {
                if (item.getParentItemId() == parentId) {
                    pageItems.add(item);
                }
            }
            ChecklistItemsFragment itemsFragment = new ChecklistItemsFragment();
            itemsFragment.setChecklistData(helper, pageItems);
            return itemsFragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_checklist_pager, container, false);
        setHasOptionsMenu(true);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);


        tabItems = new ArrayList<>();

        // Connect viewPager and TabLayout
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));


        ChecklistTabAdapter tabAdapter = new ChecklistTabAdapter(getChildFragmentManager());

        // Create Tab Items
        for (TB_CheckListItem checklistItem : items) {

            // Tab order follows items, and each tab keeps its item next to its title.
            ChecklistTab checklistTab = new ChecklistTab(checklistItem.getTheName(), checklistItem);
            tabItems.add(checklistTab);
        }

        // setupWithViewPager builds its tabs from the adapter, so the tabs the init loop below
        // reads exist only once the adapter is set.
        viewPager.setAdapter(tabAdapter);

        // Init tabs
        for (int i = 0; i < tabItems.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            ChecklistTab checklistTab = tabItems.get(i);
            // Each custom view gets only its title here; the colors and indicator come from
            // selectTab.
            View tabView = getLayoutInflater().inflate(R.layout.simple_pager_tab, null, false);
            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            tabTitle.setText(checklistTab.title);
            tab.setCustomView(tabView);
        }

        viewPager.setCurrentItem(0);
        // The first tab is styled directly here instead of relying on a page-change callback.
        selectTab(0);

        return rootView;
    }
}
