/*
 * Decides what follows a device check on the login screen. A local device record that matches this
 * serial lets login go ahead. Without that record, the flag picks which alert to show. Login needs
 * a session id, so one is fetched first when none exists.
 */
package app.ui.callbacks;

import app.callback.ResultListener;
import app.callback.SimpleCallback;
import app.helper.AppUtils;

import tallabex.srca.generalinspection.activity.LoginActivity;
import tallabex.srca.generalinspection.activity.LoginLocationListener;
import tallabex.srca.generalinspection.dto.TB_Device;
import tallabex.srca.generalinspection.sfda.R;

public class DeviceCheckCallback implements ResultListener {
    public final LoginLocationListener owner;

    public DeviceCheckCallback(LoginLocationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String response, int flag, int code) {
        LoginActivity activity = owner.clickListener.loginActivity;
        // The response text is not read; the outcome depends only on whether the local database
        // holds a device for this serial, and on the flag.
        TB_Device device = tallabex.srca.generalinspection.util.AppUtils.getDeviceBySerialNo(activity, activity.getDaoSession());
        // With no device, flag 0 means no connection, any flag other than 200 means a bad
        // response, and 200 means the device is not registered; each of these paths dismisses the
        // progress indicator.
        if (device == null && flag == 0) {
            AppUtils.showAlert(activity, activity.getString(R.string.checkConn));
            AppUtils.dismissProgress();
        } else if (device == null && flag != 200) {
            AppUtils.showAlert(activity, activity.getString(R.string.invalidResponse));
            AppUtils.dismissProgress();
        } else if (device == null) {
            AppUtils.showAlert(activity, activity.getString(R.string.the_device_is_not_registered_try_again));
            AppUtils.dismissProgress();
        } else {
            // A stored session id sends the login at once; otherwise login is requested from the
            // completion callback, after fetchSessionId finishes.
            if (activity.sessionId != null) {
                activity.requestLogin();
            } else {
                activity.fetchSessionId(new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        owner.clickListener.loginActivity.requestLogin();
                    }
                });
            }
        }
    }
}
