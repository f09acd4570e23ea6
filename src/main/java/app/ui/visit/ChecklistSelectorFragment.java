/*
 * Lets the user add checklists to a visit and shows the ones already added. onCreateView wires two
 * RecyclerViews and fills them through loadSelectedChecklists and loadAvailableChecklists. Each
 * available entry carries a ChecklistAddClickListener; after the user confirms, that listener
 * inserts the link, calls addDefaultAnswers and reloads both lists. visit must be set before the
 * view is created, since both loaders query by it, and the navigation methods cast callback to
 * VisitDetailsFragment.
 */
package app.ui.visit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.callback.VisitHolder;
import app.visit.query.VisitQueries;
import app.helper.AppUtils;
import app.visit.ui.ChecklistAdapter2;
import app.visit.ui.TabAction2Adapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListDao;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Department;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.TabActionItem2;
import tallabex.srca.generalinspection.sfda.R;

/**
 * Select checklist for visit
 */
public class ChecklistSelectorFragment extends TitledFragment {
    /**
     * A checklist whose department id or visit type id is 0 matches every visit, because
     * loadAvailableChecklists puts 0 into both IN lists.
     */
    public static final int DEFAULT_ID = 0;
    public VisitHolder callback;
    public TB_Visit visit;
    public RecyclerView checklistsView;
    public RecyclerView checklistItemsView;
    public TextView checklistItemEmptyText;
    public TextView selectedEmptyText;
    public TabAction2Adapter checklistAdapter;
    /**
     * Its checklists list is also read by ChecklistAddClickListener to enforce the
     * one-checklist-per-visit setting.
     */
    public ChecklistAdapter2 selectedAdapter;

