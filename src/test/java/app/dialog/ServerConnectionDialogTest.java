/*
 * Runs the splash screen's connection dialog in three conditions and watches its icons, progress
 * and retry button: a reachable test server, a port with no listener, and no active network. Only
 * the reachable server may lead on to the login activity. In the other two cases the dialog must
 * stay open with retry shown, even after time is advanced. useDeadServer and awaitDialog are
 * package-level, so DomainLinkDialogTest reuses them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.LoginActivity_Portrait;
import tallabex.srca.generalinspection.activity.SplashScreenActivity;

/** The first-run server connection check on the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionDialogTest {

    @Test
    public void firstRunChecksTheServerThenOpensLogin() throws Exception {
        TestHost.prepare();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ServerConnectionDialog dialog = awaitDialog();
        // The server icon showing marks a finished, successful check; login must follow and the
        // dialog must close.
        assertTrue(TestHost.runUntil(() -> dialog.serverIcon.getVisibility() == View.VISIBLE, 20000));

        assertEquals(View.VISIBLE, dialog.internetIcon.getVisibility());
        // On success the retry button stays hidden.
        assertEquals(View.INVISIBLE, dialog.refreshButton.getVisibility());
        assertEquals(LoginActivity_Portrait.class, TestHost.nextActivity(splash, 20000).getClass());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anUnreachableServerOffersRetryAndGoesNoFurther() throws Exception {
        TestHost.prepare();
        useDeadServer();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ServerConnectionDialog dialog = awaitDialog();
        assertTrue(TestHost.runUntil(() -> dialog.refreshButton.getVisibility() == View.VISIBLE, 30000));

        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("127.0.0.1"));
        // Advancing five seconds and idling gives any delayed move to login its chance; none may
        // happen.
        TestHost.advance(5000);
        TestHost.waitFor(() -> false, 500);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheCheckStopsAtTheInternetRow() throws Exception {
        TestHost.prepare();
        // Clearing the active network info before the activity starts makes the device look
        // offline to the check.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ServerConnectionDialog dialog = awaitDialog();
        assertTrue(TestHost.runUntil(() -> dialog.refreshButton.getVisibility() == View.VISIBLE, 30000));

        TestHost.advance(5000);
        TestHost.waitFor(() -> false, 1000);
        // The server row's progress never shows, because the check stops at the internet row.
        assertEquals(View.INVISIBLE, dialog.serverProgress.getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Points the app's DomainLink at a port where nothing listens. */
    static void useDeadServer() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, and closing the socket at once leaves nothing
        // listening there, so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // commit writes synchronously, so the splash screen reads this link when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("DomainLink", Context.MODE_PRIVATE).edit()
                .putString("DomainLink", "http://127.0.0.1:" + port + "/API/").commit();
    }

    static ServerConnectionDialog awaitDialog() throws Exception {
        // The dialog appears after asynchronous steps, so the latest dialog is polled for up to 20
        // seconds.
        assertTrue(TestHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ServerConnectionDialog, 20000));
        return (ServerConnectionDialog) ShadowDialog.getLatestDialog();
    }
}
