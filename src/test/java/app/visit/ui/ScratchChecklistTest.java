package app.visit.ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchChecklistTest {
    @Test
    public void look() throws Exception {
        long t = System.currentTimeMillis();
        MainActivity main = TestHost.openMainLoggedIn();
        System.out.println("LOGIN ms " + (System.currentTimeMillis() - t));
        DaoSession db = main.getDaoSession();
        for (TB_CheckListItem i : db.getTB_CheckListItemDao().loadAll())
            System.out.println("ITEM " + i.getId() + " auto=" + i.getAutoViolate() + " type=" + i.getDataTypeEnum() + " rel=" + i.getRelatedItemId() + " note=" + i.helper_canEnterCommentText());
        for (TB_VisitSelectedOption o : db.getTB_VisitSelectedOptionDao().loadAll())
            System.out.println("SO " + o.getUniqueId() + " visit=" + o.getVisitId() + " fac=" + o.getFacilityId() + " item=" + o.getCheckListItemId());
        for (TB_Visit v : db.getTB_VisitDao().loadAll())
            System.out.println("VISIT " + v.getId() + " status=" + v.getVisitStatusId() + " fac=" + v.getFacilityId());
        for (TB_Violation v : db.getTB_ViolationDao().loadAll())
            System.out.println("VIOL " + v.getId() + " type=" + v.getViolationTypeId() + " min=" + v.getMinAmount());
        for (TB_UserPermission p : db.getTB_UserPermissionDao().loadAll())
            System.out.println("PERM " + p.getType() + "=" + p.getFlag());
    }
}