    /**
     * Static so ChecklistConfirmListener can call it directly. Walks the checklist's leaf items in
     * sorted order and records a default only for an item that has a default option (id above 0),
     * is shown for this visit, and has no selected option found yet, so an item that is already
     * answered keeps its answer.
     */
    public static void addDefaultAnswers(MainActivity activity, TB_Visit visit, TB_CheckList checkList) {
        DaoSession daoSession = activity.getDaoSession();
        List<TB_CheckListItem> checkListItems = tallabex.srca.generalinspection.util.AppUtils.getSortedLeafItems(daoSession, checkList.getId());
        for (TB_CheckListItem checkListItem : checkListItems) {
            boolean shouldShowItem = tallabex.srca.generalinspection.util.AppUtils.shouldShowItem(daoSession, visit, checkListItem);
            boolean hasDefaultAnswer = checkListItem.getDefaultOptionId() > 0;
            if (hasDefaultAnswer && shouldShowItem) {
                checkListItem.loadHelper_AnswerItem(daoSession, visit);
                // A null result means no option is recorded for this item under this visit,
                // facility and item id, so the default is saved and then applied with the same
                // default option id.
                if (VisitQueries.findSelectedOption(daoSession, checkListItem.getVisitSelectedOption(), visit.getId(), visit.getFacilityId(), checkListItem.getId()) == null) {
                    // Save default answer option for checklist item
                    checkListItem.save_visitChlItemDefaultAnswer(daoSession, visit);
                    tallabex.srca.generalinspection.util.AppUtils.applyDefaultAnswers(daoSession, visit, checkListItem, checkListItem.getDefaultOptionId());
                }
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.the_checklists);
    }

    @Override
    public boolean isEditable2() {
        return false;
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    /**
     * Pushes the checklist page onto the visit details screen and hides the screen's actions part.
     * Callback must be a VisitDetailsFragment.
     */
    public final void showActionFragment(TB_CheckList checkList) {
        ChecklistMainFragment checklistMainFragment = new ChecklistMainFragment();
        checklistMainFragment.visit = visit;
        checklistMainFragment.checkList = checkList;
        ((VisitDetailsFragment) callback).addPageFragment(checklistMainFragment);

        boolean hideActions = true;
        ((VisitDetailsFragment) callback).setActionsHidden(hideActions);
    }

    /**
     * Rebuilds the action tabs of the visit details screen. Callback must be a
     * VisitDetailsFragment.
     */
    public final void setupActionTabs() {
        ((VisitDetailsFragment) callback).setupActionTabs();
    }

    /**
     * Delegates to the host and throws ClassCastException if callback is not a
     * VisitDetailsFragment.
     */
    public final TitledFragment getCurrentPageFragment() {
        return ((VisitDetailsFragment) callback).getCurrentPageFragment();
    }

    /**
     * Show checklists that can still be added to the visit
     */
    public final void loadAvailableChecklists() {
        DaoSession daoSession = activity.getDaoSession();
        List<TB_CheckList> visitCheckLists = tallabex.srca.generalinspection.util.AppUtils.getCheckListsForVisit(daoSession, visit.getId());
        // Ids of the checklists already on the visit, used below to keep them out of the addable
        // list.
        List<Long> checklistIds = new ArrayList<>();
        for (int i = 0; i < visitCheckLists.size(); i++) {
            checklistIds.add(visitCheckLists.get(i).getId());
        }
        QueryBuilder<TB_CheckList> qb = daoSession.getTB_CheckListDao().queryBuilder();
        // The department is loaded by the visit's department id widened to long, and its
        // descendants are collected so that checklists of sub-departments are offered too.
        TB_Department department = daoSession.getTB_DepartmentDao().load((long) visit.getDepartmentId());
        List<TB_Department> allDepartments = tallabex.srca.generalinspection.util.AppUtils.getDepartmentAndDescendants(daoSession, department);
        // For example, a visit in department 5 whose helper result holds departments 5 and 9 gives
        // [0, 5, 5, 9]; the repeated 5 does not change the IN result.
        List<Integer> department_ids = new ArrayList<>();
        department_ids.add(DEFAULT_ID);
        department_ids.add(visit.getDepartmentId());
        for (TB_Department dp : allDepartments) {
            department_ids.add((int) dp.getId());
        }
        // All four conditions are ANDed: the checklist is not already added, is active, has a
        // department in the list above, and has a visit type of 0 or the visit's own type.
        qb.
                where(TB_CheckListDao.Properties.Id.notIn(checklistIds.toArray()),
                        new WhereCondition[]{
                                TB_CheckListDao.Properties.IsActive.eq(Boolean.TRUE),
                                TB_CheckListDao.Properties.DepartmentId.in(department_ids),
                                TB_CheckListDao.Properties.VisitTypeId.in(DEFAULT_ID, visit.getVisitTypeId())
                        }
                );
        List<TB_CheckList> checkLists = qb.list();
        // The items are rebuilt from scratch on each call, so repeated reloads do not pile up
        // entries.
        checklistAdapter.items.clear();
        for (TB_CheckList checkList : checkLists) {
            TabActionItem2 actionItem = new TabActionItem2(checkList.getTheName(), new ChecklistAddClickListener(this, checkList));
            checklistAdapter.items.add(actionItem);
        }
        // The empty text is hidden first and shown again only when no checklist can be added.
        checklistItemEmptyText.setVisibility(View.GONE);
        if (checklistAdapter.items.size() == 0) {
            checklistItemEmptyText.setVisibility(View.VISIBLE);
        }
        checklistAdapter.notifyDataSetChanged();
    }

    /**
     * Show checklists already added to the visit
     */
    public final void loadSelectedChecklists() {
        DaoSession daoSession = activity.getDaoSession();
        List<TB_CheckList> visitCheckLists = tallabex.srca.generalinspection.util.AppUtils.getCheckListsForVisit(daoSession, visit.getId());
        // The list is replaced rather than appended to, which keeps it equal to the visit's
        // current checklists.
        selectedAdapter.checklists.clear();
        selectedAdapter.checklists.addAll(visitCheckLists);
        selectedAdapter.notifyDataSetChanged();
        selectedEmptyText.setVisibility(View.GONE);
        if (selectedAdapter.checklists.size() == 0) {
            selectedEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached entities are cleared so the lists below match the database, including rows
        // written by other screens.
        activity.getDaoSession().clear();
        View rootView = inflater.inflate(R.layout.fragment_checklist_selector, container, false);
        setHasOptionsMenu(true);

        checklistsView = rootView.findViewById(R.id.checklist_recyclerView);
        checklistItemsView = rootView.findViewById(R.id.checklistItem_recyclerView);
        checklistItemEmptyText = rootView.findViewById(R.id.checklistItem_emptyText);
        selectedEmptyText = rootView.findViewById(R.id.selectedChecklist_emptyText);
        checklistsView.setLayoutManager(new LinearLayoutManager(activity));
        checklistItemsView.setLayoutManager(new LinearLayoutManager(activity));
        selectedAdapter = new ChecklistAdapter2(activity, new ActionDelegate(this));
        checklistAdapter = new TabAction2Adapter(activity);
        checklistAdapter.selectionLocked = true;
        // Both loaders write straight into the adapters and empty-text views, so they must run
        // after those are created.
        loadSelectedChecklists();
        loadAvailableChecklists();
        // The alert appears only when the visit has no checklist and none can be added.
        if (checklistAdapter.items.size() == 0 && selectedAdapter.checklists.size() == 0) {
            AppUtils.showAlert(activity, activity.getString(R.string.no_checklist_related_to_the_department));
        }
        // checklistsView shows the checklists already on the visit, and checklistItemsView shows
        // the ones that can be added.
        checklistsView.setAdapter(selectedAdapter);
        checklistItemsView.setAdapter(checklistAdapter);
        // If there is provided checklist id, open it
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt returns 0 for a missing key, so without a checklist_id argument
            // nothing opens; an id that no longer loads is ignored as well.
            int checklistId = args.getInt("checklist_id");
            if (checklistId > 0) {
                TB_CheckList checkList = activity.getDaoSession().getTB_CheckListDao().load((long) checklistId);
                if (checkList != null) {
                    showActionFragment(checkList);
                }
            }
        }
        return rootView;
    }
}
