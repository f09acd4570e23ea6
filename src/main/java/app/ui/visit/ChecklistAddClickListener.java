/*
 * Handles a tap on an available checklist in ChecklistSelectorFragment by reading a system setting
 * and the Visit_CanAddCheckList permission from the DAO session, then showing either an alert or a
 * confirm dialog. The confirm dialog carries a ChecklistConfirmListener that holds this listener
 * and later reads fragment and checkList from it to do the insert. The one-checklist rule is
 * judged against fragment.selectedAdapter.checklists, so loadSelectedChecklists must have filled
 * that list first.
 */
package app.ui.visit;

import android.view.View;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import app.helper.AppUtils;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_UserPermission;
import tallabex.srca.generalinspection.dto.TB_UserPermissionDao;
import tallabex.srca.generalinspection.sfda.R;

public class ChecklistAddClickListener implements View.OnClickListener {

    /**
     * Read by ChecklistConfirmListener after the user confirms, so both fields must stay set while
     * the dialog is open.
     */
    public final ChecklistSelectorFragment fragment;
    public final TB_CheckList checkList;


    public ChecklistAddClickListener(ChecklistSelectorFragment fragment, TB_CheckList checkList) {
        this.fragment = fragment;
        this.checkList = checkList;
    }

    @Override
    public void onClick(View view) {

        // Check for settings whether to allow multiple checklists or not
        TB_SystemSettings systemSetting=fragment.activity.getDaoSession().getTB_SystemSettingsDao().load(1001L);
        boolean allowMultipleChecklists=true;// defaults to true when the setting is missing
        if (systemSetting!=null){
            String optionValue=systemSetting.getOptionValue();
            if (optionValue!=null){
                // Only the exact, case-sensitive text "true" allows more than one checklist;
                // values such as "True", "1" or an empty string turn the one-checklist rule on.
                allowMultipleChecklists=optionValue.equals("true");
            }
        }

        boolean allowAddCheckList = false;
        QueryBuilder<TB_UserPermission> qpb = fragment.activity.getDaoSession().getTB_UserPermissionDao().queryBuilder();
        qpb.where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanAddCheckList));
        List<TB_UserPermission> list = qpb.list();
        // Only the first matching permission row counts; when no row exists the user is treated as
        // lacking the permission.
        if (list.size() > 0) {
            allowAddCheckList = list.get(0).getFlag();
        }

        // The permission check comes first, so a user without it gets this alert even when the
        // visit has no checklist yet.
        if (!allowAddCheckList) {
            AppUtils.showAlert(fragment.activity,
                    fragment.activity.getString(R.string.u_dont_have_permission_to_add_checklist));
        }

        // If there is selected checklist, prevent adding new one
        else if (fragment.selectedAdapter.checklists.size() > 0 && !allowMultipleChecklists) {
            AppUtils.showAlert(fragment.activity,
                    fragment.activity.getString(R.string.cannot_have_more_than_checklist_in_1_visit));
        } else {
            // Nothing is written here; the visit checklist row is inserted only when the dialog's
            // confirm button runs ChecklistConfirmListener.
            AppUtils.showConfirmDialog(fragment.activity,
                    fragment.activity.getString(R.string.confirm_select_checklist),
                    new ChecklistConfirmListener(this)
            );
        }
    }
}
