/*
 * Starts SplashScreenActivity under Robolectric against the in-process InspectionServer and checks
 * where it leads: straight to main when a user is already logged in, a blocking error when the
 * server's API version is newer, and a disclaimer followed by a permissions screen when a
 * permission is denied. Another test checks that the visit statuses are seeded once and not seeded
 * again. serverDialogs counts the ServerConnectionDialog instances shown so far, and the first
 * test compares that count before and after a splash run.
 */
package tallabex.srca.generalinspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ServerConnectionDialog;
import app.helper.AppConfig;
import cn.pedant.SweetAlert.SweetAlertDialog;
import protect.runtime.strings.StringDecoder;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.sfda.R;

/** The splash screen's checks (version, permissions) and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void reopeningWithALoggedInUserGoesStraightToMain() throws Exception {
        // Logging in first stores a user, and the server check count is taken only after that
        // setup.
        TestHost.openMainLoggedIn();
        long serverChecks = serverDialogs();

        // nextActivity waits up to 30 seconds for the activity that the splash starts.
        Activity next = TestHost.nextActivity(Robolectric.buildActivity(SplashScreenActivity.class).setup().get(), 30000);

        assertEquals(MainActivity_Portrait.class, next.getClass());
        // the companies are known now: no first-run server check
        assertEquals(serverChecks, serverDialogs());
    }

    @Test
    public void aVersionMismatchBlocksTheApp() throws Exception {
        InspectionServer server = TestHost.prepare();
        // a newer version on the server than the app's
        server.data.apiVersion = AppConfig.scaleFactor + Math.ulp(AppConfig.scaleFactor);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog, 20000);
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();

        // The alert is an error-type SweetAlertDialog showing the message that asks for an update.
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert.getAlerType());
        assertEquals(splash.getString(
                R.string.the_version_of_website_large_than_app_version_must_update_the_app), alert.getContentText());
        assertTrue(alert.isShowing());
        assertFalse(shadowOf(alert).isCancelable());
        // The clock is moved on by 10 seconds and a pause follows, and the splash still starts
        // nothing, so the app stays blocked.
        TestHost.advance(10000);
        TestHost.waitFor(() -> false, 500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The server's version has to be stored in the apiVersion_float preferences, where -1
        // comes back when the value is absent and the delta 0 requires exact equality.
        assertEquals(server.data.apiVersion, splash.getSharedPreferences("apiVersion_float",
                Context.MODE_PRIVATE).getFloat("apiVersion_float", -1), 0f);
    }

    @Test
    public void aMissingPermissionIsAskedForBeforeGoingOn() throws Exception {
        TestHost.prepare();
        // One permission, named by a string from StringDecoder, is denied before the splash
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(StringDecoder.decode(-8344830689675472015L));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Up to 20 seconds are allowed for the latest alert to carry the disclaimer message.
        assertTrue(TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && splash.getString(
                R.string.disclaimerMessage).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 20000));
        AlertDialog disclaimer = ShadowAlertDialog.getLatestAlertDialog();

        disclaimer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> shadowOf(splash).peekNextStartedActivityForResult() != null, 5000);
        // Accepting the disclaimer starts PermissionsActivity for a result.
        Intent asked = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), asked.getComponent().getClassName());

        // Feeding RESULT_OK back lets the splash go on, and it reaches the login screen because no
        // one is logged in.
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals(LoginActivity_Portrait.class, TestHost.nextActivity(splash, 30000).getClass());
    }

    @Test
    public void theVisitStatusesAreSeededOnce() throws Exception {
        TestHost.prepare();
        // This is the application's own session, which the splash writes to.
        DaoSession session = ((MyApp) RuntimeEnvironment.getApplication()).daoSession;
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // clear drops cached entities, so the counts and loads that follow read the stored rows.
        session.clear();

        assertEquals(13, session.getTB_VisitStatusDao().count());
        // The statuses are loaded by the keys -1 and 11, and their names are compared with strings
        // from StringDecoder.
        TB_VisitStatus first = session.getTB_VisitStatusDao().load(-1L), last = session.getTB_VisitStatusDao().load(11L);
        assertEquals(StringDecoder.decode(-8344822915784666255L), first.getArabicName());
        assertEquals(StringDecoder.decode(-8344822701036301455L), first.getEnglishName());
        assertEquals(StringDecoder.decode(-8344824053950999695L), last.getArabicName());
        assertEquals(StringDecoder.decode(-8344824148440280207L), last.getEnglishName());

        // a second start keeps the stored statuses as they are (no second seeding)
        session.getTB_VisitStatusDao().deleteByKey(5L);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        session.clear();
        // With key 5 deleted before the second start, a count of 12 and a missing row 5 show that
        // nothing was added back.
        assertEquals(12, session.getTB_VisitStatusDao().count());
        assertNull(session.getTB_VisitStatusDao().load(5L));
    }

    private static long serverDialogs() {
        // The count covers every dialog shown so far in the test.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ServerConnectionDialog).count();
    }
}
