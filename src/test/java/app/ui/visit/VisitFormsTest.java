/*
 * Drives the forms that a started visit offers: samples, followed products, preserved items,
 * release and destroy, and facility closing. Each test opens visit 9002 through the static helpers
 * imported from VisitFormsHost, fills a form's fields and clicks its buttons. It then reads the
 * stored rows back through the activity's DAO session, clearing the session before any reload that
 * must see an update rather than entities it already holds. Helpers lay out a list so its row
 * holders exist, insert a preserve as if an earlier visit had made it, and build a camera frame
 * holding a QR code for the scanner.
 */
package app.ui.visit;

import static app.ui.visit.VisitFormsHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import tallabex.srca.generalinspection.TestHost;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.PreserveActionDialog;
import app.visit.ui.PreserveItemsAdapter;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitDestroy;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.dto.TB_VisitRelease;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.sfda.R;

/** The forms of a started visit (samples, followed products, preserved items, release/destroy, closing). */
@RunWith(RobolectricTestRunner.class)
public class VisitFormsTest {

    /**
     * Runs after every test and stops the current inspection server, so a test's server does not
     * carry into the next one.
     */
    @org.junit.After
    public void stopServer() {
        server.InspectionServer.stopCurrent();
    }

    /**
     * Returns the holder at a position of a list that no real screen has laid out.
     * findViewHolderForAdapterPosition only finds rows bound to laid-out children, and it returns
     * null for a position that the 1000 by 3000 pixel layout does not reach.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void sampleIsTakenWithItsUnit() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.TakeSamples);
        SampleFragment page = page(main, SampleFragment.class);
        page.itemNameInput.setText("Paracetamol 500");
        page.quantityInput.setText("3");
        page.batchNoInput.setText("B-77");
        page.pharmaFormSpinner.setText("Syrup");
        // Spinner position 2 is expected to be stored as unit id 2.
        page.unitSpinner.setSelection(2);
        page.submitButton.performClick();
        idle();

        // The asserts run after idle(), and the form is expected to have saved exactly one row for
        // visit 9002.
        List<TB_VisitSample> samples = main.getDaoSession().getTB_VisitSampleDao().loadAll();
        assertEquals(1, samples.size());
        TB_VisitSample sample = samples.get(0);
        assertEquals(9002L, sample.getVisitId());
        assertEquals("Paracetamol 500", sample.getItemName());
        // The text "3" is stored as the number 3.0; a delta of 0 requires an exact match.
        assertEquals(3.0, sample.getQty(), 0);
        assertEquals(2, sample.getUnitId());
        assertEquals("B-77", sample.getBatchNo());
        assertEquals("Syrup", sample.getPharmaForm());
        // After a save, the form is expected to clear its inputs and show the new row in its list.
        assertEquals("", page.itemNameInput.getText().toString());
        assertEquals(1, page.itemAdapter.getItemCount());
    }

    @Test
    public void followedProductIsSavedEditedAndDeleted() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.followProducts);
        FollowProductFragment page = page(main, FollowProductFragment.class);
        page.businessNameEdit.setText("Baby formula");
        page.sourceSideEdit.setText("Importer A");
        page.expiryCheck.setChecked(true);
        page.submitButton.performClick();
        idle();

        List<TB_VisitProduct> products = main.getDaoSession().getTB_VisitProductDao().loadAll();
        assertEquals(1, products.size());
        assertEquals(9002L, products.get(0).getVisitId());
        assertEquals("Importer A", products.get(0).getSource());
        // The expiry check box is stored as the validity flag; the price box, left untouched, is
        // stored as false.
        assertTrue(products.get(0).isValidity());
        assertFalse(products.get(0).isPrice());

        // The edit icon of the first row loads that product into the form, so updateButton
        // rewrites the same row instead of adding one.
        row(page.productsRecycler, 0).itemView.findViewById(R.id.edit).performClick();
        page.temperatureEdit.setText("25");
        page.updateButton.performClick();
        idle();
        // Clearing the session makes the next load read the updated temperature from the database
        // instead of the entity already held.
        main.getDaoSession().clear();
        assertEquals("25", main.getDaoSession().getTB_VisitProductDao().loadAll().get(0).getTemprature());

        // edited again, name unchanged: leaving the page with save (what the tablet's tab bar asks) updates it
        row(page.productsRecycler, 0).itemView.findViewById(R.id.edit).performClick();
        page.temperatureEdit.setText("30");
        // Calling isCancellable is what saves the pending edit; it must return true so that
        // leaving the page is allowed.
        assertTrue(page.isCancellable());
        idle();
        main.getDaoSession().clear();
        assertEquals("30", main.getDaoSession().getTB_VisitProductDao().loadAll().get(0).getTemprature());

        // Delete only asks first; the row is gone only after the alert is confirmed.
        row(page.productsRecycler, 0).itemView.findViewById(R.id.delete).performClick();
        idle();
        TestHost.confirmAlert();
        assertEquals(0, main.getDaoSession().getTB_VisitProductDao().count());
    }

    @Test
    public void preservedItemIsSavedWithUnitAndItemType() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.preserve_items);
        PreserveItemsFragment page = page(main, PreserveItemsFragment.class);
        page.itemNameField.setText("Expired syrup");
        page.qtyField.setText("12");
        page.unitSpinner.setSelection(1);
        page.itemTypeSpinner.setSelection(2);
        page.submitButton.performClick();
        idle();

        List<TB_VisitPreserve> items = main.getDaoSession().getTB_VisitPreserveDao().loadAll();
        assertEquals(1, items.size());
        TB_VisitPreserve item = items.get(0);
        assertEquals(9002L, item.getVisitId());
        assertEquals(12.0, item.getQty(), 0);
        // A new preserve starts with its rest count equal to its quantity, so all 12 remain to be
        // released or destroyed.
        assertEquals(12.0, item.getRestCount(), 0);
        assertEquals(1, item.getUnitId());
        assertEquals(2, item.getItemTypeId());
        // The list shows the saved item as a single row.
        assertEquals(1, page.preserveAdapter.getItemCount());

        // edited, name unchanged: leaving the page with save (what the tablet's tab bar asks) updates it
        row(page.recyclerView, 0).itemView.findViewById(R.id.edit).performClick();
        page.qtyField.setText("15");
        assertTrue(page.isCancellable());
        idle();
        main.getDaoSession().clear();
        assertEquals(15.0, main.getDaoSession().getTB_VisitPreserveDao().loadAll().get(0).getQty(), 0);
    }

    /** An item preserved at an earlier visit of the same facility (9004, facility 2), as the visit sync stores it. */
    static TB_VisitPreserve earlierPreserve(MainActivity main, double qty) {
        // The entity is keyed by a generated UUID, and it is inserted straight into the DAO
        // without going through any form.
        TB_VisitPreserve p = new TB_VisitPreserve(app.helper.AppUtils.generateUuid());
        p.setVisitId(9004L);
        p.setItemName("Seized batch");
        p.setQty(qty);
        // Rest count equals quantity, so the whole amount is open for release or destroy.
        p.setRestCount(qty);
        p.setUnitId(1);
        main.getDaoSession().getTB_VisitPreserveDao().insert(p);
        return p;
    }

