package tallabex.srca.generalinspection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import protect.runtime.strings.StringDecoder;
import server.InspectionServer;
import tallabex.srca.generalinspection.activity.LoginActivity;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.SplashScreenActivity;

/**
 * The host's part of a run, shared by the tests and the start: the back-end stand-in, the app's DomainLink
 * setting pointing at it, the device's battery state, the device settings and permissions the app asks for (under the same decode(...)
 * calls the app reads them with), and waiting for the app's background work.
 */
public final class TestHost {

    private TestHost() {
    }

    public static InspectionServer prepare() throws Exception {
        // each test is a new device with a new app: the back end starts again from its seed data too
        InspectionServer.stopCurrent();
        InspectionServer server = InspectionServer.start();
        // a new app process: the app's static sync flags start cleared (a test may end while a sync runs)
        app.helper.SyncTasks.mainSyncing = false;
        app.helper.SyncTasks.visitSyncing = false;
        tallabex.srca.generalinspection.sync_db.SyncService.running = false;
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
        // the same battery state under the hidden action and extra MainPostInitTask's heartbeat reads (and sends)
        app.sendStickyBroadcast(new Intent(StringDecoder.decode(-8344827219341896847L))
                .putExtra(StringDecoder.decode(-8344827180687191183L), 80));
        shadowOf(app).grantPermissions(
                StringDecoder.decode(-8344830689675472015L), StringDecoder.decode(-8344830517876780175L),
                StringDecoder.decode(-8344830492106976399L), StringDecoder.decode(-8344823740418387087L),
                StringDecoder.decode(-8344823405410937999L), StringDecoder.decode(-8344823250792115343L),
                StringDecoder.decode(-8344828950213717135L), StringDecoder.decode(-8344828640976071823L),
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        // the system services the app asks for under hidden names, named by the manager class each call site casts to
        serviceAlias(StringDecoder.decode(-8344846516629957775L), Context.LOCATION_SERVICE);
        serviceAlias(StringDecoder.decode(-8344845352693820559L), Context.CONNECTIVITY_SERVICE);
        serviceAlias(StringDecoder.decode(-8344846323356429455L), Context.ACTIVITY_SERVICE);
        serviceAlias(StringDecoder.decode(-8344850936151305359L), Context.ACTIVITY_SERVICE);
        // (input_method can't go into the registry: Robolectric's reset knows its fetcher only under its own name)
        inputMethodUnder(app, StringDecoder.decode(-8344845644751596687L));
        // location is on (the provider the app asks about by its hidden name), and Google Play services are installed
        shadowOf(app.getSystemService(LocationManager.class))
                .setProviderEnabled(StringDecoder.decode(-8344846340536298639L), true);
        installGooglePackage(app, "com.google.android.gms");
        installGooglePackage(app, "com.android.vending");
        // the device's data partition has room (FileCaptureHelper refuses to capture with less than 10 MB free)
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // a fresh data dir each test: drop the FileProvider roots an earlier test in this JVM cached
        ((java.util.Map<?, ?>) field("androidx.core.content.FileProvider", "sCache").get(null)).clear();
        return server;
    }

    /** Lets getSystemService(hiddenName) hand out the service registered under serviceName, in every context. */
    @SuppressWarnings("unchecked")
    private static void serviceAlias(String hiddenName, String serviceName) throws Exception {
        java.lang.reflect.Field field = Class.forName("android.app.SystemServiceRegistry")
                .getDeclaredField("SYSTEM_SERVICE_FETCHERS");
        field.setAccessible(true);
        java.util.Map<String, Object> fetchers = (java.util.Map<String, Object>) field.get(null);
        Object fetcher = fetchers.get(serviceName);
        if (fetcher != null) fetchers.put(hiddenName, fetcher);
    }

    /** Lets every activity (and the application) hand out the input method service under the given name. */
    private static void inputMethodUnder(Application app, String name) {
        hostService(app, name);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, android.os.Bundle savedInstanceState) {
                hostService(activity, name);
            }

            @Override public void onActivityCreated(Activity activity, android.os.Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    private static void hostService(Context context, String name) {
        Context base = context;
        while (base instanceof android.content.ContextWrapper) base = ((android.content.ContextWrapper) base).getBaseContext();
        ((org.robolectric.shadows.ShadowContextImpl) org.robolectric.shadow.api.Shadow.extract(base))
                .setSystemService(name, base.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    /** Installs a package signed with the Google certificate that play-services-basement checks for. */
    private static void installGooglePackage(Application app, String packageName) throws Exception {
        Object certificate = ((Object[]) field("com.google.android.gms.common.zzi", "zza").get(null))[0];
        java.lang.reflect.Method bytes = Class.forName("com.google.android.gms.common.zzd").getDeclaredMethod("zza");
        bytes.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = 20000000;
        info.signatures = new Signature[] {new Signature((byte[]) bytes.invoke(certificate))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static java.lang.reflect.Field field(String className, String name) throws Exception {
        java.lang.reflect.Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Ends a test that opened the add screen: stops the back end and closes the inquiry tab's progress dialog. */
    public static void leaveAddScreen() {
        InspectionServer.stopCurrent();
        // the inquiry tab's page never finishes here, so its progress dialog would outlive the test
        app.helper.AppUtils.dismissProgress();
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

    /** Like waitFor, but the app's clock runs on too (timers, postDelayed), 200 ms a round. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        return waitFor(() -> {
            if (condition.getAsBoolean()) return true;
            advance(200);
            return condition.getAsBoolean();
        }, timeoutMillis);
    }

    /** Lets the app's clock run on by the given time, running what falls due on the main looper. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A fresh app opened from its launcher (splash, version and server checks), logged in on the login screen as
     * inspector/pass123 with the captcha the server drew, up to the main activity with its forced first sync done.
     * Calls prepare() itself. Phone: MainActivity_Portrait; under @Config(qualifiers = "sw600dp"): MainActivity.
     */
    public static MainActivity openMainLoggedIn() throws Exception {
        prepare();
        LoginActivity login = (LoginActivity) nextActivity(
                Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), 30000);
        logIn(login, "inspector", "pass123");
        return waitForFirstSync((MainActivity) nextActivity(login, 30000));
    }

    /** Waits until the main activity's forced first sync (ForceSyncDialog, then syncAll) is done. */
    public static MainActivity waitForFirstSync(MainActivity main) throws Exception {
        if (!waitFor(() -> main.syncProgressBar.getVisibility() == View.GONE && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof app.dialog.ForceSyncDialog && d.isShowing()), 60000)) {
            throw new AssertionError("the first sync did not finish");
        }
        return main;
    }

    /** Fills the login form (the captcha as the server drew it for this screen's session) and presses log in. */
    public static void logIn(LoginActivity login, String user, String password) throws Exception {
        InspectionServer server = InspectionServer.current();
        // the code a person reads off the picture: once the screen's captcha requests have settled
        String[] last = {null};
        long[] since = {0};
        if (!waitFor(() -> {
            String code = server.captchaOf(login.sessionId);
            if (code == null || !code.equals(last[0])) {
                last[0] = code;
                since[0] = System.currentTimeMillis();
                return false;
            }
            return System.currentTimeMillis() - since[0] > 700;
        }, 20000)) {
            throw new AssertionError("no captcha came for the login screen");
        }
        login.usernameInput.setText(user);
        login.passwordInput.setText(password);
        login.captchaInput.setText(server.captchaOf(login.sessionId));
        login.submitButton.performClick();
    }

    /** Runs the app (and its clock) until the given activity starts another one; starts and returns that one. */
    public static Activity nextActivity(Activity from, long timeoutMillis) throws Exception {
        Intent[] next = new Intent[1];
        long end = System.currentTimeMillis() + timeoutMillis;
        while (next[0] == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError(from.getClass().getSimpleName() + " opened no next screen");
            }
            waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, 200);
            if (next[0] == null) advance(500);
        }
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();
    }

    /** Puts the device (GPS, which the app's location stand-in reads) at the given place. */
    public static void placeDevice(double latitude, double longitude) throws Exception {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        waitFor(() -> false, 100);
    }

    /** Opens the visit from the "my tasks" list of the main screen (tapping its row); returns its details screen. */
    public static app.ui.visit.VisitDetailsFragment openVisit(MainActivity main, long visitId) throws Exception {
        waitFor(() -> false, 300);
        scrollToVisit(main.findViewById(android.R.id.content), visitId);
        app.visit.ui.VisitActionClickListenerTest.clickRow(main, visitId);
        if (!waitFor(() -> main.getCurrentFragment() instanceof app.ui.visit.VisitDetailsFragment
                && main.getCurrentFragment().getView() != null, 5000)) {
            throw new AssertionError("visit " + visitId + " did not open");
        }
        return (app.ui.visit.VisitDetailsFragment) main.getCurrentFragment();
    }

    /** Scrolls each shown visit-group list to the group that holds the visit (as a person scrolls down to it). */
    private static void scrollToVisit(View view, long visitId) throws Exception {
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof app.visit.ui.VisitGroupAdapter) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            java.util.List<tallabex.srca.generalinspection.model.VisitGroupItem> groups =
                    ((app.visit.ui.VisitGroupAdapter) list.getAdapter()).groups;
            for (int i = 0; i < groups.size(); i++) {
                for (tallabex.srca.generalinspection.dto.TB_Visit visit : groups.get(i).getVisitList()) {
                    if (visit.getId() == visitId) list.scrollToPosition(i);
                }
            }
            waitFor(() -> false, 50);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollToVisit(((android.view.ViewGroup) view).getChildAt(i), visitId);
            }
        }
    }

    /** Taps the action tile with the given title in the phone visit screen's tab groups (TabGroupFragment). */
    public static void tapVisitAction(app.ui.visit.VisitDetailsFragment details, String title) throws Exception {
        waitFor(() -> false, 100);
        app.ui.visit.TabGroupFragment groups = (app.ui.visit.TabGroupFragment) details.getChildFragmentManager()
                .findFragmentById(tallabex.srca.generalinspection.sfda.R.id.actionFragment);
        for (app.ui.visit.TabItemsFragment page : groups.tabFragments.values()) {
            for (int i = 0; i < page.adapter.getItemCount(); i++) {
                if (!page.adapter.items.get(i).getTitle().equals(title)) continue;
                page.recyclerView.scrollToPosition(i);
                waitFor(() -> false, 50);
                page.recyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
                waitFor(() -> false, 200);
                return;
            }
        }
        throw new AssertionError("no visit action " + title);
    }

    /** Presses the confirm button of the SweetAlertDialog the app shows last. */
    public static cn.pedant.SweetAlert.SweetAlertDialog confirmAlert() throws Exception {
        if (!waitFor(() -> ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000)) {
            throw new AssertionError("no alert to confirm");
        }
        cn.pedant.SweetAlert.SweetAlertDialog alert = (cn.pedant.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog();
        alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        waitFor(() -> false, 200);
        return alert;
    }

    /**
     * Opens the inspector's visit from the main list and starts it as a person does, standing at the facility: accepts
     * it first when it is new, then "start inspection" and the confirm dialog (phone tiles, or the tablet's action
     * page under sw600dp). Returns the visit's details screen once the server took the start and it shows the
     * started visit's tabs.
     */
    public static app.ui.visit.VisitDetailsFragment startVisit(MainActivity main, long visitId) throws Exception {
        app.ui.visit.VisitDetailsFragment details = openVisit(main, visitId);
        placeDevice(details.visit.getFacility().getLatitude(), details.visit.getFacility().getLongitude());
        boolean tablet = main.getResources().getBoolean(tallabex.srca.generalinspection.sfda.R.bool.isTablet);
        if (details.visit.getVisitStatusId() == 0) {
            if (tablet) visitActionsPage(details).acceptButton.performClick();
            else tapVisitAction(details, main.getString(tallabex.srca.generalinspection.sfda.R.string.accept));
            confirmAlert();
        }
        if (tablet) visitActionsPage(details).startVisitFrame.performClick();
        else tapVisitAction(details, main.getString(tallabex.srca.generalinspection.sfda.R.string.StartInspection));
        confirmAlert();
        if (!waitFor(() -> details.visit.getVisitStatusId() == 2 && details.pendingVisitFrame.getVisibility() == View.VISIBLE, 10000)) {
            throw new AssertionError("visit " + visitId + " did not start");
        }
        return details;
    }

    /** The tablet visit screen's action page (VisitActionsFragment2 in ActionPagerFragment2). */
    public static app.ui.visit.VisitActionsFragment2 visitActionsPage(app.ui.visit.VisitDetailsFragment details) throws Exception {
        waitFor(() -> false, 100);
        app.ui.visit.ActionPagerFragment2 pager = (app.ui.visit.ActionPagerFragment2) details.getChildFragmentManager()
                .findFragmentById(tallabex.srca.generalinspection.sfda.R.id.actionFragment);
        for (androidx.fragment.app.Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (page instanceof app.ui.visit.VisitActionsFragment2) return (app.ui.visit.VisitActionsFragment2) page;
        }
        throw new AssertionError("no visit action page");
    }
}
