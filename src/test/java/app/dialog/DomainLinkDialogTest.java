/*
 * Drives the splash screen against a port with no server until the connection dialog shows its
 * retry button, then reaches the domain link editor through the dialog's wifi icon. The path needs
 * four long presses and the correct password, and a wrong password leaves the password dialog
 * open. The test enters the test server's host root and checks the stored DomainLink and the
 * connection check URL. It then checks that retrying reaches the login screen.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppConfig;
import server.InspectionServer;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.activity.LoginActivity_Portrait;
import tallabex.srca.generalinspection.activity.SplashScreenActivity;

/** The hidden change of the server domain link, from the server check that failed. */
@RunWith(RobolectricTestRunner.class)
public class DomainLinkDialogTest {

    @Test
    public void theDomainIsChangedBehindThePasswordAndTheCheckRetried() throws Exception {
        InspectionServer server = TestHost.prepare();
        ServerConnectionDialogTest.useDeadServer();
        // setup takes the activity through to resumed, which starts the connection check.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ServerConnectionDialog check = ServerConnectionDialogTest.awaitDialog();
        assertTrue(TestHost.runUntil(() -> check.refreshButton.getVisibility() == View.VISIBLE, 30000));

        // three long presses do nothing, the fourth asks for the password
        for (int i = 0; i < 3; i++) check.wifiIcon.performLongClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PasswordDialog);
        check.wifiIcon.performLongClick();
        PasswordDialog password = (PasswordDialog) ShadowDialog.getLatestDialog();

        password.passwordInput.setText("wrong");
        password.okButton.performClick();
        // After a wrong password the password dialog stays open.
        assertTrue(password.isShowing());
        password.passwordInput.setText("PASSWORD_PLACEHOLDER");
        password.okButton.performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DomainLinkDialog, 2000);
        DomainLinkDialog link = (DomainLinkDialog) ShadowDialog.getLatestDialog();
        assertFalse(password.isShowing());
        // The link field is expected to show the link without its "/API/" part.
        assertFalse(link.linkInput.getText().toString().contains("/API/"));

        link.linkInput.setText(server.hostRoot());
        link.okButton.performClick();
        // hostRoot was typed but the stored link is compared with baseUrl, and the connection
        // check URL must now start with that same base.
        assertEquals(server.baseUrl(), splash.getSharedPreferences("DomainLink", Context.MODE_PRIVATE)
                .getString("DomainLink", null));
        assertTrue(AppConfig.connectionCheckUrl.startsWith(server.baseUrl()));

        // With the live server behind the new link, retrying must let the splash go on to login.
        check.refreshButton.performClick();
        assertEquals(LoginActivity_Portrait.class, TestHost.nextActivity(splash, 30000).getClass());
    }
}