    @Test
    public void preservedItemsAreReleasedAndDestroyed() throws Exception {
        MainActivity main = startedVisit(9002L);
        TB_VisitPreserve preserve = earlierPreserve(main, 10);
        tapTile(main, R.string.preserved_destroy_and_release);
        PreservedReleaseFragment page = page(main, PreservedReleaseFragment.class);
        // The release page offers the earlier visit's item even though visit 9002 preserved
        // nothing.
        assertEquals(1, page.adapter.getItemCount());

        // The cast reaches the quantity input and the release and destroy buttons that the
        // adapter's holder exposes.
        PreserveItemsAdapter.PreserveViewHolder holder = (PreserveItemsAdapter.PreserveViewHolder) row(page.recyclerView, 0);
        holder.quantityInput.setText("4");
        // Release does not store anything yet; it opens a PreserveActionDialog that asks for the
        // reason.
        holder.releaseButton.performClick();
        idle();
        PreserveActionDialog dialog = (PreserveActionDialog) ShadowDialog.getLatestDialog();
        dialog.descriptionInput.setText("licensed again");
        dialog.submitButton.performClick();
        idle();

        // The holder is looked up again after the release instead of reusing the one from before.
        holder = (PreserveItemsAdapter.PreserveViewHolder) row(page.recyclerView, 0);
        holder.quantityInput.setText("6");
        holder.destroyButton.performClick();
        idle();
        dialog = (PreserveActionDialog) ShadowDialog.getLatestDialog();
        dialog.descriptionInput.setText("spoiled");
        dialog.submitButton.performClick();
        idle();

        main.getDaoSession().clear();
        TB_VisitPreserve stored = main.getDaoSession().getTB_VisitPreserveDao().load(preserve.getUniqueId());
        // Worked through: 10 preserved, minus 4 released, minus 6 destroyed, leaves a rest count
        // of 0.
        assertEquals(0.0, stored.getRestCount(), 0);
        assertEquals(4.0, stored.getReleasedCount(), 0);
        assertEquals(6.0, stored.getDestroyedCount(), 0);
        List<TB_VisitRelease> releases = main.getDaoSession().getTB_VisitReleaseDao().loadAll();
        List<TB_VisitDestroy> destroys = main.getDaoSession().getTB_VisitDestroyDao().loadAll();
        assertEquals(1, releases.size());
        assertEquals(4.0, releases.get(0).getQty(), 0);
        // The release is booked to the current visit 9002, not to visit 9004 that preserved the
        // item, and it points back to the preserve by its unique id.
        assertEquals(9002L, releases.get(0).getVisitId());
        assertEquals("licensed again", releases.get(0).getReleaseReason());
        assertEquals(preserve.getUniqueId(), releases.get(0).getRefUniqueId());
        assertEquals(1, destroys.size());
        assertEquals(6.0, destroys.get(0).getQty(), 0);
        assertEquals("spoiled", destroys.get(0).getReason());
        // nothing is left to release: the item leaves the list
        assertEquals(0, page.adapter.getItemCount());
    }

