/*
 * Exercises the visit attachment lists through the add tile, the capture options dialog and the
 * preview dialog, with Robolectric delivering the picker and camera results. The tapAdd helpers
 * lay the list out, tap the last row, pick an option, and return the intent the app started. Each
 * test then feeds a result back, confirms the preview, and reads the TB_SystemFile rows by their
 * RelatedModule. Covered are storing, re-noting and deleting a picked file, a cancelled then
 * completed camera capture, and the size and count limits of the unable-visit list.
 */
package app.ui.visit;

import static app.ui.visit.VisitFormsHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.dialog.CaptureOptionsDialog;
import app.dialog.ImagePreviewDialog;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemFileDao;
import tallabex.srca.generalinspection.sfda.R;

/** The general attachments of a started visit; a file picked or a photo taken, stored, noted, deleted. */
@RunWith(RobolectricTestRunner.class)
public class VisitAttachmentsTest {

    /**
     * Runs after each test so the next one starts without a server left over from this one.
     */
    @org.junit.After
    public void stopServer() {
        server.InspectionServer.stopCurrent();
    }

    /**
     * Only rows of the general visit attachments module are returned; the unable-visit list stores
     * under another module value, which attachmentLimits queries directly.
     */
    static List<TB_SystemFile> generalFiles(MainActivity main) {
        return main.getDaoSession().getTB_SystemFileDao().queryBuilder()
                .where(TB_SystemFileDao.Properties.RelatedModule.eq("VisitGeneralAttach")).list();
    }

    /** Taps the add tile and picks an option in the capture dialog; returns the intent the app started. */
    static Intent tapAdd(MainActivity main, VisitAttachmentsFragment3 page, int option) throws Exception {
        return tapAdd(main, page.attachmentList, option);
    }

    static void tapAddTile(MainActivity main, RecyclerView list) throws Exception {
        // Measuring and then laying out at 1000 by 2000 creates the rows, so the view holder
        // lookup below finds the add tile instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clearing earlier started activities makes the next started activity read in tapAdd the
        // one this tap causes.
        shadowOf(main).clearNextStartedActivities();
        // The add tile is the last adapter position; with no files stored, that is position 0.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        idle();
    }

    static Intent tapAdd(MainActivity main, RecyclerView list, int option) throws Exception {
        tapAddTile(main, list);
        CaptureOptionsDialog options = (CaptureOptionsDialog) ShadowDialog.getLatestDialog();
        options.findViewById(option).performClick();
        idle();
        // The intent returned is the one the receiveResult calls in the tests answer, so results
        // reach the app's handler for that request.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void pickedFileIsStoredNotedAndDeleted() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.general_attachments);
        VisitAttachmentsFragment3 page = page(main, VisitAttachmentsFragment3.class);

        // The studio option starts a chooser; its result is then fed back carrying the uri of a
        // file written to the device.
        Intent picker = tapAdd(main, page, R.id.studio_frame);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        // deviceFile writes the bytes under the app's files directory and registers a stream for
        // its uri, so the app can read the content back.
        Uri uri = deviceFile(main, "picked/report.txt", "inspection report".getBytes());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        // The picked file opens the preview dialog; the notes typed here become the stored file's
        // notes once OK is tapped.
        ImagePreviewDialog preview = (ImagePreviewDialog) ShadowDialog.getLatestDialog();
        preview.notesInput.setText("shelf photo");
        preview.okButton.performClick();
        idle();

        List<TB_SystemFile> files = generalFiles(main);
        assertEquals(1, files.size());
        TB_SystemFile file = files.get(0);
        assertEquals(9002L, file.getRefId());
        assertEquals("shelf photo", file.getFileNotes());
        // The stored path holds a copy with the same bytes that were picked.
        assertEquals("inspection report", new String(Files.readAllBytes(new File(file.getFilePath()).toPath())));
        // Two items: the stored file and the add tile after it.
        assertEquals(2, page.attachmentAdapter.getItemCount());

        // Tapping a stored row reopens the preview with its saved notes, so they can be edited.
        page.attachmentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ImagePreviewDialog edit = (ImagePreviewDialog) ShadowDialog.getLatestDialog();
        assertEquals("shelf photo", edit.notesInput.getText().toString());
        edit.notesInput.setText("expired goods");
        edit.okButton.performClick();
        idle();
        assertEquals("expired goods", generalFiles(main).get(0).getFileNotes());

        page.attachmentList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        ((ImagePreviewDialog) ShadowDialog.getLatestDialog()).deleteIcon.performClick();
        idle();
        // Deletion happens only after the confirm alert; then the row, the file on disk and the
        // adapter item are all gone, leaving just the add tile.
        tallabex.srca.generalinspection.TestHost.confirmAlert();
        assertTrue(generalFiles(main).isEmpty());
        assertTrue(!new File(file.getFilePath()).exists());
        assertEquals(1, page.attachmentAdapter.getItemCount());
    }

