/*
 * Asks for confirmation, then removes a checklist from the current visit. Its TB_VisitCheckList
 * link row is deleted or flagged, and the stored answers of its leaf items are deleted. The
 * ActionDelegate's target then rebuilds its tabs and checklist lists. Nothing changes until the
 * dialog's confirm listener runs.
 */
package app.visit.ui;

import android.view.View;

import java.util.List;

import app.helper.AppSettings;
import app.helper.AppUtils;
import app.ui.visit.ActionDelegate;
import app.visit.query.VisitQueries;
import cn.pedant.SweetAlert.SweetAlertDialog;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.dto.TB_VisitCheckListDao;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.sfda.R;

public class ChecklistDeleteClickListener implements View.OnClickListener {

    public final ChecklistAdapter2 adapter;
    public final TB_CheckList list;

    public ChecklistDeleteClickListener(ChecklistAdapter2 adapter, TB_CheckList list) {
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(View v) {

        String msg = adapter.activity.getString(R.string.visit_checklist_delete_warning_msg);
        final SweetAlertDialog.OnSweetClickListener listener = dialog -> {

            final DaoSession ds = adapter.activity.getDaoSession();
            // AppSettings.timestamp serves as the visit id for every query and load below.
            final long visitId = AppSettings.timestamp;

            TB_CheckList cl = list;

            // delete checklist
            TB_VisitCheckList chl = ds.getTB_VisitCheckListDao().queryBuilder()
                    .where(TB_VisitCheckListDao.Properties.CheckListId.eq(cl.getId()),
                            TB_VisitCheckListDao.Properties.VisitId.eq(visitId))
                    .list().get(0);

            // The query's get(0) needs at least one link row for this checklist and visit; an
            // empty list throws IndexOutOfBoundsException. A row whose server ID is 0 is removed
            // outright, and any other row is kept with isDeleted set to true.
            if (chl.getServerID() == 0) {
                ds.getTB_VisitCheckListDao().delete(chl);
            } else {
                chl.setIsDeleted(true);
                ds.getTB_VisitCheckListDao().update(chl);
            }

            // delete checklist items results
            List<TB_CheckListItem> leafItems = tallabex.srca.generalinspection.util.AppUtils.getSortedLeafItems(ds, cl.getId());
            // The visit is loaded once and reused for each option deletion in the loop.
            TB_Visit visit = ds.getTB_VisitDao().load(visitId);

            int len = leafItems.size();
            for (int i = 0; i < len; i++) {

                List<TB_VisitSelectedOption> options = VisitQueries.getSelectedOptionsByCheckItem(ds, visitId, leafItems.get(i).getId());

                // Only the first selected option of each leaf item is deleted, and items with no
                // option are skipped.
                TB_VisitSelectedOption option = options.size() > 0 ? options.get(0) : null;

                if (option != null) {
                    VisitQueries.deleteSelectedOption(ds, visit, option);
                }

            }

            // The adapter's callback must be an ActionDelegate, or this cast throws
            // ClassCastException.
            ActionDelegate delegate = (ActionDelegate) adapter.callback;
            delegate.target.setupActionTabs();
            delegate.target.getCurrentPageFragment();
            // The selector's lists are reloaded too, so the removed checklist can be added again.
            delegate.target.loadAvailableChecklists();
            delegate.target.loadSelectedChecklists();

        };

        AppUtils.showConfirmDialog(adapter.activity, msg, listener);

    }
}
