package app.ui.visit;

import static app.ui.visit.VisitFormsHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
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

/** Jobs 39-40: the general attachments of a started visit; a file picked or a photo taken, stored, noted, deleted. */
@RunWith(RobolectricTestRunner.class)
public class VisitAttachmentsTest {

    static List<TB_SystemFile> generalFiles(MainActivity main) {
        return main.getDaoSession().getTB_SystemFileDao().queryBuilder()
                .where(TB_SystemFileDao.Properties.RelatedModule.eq("VisitGeneralAttach")).list();
    }

    /** Taps the add tile and picks an option in the capture dialog; returns the intent the app started. */
    static Intent tapAdd(MainActivity main, VisitAttachmentsFragment3 page, int option) throws Exception {
        RecyclerView list = page.attachmentList;
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        int last = page.attachmentAdapter.getItemCount() - 1;
        shadowOf(main).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(last).itemView.performClick();
        idle();
        CaptureOptionsDialog options = (CaptureOptionsDialog) ShadowDialog.getLatestDialog();
        options.findViewById(option).performClick();
        idle();
        System.out.println("ALERT " + alertText());
        org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        System.out.println("STARTED " + (r == null ? null : r.intent + " " + r.requestCode));
        return r.intent;
    }

    @Test
    public void pickedFileIsStoredNotedAndDeleted() throws Exception {
        MainActivity main = startedVisit(9002L);
        tapTile(main, R.string.general_attachments);
        VisitAttachmentsFragment3 page = page(main, VisitAttachmentsFragment3.class);

        Intent picker = tapAdd(main, page, R.id.studio_frame);
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        Uri uri = deviceFile(main, "picked/report.txt", "inspection report".getBytes());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        ImagePreviewDialog preview = (ImagePreviewDialog) ShadowDialog.getLatestDialog();
        preview.notesInput.setText("shelf photo");
        preview.okButton.performClick();
        idle();

        List<TB_SystemFile> files = generalFiles(main);
        assertEquals(1, files.size());
        TB_SystemFile file = files.get(0);
        assertEquals(9002L, file.getRefId());
        assertEquals("shelf photo", file.getFileNotes());
        assertEquals("inspection report", new String(Files.readAllBytes(new File(file.getFilePath()).toPath())));
        assertEquals(2, page.attachmentAdapter.getItemCount());

        System.out.println("STEP preview");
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
        ((cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle();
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
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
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
        assertEquals(4, new File(files.get(0).getFilePath()).length());
    }
}
