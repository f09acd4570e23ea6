/*
 * Last step of the submit flow. On a location result it shows the progress indicator and registers
 * the device through SyncTasks.saveDevice, with a DeviceCheckCallback that holds this listener.
 */
package tallabex.srca.generalinspection.activity;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import app.helper.AppUtils;
import app.helper.SyncTasks;
import app.ui.callbacks.DeviceCheckCallback;

public class LoginLocationListener implements OnSuccessListener {

    public final LoginClickListener clickListener;

    public LoginLocationListener(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public  void onSuccess(Object result) {

        Location mLastLocation = (Location) result;

        // The response handler in LoginActivity.requestLogin dismisses this indicator.
        AppUtils.showProgress(clickListener.loginActivity);

        SyncTasks.saveDevice(clickListener.loginActivity, clickListener.loginActivity.getDaoSession(),
                clickListener.loginActivity.getBatteryLevel(), clickListener.loginActivity.longitude,
                clickListener.loginActivity.latitude, new DeviceCheckCallback(this));


    }
}
