package app.ui.visit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import protect.runtime.strings.StringDecoder;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;

/** What the attachment and form tests share: a started visit, its tiles and pages, the latest alert, the device's files. */
final class VisitFormsHost {

    private VisitFormsHost() {
    }

    /**
     * The manifest's FileProvider (which the device creates before the app runs). Its rows also carry the name and size
     * under the hidden column names the app reads them with (FileCaptureHelper.uploadFile, FileUtils.getFileName).
     */
    public static class HostFileProvider extends FileProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor real = super.query(uri, null, selection, selectionArgs, sortOrder);
            real.moveToFirst();
            String name = real.getString(real.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            String size = real.getString(real.getColumnIndex(OpenableColumns.SIZE));
            real.close();
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
                    StringDecoder.decode(-8344821837747874959L), StringDecoder.decode(-8344821622999510159L),
                    StringDecoder.decode(-8344821614409575567L)});
            cursor.addRow(new Object[] {name, size, name, size, size});
            return cursor;
        }
    }

    /** A file on the device, served under the app's file provider (its content through the device's content resolver). */
    static Uri deviceFile(android.content.Context context, String path, byte[] content) throws java.io.IOException {
        java.io.File file = new java.io.File(context.getFilesDir(), path);
        file.getParentFile().mkdirs();
        java.nio.file.Files.write(file.toPath(), content);
        Uri uri = FileProvider.getUriForFile(context, authority(), file);
        serve(context, uri, file);
        return uri;
    }

    /** What a camera app does with the output uri it was handed: writes the picture into the file behind it. */
    static void cameraWrites(android.content.Context context, Uri output, byte[] content) throws java.io.IOException {
        String path = output.getPath();
        java.io.File file = new java.io.File(context.getFilesDir(), path.substring(path.indexOf('/', 1) + 1));
        java.nio.file.Files.write(file.toPath(), content);
        serve(context, output, file);
    }

    private static void serve(android.content.Context context, Uri uri, java.io.File file) {
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                return null;
            }
        });
    }

    static String authority() {
        return StringDecoder.decode(-8344846211687279759L);
    }

    /** Logged in, the visit opened from the list and started (TestHost.startVisit); the device's file provider in place. */
    static MainActivity startedVisit(long visitId) throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        startedVisitProvider();
        TestHost.startVisit(main, visitId);
        return main;
    }

    /** The manifest's file provider, as the device creates it. */
    static void startedVisitProvider() {
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = authority();
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(HostFileProvider.class).create(info);
    }

    static VisitDetailsFragment details(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof VisitDetailsFragment) return (VisitDetailsFragment) f;
        throw new AssertionError("no visit open");
    }

    /** The page the visit screen shows now. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        TestHost.waitFor(() -> false, 200);
        Fragment f = details(main).getChildFragmentManager().findFragmentById(tallabex.srca.generalinspection.sfda.R.id.fragment_frame);
        if (!type.isInstance(f)) throw new AssertionError("page is " + f);
        return (T) f;
    }

    /** Taps the visit tile titled by the string resource. */
    static void tapTile(MainActivity main, int titleRes) throws Exception {
        TestHost.tapVisitAction(details(main), main.getString(titleRes));
    }

    /** The title and text of the latest SweetAlertDialog the app showed (AppUtils.showAlert puts the message in the title). */
    static String alertText() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof cn.pedant.SweetAlert.SweetAlertDialog)) continue;
            Dialog d = shown.get(i);
            return ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText() + "\n"
                    + ((TextView) d.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText();
        }
        return "";
    }

    static void idle() throws InterruptedException {
        TestHost.waitFor(() -> false, 200);
    }
}
