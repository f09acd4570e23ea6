/*
 * Handles the server's version response. When AppUtils judges the response successful, it reads
 * the numeric VersionNo field, stores it through VisitUtils.saveApiVersion and then runs
 * SyncTasks.checkVersion. The optional update callback is notified afterwards in every case,
 * including failed responses and JSON errors.
 */
package app.helper;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.SimpleCallback;
import app.network.ResultCallback;
import app.visit.query.VisitUtils;
import tallabex.srca.generalinspection.dto.DaoSession;

public class VersionCheckCallback implements ResultCallback {
    public final Activity activity;
    public final SimpleCallback updateCallback;
    public final DaoSession session;

    public VersionCheckCallback(Activity activity, SimpleCallback updateCallback, DaoSession session) {
        this.activity = activity;
        this.updateCallback = updateCallback;
        this.session = session;
    }

    @Override
    public void onResult(String response, int responseCode) {
        if (AppUtils.isResponseSuccess(response)) {
            try {
                JSONObject jsonObj = new JSONObject(response);
                float versionCode;
                // getDouble throws JSONException when VersionNo is missing or not numeric, and
                // then nothing is saved or checked. Narrowing to float can lose precision on long
                // decimal values.
                versionCode = (float) jsonObj
                        .getDouble("VersionNo");
                VisitUtils.saveApiVersion(versionCode, activity);
                SyncTasks.checkVersion(activity, session);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (updateCallback != null)
            updateCallback.onComplete();
    }
}
