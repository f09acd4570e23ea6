/*
 * Tests the signature pages of a started visit: the lock prompt, drawing on the pad, refusing or
 * being unable to sign, extra facility signers with national-ID files, added inspectors and
 * leader-only rules. Native graphics mode makes drawn bitmaps hold real pixels, so hasInk can read
 * a stored signature's picture. The public static helpers set up server data, start or lock the
 * visit, pick a signature tab, lay out a row, draw a stroke and sign. Checks read the local
 * database through a cleared session, apart from the sync test.
 */
package app.ui.visit;

import static app.ui.visit.VisitFormsHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.gcacace.signaturepad.views.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import app.dialog.CaptureOptionsDialog;
import app.dialog.ImagePreviewDialog;
import app.dialog.SignatureEditDialog;
import app.visit.ui.SignatureEditAdapter;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.util.AppUtils;

/** The signatures of a started visit (lock, the pad, refuse/unable, national-ID files, edit, delete). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureFragmentTest {

    /** Logged in; the server's data changed as given and synced in; then visit 9002 opened and started. */
    public static MainActivity startedVisitAfter(Runnable serverChange) throws Exception {
        // The server change runs before the sync so that the visit starts with the changed data
        // already stored locally.
        MainActivity main = TestHost.openMainLoggedIn();
        serverChange.run();
        main.syncDataButton.performClick();
        tallabex.srca.generalinspection.activity.MainActivityTest.awaitSync(main);
        startedVisitProvider();
        TestHost.startVisit(main, 9002L);
        return main;
    }

    /** Taps the signatures tile of the started visit and confirms locking it; returns the signatures pager. */
    public static SignaturesPagerFragment openSignatures(MainActivity main) throws Exception {
        // Tapping the tile asks whether to lock the visit, and confirming that alert is what opens
        // the signatures pager.
        tapTile(main, R.string.theSignautres);
        TestHost.confirmAlert();
        return page(main, SignaturesPagerFragment.class);
    }

    /** The inspectors' (140) or the facility's (141) tab, tapped. */
    public static SignatureFragment signatureTab(MainActivity main, int type) throws Exception {
        SignaturesPagerFragment pager = page(main, SignaturesPagerFragment.class);
        // 140 picks the first tab; any other type picks the second.
        pager.tabLayout.getTabAt(type == 140 ? 0 : 1).select();
        idle();
        // Of the pager's child fragments, the tab that matches the type and already has a view is
        // returned; the AssertionError reports the case where there is none.
        for (androidx.fragment.app.Fragment f : pager.getChildFragmentManager().getFragments())
            if (f instanceof SignatureFragment && ((SignatureFragment) f).type == type && f.getView() != null) return (SignatureFragment) f;
        throw new AssertionError("no signature tab " + type);
    }

    public static SignatureEditAdapter.SignatureEditViewHolder row(SignatureFragment tab, int position) {
        // measure(0, 0) passes unspecified specs; the layout to 1000 by 3000 px is what binds the
        // rows, so the holder can be found.
        tab.recyclerView.measure(0, 0);
        tab.recyclerView.layout(0, 0, 1000, 3000);
        return (SignatureEditAdapter.SignatureEditViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps a row's button (edit, add, delete ...) and returns the dialog it opened. */
    static <T> T tap(View button, Class<T> type) throws Exception {
        button.performClick();
        idle();
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** A finger stroke across the pad. */
    public static void draw(SignaturePad pad) {
        // Worked stroke: down at (20,20), then ten moves 15 ms apart with x from 40 to 220 and y
        // cycling 50, 80, 20, then up at (230,40) after 200 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++)
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15, MotionEvent.ACTION_MOVE, 20 + i * 20, 20 + (i % 3) * 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 230, 40, 0));
    }

    /** Signs the inspector's own row on the inspectors' tab. */
    public static void signAsInspector(MainActivity main) throws Exception {
        // Row 0 of tab 140 is expected to be the inspector's own row.
        SignatureEditDialog dialog = tap(row(signatureTab(main, 140), 0).editButton, SignatureEditDialog.class);
        draw(dialog.signaturePad);
        dialog.saveButton.performClick();
        idle();
    }

    static List<TB_VisitSignature> stored(MainActivity main, int type) {
        // The session is cleared so that the query sees what the dialogs actually stored.
        main.getDaoSession().clear();
        return app.visit.query.VisitQueries.getSignaturesByPersonType(main.getDaoSession(), 9002L, type);
    }

    /**
     * Decodes the stored PNG and scans every pixel; any pixel that is neither white nor fully
     * transparent counts as ink.
     */
    static boolean hasInk(String path) throws java.io.IOException {
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        for (int x = 0; x < png.getWidth(); x++)
            for (int y = 0; y < png.getHeight(); y++)
                if (png.getPixel(x, y) != Color.WHITE && Color.alpha(png.getPixel(x, y)) != 0) return true;
        return false;
    }

    @Test
    public void visitIsLockedThenTheInspectorSignsOnThePadAndSignsAgain() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.theSignautres);
        assertTrue(alertText(), alertText().contains(main.getString(R.string.do_u_want_to_lock_the_visit_to_open_signatures)));
        TestHost.confirmAlert();
        // Confirming the lock sets the visit's current stage to 1.
        assertEquals(1, main.getDaoSession().getTB_VisitDao().load(9002L).getCurrentStage());

        SignatureFragment inspectors = signatureTab(main, 140);
        assertEquals(1, inspectors.adapter.getItemCount());
        SignatureEditDialog dialog = tap(row(inspectors, 0).editButton, SignatureEditDialog.class);
        // The dialog is pre-filled with the current user's name.
        assertEquals(main.currentUser.getTheName(), dialog.personNameField.getText().toString());
        draw(dialog.signaturePad);
        dialog.saveButton.performClick();
        idle();
        assertFalse(dialog.isShowing());

        List<TB_VisitSignature> saved = stored(main, 140);
        assertEquals(1, saved.size());
        TB_VisitSignature signature = saved.get(0);
        assertEquals(501L, signature.getInspectorId());
        assertTrue(hasInk(signature.getFilePath()));

        // signing again replaces the picture of the same signature
        dialog = tap(row(inspectors, 0).editButton, SignatureEditDialog.class);
        // Reopening a signed row shows its earlier drawing, so the pad starts non-empty until it
        // is cleared.
        assertFalse(dialog.signaturePad.isEmpty());
        dialog.clearButton.performClick();
        assertTrue(dialog.signaturePad.isEmpty());
        draw(dialog.signaturePad);
        dialog.saveButton.performClick();
        idle();
        saved = stored(main, 140);
        assertEquals(1, saved.size());
        // The same UniqueId proves that the second signing replaced the picture rather than adding
        // a signature.
        assertEquals(signature.getUniqueId(), saved.get(0).getUniqueId());
        assertTrue(hasInk(saved.get(0).getFilePath()));

        // a locked visit comes back straight to the signatures
        tapTile(main, R.string.theSignautres);
        page(main, SignaturesPagerFragment.class);
    }

    @Test
    public void facilityRefusesOrCannotSignAndASecondSignerWithNationalIdIsAddedAndDeleted() throws Exception {
        MainActivity main = startedVisit(9002L);
        openSignatures(main);
        SignatureFragment facility = signatureTab(main, 141);
        assertEquals(1, facility.adapter.getItemCount());
        String manager = facility.adapter.signatures.get(0).getPersonName();

        SignatureEditDialog dialog = tap(row(facility, 0).editButton, SignatureEditDialog.class);
        assertEquals(manager, dialog.personNameField.getText().toString());
        // Refusing disables the pad, and the signature is stored without a file path.
        dialog.refuseCheckBox.performClick();
        assertFalse(dialog.signaturePad.isEnabled());
        dialog.saveButton.performClick();
        idle();
        TB_VisitSignature refused = stored(main, 141).get(0);
        assertTrue(refused.isRefuseSign());
        assertNull(refused.getFilePath());
        assertTrue(row(facility, 0).refuseCheckBox.isChecked());

        dialog = tap(row(facility, 0).editButton, SignatureEditDialog.class);
        assertTrue(dialog.refuseCheckBox.isChecked());
        // Refused and unable exclude each other: checking unable unchecks refuse.
        dialog.unableCheckBox.performClick();
        assertFalse(dialog.refuseCheckBox.isChecked());
        dialog.saveButton.performClick();
        idle();
        TB_VisitSignature unable = stored(main, 141).get(0);
        assertEquals(refused.getUniqueId(), unable.getUniqueId());
        assertTrue(unable.isUnableSign());
        assertFalse(unable.isRefuseSign());

        // a second signer of the facility, with a national ID and its picture
        dialog = tap(row(facility, 0).addButton, SignatureEditDialog.class);
        dialog.personNameField.setText("Salem Ali");
        dialog.personInfoField.setText("1098765432");
        dialog.mobileField.setText("0551112223");
        draw(dialog.signaturePad);
        dialog.saveButton.performClick();
        idle();
        assertEquals(2, facility.adapter.getItemCount());
        TB_VisitSignature second = stored(main, 141).get(1);
        assertEquals("Salem Ali", second.getPersonName());
        assertEquals("1098765432", second.getPersonInfo());

        SignatureEditAdapter.SignatureEditViewHolder secondRow = row(facility, 1);
        // The attachment area shows for the new signer, who now has a signature.
        assertEquals(View.VISIBLE, secondRow.attachmentFrame.getVisibility());
        CaptureOptionsDialog options = tap(secondRow.addAttachmentButton, CaptureOptionsDialog.class);
        // Cleared after the options dialog opens but before its option is tapped, so the next
        // started activity is the picker.
        shadowOf(main).clearNextStartedActivities();
        options.findViewById(R.id.studio_frame).performClick();
        idle();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Only the file's presence and count are checked below, not its content.
        Uri id = deviceFile(main, "picked/national-id.jpg", new byte[] {9, 8, 7});
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(id));
        idle();
        ((ImagePreviewDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        idle();
        List<TB_SystemFile> ids = AppUtils.getSignatureNIDAttachments(main.getDaoSession(), second.getUniqueId());
        assertEquals(1, ids.size());
        assertEquals("1", row(facility, 1).attachmentCountView.getText().toString());

        // Deleting the second signer removes its row, its national-ID files and its signature
        // image file, and leaves the first row.
        row(facility, 1).deleteButton.performClick();
        idle();
        TestHost.confirmAlert();
        assertEquals(1, stored(main, 141).size());
        assertEquals(1, facility.adapter.getItemCount());
        assertTrue(AppUtils.getSignatureNIDAttachments(main.getDaoSession(), second.getUniqueId()).isEmpty());
        assertFalse(new File(second.getFilePath()).exists());
    }

    /** Another inspector of the inspector's departments joins the visit; the queue tells the server. */
    @Test
    public void anotherInspectorIsAddedToTheVisitAndTheServerLearnsIt() throws Exception {
        MainActivity main = startedVisitAfter(() -> {
            // Both employees have type 4, but 503 is in department 2 and 504 in department 9; only
            // 503 is expected to be offered.
            serverEmployee(503, "Third Inspector", 4, 2);
            serverEmployee(504, "Other Department", 4, 9);
        });
        openSignatures(main);
        SignatureFragment inspectors = signatureTab(main, 140);
        assertEquals(View.VISIBLE, inspectors.addInspectorButton.getVisibility());

        app.dialog.AddInspectorDialog dialog = tap(inspectors.addInspectorButton, app.dialog.AddInspectorDialog.class);
        // Two entries: 503 at index 1, and an entry at index 0 that submitting with no selection
        // refuses as no inspector.
        assertEquals(2, dialog.inspectorSpinner.getAdapter().getCount());
        assertEquals("Third Inspector", dialog.inspectorSpinner.getAdapter().getItem(1));
        dialog.submitButton.performClick();
        idle();
        assertTrue(alertText(), alertText().contains(main.getString(R.string.must_select_inspector)));
        assertTrue(dialog.isShowing());

        dialog.inspectorSpinner.setSelection(1);
        dialog.submitButton.performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The joined inspector is stored as a non-master member of the visit.
        assertTrue(app.visit.query.VisitUtils.getVisitInspectors(main.getDaoSession(), 9002L).stream()
                .anyMatch(i -> i.getInspectorId() == 503 && !i.getIsMaster()));
        assertEquals(2, inspectors.adapter.getItemCount());
        assertEquals("Third Inspector", inspectors.adapter.signatures.get(1).getPersonName());

        // Running the scheduled service sends the queued change, after which the server holds a
        // VisitInspectors record for visit 9002 and inspector 503.
        tallabex.srca.generalinspection.sync_db.SyncServiceTest.runScheduledService();
        assertTrue(server.InspectionServer.current().data.visitPart("VisitInspectors").stream().anyMatch(i ->
                server.ServerData.number(i, "VisitId") == 9002 && server.ServerData.number(i, "InspectorId") == 503));
    }

    /** The signature dialog's checks (with the national ID required by the visit settings) and the unsaved row's buttons. */
    @Test
    public void signatureDialogRefusesWhatIsMissing() throws Exception {
        // The visit settings require a national ID for facility signers, which enables the ID
        // checks below.
        MainActivity main = startedVisitAfter(() -> serverVisitSettings("{\"FacSignNationalIDReq\": true}"));
        openSignatures(main);
        SignatureFragment facility = signatureTab(main, 141);

        // Before the row is signed, adding an attachment or another signer is refused with an
        // alert, and no signature dialog opens.
        row(facility, 0).addAttachmentButton.performClick();
        idle();
        assertTrue(alertText(), alertText().contains(main.getString(R.string.must_sign_to_addAttachment)));
        row(facility, 0).addButton.performClick();
        idle();
        assertTrue(alertText(), alertText().contains(main.getString(R.string.signatureMustNotBeEmpty)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignatureEditDialog);

        // Each save is refused by one check at a time, in this order: name, national ID, ID length
        // (5 characters fail, 10 pass), empty pad, email, mobile.
        SignatureEditDialog dialog = tap(row(facility, 0).editButton, SignatureEditDialog.class);
        dialog.personNameField.setText("");
        assertRefused(dialog, R.string.must_enter_person_name);
        dialog.personNameField.setText("Fahad");
        dialog.personInfoField.setText("");
        assertRefused(dialog, R.string.must_enter_person_nid);
        dialog.personInfoField.setText("12345");
        assertRefused(dialog, R.string.nationalIdMustbeMinTenLetter);
        dialog.personInfoField.setText("1234567890");
        assertRefused(dialog, R.string.signatureMustNotBeEmpty);
        draw(dialog.signaturePad);
        dialog.emailField.setText("not-an-address");
        assertRefused(dialog, R.string.must_enter_valid_email);
        dialog.emailField.setText("fahad@example.test");
        dialog.mobileField.setText("call me");
        assertRefused(dialog, R.string.must_enter_valid_mobileNumber);
        // None of the refused saves stored anything.
        assertTrue(stored(main, 141).isEmpty());

        dialog.mobileField.setText("0551234567");
        dialog.saveButton.performClick();
        idle();
        assertEquals("1234567890", stored(main, 141).get(0).getPersonInfo());
    }

    /** A visit another inspector leads (and started): this inspector signs for himself only. */
    @Test
    public void inspectorWhoIsNotTheLeaderSignsOnlyHisOwnRow() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        server.ServerData data = server.InspectionServer.current().data;
        // On the server, visit 9002 becomes started; VisitInspectors record Id 2 is marked
        // non-master and inspector 502 is added as the attended master.
        FinishVisitTest.serverRecord(data.visitPart("Visits"), "{Id: 9002, VisitStatusId: 2, StartTime: '"
                + server.ServerData.now() + "'}");
        FinishVisitTest.serverRecord(data.visitPart("VisitInspectors"), "{Id: 2, IsMaster: false}");
        FinishVisitTest.serverRecord(data.visitPart("VisitInspectors"), "{Id: 60, UniqueId: 'vi-9002-502', VisitId: 9002,"
                + " VisitUniqueId: 'visit-9002', InspectorId: 502, IsMaster: true, IsAttended: true, JobType: '', IsDeleted: false}");
        main.syncDataButton.performClick();
        tallabex.srca.generalinspection.activity.MainActivityTest.awaitSync(main);
        // The visit is only opened here, not started, since the server data already marks it as
        // started.
        TestHost.openVisit(main, 9002L);
        openSignatures(main);

        SignatureFragment inspectors = signatureTab(main, 140);
        assertEquals(2, inspectors.adapter.getItemCount());
        // The row order is not assumed; the leader's row is found by inspector id 502, and the
        // other row is the user's own.
        int leader = inspectors.adapter.signatures.get(0).getInspectorId() == 502 ? 0 : 1;
        row(inspectors, leader).editButton.performClick();
        idle();
        assertTrue(alertText(), alertText().contains(main.getString(R.string.cannot_edit_signature_ofAnotherInspector)));
        // Dialog.class is used so that tap cannot fail its cast before the instanceof check
        // decides the result.
        assertTrue(tap(row(inspectors, 1 - leader).editButton, android.app.Dialog.class) instanceof SignatureEditDialog);
        // The user's own dialog is closed unsaved before the facility tab is tried.
        ShadowDialog.getLatestDialog().dismiss();

        row(signatureTab(main, 141), 0).editButton.performClick();
        idle();
        assertTrue(alertText(), alertText().contains(main.getString(R.string.master_inspector_only_can_edit_facilitySignature)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SignatureEditDialog);
    }

    /**
     * Saves, then expects an alert containing the message while the signature dialog stays open.
     */
    static void assertRefused(SignatureEditDialog dialog, int message) throws Exception {
        dialog.saveButton.performClick();
        idle();
        assertTrue(alertText(), alertText().contains(dialog.getContext().getString(message)));
        assertTrue(dialog.isShowing());
    }

    /** An employee on the server (in the next main sync): a user record without a password. */
    public static void serverEmployee(long id, String name, int employeeType, long department) {
        com.google.gson.JsonObject employee = new com.google.gson.JsonObject();
        employee.addProperty("Id", id);
        employee.addProperty("UserName", "employee" + id);
        employee.addProperty("ArabicName", name);
        employee.addProperty("EnglishName", name);
        employee.addProperty("EmployeeTypeId", employeeType);
        employee.addProperty("Departmentd", department);
        employee.addProperty("IsActive", true);
        employee.addProperty("ModifyDate", server.ServerData.now());
        com.google.gson.JsonObject user = new com.google.gson.JsonObject();
        user.add("employee", employee);
        user.add("permissions", new com.google.gson.JsonObject());
        server.InspectionServer.current().data.users.add(user);
    }

    /** The visit data settings (system setting 1031, its OtherData JSON) on the server, for the next main sync. */
    public static void serverVisitSettings(String json) {
        // Adds setting 1031 as a new server record carrying the given JSON as OtherData, for the
        // next main sync to bring in.
        com.google.gson.JsonObject setting = new com.google.gson.JsonObject();
        setting.addProperty("Id", 1031);
        setting.addProperty("Code", "1031");
        setting.addProperty("OptionValue", "");
        setting.addProperty("OtherData", json);
        setting.addProperty("IsDeleted", false);
        setting.addProperty("ModifyDate", server.ServerData.now());
        server.InspectionServer.current().data.mainData.get("SystemSettings").add(setting);
    }
}