    @Test
    public void facilityIsClosedPartlyThenFully() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.closeFacility);
        CloseFacilityFragment page = page(main, CloseFacilityFragment.class);
        page.partialRadio.setChecked(true);
        page.particalLineInput.setText("  Line 2  ");
        // Position 1 is expected to store reason id 401, so the stored value is the id of the
        // chosen entry and not the position.
        page.reasonSpinner.setSelection(1);
        page.submitButton.performClick();
        idle();
        main.getDaoSession().clear();
        TB_Visit visit = main.getDaoSession().getTB_VisitDao().load(9002L);
        assertTrue(visit.isPartialClosing());
        assertFalse(visit.isClosing());
        assertEquals("Line 2", visit.getProductionLines());
        assertEquals(401, visit.getCloseReasonId());

        // while a closing stands the kind is locked; cancelling it clears the closing fields
        assertFalse(page.fullRadio.isEnabled());
        // Cancelling is expected to clear the partial-closing flag, which re-enables the choice of
        // kind for the full closing that follows.
        page.cancelButton.performClick();
        idle();
        main.getDaoSession().clear();
        assertFalse(main.getDaoSession().getTB_VisitDao().load(9002L).isPartialClosing());
        page.fullRadio.performClick();
        page.noteInput.setText("sealed");
        page.reasonSpinner.setSelection(1);
        page.submitButton.performClick();
        idle();
        main.getDaoSession().clear();
        visit = main.getDaoSession().getTB_VisitDao().load(9002L);
        assertTrue(visit.isClosing());
        assertFalse(visit.isPartialClosing());
        assertEquals("sealed", visit.getCloseNotes());

        // opened again, the form shows the full closing that stands
        tapTile(main, R.string.TakeSamples);
        tapTile(main, R.string.closeFacility);
        assertTrue(page(main, CloseFacilityFragment.class).fullRadio.isChecked());
    }

    /** A camera preview frame (NV21, luminance plane first) showing the QR code of the text inside the scanner's framing rect. */
    static byte[] frameWithCode(String text, int width, int height, android.graphics.Rect rect) throws Exception {
        // QRCodeWriter returns a 110 by 110 BitMatrix in which set bits are the dark modules.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 110, 110);
        // NV21 takes width × height luminance bytes plus half as many interleaved chroma bytes;
        // for 640 × 480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Only the luminance plane is painted white; the chroma half stays zero.
        java.util.Arrays.fill(frame, 0, width * height, (byte) 0xff);
        // Centres the code on the framing rect: for a rect centred at x 320, left is 320 − 55 =
        // 265. The centre needs 55 pixels of room on each side, or the index leaves the luminance
        // plane.
        int left = rect.centerX() - code.getWidth() / 2, top = rect.centerY() - code.getHeight() / 2;
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
        return frame;
    }

    @Test
    public void scannedBarcodeBecomesAPreservedItem() throws Exception {
        // Registering a back-facing camera as id 0 lets Camera.open(0) succeed, both in the
        // scanner and in this test.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        // Lets any MediaPlayer created during the test find media info for whatever source it is
        // given.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.preserve_items);
        PreserveItemsFragment page = page(main, PreserveItemsFragment.class);
        // Quantity, unit and item type are set first, because the form refuses to open the scanner
        // until a unit is chosen.
        page.qtyField.setText("2");
        page.unitSpinner.setSelection(2);
        page.itemTypeSpinner.setSelection(1);
        page.barcodeButton.performClick();
        idle();
        // The scanner is added to the page's parent fragment manager, so it is found there by its
        // type.
        app.dialog.BarcodeScannerFragment scanner = (app.dialog.BarcodeScannerFragment)
                page.getParentFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof app.dialog.BarcodeScannerFragment).findFirst().get();
        // The condition is never true, so waitFor runs the full second while the scanner opens its
        // preview.
        TestHost.waitFor(() -> false, 1000);

        android.hardware.Camera camera = android.hardware.Camera.open(0);
        // The frame is built at the camera's own preview size, and the framing rect is computed
        // for that same size.
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        // The frame is passed straight to the scanner view's preview callback, in the place of a
        // real camera.
        scanner.scannerView.onPreviewFrame(frameWithCode("6281000000113", size.width, size.height,
                scanner.scannerView.getFramingRectInPreview(size.width, size.height)), camera);
        idle();

        List<TB_VisitPreserve> items = main.getDaoSession().getTB_VisitPreserveDao().loadAll();
        assertEquals(1, items.size());
        // The decoded text becomes the item name, while quantity and unit come from the form.
        assertEquals("6281000000113", items.get(0).getItemName());
        assertEquals(2.0, items.get(0).getQty(), 0);
        assertEquals(2, items.get(0).getUnitId());
        // the form keeps quantity and unit for the next scan; the same code again is refused
        assertEquals("2", page.qtyField.getText().toString());
        // A second frame with the same code must raise the already-inserted alert, with BCODE
        // replaced by the code, and add no row.
        size = camera.getParameters().getPreviewSize();
        scanner.scannerView.onPreviewFrame(frameWithCode("6281000000113", size.width, size.height,
                scanner.scannerView.getFramingRectInPreview(size.width, size.height)), camera);
        idle();
        assertTrue(alertText().startsWith(main.getString(R.string.the_item_already_inserted).replace("BCODE", "6281000000113")));
        assertEquals(1, main.getDaoSession().getTB_VisitPreserveDao().count());
    }

    /**
     * Removes the BCODE placeholder so that any message can be matched as the prefix of the alert;
     * the alert text is passed as the failure message.
     */
    static void assertAlert(MainActivity main, int messageRes) {
        assertTrue(alertText(), alertText().startsWith(main.getString(messageRes).replace("BCODE", "")));
    }

    @Test
    public void sampleFormRules() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.TakeSamples);
        SampleFragment page = page(main, SampleFragment.class);
        // The checks run in a fixed order: item name, then quantity and unit, then a quantity
        // above zero, then the order of the two dates.
        page.submitButton.performClick();
        assertAlert(main, R.string.Please_enter_itemName);
        page.itemNameInput.setText("Vitamin C");
        page.submitButton.performClick();
        assertAlert(main, R.string.enter_qty_and_unit);
        page.quantityInput.setText("0");
        page.unitSpinner.setSelection(1);
        page.submitButton.performClick();
        assertAlert(main, R.string.quantity_must_moreThanZero);
        page.quantityInput.setText("2");
        page.productionDateInput.setText("2026-05-01");
        page.expireDateInput.setText("2026-01-01");
        page.submitButton.performClick();
        // A production date later than the expiry date is refused, and none of the refused submits
        // stores anything.
        assertAlert(main, R.string.productionDate_and_expireDate_not_valid);
        assertEquals(0, main.getDaoSession().getTB_VisitSampleDao().count());

        page.expireDateInput.setText("2027-05-01");
        page.submitButton.performClick();
        idle();
        // The date typed as year-month-day is stored with "T00:00:00" appended.
        assertEquals("2027-05-01T00:00:00", main.getDaoSession().getTB_VisitSampleDao().loadAll().get(0).getExpireDate());
        page.itemNameInput.setText("Vitamin C");
        page.quantityInput.setText("1");
        page.unitSpinner.setSelection(1);
        page.submitButton.performClick();
        // A second sample with a name already stored in this visit is refused.
        assertTrue(alertText().startsWith(main.getString(R.string.the_item_already_inserted).replace("BCODE", "Vitamin C")));
        assertEquals(1, main.getDaoSession().getTB_VisitSampleDao().count());

        // editing keeps its own name; the unit is read one past the prompt row
        row(page.recyclerView, 0).itemView.findViewById(R.id.edit).performClick();
        // The stored unit id 1 shows at spinner position 1.
        assertEquals(1, page.unitSpinner.getSelectedItemPosition());
        page.quantityInput.setText("4");
        page.unitSpinner.setSelection(2);
        page.updateButton.performClick();
        idle();
        main.getDaoSession().clear();
        TB_VisitSample sample = main.getDaoSession().getTB_VisitSampleDao().loadAll().get(0);
        assertEquals(4.0, sample.getQty(), 0);
        assertEquals(2, sample.getUnitId());
        // The update changes the same row rather than adding a second one.
        assertEquals(1, main.getDaoSession().getTB_VisitSampleDao().count());
    }

    @Test
    public void preserveFormRules() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.preserve_items);
        PreserveItemsFragment page = page(main, PreserveItemsFragment.class);
        // scanning needs a unit first: no scanner opens
        page.barcodeButton.performClick();
        idle();
        assertAlert(main, R.string.enter_qty_and_unit);
        assertFalse(page.getParentFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof app.dialog.BarcodeScannerFragment));

        page.itemNameField.setText("Cough syrup");
        page.qtyField.setText("5");
        page.unitSpinner.setSelection(1);
        page.submitButton.performClick();
        // A missing item type is reported with the same quantity-and-unit message.
        assertAlert(main, R.string.enter_qty_and_unit);
        page.itemTypeSpinner.setSelection(1);
        page.qtyField.setText("-1");
        page.submitButton.performClick();
        // A negative quantity is refused like zero, and none of the refused submits stores an
        // item.
        assertAlert(main, R.string.quantity_must_moreThanZero);
        assertEquals(0, main.getDaoSession().getTB_VisitPreserveDao().count());
    }

    @Test
    public void releaseAndDestroyRules() throws Exception {
        MainActivity main = startedVisit(9002L);
        earlierPreserve(main, 10);
        // A second preserve is moved to the current visit 9002, so it must not be offered: only
        // the item from visit 9004 remains.
        TB_VisitPreserve own = earlierPreserve(main, 3);
        own.setVisitId(9002L);
        main.getDaoSession().getTB_VisitPreserveDao().update(own);
        tapTile(main, R.string.preserved_destroy_and_release);
        PreservedReleaseFragment page = page(main, PreservedReleaseFragment.class);
        // only what earlier visits of this facility preserved is offered
        assertEquals(1, page.adapter.getItemCount());

        PreserveItemsAdapter.PreserveViewHolder holder = (PreserveItemsAdapter.PreserveViewHolder) row(page.recyclerView, 0);
        holder.releaseButton.performClick();
        // An empty quantity is refused before any range check.
        assertAlert(main, R.string.must_enter_the_qty);
        holder.quantityInput.setText("11");
        holder.destroyButton.performClick();
        // 11 is more than the rest count of 10, so it is refused; 0 is refused with the same
        // message.
        assertAlert(main, R.string.selectedQty_must_beEqOrLessThatRestQty);
        holder.quantityInput.setText("0");
        holder.releaseButton.performClick();
        assertAlert(main, R.string.selectedQty_must_beEqOrLessThatRestQty);
        // None of the refused taps opens the reason dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PreserveActionDialog);

        // a cancelled reason dialog changes nothing
        holder.quantityInput.setText("2");
        holder.releaseButton.performClick();
        ((PreserveActionDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        idle();
        assertEquals(0, main.getDaoSession().getTB_VisitReleaseDao().count());
        main.getDaoSession().clear();
        // After the cancelled dialog, the 9004 item still has its full rest count of 10.
        assertEquals(10.0, main.getDaoSession().getTB_VisitPreserveDao().loadAll().stream()
                .filter(p -> p.getVisitId() == 9004L).findFirst().get().getRestCount(), 0);
    }

    @Test
    public void closingRules() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.closeFacility);
        CloseFacilityFragment page = page(main, CloseFacilityFragment.class);
        // With no kind clicked, the form asks for a production line, as it does for a partial
        // closing.
        page.reasonSpinner.setSelection(1);
        page.submitButton.performClick();
        assertAlert(main, R.string.must_enter_productionLine);
        // A line made only of spaces counts as empty.
        page.particalLineInput.setText("   ");
        page.submitButton.performClick();
        assertAlert(main, R.string.must_enter_productionLine);
        page.fullRadio.performClick();
        // A full closing with a reason chosen but no note is refused with the fill-the-reason
        // message.
        page.submitButton.performClick();
        assertAlert(main, R.string.please_fill_the_reason);
        main.getDaoSession().clear();
        TB_Visit visit = main.getDaoSession().getTB_VisitDao().load(9002L);
        // Neither closing flag is stored after these refusals.
        assertFalse(visit.isClosing());
        assertFalse(visit.isPartialClosing());
    }

    /** The close tile checks again when tapped: the permission first, then a facility already fully closed. */
    @Test
    public void closeFacilityTileRules() throws Exception {
        MainActivity main = startedVisit(9002L);
        // The facility is marked fully closed directly in storage, so the tile's check must catch
        // it on the next tap.
        tallabex.srca.generalinspection.dto.TB_Facility facility = details(main).visit.getFacility();
        facility.setClosing(true);
        main.getDaoSession().getTB_FacilityDao().update(facility);
        tapTile(main, R.string.closeFacility);
        assertAlert(main, R.string.this_facility_already_fully_closed);

        // Turns off every close-facility permission row of the logged-in user.
        for (tallabex.srca.generalinspection.dto.TB_UserPermission p : main.getDaoSession().getTB_UserPermissionDao().loadAll()) {
            if (p.getType() != tallabex.srca.generalinspection.dto.TB_UserPermission.Visit_CanCloseFacility) continue;
            p.setFlag(false);
            main.getDaoSession().getTB_UserPermissionDao().update(p);
        }
        // The facility is still marked closed, yet the permission message comes first.
        tapTile(main, R.string.closeFacility);
        assertAlert(main, R.string.sorryUDontHavePermission_toCloseFacility);
        // No close form has been placed in the page frame.
        assertFalse(details(main).getChildFragmentManager().findFragmentById(R.id.fragment_frame) instanceof CloseFacilityFragment);
    }
}
