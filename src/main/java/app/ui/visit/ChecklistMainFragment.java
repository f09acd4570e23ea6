/*
 * Builds the checklist screen for a visit. onCreateView loads the active depth-1 categories, the
 * active depth-2 sub-categories and the sorted leaf items into one ChecklistHelper, then uses the
 * checklist's depth to choose the child fragment for the frame. Depth 1 shows every leaf item at
 * once and hides the filter list and actions. Depths 2 and 3 build one tab per active category,
 * select the first one and call loadChecklistLevel. That method filters items under
 * selectedCategory and shows the result through showFragment. checkList and visit must be set
 * before the view is created, because checkList.getId() is read unguarded.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.helper.AppUtils;
import app.visit.query.VisitUtils;
import app.visit.ui.TabAction2Adapter;
import app.visit.ui.TabItemAdapter;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_CheckListItemDao;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.ChecklistHelper;
import tallabex.srca.generalinspection.model.TabActionItem2;
import tallabex.srca.generalinspection.sfda.R;

public class ChecklistMainFragment extends TitledFragment {
    public TextView checklistNameView;
    public RecyclerView filterRecyclerView;
    public View actionsView;
    /**
     * Shared by every child fragment created here; it holds the loaded lists and the current
     * category, so children see the same data.
     */
    public ChecklistHelper helper;
    public TB_CheckList checkList;
    /**
     * Category whose items are shown. loadChecklistLevel dereferences it, so it must be non-null
     * before that method runs.
     */
    public TB_CheckListItem selectedCategory;
    public TB_Visit visit;
    public TabItemAdapter subTabAdapter;
    public TabAction2Adapter tabAdapter;


    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_checklist);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (checkList != null) {
            // Tags crash reports with the checklist as "id: name", for example "12: Kitchen".
            FirebaseCrashlytics.getInstance().setCustomKey("checkList", checkList.getId() + ": " + checkList.getTheName());
        }

        View rootView = inflater.inflate(R.layout.fragment_checklist_main_page, container, false);

        setHasOptionsMenu(true);
        actionsView = rootView.findViewById(R.id.actionsPart);
        filterRecyclerView = rootView.findViewById(R.id.filter_recyclerView);
        checklistNameView = rootView.findViewById(R.id.checklist_name);

        tabAdapter = new TabAction2Adapter(activity);
        subTabAdapter = new TabItemAdapter(activity);
        subTabAdapter.groupStyle = false;
        // Tablets show the category tabs as a vertical side list, and phones show them as a
        // horizontal strip.
        if (AppUtils.isTablet(activity)) {
            filterRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        } else {
            LinearLayoutManager horizonalLayoutManagaer
                    = new LinearLayoutManager(activity);
            horizonalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);

            filterRecyclerView.setLayoutManager(horizonalLayoutManagaer);
        }
        DaoSession daoSession = activity.getDaoSession();
        helper = new ChecklistHelper();

        // Categories are the non-leaf items at depth 1, and sub-categories are those at depth 2.
        // Both lists are filtered to items active for this visit.
        List<TB_CheckListItem> categoryList = getSortedCheckListItemsCategory(visit, checkList.getId(), daoSession);
        helper.setCategory(categoryList);
        List<TB_CheckListItem> subCategoryList = getSortedCheckListItemsSubCategory(visit, checkList.getId(), daoSession);
        helper.setSubCategory(subCategoryList);
        helper.setItems(tallabex.srca.generalinspection.util.AppUtils.getSortedLeafItems(daoSession, checkList.getId()));
        helper.setVisit(visit);
        helper.setCheckList(checkList);

        checklistNameView.setText(checkList.getTheName());

        //handle depth 1
        if (checkList.getDepth() == 1) {
            // On recreation the child fragment manager restores the child it had, so a new one is
            // added only on a first creation.
            if (savedInstanceState == null) {
                ChecklistItemsFragment itemsFragment = new ChecklistItemsFragment();
                itemsFragment.setChecklistData(helper, helper.getItems());
                showFragment(itemsFragment);
            }
            filterRecyclerView.setVisibility(View.GONE);
            if (actionsView != null) {
                actionsView.setVisibility(View.GONE);
            }
        }

        List<TB_CheckListItem> categoryItems = helper.getCategory();
        // Tablets put every category into tabAdapter. Phones fill subTabAdapter only for depth 3,
        // so a depth-2 phone gets an empty strip and the pager fragment receives all categories
        // instead.
        if (checkList.getDepth() == 2 || checkList.getDepth() == 3) {
            for (TB_CheckListItem item : categoryItems) {
                TabActionItem2 tabItem = new TabActionItem2(item.getTheName(),
                        new CheckListItemClickListener(this, item, savedInstanceState));
                if (AppUtils.isTablet(activity)) {
                    tabAdapter.items.add(tabItem);
                } else if(checkList.getDepth() == 3) {
                    subTabAdapter.items.add(tabItem);
                }
            }
            if (AppUtils.isTablet(activity)) {
                filterRecyclerView.setAdapter(tabAdapter);
            } else {
                filterRecyclerView.setAdapter(subTabAdapter);
            }

            // Both adapters start on the first tab to match selectedCategory. With no active
            // category, no checklist level is loaded.
            tabAdapter.selectedPosition = 0;
            subTabAdapter.selectedIndex = 0;
            // With no active categories the screen stays empty. Continuing would pass a null
            // selectedCategory into loadChecklistLevel.
            if (categoryItems.isEmpty()) {
                return rootView;
            }
            selectedCategory = categoryItems.get(0);
        }

        if (checkList.getDepth() != 1) {
            // For depths other than 1 to 3, loadChecklistLevel only sets a null current category
            // and shows nothing.
            loadChecklistLevel(savedInstanceState, false);
        }

        return rootView;
    }

    private static List<TB_CheckListItem> getSortedCheckListItemsCategory(TB_Visit visit, long checkListId, DaoSession daoSession) {
        return getSortedActiveItems(visit, checkListId, daoSession, 1);
    }

    private static List<TB_CheckListItem> getSortedCheckListItemsSubCategory(TB_Visit visit, long checkListId, DaoSession daoSession) {
        return getSortedActiveItems(visit, checkListId, daoSession, 2);
    }

    // active non-leaf items of the given depth, ordered by sequence
    private static ArrayList<TB_CheckListItem> getSortedActiveItems(TB_Visit visit, long checkListId, DaoSession daoSession, int depth) {
        QueryBuilder queryBuilder = daoSession.getTB_CheckListItemDao().queryBuilder();
        WhereCondition checkListCondition = TB_CheckListItemDao.Properties.CheckListId.eq(checkListId);
        WhereCondition[] moreConditions = {TB_CheckListItemDao.Properties.IsLeafe.eq(Boolean.FALSE),
                TB_CheckListItemDao.Properties.Depth.eq(depth)};
        queryBuilder.where(checkListCondition, moreConditions);
        queryBuilder.orderAsc(TB_CheckListItemDao.Properties.Sequence);
        List list = queryBuilder.list();
        ArrayList<TB_CheckListItem> activeItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TB_CheckListItem item = (TB_CheckListItem) list.get(i);
            // Activity depends on the visit, so it is checked in memory after the query, and the
            // list keeps Sequence order.
            if (item.isActive_ConsiderItemAndCategoryLogic(visit, daoSession)) {
                activeItems.add(item);
            }
        }
        return activeItems;
    }


    /**
     * Replaces whatever child occupies checklist_fragment_frame and makes it the primary
     * navigation fragment. commitAllowingStateLoss lets this commit after state was saved, at the
     * cost that the change can be lost on restore.
     */
    public final void showFragment(BaseFragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setPrimaryNavigationFragment(fragment);
        fragmentTransaction.replace(R.id.checklist_fragment_frame, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Shows the child for selectedCategory; changedCategory is true when a different tab was
     * chosen, which forces a fresh child.
     */
    public final void loadChecklistLevel(Bundle savedInstanceState, boolean changedCategory) {
        helper.setCurrentCategory(selectedCategory);

        if (helper.getCheckList().getDepth() == 2) {
            if (changedCategory) {
                // Dropping the saved state makes the checks below build a new child even after
                // recreation.
                savedInstanceState = null;
            }
            if (AppUtils.isTablet(activity)) {
                ArrayList<TB_CheckListItem> items = new ArrayList<>();
                long currentCategoryId = selectedCategory.getId();

                // Filter them for sub selected items
                for (TB_CheckListItem item : helper.getItems()) {
                    // Example: on a tablet, with category id 7 selected, only leaf items whose
                    // parentItemId is 7 reach ChecklistItemsFragment.
                    if (item.getParentItemId() == currentCategoryId) {
                        items.add(item);
                    }
                }

                if (savedInstanceState == null) {
                    ChecklistItemsFragment fChecklistItems = new ChecklistItemsFragment();
                    fChecklistItems.setChecklistData(helper, items);
                    showFragment(fChecklistItems);
                }
            } else {
                selectedCategory.getId();
                if (savedInstanceState == null) {
                    ChecklistPagerFragment pagerFragment = new ChecklistPagerFragment();
                    pagerFragment.helper = helper;
                    pagerFragment.items = helper.getCategory();
                    showFragment(pagerFragment);
                }
            }
        }
        if (helper.getCheckList().getDepth() == 3) {
            ArrayList<TB_CheckListItem> items = new ArrayList<>();
            long currentCategoryId = selectedCategory.getId();

            // Filter them for sub selected items
            for (TB_CheckListItem item : helper.getSubCategory()) {
                if (item.getParentItemId() == currentCategoryId) {
                    items.add(item);
                }
            }

            // The alert does not stop the pager below from being created with an empty list.
            if (items.size() == 0) {
                AppUtils.showAlert(activity, activity.getString(R.string.no_items_on_this_category));
            }

            // Depth 3 tests changedCategory directly instead of clearing savedInstanceState as
            // depth 2 does.
            if (savedInstanceState == null || changedCategory) {
                ChecklistPagerFragment pagerFragment = new ChecklistPagerFragment();
                pagerFragment.helper = helper;
                pagerFragment.items = items;
                showFragment(pagerFragment);
            }
        }
    }
}
