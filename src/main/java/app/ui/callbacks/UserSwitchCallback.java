/*
 * Result callback run after a user switch request. It ignores the response text and code, reports
 * the sync jobs for the given user and then closes the progress indicator.
 */
package app.ui.callbacks;

import app.helper.AppUtils;
import app.network.ResultCallback;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;

public class UserSwitchCallback implements ResultCallback {
    public final MainActivity activity;
    public final TB_User user;

    public UserSwitchCallback(MainActivity activity, TB_User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onResult(String response, int code) {
        try {
            MainActivity.reportSyncJobs(activity, user);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.dismissProgress();
    }
}