    @Test
    public void photoFromTheCameraIsStored() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.general_attachments);
        VisitAttachmentsFragment3 page = page(main, VisitAttachmentsFragment3.class);

        Intent camera = tapAdd(main, page, R.id.captureImage_frame);
        // A cancelled capture only shows a toast and stores nothing, so the next tap has to start
        // a new capture.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(main.getString(R.string.cancelled_image_capture), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        camera = tapAdd(main, page, R.id.captureImage_frame);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app puts its own output uri into the capture intent. The photo is written there,
        // which is why the result below carries no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        // the camera app writes the photo where the app asked
        cameraWrites(main, output, new byte[] {1, 2, 3, 4});
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        ImagePreviewDialog preview = (ImagePreviewDialog) ShadowDialog.getLatestDialog();
        preview.okButton.performClick();
        idle();

        List<TB_SystemFile> files = generalFiles(main);
        assertEquals(1, files.size());
        // The four bytes the simulated camera wrote are what the stored file holds.
        assertEquals(4, new File(files.get(0).getFilePath()).length());
    }

    /** The size limit (setting 1014, in MB) and the count limit (setting 1015, 5 here) of a limited list, the unable-visit attachments. */
    @Test
    public void attachmentLimits() throws Exception {
        MainActivity main = tallabex.srca.generalinspection.TestHost.openMainLoggedIn();
        // The visit is only opened, not started, so the file provider is registered here, as
        // startedVisit would do before starting.
        startedVisitProvider();
        VisitDetailsFragment details = tallabex.srca.generalinspection.TestHost.openVisit(main, 9002L);
        tallabex.srca.generalinspection.TestHost.tapVisitAction(details, main.getString(R.string.unabled_visits));
        UnableVisitFragment page = page(main, UnableVisitFragment.class);

        // Setting 1014 at 0.00001 MB allows roughly ten bytes, so the 20-byte file picked below
        // exceeds it and is refused with an alert.
        tallabex.srca.generalinspection.dto.TB_SystemSettings sizeLimit = main.getDaoSession().getTB_SystemSettingsDao().load(1014L);
        sizeLimit.setOptionValue("0.00001");
        main.getDaoSession().getTB_SystemSettingsDao().update(sizeLimit);
        Intent picker = tapAdd(main, page.attachmentsRecycler, R.id.studio_frame);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(deviceFile(main, "picked/big.txt", new byte[20])));
        idle();
        assertTrue(alertText().startsWith(main.getString(R.string.the_fileSize_exceed_theLimit)));
        assertEquals(0, main.getDaoSession().getTB_SystemFileDao().count());
        // Raised to 10 MB so that the size check passes and the next pick is limited only by the
        // count.
        sizeLimit.setOptionValue("10");
        main.getDaoSession().getTB_SystemSettingsDao().update(sizeLimit);

        picker = tapAdd(main, page.attachmentsRecycler, R.id.studio_frame);
        android.content.ClipData clip = null;
        // Six files are picked at once in one ClipData, one more than the count limit of 5.
        for (int i = 1; i <= 6; i++) {
            Uri uri = deviceFile(main, "picked/page" + i + ".txt", ("page " + i).getBytes());
            if (clip == null) clip = android.content.ClipData.newRawUri("files", uri);
            else clip.addItem(new android.content.ClipData.Item(uri));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result);
        idle();

        List<TB_SystemFile> stored = main.getDaoSession().getTB_SystemFileDao().queryBuilder()
                .where(TB_SystemFileDao.Properties.RelatedModule.eq("VisitUnablAttach")).list();
        // Five of the six files are stored; the sixth is refused with the limit alert.
        assertEquals(5, stored.size());
        // (the count goes into this message through hidden strings, which the decoder stand-in leaves as they are)
        String limitText = main.getString(R.string.cannot_add_more_than_x_file_in_1_item);
        // Only the text before the nnn placeholder is compared, since the count is filled in when
        // the message is shown.
        assertTrue(alertText(), alertText().startsWith(limitText.substring(0, limitText.indexOf("nnn"))));

        // the list is full: the add tile only tells so
        Dialog before = ShadowDialog.getLatestDialog();
        // With five files stored, tapping the add tile opens a new alert naming the limit, and no
        // capture dialog.
        tapAddTile(main, page.attachmentsRecycler);
        assertTrue(ShadowDialog.getLatestDialog() != before && alertText().contains("(5)"));
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof CaptureOptionsDialog));
    }
}
