/*
 * Tests the facility-information page of visit 9002, opened from the visit's tile: editing and
 * saving, updating the location, and the checks and permission gates on both. A save writes the
 * local TB_Facility row and queues one TB_SyncJob. SyncServiceTest.runScheduledService then
 * performs the job, after which the test reads the embedded server's copy. The static syncing
 * flags of SyncTasks and SyncService are reset before each test, so every test starts with them
 * false.
 */
package app.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.SuccessDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import app.helper.AppConfig;
import app.helper.SyncTasks;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.sync_db.SyncService;
import tallabex.srca.generalinspection.sync_db.SyncServiceTest;

/** A visit's facility information page, its edit with validation, and the location update. */
@RunWith(RobolectricTestRunner.class)
public class FacilityInfoFragmentTest {

    private MainActivity main;

    @Before
    public void noSyncLeftRunning() {
        SyncTasks.mainSyncing = false;
        SyncTasks.visitSyncing = false;
        SyncService.running = false;
    }

    @After
    public void tearDown() {
        InspectionServer.stopCurrent();
    }

    @Test
    public void editedFacilityIsSavedAndQueuedForTheServer() throws Exception {
        main = TestHost.openMainLoggedIn();
        FacilityInfoFragment info = openFacilityInfo(9002);
        assertEquals("0114000002", info.phoneField.getText().toString());
        // The page opens read-only; the same button first switches to edit mode, relabelled as
        // save, and a second press saves.
        assertFalse(info.phoneField.isEnabled());
        info.updateInfoButton.performClick();
        assertTrue(info.phoneField.isEnabled());
        assertEquals(main.getString(R.string.btnsave_save), info.updateInfoButton.getText().toString());

        info.phoneField.setText("0114000099");
        info.emailField.setText("oasis.new@example.test");
        info.tinNumberField.setText("3100000002");
        // Category position 1 maps to CategoryId 1, both locally and on the server.
        info.categorySpinner.setSelection(1);
        info.updateInfoButton.performClick();

        // The success dialog is already showing when the click returns, so no wait is needed, and
        // the fields are locked again.
        SuccessDialog saved = (SuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.success_done), saved.mainLabel.getText().toString());
        assertEquals(main.getString(R.string.success_done_details), saved.subLabel.getText().toString());
        assertFalse(info.phoneField.isEnabled());
        TB_Facility local = main.getDaoSession().getTB_FacilityDao().load(2L);
        assertEquals("0114000099", local.getPhone());
        // The TIN field is stored as the facility's Code.
        assertEquals("3100000002", local.getCode());
        assertEquals(1, local.getCategoryId());
        List<TB_SyncJob> jobs = main.getDaoSession().getTB_SyncJobDao().loadAll();
        assertEquals(1, jobs.size());
        // The edit is queued under AppConfig.endpointO and reaches the server only when the
        // service runs.
        assertEquals(AppConfig.endpointO, jobs.get(0).getFunctionName());

