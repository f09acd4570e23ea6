/*
 * Login screen tests, each against a fresh back end from setUp: a full login through to
 * MainActivity with the stored user, token and device place; refusals for a wrong captcha and a
 * wrong password; location listening only while the screen is started; a login after returning
 * from location settings; and the OTP second factor. assertAlert is also used by the
 * forgot-password test.
 */
package tallabex.srca.generalinspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import app.dialog.OtpDialog;
import server.InspectionServer;
import server.ServerData;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

/** Log in, and the OTP second factor, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Reassigned after openMainLoggedIn, which calls prepare again and so replaces the back end
     * set up here.
     */
    private InspectionServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.prepare();
    }

    @Test
    public void logInStoresTheUserAndOpensMainWithFirstSync() throws Exception {
        // Placed before the login so the login sends these coordinates, which the server then
        // keeps on the device record.
        TestHost.placeDevice(24.71, 46.67);
        MainActivity main = TestHost.openMainLoggedIn();
        server = InspectionServer.current();

        assertEquals(MainActivity_Portrait.class, main.getClass());
        TB_User user = TB_User.getCurrent(main.getDaoSession());
        assertEquals(501L, (long) user.getId());
        // The server's token table must map the stored auth token to the same user id, 501.
        assertEquals(501L, (long) server.data.tokens.get(user.getAuthToken()));
        assertTrue(main.getDaoSession().getTB_UserPermissionDao().count() > 0);
        // the device was saved with the place it logged in from
        JsonObject device = ServerData.findById(server.data.devices, server.data.tokenDevices.get(user.getAuthToken()));
        assertEquals(24.71, device.get("Latitude").getAsDouble(), 1e-9);
        assertEquals(46.67, device.get("Longitude").getAsDouble(), 1e-9);
        // the forced first sync brought the inspector's three visits
        assertEquals(3, main.getDaoSession().getTB_VisitDao().count());
    }

    @Test
    public void wrongCaptchaAndWrongPasswordAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity_Portrait.class).setup().get();
        TestHost.logIn(login, "inspector", "pass123");
        // a wrong captcha: 110, the typed code is cleared and a new picture is drawn
        String shown = server.captchaOf(login.sessionId);
        login.captchaInput.setText(shown.equals("1234") ? "4321" : "1234");
        login.submitButton.performClick();
        assertAlert(login.getString(R.string.the_entered_code_not_correct));
        assertEquals("", login.captchaInput.getText().toString());
        // A refused captcha must make the server draw a new code for the same session.
        assertNotEquals(shown, server.captchaOf(login.sessionId));

        // a wrong password with the right captcha: 101
        TestHost.logIn(login, "inspector", "wrong");
        assertAlert(login.getString(R.string.invalidUser));

        // Three seconds of the app's clock give any delayed navigation time to run; none may start
        // and no user may be stored.
        TestHost.advance(3000);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, login.getDaoSession().getTB_UserDao().count());
    }

    @Test
    public void theLoginScreenFollowsThePlaceOnlyWhileStarted() throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity_Portrait> screen =
                Robolectric.buildActivity(LoginActivity_Portrait.class).setup();
        org.robolectric.shadows.ShadowLocationManager locations =
                shadowOf(screen.get().getSystemService(android.location.LocationManager.class));
        // Listeners register after setup, not during it, so the test waits up to 2 s and keeps the
        // count to compare after the restart.
        assertTrue(TestHost.waitFor(() -> !locations.getLocationUpdateListeners().isEmpty(), 2000));
        int listening = locations.getLocationUpdateListeners().size();

        screen.pause().stop();
        assertEquals(0, locations.getLocationUpdateListeners().size());
        // Only start, not resume, is run here, so the test expects the listeners back on start
        // alone.
        screen.start();
        assertTrue(TestHost.waitFor(() -> locations.getLocationUpdateListeners().size() == listening, 2000));
    }

    @Test
    public void backFromTheLocationSettingsTheFormStillLogsIn() throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity_Portrait> screen =
                Robolectric.buildActivity(LoginActivity_Portrait.class).setup();
        // Request code 1000 with RESULT_OK and no data is the return from the location-settings
        // screen.
        screen.get().onActivityResult(1000, android.app.Activity.RESULT_OK, null);
        TestHost.waitFor(() -> false, 300);
        LoginActivity login = screen.get();
        // The field must still refer to the submit view in the current layout, or the click in
        // logIn would miss the form.
        assertSame(login.findViewById(R.id.submit), login.submitButton);
        TestHost.logIn(login, "inspector", "pass123");
        assertEquals(MainActivity_Portrait.class, TestHost.nextActivity(login, 30000).getClass());
    }

    @Test
    public void otpUserLogsInWithTheCodeSentAfterAWrongOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity_Portrait.class).setup().get();
        TestHost.logIn(login, "otpuser", "pass456");
        // The wait's result is not asserted; if no OtpDialog came, the cast on the next line
        // fails.
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof OtpDialog, 20000);
        OtpDialog otp = (OtpDialog) ShadowDialog.getLatestDialog();
        assertTrue(otp.messageText.getText().toString().contains("05512"));

        // A wrong code must be refused with an alert and leave no user stored.
        otp.otpInput.setText("0000");
        otp.okButton.performClick();
        assertAlert(login.getString(R.string.the_entered_code_not_correct));
        assertEquals(0, login.getDaoSession().getTB_UserDao().count());

        // sentOtp returns the code the server sent to this user, as the person would read it.
        otp.otpInput.setText(server.sentOtp("otpuser"));
        otp.okButton.performClick();
        MainActivity main = (MainActivity) TestHost.nextActivity(login, 30000);
        assertEquals(502L, (long) TB_User.getCurrent(main.getDaoSession()).getId());
    }

    /** Waits until the app shows an alert (a SweetAlertDialog) with the given title. */
    static void assertAlert(String title) throws Exception {
        // Only the latest dialog is checked, so an alert hidden behind a newer dialog does not
        // count.
        boolean shown = TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && title.equals(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText()), 20000);
        // On failure the message names the last dialog and, when it is a SweetAlertDialog, its
        // title.
        assertTrue("no alert: " + title + "; the last dialog: " + ShadowDialog.getLatestDialog() + " "
                + (ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                ? ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText() : ""), shown);
    }
}
