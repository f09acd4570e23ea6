/*
 * Exercises the create-facility tab of the add screen against the embedded server: a valid
 * submission, the checks made on the device and by the server, and filling from a master facility.
 * Tests that need other server data change it first and call NewVisitScreenTest.sync, so the app
 * holds it. They then open the add screen, move the pager to tab 1 and fill the form with
 * fillRequired. A spinner whose choices depend on another is set only after a waitFor on the
 * parent's result.
 */
package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.LongTextDialog;
import app.dialog.SuccessDialog;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.sfda.R;

/** The create-facility tab of the add screen, its validation and the server's answer. */
@RunWith(RobolectricTestRunner.class)
public class CreateFacilityFragmentTest {

    private MainActivity main;

    @After
    public void tearDown() {
        TestHost.leaveAddScreen();
    }

    @Test
    public void newFacilityIsSentSyncedAndPreselectedForAVisit() throws Exception {
        main = TestHost.openMainLoggedIn();
        // category A is no longer offered: the category spinner shows B alone
        JsonObject categoryA = ServerData.findById(InspectionServer.current().data.mainData.get("FacilityCategories"), 1);
        categoryA.addProperty("IsActive", false);
        categoryA.addProperty("ModifyDate", ServerData.now());
        NewVisitScreenTest.sync(main);
        // The device's place becomes the facility's coordinates, sent as the Latitude checked
        // below.
        TestHost.placeDevice(24.75, 46.70);
        VisitState state = NewVisitScreenTest.openAddScreen(main);
        state.viewPager.setCurrentItem(1);
        CreateFacilityFragment form = state.visitData;
        fillRequired(form, "LIC-2001");
        form.phoneEdit.setText("0114000009");
        form.facilityCategorySpinner.setSelection(1);
        form.facilityWeightEdit.setText("");    // the weight the type filled in is not required and may be cleared
        form.submitButton.performClick();

        // Success shows only after the server answers; waitFor polls for up to 20000 ms.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog, 20000));
        ServerData data = InspectionServer.current().data;
        JsonObject sent = ServerData.find(data.facilities, "LicenceNo", "LIC-2001");
        assertNotNull(sent);
        assertEquals("Amal Bakery", ServerData.text(sent, "ArabicName"));
        assertEquals(2, ServerData.number(sent, "DepartmentId"));
        assertEquals(2, ServerData.number(sent, "FacilityTypeId"));
        assertEquals(2, ServerData.number(sent, "CityId"));
        assertEquals(1, ServerData.number(sent, "RegionId"));
        assertEquals(2, ServerData.number(sent, "CategoryId"));
        assertEquals(24.75, Double.parseDouble(ServerData.text(sent, "Latitude")), 1e-9);
        // The local row is stored under the id the server assigned.
        TB_Facility local = main.getDaoSession().getTB_FacilityDao().load(ServerData.number(sent, "Id"));
        assertNotNull(local);
        assertEquals("0114000009", local.getPhone());
        // back on the search tab with the new facility chosen, and the form emptied
        assertEquals(0, state.viewPager.getCurrentItem());
        assertEquals(local.getId(), state.reasonHelper.facilityAdapter.getSelectedFacility().getId());
        assertEquals("", form.arabicNameEdit.getText().toString());
    }

    /** Missing fields are listed at once; settings row 1022 makes more fields required and checks their format; a used licence is refused. */
    @Test
    public void formIsCheckedBeforeAndByTheServer() throws Exception {
        main = TestHost.openMainLoggedIn();
        ServerData data = InspectionServer.current().data;
        // OtherData is JSON held as a string; its two flags add e-mail and mobile to the required
        // fields.
        JsonObject settings = new JsonObject();
        settings.addProperty("Id", 1022);
        settings.addProperty("Code", "1022");
        settings.addProperty("OtherData", "{\"EmailReq\":true,\"MobileReq\":true}");
        settings.addProperty("IsDeleted", false);
        settings.addProperty("ModifyDate", ServerData.now());
        data.mainData.get("SystemSettings").add(settings);
        NewVisitScreenTest.sync(main);
        VisitState state = NewVisitScreenTest.openAddScreen(main);
        state.viewPager.setCurrentItem(1);
        CreateFacilityFragment form = state.visitData;

        // As a person, birth date is required too; with nothing filled, all nine messages come in
        // one dialog, in the order given to lines().
        form.personRadio.performClick();
        form.submitButton.performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LongTextDialog, 5000);
        assertEquals(lines(R.string.must_enter_facility_name, R.string.must_enter_facility_type, R.string.must_enter_branch,
                R.string.must_enter_region, R.string.must_enter_city, R.string.must_enter_department, R.string.must_enter_email,
                R.string.must_enter_facility_mobileNumber, R.string.must_birth_date), messageOf(ShadowDialog.getLatestDialog()));

