package app.ui.visit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.model.ChecklistHelper;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Shows one pager page and one custom tab view per checklist item. checklistItems must be set
 * before the view is created. tabItems is rebuilt each time.
 */
public class ChecklistPagerFragment extends BaseFragment {
    public List<TB_CheckListItem> checklistItems;
    public ChecklistHelper checklistHelper;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ArrayList<ChecklistTab> tabItems;

    public final void selectTab(int position) {

        // If g(position) is null, nothing is restyled, not even the clearing pass, so the current
        // highlight stays as it was.
        if (tabLayout.g(position) == null){
            return;
        }

        // Clear all tabs selected states
        for (int i = 0; i < tabItems.size(); i++) {
            // Every index below tabItems.size() needs a tab whose custom view holds tabTitle and
            // the indicator image; the init loop in g0 sets this up.
            View tabView = tabLayout.g(i).e;

            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            ImageView indicatorImage = tabView.findViewById(R.id.imageView_selectedIndicator);

            tabTitle.setTextColor(M().getColor(R.color.tabUnSelectedColor,null));
            tabTitle.setBackground(null);
            indicatorImage.setVisibility(View.INVISIBLE);
        }

        // Styling the chosen tab after resetting all of them keeps exactly one tab highlighted,
        // even when position was already selected.
        View tabView = tabLayout.g(position).e;

        TextView tabTitle = tabView.findViewById(R.id.tabTitle);
        ImageView indicatorImage = tabView.findViewById(R.id.imageView_selectedIndicator);

        // Apply the selection
        tabTitle.setTextColor(M().getColor(R.color.tabSelectedColor,null));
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

    public class ChecklistTabAdapter extends b.n.a.s {

        public ChecklistTabAdapter(b.n.a.j_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int c() {
            return tabItems.size();
        }

        @Override
        public CharSequence e(int position) {
            return tabItems.get(position).title;
        }
    }

    @Override
    public View g0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_checklist_pager, container, false);
        L0(true);

        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);


        tabItems = new ArrayList<>();

        // Connect viewPager and TabLayout
        tabLayout.setupWithViewPager(viewPager);
        viewPager.b(new TabPageChangeListener(this));


        ChecklistTabAdapter tabAdapter = new ChecklistTabAdapter(A());

        // Create Tab Items
        for (TB_CheckListItem checklistItem : checklistItems) {

            // Tab order follows checklistItems, and each tab keeps its item next to its title.
            ChecklistTab checklistTab = new ChecklistTab(checklistItem.getTheName(), checklistItem);
            tabItems.add(checklistTab);
        }

        // setupWithViewPager builds its tabs from the adapter, so the tabs the init loop below
        // reads exist only once the adapter is set.
        viewPager.setAdapter(tabAdapter);

        // Init tabs
        for (int i = 0; i < tabItems.size(); i++) {
            TabLayout.g_2 tab = tabLayout.g(i);
            ChecklistTab checklistTab = tabItems.get(i);
            // Each custom view gets only its title here; the colors and indicator come from
            // selectTab.
            View tabView = G().inflate(R.layout.simple_pager_tab, null, false);
            TextView tabTitle = tabView.findViewById(R.id.tabTitle);
            tabTitle.setText(checklistTab.title);
            tab.e = tabView;
            tab.b();
        }

        viewPager.setCurrentItem(0);
        // The first tab is styled directly here instead of relying on a page-change callback.
        selectTab(0);

        return rootView;
    }
}