        // Running the scheduled service sends the job and empties the queue; the server then holds
        // the edited fields.
        SyncServiceTest.runScheduledService();
        assertEquals(0, main.getDaoSession().getTB_SyncJobDao().count());
        JsonObject onServer = ServerData.findById(InspectionServer.current().data.facilities, 2);
        assertEquals("0114000099", ServerData.text(onServer, "Phone"));
        assertEquals("oasis.new@example.test", ServerData.text(onServer, "Email"));
        assertEquals("3100000002", ServerData.text(onServer, "Code"));
        assertEquals(1, ServerData.number(onServer, "CategoryId"));
        // The licence number, which was not edited, is kept on the server.
        assertEquals("LIC-1002", ServerData.text(onServer, "LicenceNo"));
    }

    @Test
    public void locationUpdateTakesTheDevicesPlaceAfterConfirming() throws Exception {
        main = TestHost.openMainLoggedIn();
        FacilityInfoFragment info = openFacilityInfo(9002);
        // The device's place is what gets stored, replacing the facility's previous coordinates.
        TestHost.placeDevice(24.7301, 46.6502);
        info.updateLocationButton.performClick();
        assertEquals(main.getString(R.string.confirm_update_facility_location),
                ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        TestHost.confirmAlert();

        // The location is saved and queued after the click returns, so the test waits for the job
        // to appear.
        assertTrue(TestHost.waitFor(() -> main.getDaoSession().getTB_SyncJobDao().count() == 1, 5000));
        TB_Facility local = main.getDaoSession().getTB_FacilityDao().load(2L);
        assertEquals(24.7301, local.getLatitude(), 1e-9);
        assertEquals(46.6502, local.getLongitude(), 1e-9);
        // This job uses AppConfig.facilityLocationUrl, a different endpoint from the information
        // edit.
        assertEquals(AppConfig.facilityLocationUrl, main.getDaoSession().getTB_SyncJobDao().loadAll().get(0).getFunctionName());

        SyncServiceTest.runScheduledService();
        JsonObject onServer = ServerData.findById(InspectionServer.current().data.facilities, 2);
        assertEquals(24.7301, Double.parseDouble(ServerData.text(onServer, "Latitude")), 1e-9);
        assertEquals(46.6502, Double.parseDouble(ServerData.text(onServer, "Longitude")), 1e-9);
    }

    /** The checks in their order (CR number, TIN, e-mail, unique licence), each stopping the save; then the permission gates. */
    @Test
    public void editIsCheckedAndGatedByPermissions() throws Exception {
        main = TestHost.openMainLoggedIn();
        ServerData data = InspectionServer.current().data;
        // OtherData turns on IsLicenceNoUnique, which enables the unique-licence check that comes
        // last below.
        JsonObject settings = new JsonObject();
        settings.addProperty("Id", 1022);
        settings.addProperty("Code", "1022");
        settings.addProperty("OtherData", "{\"IsLicenceNoUnique\":true}");
        settings.addProperty("IsDeleted", false);
        settings.addProperty("ModifyDate", ServerData.now());
        data.mainData.get("SystemSettings").add(settings);
        NewVisitScreenTest.sync(main);
        FacilityInfoFragment info = openFacilityInfo(9002);
        info.updateInfoButton.performClick();

        // Each refusal leaves edit mode on, as assertRefused checks, so the next field can be
        // changed and saved again at once.
        info.crNumberField.setText("");
        assertRefused(info, R.string.must_enter_facility_correct_crNumber);
        info.crNumberField.setText("CR-1002");
        // the stored code F002 is no TIN: not starting with 3 and shorter than 10
        assertRefused(info, R.string.wrong_tin_number);
        info.tinNumberField.setText("3100000002");
        info.emailField.setText("oasis at example");
        assertRefused(info, R.string.must_enter_valid_email);
        info.emailField.setText("oasis@example.test");
        info.licenceNumberField.setText("LIC-1001");
        // Taking a licence that another facility already uses fails the last check.
        assertRefused(info, R.string.facility_already_exist_with_same_licenceNo);
        // After four refusals nothing was saved locally and no job was queued.
        assertEquals("F002", main.getDaoSession().getTB_FacilityDao().load(2L).getCode());
        assertEquals(0, main.getDaoSession().getTB_SyncJobDao().count());

        // The rights are removed on the server's user record; leaving the page and syncing brings
        // them to the app before the page is opened again.
        JsonObject permissions = data.userByName("inspector").getAsJsonObject("permissions");
        permissions.addProperty("Facility_CanEditMainData", false);
        permissions.addProperty("Facility_CanEditContactData", false);
        permissions.addProperty("Facility_CanEditAddressData", false);
        main.onBackPressed();
        NewVisitScreenTest.sync(main);
        info = openFacilityInfo(9002);
        info.updateInfoButton.performClick();
        // Without edit rights the button only shows an alert, and the fields stay locked.
        assertEquals(main.getString(R.string.sorryUDontHavePermission_toUpdateFacilityInfo), NewVisitScreenTest.alertTitle());
        assertFalse(info.phoneField.isEnabled());
        info.updateLocationButton.performClick();
        assertEquals(main.getString(R.string.sorryUDontHavePermission_toUpdateFacilityLocation), NewVisitScreenTest.alertTitle());
        assertEquals(0, main.getDaoSession().getTB_SyncJobDao().count());
    }

    private void assertRefused(FacilityInfoFragment info, int message) throws Exception {
        info.updateInfoButton.performClick();
        assertEquals(main.getString(message), NewVisitScreenTest.alertTitle());
        assertTrue(info.editMode);
    }

    /** Opens the visit from the main list and its "facility information" tile. */
    private FacilityInfoFragment openFacilityInfo(long visitId) throws Exception {
        VisitDetailsFragment details = TestHost.openVisit(main, visitId);
        TestHost.tapVisitAction(details, main.getString(R.string.facility_information));
        // A one-element array lets the lambda store the found fragment, since locals it captures
        // must be effectively final; waitFor polls for up to 5000 ms, and the assert below fails
        // if none was found.
        FacilityInfoFragment[] info = new FacilityInfoFragment[1];
        TestHost.waitFor(() -> (info[0] = NewVisitScreenTest.find(main.getSupportFragmentManager().getFragments(),
                FacilityInfoFragment.class)) != null, 5000);
        assertNotNull(info[0]);
        return info[0];
    }
}