        form.facilityRadio.performClick();
        fillRequired(form, "LIC-1001");
        form.emailEdit.setText("not an address");
        form.mobileEdit.setText("call me");
        form.submitButton.performClick();
        // A condition that is never true makes waitFor simply wait the full 300 ms before the
        // latest dialog is read.
        TestHost.waitFor(() -> false, 300);
        // Only the two format errors are listed, so every required field passed.
        assertEquals(lines(R.string.must_enter_valid_email, R.string.must_enter_valid_mobileNumber),
                messageOf(ShadowDialog.getLatestDialog()));

        // The server's facility count is taken first, so the refusal can be shown to add nothing.
        int before = data.facilities.size();
        form.emailEdit.setText("amal@example.test");
        form.mobileEdit.setText("0554000010");
        form.submitButton.performClick();
        // alertTitleOrNull gives null until a SweetAlertDialog is showing, so the wait ends only
        // on an alert carrying this title.
        assertTrue(TestHost.waitFor(() -> main.getString(R.string.facility_already_exist_with_same_licenceNo)
                .equals(alertTitleOrNull()), 10000));
        assertEquals(before, data.facilities.size());
    }

    /** Choosing a master facility copies its data and places into the form; its prompt row empties the copied fields. */
    @Test
    public void masterFacilityFillsTheForm() throws Exception {
        main = TestHost.openMainLoggedIn();
        VisitState state = NewVisitScreenTest.openAddScreen(main);
        state.viewPager.setCurrentItem(1);
        CreateFacilityFragment form = state.visitData;
        // The first master facility is facility 2; spinner position 1 selects it, since position 0
        // is the prompt row.
        assertEquals(2L, (long) form.parentFacilities.get(0).getId());
        form.masterFacilitySpinner.setSelection(1);
        // the spinners' selection events follow one another on the main looper
        TestHost.waitFor(() -> form.regionId == 1 && form.citySpinner.getSelectedItemPosition() > 0, 5000);
        assertEquals("LIC-1002", form.licenceNumberEdit.getText().toString());
        assertEquals("0114000002", form.phoneEdit.getText().toString());
        assertEquals(2, form.selectedDepartmentId);
        assertEquals(1, form.departmentSpinner.getSelectedItemPosition());
        // Positions count the prompt row, hence the minus one; for example, position 2 maps to
        // facilityTypes.get(1).
        assertEquals(2L, (long) form.facilityTypes.get(form.facilityTypeSpinner.getSelectedItemPosition() - 1).getId());
        assertEquals(1, form.regionId);
        assertEquals(1L, (long) form.cities.get(form.citySpinner.getSelectedItemPosition() - 1).getId());
        assertEquals(1, form.branchSpinner.getSelectedItemPosition());

        form.masterFacilitySpinner.setSelection(0);
        TestHost.waitFor(() -> false, 500);
        assertEquals("", form.licenceNumberEdit.getText().toString());
        assertEquals("", form.phoneEdit.getText().toString());
    }

    private static String alertTitleOrNull() {
        return ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                ? NewVisitScreenTest.alertTitle() : null;
    }

    /**
     * Builds the expected dialog text: one line per message, each prefixed with "- " and ending in
     * a newline, the last one included.
     */
    private String lines(int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) sb.append("- ").append(main.getString(id)).append("\n");
        return sb.toString();
    }

    /**
     * The cast throws ClassCastException, failing the test, if the latest dialog is another kind.
     */
    private static String messageOf(android.app.Dialog dialog) {
        return ((LongTextDialog) dialog).subText;
    }

    /** Name, department (food section), type (restaurant), branch, region (Riyadh) and city (Al Kharj). */
    static void fillRequired(CreateFacilityFragment form, String licence) throws Exception {
        form.arabicNameEdit.setText("Amal Bakery");
        form.departmentSpinner.setSelection(1);
        // Types load for the chosen department; the wait also checks that department 2 has two
        // types, so position 2 below is its second type.
        assertTrue(TestHost.waitFor(() -> form.selectedDepartmentId == 2 && form.facilityTypes.size() == 2, 5000));
        form.facilityTypeSpinner.setSelection(2);
        form.branchSpinner.setSelection(1);
        form.regionSpinner.setSelection(1);
        // Likewise the cities of region 1 load; position 2 is the second of its two cities.
        assertTrue(TestHost.waitFor(() -> form.regionId == 1 && form.cities.size() == 2, 5000));
        form.citySpinner.setSelection(2);
        // The chosen type fills the weight field; this wait's result is not checked, since the
        // weight is not required.
        TestHost.waitFor(() -> form.facilityWeightEdit.length() > 0, 5000);
        form.licenceNumberEdit.setText(licence);
    }
}
