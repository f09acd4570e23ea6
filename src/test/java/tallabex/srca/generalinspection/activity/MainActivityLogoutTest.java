/*
 * Drives the two ways a session ends on the main screen, under Robolectric and against the
 * in-process InspectionServer that TestHost prepares. The first is a confirmed logout from the
 * drawer. The second is a reply handled after the server has dropped the user's token. A third
 * test runs a direct logout on a sw600dp configuration. Each test waits through
 * TestHost.nextActivity for the login screen that follows. It then checks which LoginActivity
 * class opened, that the local TB_User table is empty and, where it applies, what the server and
 * the login form now hold.
 */
package tallabex.srca.generalinspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.PostRequestTask;
import cn.pedant.SweetAlert.SweetAlertDialog;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

/** Log out (from the drawer, and forced by a reply with code 103). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLogoutTest {

    @Test
    public void logoutEndsTheServerSessionAndReturnsToAPrefilledLogin() throws Exception {
        // The server is taken before the login screen starts so that its token map can be
        // inspected after the logout.
        InspectionServer server = TestHost.prepare();
        LoginActivity login = Robolectric.buildActivity(LoginActivity_Portrait.class).setup().get();
        // Ticking remember-me before logging in is what makes the login form come back filled with
        // the user name at the end.
        login.rememberMeCheckBox.setChecked(true);
        TestHost.logIn(login, "inspector", "pass123");
        // nextActivity waits up to 30000 ms for the activity the login starts, and
        // waitForFirstSync then holds until that screen's first sync is done, before the drawer is
        // used.
        MainActivity main = TestHost.waitForFirstSync((MainActivity) TestHost.nextActivity(login, 30000));
        // The token is read now because the logout empties TB_User, and it is the key later looked
        // up in the server's token map.
        String token = TB_User.getCurrent(main.getDaoSession()).getAuthToken();

        main.menuIcon.performClick();
        // The drawer opens asynchronously, so the click on its row waits up to 5 seconds for
        // isDrawerOpen(START).
        TestHost.waitFor(() -> main.drawerLayout.isDrawerOpen(Gravity.START), 5000);
        // The constraintLayout3 row leads to the confirmation, an AlertDialog that is read back
        // through ShadowAlertDialog.
        main.navigationDrawerFragment.getView().findViewById(R.id.constraintLayout3).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.msg_are_you_sure_logout),
                org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
        // "yes" is the negative button
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // Up to 20 seconds are allowed for the main screen to start the next activity after the
        // confirmation.
        LoginActivity back = (LoginActivity) TestHost.nextActivity(main, 20000);
        // On the default configuration the portrait subclass is started, while the sw600dp test
        // below expects the plain LoginActivity.
        assertEquals(LoginActivity_Portrait.class, back.getClass());
        assertTrue(main.isFinishing());
        // The token's absence on the server shows that the logout reached the server and did more
        // than clean up locally.
        assertFalse(server.data.tokens.containsKey(token));
        // The count goes through the new activity's DAO session, which shows that the stored user
        // row is gone.
        assertEquals(0, back.getDaoSession().getTB_UserDao().count());
        // remember-me was ticked: the login form comes back with the user name (the password would need AesCipher,
        // whose algorithm, key and IV are hidden strings that the stand-in decoder can't give)
        assertEquals("inspector", back.usernameInput.getText().toString());
    }

    @Test
    public void aReplyWithCode103EndsTheSessionAndReturnsToLogin() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        InspectionServer server = InspectionServer.current();
        String token = TB_User.getCurrent(main.getDaoSession()).getAuthToken();
        // With its token removed on the server, the next request carries a token the server no
        // longer knows.
        server.data.tokens.remove(token);

        // a screen's request with the expired token, its reply handled as the app's screens handle replies
        JSONObject request = new JSONObject().put("authToken", token).put("FacilityId", 1);
        // The reply goes to AppUtils.handleResponse with the main activity as context, and execute
        // posts the request asynchronously to facilityVisitsUrl.
        new PostRequestTask(request.toString(), (body, code) -> AppUtils.handleResponse(main, body, code))
                .execute(AppConfig.facilityVisitsUrl);

        LoginActivity back = (LoginActivity) TestHost.nextActivity(main, 20000);
        assertEquals(LoginActivity_Portrait.class, back.getClass());
        assertEquals(0, back.getDaoSession().getTB_UserDao().count());
        // All shown dialogs are searched rather than only the latest, so a later dialog cannot
        // hide the SweetAlertDialog titled mustReLogin.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SweetAlertDialog
                && main.getString(R.string.mustReLogin).equals(((SweetAlertDialog) d).getTitleText())));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void aTabletUsesTheTabletScreens() throws Exception {
        MainActivity main = TestHost.openMainLoggedIn();
        // With the sw600dp qualifier, openMainLoggedIn lands on MainActivity itself rather than
        // its portrait subclass.
        assertEquals(MainActivity.class, main.getClass());

        // logout() is called directly, which skips the drawer and its confirmation.
        main.logout();
        assertEquals(LoginActivity.class, TestHost.nextActivity(main, 20000).getClass());
    }
}
