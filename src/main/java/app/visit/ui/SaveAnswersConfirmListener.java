/*
 * Runs when a dialog is confirmed. For each checklist item in the list, it loads that item's
 * answer for the owning adapter's visit and deletes the selected option if one exists. It then
 * reports completion once through the callback.
 */
package app.visit.ui;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

import app.callback.SimpleCallback;
import app.visit.query.VisitQueries;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;

public class SaveAnswersConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    public final ChecklistAdapter.ItemViewHolder owner;
    public final List items;
    public final SimpleCallback callback;

    public SaveAnswersConfirmListener(ChecklistAdapter.ItemViewHolder checkListHolder, List list,
                                       SimpleCallback simpleCallback) {
        this.owner= checkListHolder;
        this.items = list;
        this.callback = simpleCallback;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        DaoSession daoSession = owner.adapter.activity.getDaoSession();
        TB_Visit visit = owner.adapter.visit;

        for (Object object : items) {
            // Every element must be a TB_CheckListItem, or this cast throws.
            TB_CheckListItem item = (TB_CheckListItem) object;

            // Loaded for the adapter's visit before the selected option is read on the next line.
            item.loadHelper_AnswerItem(daoSession, visit);

            TB_VisitSelectedOption option = item.getVisitSelectedOption();
            if (option != null) {
                VisitQueries.deleteSelectedOption(daoSession, visit,
                    option);

                // Clearing the greenDAO session drops its cached entities after each delete, so
                // later loads read fresh rows from the database.
                daoSession.clear();
            }
        }

        // Called once after the loop, even when no item had an option to delete.
        callback.onComplete();
    }
}
