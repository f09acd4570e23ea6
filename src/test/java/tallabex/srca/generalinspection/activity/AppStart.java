/*
 * Opens the app from SplashScreenActivity once TestHost.prepare has started the back end, then
 * drives it in rounds, each one running the main looper and moving the app's clock, and follows
 * each activity the current one starts. Each round, the activity's window and the views of its
 * attached fragments are drawn as PNG files under target/screens and their names printed, once per
 * name. The run ends after 90 s of wall time, after 15 s with no new screen, or when the current
 * activity finishes having started nothing once more than one name was seen.
 */
package tallabex.srca.generalinspection.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import tallabex.srca.generalinspection.TestHost;

/**
 * The start command (see README): the back-end stand-in comes up, the app opens from its launcher activity as a
 * person would open it, and each screen that comes up is printed and drawn to target/screens/. Then it stops.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Names already drawn, in first-seen order; a screen that comes back is not drawn again, and
     * the final line prints this order.
     */
    private final Set<String> seen = new LinkedHashSet<>();

    @Test
    public void start() throws Exception {
        System.out.println("back end: " + TestHost.prepare().baseUrl());
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        long end = System.currentTimeMillis() + 90000;
        long quietSince = System.currentTimeMillis();
        // quietSince is reset on every round in which show reports a new screen, so the 15 s quiet
        // limit counts from the last new one.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 15000) {
            // About 300 ms of real time for background work, then one second of the app's clock so
            // splash timers and postDelayed work fall due.
            TestHost.waitFor(() -> false, 300);
            TestHost.advance(1000);
            if (show(activity)) quietSince = System.currentTimeMillis();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Only one started intent is taken per round; the new activity is set up (created,
                // started, resumed) and becomes the one followed.
                ActivityController<? extends Activity> controller =
                        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                                .asSubclass(Activity.class), next);
                activity = controller.setup().get();
            } else if (activity.isFinishing() && seen.size() > 1) {
                break;
            }
        }
        System.out.println("screens: " + seen);
    }

    /** Prints and draws the screens not seen before; says whether there was one. */
    private boolean show(Activity activity) throws Exception {
        boolean shown = report(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                // |= keeps the result true when only a fragment is new and the activity's own name
                // was seen earlier.
                if (f.getView() != null) shown |= report(f.getClass().getSimpleName(), f.getView());
            }
        }
        return shown;
    }

    private boolean report(String name, View view) throws Exception {
        // The size test runs before seen.add, so a view not yet laid out is tried again on a later
        // round rather than being marked as seen.
        if (view.getWidth() == 0 || view.getHeight() == 0 || !seen.add(name)) return false;
        System.out.println("screen: " + name);
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The file name is the simple class name, so each run overwrites the drawing from the
        // previous one.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return true;
    }
}
