/*
 * Receives push messages and new registration tokens. When a message arrives while a user is
 * logged in, the JSON under the "data" key is parsed into a NotificationData. Default display
 * options are then forced on, and its fields are copied as extras into an intent broadcast with
 * action "FirebaseService-Receiver". The static putNotificationExtras is also called by other
 * senders of that action, so its extra keys are the contract every listener reads. Each new token
 * overwrites the one kept in private shared preferences.
 */
package tallabex.srca.generalinspection.push_notification;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import core.util.LogBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.model.NotificationData;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static void putNotificationJsonExtras(Intent intent, String notificationJson, boolean isDefaultOptions) {
        // If parsing gives null, the default options are skipped and putNotificationExtras adds
        // nothing, so the caller's intent keeps only its action.
        NotificationData notificationData = (NotificationData) LogBuilder.fromJson(notificationJson, NotificationData.class);

        if (isDefaultOptions && notificationData != null) {
            notificationData.setOption_isBigText(true);
            notificationData.setOption_isAutoCancel(true);
            notificationData.setOption_isOpenAppAction(true);
        }

        putNotificationExtras(intent, notificationData);

    }

    public static void putNotificationExtras(Intent intent, NotificationData notificationData) {
        // A null argument leaves the intent unchanged; onMessageReceived still broadcasts it in
        // that case, just with no extras.
        if (notificationData == null) return;

        intent.putExtra("Type", notificationData.getType());
        intent.putExtra("Title", notificationData.getTitle());
        intent.putExtra("Content", notificationData.getContent());
        intent.putExtra("RefId", notificationData.getRefId());
        intent.putExtra("Date", notificationData.getDate());
        intent.putExtra("isBigText", notificationData.isOption_isBigText());
        intent.putExtra("isOpenAppAction", notificationData.isOption_isOpenAppAction());
        intent.putExtra("isAutoCancel", notificationData.isOption_isAutoCancel());

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("pushMessagingService", LogBuilder.newBuilder("onMessageReceived: ").append(remoteMessage.getData()).toString());

        DaoSession daoSession = ((MyApp) getApplication()).daoSession;
        // With no current user the message is dropped outright, not stored for a later login.
        TB_User current = TB_User.getCurrent(daoSession);

        /*broadcast only if a user is logged in*/
        if (current == null) return;

        String notificationJson = remoteMessage.getData().get("data");

        // Same action string as the reminder receiver and the sync service, so one listener
        // handles all three sources.
        Intent postEvent = new Intent("FirebaseService-Receiver");

        /* use default options */
        putNotificationJsonExtras(postEvent, notificationJson, true);

        sendBroadcast(postEvent);


    }

    @Override
    public void onNewToken(String token) {
        Log.d("pushMessagingService", "token: " + token);

        // The preference file and the key share one name, and each call replaces the previous
        // value; apply writes in the background without blocking this callback.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("FirebaseMessageToken", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("FirebaseMessageToken", token);  // Saving string
        editor.apply();    // commit changes

    }

}
