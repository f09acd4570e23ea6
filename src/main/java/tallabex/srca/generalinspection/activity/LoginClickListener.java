/*
 * Submit-button handler for LoginActivity. It clears the pending OTP, requires the username and
 * password, and requires the captcha answer once a session id exists, showing an alert and
 * stopping when a field is missing. It then asks the fused location client for the last known
 * location and passes the result to a LoginLocationListener wrapped in
 * LoginLocationSuccessListener.
 */
package tallabex.srca.generalinspection.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;

import app.helper.AppUtils;
import app.ui.callbacks.LoginLocationSuccessListener;

import tallabex.srca.generalinspection.sfda.R;

public class LoginClickListener implements View.OnClickListener {

    public final LoginActivity loginActivity;

    public LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {

        // Cleared first, so requestLogin sends no OTP unless one is set after this click.
        loginActivity.otp = null;

        if (TextUtils
                .isEmpty(loginActivity.passwordInput.getText())
                || TextUtils.isEmpty(loginActivity.usernameInput.getText())) {

            AppUtils.showAlert(loginActivity, loginActivity.getString(R.string.username_pass_required));

            return;

        }

        // When no session was obtained, no captcha image was requested, so the answer is not
        // required.
        if (loginActivity.sessionId != null && TextUtils.isEmpty(loginActivity.captchaInput.getText())) {

            AppUtils.showAlert(loginActivity, loginActivity.getString(R.string.must_enter_codetext_to_login));
            return;
        }

        refreshDeviceLocation(loginActivity, new LoginLocationListener(this));

    }

    public void refreshDeviceLocation(final LoginActivity activity, OnSuccessListener locationListener) {
        // With neither permission granted, a log line is written and an alert is shown. No
        // login request is sent.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d("refreshDeviceLocation", "permissionFailed");
            AppUtils.showAlert(activity, activity.getString(R.string.denied_never_show_message));
        } else {
            // Tying the listener to the activity means Play services removes it when the activity
            // stops.
            activity.locationClient.getLastLocation()
                    .addOnSuccessListener(activity, new LoginLocationSuccessListener(activity, locationListener));
        }
    }


}
