package app.ui.visit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import protect.runtime.strings.StringDecoder;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_Visit;

/** What the attachment and form tests share: a started visit, its tiles, the current page and the host's file provider. */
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

    /** Logged in, the visit opened from the list and started (placeholder until the lifecycle helper's method). */
    static MainActivity startedVisit(long visitId) throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = authority();
        info.grantUriPermissions = true;
        Robolectric.buildContentProvider(HostFileProvider.class).create(info);
        TB_Visit visit = main.getDaoSession().getTB_VisitDao().load(visitId);
        visit.setVisitStatusId(2);
        visit.setStartTime(app.visit.query.VisitUtils.getCurrentDateTimeText());
        main.getDaoSession().getTB_VisitDao().update(visit);
        main.openVisit(visit);
        TestHost.waitFor(() -> false, 500);
        return main;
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

    /** Taps the visit tile titled by the string resource (selecting its group's tab and scrolling to the tile first). */
    static void tapTile(MainActivity main, int titleRes) throws Exception {
        String title = main.getString(titleRes);
        View root = details(main).getView();
        androidx.viewpager.widget.ViewPager pager = root.findViewById(tallabex.srca.generalinspection.sfda.R.id.viewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page);
            TestHost.waitFor(() -> false, 100);
            java.util.List<View> lists = new java.util.ArrayList<>();
            find(root, v -> {
                if (v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown()
                        && ((androidx.recyclerview.widget.RecyclerView) v).getAdapter() instanceof app.visit.ui.TabActionAdapter2) lists.add(v);
                return false;
            });
            for (View v : lists) {
                androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
                java.util.List<tallabex.srca.generalinspection.model.TabActionItem> items = ((app.visit.ui.TabActionAdapter2) list.getAdapter()).items;
                for (int i = 0; i < items.size(); i++) {
                    if (!title.equals(items.get(i).getTitle())) continue;
                    list.scrollToPosition(i);
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 300);
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    TestHost.waitFor(() -> false, 300);
                    return;
                }
            }
        }
        throw new AssertionError("no tile " + title);
    }

    static View find(View v, Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), p);
                if (r != null) return r;
            }
        return null;
    }

    /** The text of the latest alert (SweetAlertDialog or AlertDialog) the app showed. */
    static String alertText() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null) return null;
        StringBuilder text = new StringBuilder();
        find(d.getWindow().getDecorView(), v -> {
            if (v instanceof TextView && v.isShown()) text.append(((TextView) v).getText()).append('\n');
            return false;
        });
        return text.toString();
    }

    static void idle() throws InterruptedException {
        TestHost.waitFor(() -> false, 200);
    }

    static void shadowIdle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
