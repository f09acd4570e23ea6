/*
 * Checks the forgot-password path from the portrait login screen against a fresh back end. Whether
 * the link shows depends on system setting 1011, so one login screen is built before that row
 * exists and a second one after inserting it as a sync would. The test then walks the send button
 * through an empty field, an unknown address and a known one.
 */
package tallabex.srca.generalinspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.SuccessDialog;
import tallabex.srca.generalinspection.TestHost;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.sfda.R;

/** Forgot password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Test
    public void aResetIsSentForAKnownEmailOnly() throws Exception {
        TestHost.prepare();
        // Built before the setting exists, so this screen is the one expected to hide the link.
        LoginActivity fresh = Robolectric.buildActivity(LoginActivity_Portrait.class).setup().get();
        // before any sync (setting 1011 missing) the link is hidden
        assertEquals(View.INVISIBLE, fresh.forgetPasswordView.getVisibility());

        // setting 1011 as the main sync stores it from the server ("false": shown)
        fresh.getDaoSession().getTB_SystemSettingsDao().insert(
                new TB_SystemSettings(1011, "1011", "", "Hide forgot password", "", "false", "", "", false));
        // A second screen is built because the assertion on it is the first to see the inserted
        // row; the first screen is not checked again.
        LoginActivity login = Robolectric.buildActivity(LoginActivity_Portrait.class).setup().get();
        assertEquals(View.VISIBLE, login.forgetPasswordView.getVisibility());
        login.forgetPasswordView.performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) TestHost.nextActivity(login, 5000);
        assertEquals(ForgetPasswordActivity_Portrait.class, forget.getClass());

        // Each refusal is an alert whose title is the matching string resource; assertAlert waits
        // up to 20 s for it.
        forget.sendButton.performClick();
        LoginActivityTest.assertAlert(forget.getString(R.string.please_enter_email));

        forget.emailInput.setText("nobody@example.test");
        forget.sendButton.performClick();
        LoginActivityTest.assertAlert(forget.getString(R.string.no_email_found));

        // The surrounding spaces are part of the typed text, and the test still expects the
        // inspector's address to be found.
        forget.emailInput.setText(" inspector@example.test ");
        forget.sendButton.performClick();
        // Success is a SuccessDialog, not a SweetAlertDialog, so the wait checks for that type and
        // then reads its sub-label.
        assertTrue(TestHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SuccessDialog, 10000));
        assertEquals(forget.getString(R.string.password_snet_to_the_email),
                ((SuccessDialog) ShadowDialog.getLatestDialog()).subLabel.getText().toString());
    }
}
