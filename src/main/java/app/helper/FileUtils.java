/*
 * File helpers for the app's private storage. getStorageDir resolves a fixed relative directory
 * under the app's internal files folder and creates it on first use. writeBytesToFile and
 * saveToStorage write byte arrays into that directory. getFileName reads a display name for a
 * content Uri. getFileUri exposes a path through a FileProvider. The suffix checks take the text
 * after the last separator, lowercase it, and compare it with small sets of decoded constants.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import tallabex.srca.generalinspection.activity.MainActivity;

public class FileUtils {
    /**
     * A relative path made of two decoded parts joined by the platform separator. getStorageDir
     * resolves it against Context.getFilesDir().
     */
    public static final String storageDirName;

    static {
        StringDecoder.decode(-8344821571459902607L);
        StringDecoder.decode(-8344821653064281231L);
        StringDecoder.decode(-8344821648769313935L);
        storageDirName = StringDecoder.decode(-8344850120107519119L) + File.separator + StringDecoder.decode(-8344850115812551823L);
    }

    public static boolean deleteFile(String path) {
        Log.d(StringDecoder.decode(-8344820789775854735L), StringDecoder.decode(-8344820871380233359L) + path);
        // A null path is reported as deleted (true) without touching the disk.
        if (path == null)
            return true;
        synchronized (StringDecoder.decode(-8344820652336901263L)) {
            // File.delete reports a missing file or a failed delete as false, not as an exception.
            return new File(path).delete();
        }
    }

    public static String getFileName(Context context, Uri uri) {
        String result = null;
        // A null projection asks the resolver for every column.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null)
            return new File(uri.toString()).getName();
        int columnIndex = cursor.getColumnIndex(StringDecoder.decode(-8344821837747874959L));
        cursor.moveToFirst();
        result = cursor.getString(columnIndex);
        cursor.close();

        return result;
    }

    public static File getStorageDir(Context context) {
        File storageDir = new File(context.getFilesDir(), storageDirName);

        if (!storageDir.exists()) {
            // mkdirs also creates any missing parent folders. Its result is not checked.
            storageDir.mkdirs();
        }

        return storageDir;
    }

    public static Uri getFileUri(Context context, String path) {
        Log.d(StringDecoder.decode(-8344822267244604559L), StringDecoder.decode(-8344822348848983183L) + path);
        // FileProvider.getUriForFile throws IllegalArgumentException if this authority or the
        // file's location does not match a provider declared in the manifest.
        String authority = StringDecoder.decode(-8344846211687279759L);
        File file = new File(path);
        return FileProvider.getUriForFile(context, authority, file);
    }

    public static boolean fileExists(String path) {
        Log.d(StringDecoder.decode(-8344820673811737743L), StringDecoder.decode(-8344820497718078607L) + path);
        synchronized (StringDecoder.decode(-8344820553552653455L)) {
            return new File(path).exists();
        }
    }

    public static boolean suffixMatchesOneOfThree(String fileName) {
        if (fileName == null)
            return false;
        // If the separator is absent, lastIndexOf gives -1 and substring(0) is the whole name. If
        // the name ends with the separator, the suffix is empty. toLowerCase() uses the default
        // locale.
        String suffix = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(-8344822048201272463L)) + 1).toLowerCase();
        // An empty suffix, from a name ending in the separator, never matches.
        if (suffix.length() == 0)
            return false;
        if (suffix.length() == 0)
            return false;
        return suffix.equals(StringDecoder.decode(-8344822056791207055L))
                || suffix.equals(StringDecoder.decode(-8344821902172384399L))
                || suffix.equals(StringDecoder.decode(-8344821884992515215L));
    }

    public static boolean suffixMatchesSingle(String fileName) {
        if (fileName == null)
            return false;
        String suffix = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(-8344821923647220879L)) + 1).toLowerCase();
        if (suffix.length() == 0)
            return false;
        return suffix.equals(StringDecoder.decode(-8344821760438463631L));
    }

    public static boolean suffixMatchesOneOfFour(String fileName) {
        if (fileName == null)
            return false;
        String suffix = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(-8344821846337809551L)) + 1).toLowerCase();
        if (suffix.length() == 0)
            return false;
        if (suffix.equals(StringDecoder.decode(-8344821854927744143L)))
            return true;
        if (suffix.equals(StringDecoder.decode(-8344821975186828431L)))
            return true;
        if (suffix.equals(StringDecoder.decode(-8344821958006959247L)))
            return true;
        if (suffix.equals(StringDecoder.decode(-8344821940827090063L)))
            return true;
        return false;
    }

    public static boolean suffixMatchesOneOfTwo(String fileName) {
        if (fileName == null)
            return false;
        String suffix = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(-8344821743258594447L)) + 1).toLowerCase();
        if (suffix.length() == 0)
            return false;
        if (suffix.equals(StringDecoder.decode(-8344821751848529039L)))
            return true;
        if (suffix.equals(StringDecoder.decode(-8344821734668659855L)))
            return true;
        return false;
    }

    public static boolean uriSuffixMatchesOneOfThree(Context context, Uri uri) {
        // A null name from getFileName makes the check return false.
        return FileUtils.suffixMatchesOneOfThree(FileUtils.getFileName(context, uri));
    }

    public static File saveToStorage(MainActivity view, String fileName, byte[] data) {
        // The random UUID prefix keeps repeated saves of the same fileName from landing on one
        // file.
        String dirName = AppUtils.generateUuid() + StringDecoder.decode(-8344822524942642319L);
        return writeBytesToFile(view, dirName, fileName, data);
    }

    public static File writeBytesToFile(Context applicationContext, String path, String fileName, byte[] fileBytes) {
        String fullPath = getStorageDir(applicationContext).getPath();
        // path and fileName are joined with no separator, so the caller's path text becomes part
        // of the file name unless it ends in a separator itself.
        File file = new File(fullPath, path + fileName);
        Log.d(StringDecoder.decode(-8344822520647675023L), StringDecoder.decode(-8344822310194277519L) + file.getPath());
        try {
            FileOutputStream stream;
            // Both branches open the stream in append mode. A file that already exists gets the
            // new bytes after its old content instead of being replaced.
            if (file.createNewFile()) {
                stream = new FileOutputStream(file, true);
            } else {
                stream = new FileOutputStream(file, true);
            }
            try {
                stream.write(fileBytes);
                stream.flush();
            } finally {
                stream.close();
            }
        } catch (Exception e) {
            // Write errors are only printed. The File is returned either way, so a caller that
            // needs the data must check the file itself.
            e.printStackTrace();
        }
        return file;
    }
}
