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
import cn.pedant.SweetAlert.SweetAlertDialog;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitDestroy;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.dto.TB_VisitRelease;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.sfda.R;

/** Jobs 41-45: the forms of a started visit (samples, followed products, preserved items, release/destroy, closing). */
@RunWith(RobolectricTestRunner.class)
public class VisitFormsTest {

    static void confirmSweet() throws Exception {
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
    }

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
        page.unitSpinner.setSelection(2);
        page.submitButton.performClick();
        idle();

        List<TB_VisitSample> samples = main.getDaoSession().getTB_VisitSampleDao().loadAll();
        assertEquals(1, samples.size());
        TB_VisitSample sample = samples.get(0);
        assertEquals(9002L, sample.getVisitId());
        assertEquals("Paracetamol 500", sample.getItemName());
        assertEquals(3.0, sample.getQty(), 0);
        assertEquals(2, sample.getUnitId());
        assertEquals("B-77", sample.getBatchNo());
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
        assertTrue(products.get(0).isValidity());
        assertFalse(products.get(0).isPrice());

        page.onItemRemoved(page.productsAdapter.items.get(0).getItem());
        page.temperatureEdit.setText("25");
        page.updateButton.performClick();
        idle();
        main.getDaoSession().clear();
        assertEquals("25", main.getDaoSession().getTB_VisitProductDao().loadAll().get(0).getTemprature());

        page.onItemAdded(page.productsAdapter.items.get(0).getItem());
        confirmSweet();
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
        assertEquals(12.0, item.getRestCount(), 0);
        assertEquals(1, item.getUnitId());
        assertEquals(2, item.getItemTypeId());
        assertEquals(1, page.preserveAdapter.getItemCount());
    }

    /** An item preserved at an earlier visit of the same facility (9004, facility 2), as the visit sync stores it. */
    static TB_VisitPreserve earlierPreserve(MainActivity main, double qty) {
        TB_VisitPreserve p = new TB_VisitPreserve(app.helper.AppUtils.generateUuid());
        p.setVisitId(9004L);
        p.setItemName("Seized batch");
        p.setQty(qty);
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
        assertEquals(1, page.adapter.getItemCount());

        PreserveItemsAdapter.PreserveViewHolder holder = (PreserveItemsAdapter.PreserveViewHolder) row(page.recyclerView, 0);
        holder.quantityInput.setText("4");
        holder.releaseButton.performClick();
        idle();
        PreserveActionDialog dialog = (PreserveActionDialog) ShadowDialog.getLatestDialog();
        dialog.descriptionInput.setText("licensed again");
        dialog.submitButton.performClick();
        idle();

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
        assertEquals(0.0, stored.getRestCount(), 0);
        assertEquals(4.0, stored.getReleasedCount(), 0);
        assertEquals(6.0, stored.getDestroyedCount(), 0);
        List<TB_VisitRelease> releases = main.getDaoSession().getTB_VisitReleaseDao().loadAll();
        List<TB_VisitDestroy> destroys = main.getDaoSession().getTB_VisitDestroyDao().loadAll();
        assertEquals(1, releases.size());
        assertEquals(4.0, releases.get(0).getQty(), 0);
        assertEquals(9002L, releases.get(0).getVisitId());
        assertEquals(1, destroys.size());
        assertEquals(6.0, destroys.get(0).getQty(), 0);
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
    }

    /** A camera preview frame (NV21, luminance plane first) showing the QR code of the text in its middle. */
    static byte[] frameWithCode(String text, int width, int height) throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 120, 120);
        byte[] frame = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(frame, 0, width * height, (byte) 0xff);
        int left = (width - code.getWidth()) / 2, top = (height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++)
            for (int x = 0; x < code.getWidth(); x++)
                if (code.get(x, y)) frame[(top + y) * width + left + x] = 0;
        return frame;
    }

    @Test
    public void scannedBarcodeBecomesAPreservedItem() throws Exception {
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.preserve_items);
        PreserveItemsFragment page = page(main, PreserveItemsFragment.class);
        page.qtyField.setText("2");
        page.unitSpinner.setSelection(2);
        page.itemTypeSpinner.setSelection(1);
        page.barcodeButton.performClick();
        idle();
        app.dialog.BarcodeScannerFragment scanner = (app.dialog.BarcodeScannerFragment)
                page.getParentFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof app.dialog.BarcodeScannerFragment).findFirst().get();
        TestHost.waitFor(() -> false, 1000);

        android.hardware.Camera camera = android.hardware.Camera.open(0);
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        System.out.println("SCAN " + scanner.scannerView.getWidth() + "x" + scanner.scannerView.getHeight() + " size " + size.width + "x" + size.height
                + " rect " + scanner.scannerView.getFramingRectInPreview(size.width, size.height) + " handler " + scanner.scannerView.x);
        try { System.out.println("ROT " + scanner.scannerView.getRotationCount()); } catch (Exception e) { System.out.println("ROT " + e); }
        scanner.scannerView.onPreviewFrame(frameWithCode("6281000000113", size.width, size.height), camera);
        idle();

        List<TB_VisitPreserve> items = main.getDaoSession().getTB_VisitPreserveDao().loadAll();
        assertEquals(1, items.size());
        assertEquals("6281000000113", items.get(0).getItemName());
        assertEquals(2.0, items.get(0).getQty(), 0);
        assertEquals(2, items.get(0).getUnitId());
        // the form keeps quantity and unit for the next scan
        assertEquals("2", page.qtyField.getText().toString());
    }
}
