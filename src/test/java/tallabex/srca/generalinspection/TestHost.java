package tallabex.srca.generalinspection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import protect.runtime.strings.StringDecoder;
import server.InspectionServer;

/**
 * The host's part of a run, shared by the tests and the start: the back-end stand-in, the app's DomainLink
 * setting pointing at it, the device's battery state, the device settings and permissions the app asks for (under the same decode(...)
 * calls the app reads them with), and waiting for the app's background work.
 */
public final class TestHost {

    private TestHost() {
    }

    public static InspectionServer prepare() throws Exception {
        InspectionServer server = InspectionServer.start();
        // the manifest's provider, which the device creates before the app runs
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                "tallabex.srca.generalinspection.sfda.com.squareup.picasso");
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("DomainLink", Context.MODE_PRIVATE).edit()
                .putString("DomainLink", InspectionServer.domainLink()).commit();
        Settings.Global.putInt(app.getContentResolver(), StringDecoder.decode(-8344849420027849871L), 1);
        Settings.Global.putInt(app.getContentResolver(), StringDecoder.decode(-8344849256819092623L), 1);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        shadowOf(app).grantPermissions(
                StringDecoder.decode(-8344830689675472015L), StringDecoder.decode(-8344830517876780175L),
                StringDecoder.decode(-8344830492106976399L), StringDecoder.decode(-8344823740418387087L),
                StringDecoder.decode(-8344823405410937999L), StringDecoder.decode(-8344823250792115343L),
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        return server;
    }

    /** Runs the main looper, letting background tasks finish, until the condition holds (or the time is up). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (true) {
            main.idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** Lets the app's clock run on by the given time, running what falls due on the main looper. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
