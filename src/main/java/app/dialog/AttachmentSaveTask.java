/*
 * Stores one captured or picked attachment in app storage and inserts a system-file record for it
 * through the activity's DAO session. The constructor keeps the capture callback, the name and
 * extension, and either an in-memory byte array or a content Uri. saveAttachment reads the owning
 * record's ids from the holder's callbacks, writes the content, and fills in the path, name,
 * notes, dates and secure flag. It then inserts the row and calls onDataChanged so the attachment
 * list reloads.
 */
package app.dialog;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.helper.AppUtils;
import app.helper.FileCaptureHelper;
import app.helper.FileUtils;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import protect.runtime.strings.StringDecoder;

public class AttachmentSaveTask implements FileListController.UploadListener {

    public final ImageCaptureCallbackHolder iccr;

    public final String fileExt;
    public final String fileName;
    public final boolean hasBytes;
    public final byte[] bytes;
    public final Uri uri;

    public AttachmentSaveTask(FileCaptureHelper.FileCaptureCallback iccr, String fileName, String fileExt, boolean hasBytes, byte[] bytes, Uri uri) {


        // The cast requires the passed callback to be an ImageCaptureCallbackHolder; any other
        // FileCaptureCallback throws ClassCastException here.
        this.iccr = (ImageCaptureCallbackHolder) iccr;
        this.fileName = fileName;
        this.fileExt = fileExt;
        this.hasBytes = hasBytes;
        this.bytes = bytes;
        this.uri = uri;

    }


    public void saveAttachment(MainActivity activity, String notes, boolean isSecure) {


        TB_SystemFile systemFile = new TB_SystemFile(AppUtils.generateUuid());



        systemFile.setRelatedModule(iccr.callbacks.getRefId());
        // When getRefId matches the unique pattern, the selected answer id is stored as
        // refUniqueId; otherwise the owner id is stored as refId, so only one of the two links is
        // set here.
        if(TB_SystemFile.isRefIdOfRelatedModuleUniquePattern(iccr.callbacks.getRefId())){
            systemFile.setRefUniqueId(iccr.callbacks.getSelectedAnswer());
        }else{
            systemFile.setRefId(iccr.callbacks.getOwnerId());
        }
        systemFile.setIsTempFile(iccr.callbacks.isEditable());
        systemFile.setFileType(TB_SystemFile.determineFileTypeFromFileName(this.fileName));
        systemFile.setFileExt(this.fileExt);
        File file = null;
        if (hasBytes) {
            file = FileUtils.saveToStorage(activity, this.fileExt, this.bytes);

        } else {
            String file1Extension = fileExt;
            String fileTitle = AppUtils.generateUuid();
            File outputDir = FileUtils.getStorageDir(activity);
            // The name is a fresh UUID with fileExt appended and no separator added, so ".jpg"
            // yields "<uuid>.jpg" while "jpg" would yield "<uuid>jpg".
            File outputFile = new File(outputDir.getPath(), fileTitle + file1Extension);
            file = outputFile;
            Log.d(StringDecoder.decode(-8344822632316824719L), StringDecoder.decode(-8344822456223165583L) + outputFile.getPath());

            String outFilePath = outputFile.getPath();
            ContentResolver contentResolver = activity.getContentResolver();
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                bis = new BufferedInputStream(contentResolver.openInputStream(uri));
                bos = new BufferedOutputStream(new FileOutputStream(outFilePath, false));
                byte[] buf = new byte[1024];
                int read;
                // Copies in 1024-byte chunks, e.g. a 2500-byte source may arrive as reads of 1024,
                // 1024 and 452.
                while ((read = bis.read(buf)) > 0) {
                    bos.write(buf, 0, read);
                }

            } catch (IOException e) {
                e.printStackTrace();
                // On a read or write failure the partial file is removed and the method returns
                // before any record is inserted or onDataChanged is called.
                outputFile.delete();
                return;
            } finally {
                // Closing the buffered output flushes it, so the copied bytes reach the file
                // before the record below points at it.
                try {
                    if (bis != null) bis.close();
                    if (bos != null) bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        systemFile.setFilePath(file.getPath());
        systemFile.setFileName(file.getName());
        systemFile.setFileNotes(notes);
        systemFile.setCreationDate(VisitUtils.getCurrentDateTimeText());
        systemFile.setModifyDate(VisitUtils.getCurrentDateTimeText());
        systemFile.setIsSecure(isSecure);

        Log.d("AttachmentAdapter","startAddImageTask: " +  systemFile.getRelatedModule()+" , " + systemFile.getUniqueId() );

        // The insert comes only after the file exists, and onDataChanged follows it so listeners
        // reload with the new row.
        activity.getDaoSession().getTB_SystemFileDao().insert(systemFile);
        iccr.callbacks.onDataChanged();

    }


}
