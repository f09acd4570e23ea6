package app.ui.visit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FinishScratchTest {
    @Test
    public void explore() throws Exception {
        server.InspectionServer first = server.InspectionServer.start();
        SignatureFragmentTest.serverEmployee(503, "Third Inspector", 4, 2);
        SignatureFragmentTest.serverVisitSettings("{\"FacSignNationalIDReq\": true}");
        MainActivity main = TestHost.openMainLoggedIn();
        System.out.println("SAME " + (first == server.InspectionServer.current()) + " users=" + server.InspectionServer.current().data.users.size());
        System.out.println("SET " + main.getDaoSession().getTB_SystemSettingsDao().load(1031L));
        for (tallabex.srca.generalinspection.dto.TB_SystemSettings s : main.getDaoSession().getTB_SystemSettingsDao().loadAll()) System.out.println("S " + s.getId() + " " + s.getOtherData());
        for (tallabex.srca.generalinspection.dto.TB_Employee e : main.getDaoSession().getTB_EmployeeDao().loadAll()) System.out.println("E " + e.getId() + " " + e.getEmployeeTypeId() + " " + e.getDepartmentd());
        for (tallabex.srca.generalinspection.dto.TB_Department e : main.getDaoSession().getTB_DepartmentDao().loadAll()) System.out.println("D " + e.getId() + " " + e.getParentId() + " " + e.getIsPublic());
        System.out.println("U " + main.currentUser.getDepartmentd());
        for (tallabex.srca.generalinspection.dto.TB_Department e : tallabex.srca.generalinspection.util.AppUtils.getDepartmentsWithChildren(main.getDaoSession(), main.currentUser.getDepartmentd(), false)) System.out.println("DW " + e.getId());
        server.InspectionServer.stopCurrent();
    }
}
