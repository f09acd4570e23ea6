/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (messages are delivered by Google's servers
 * and Google Play services, which the host lacks). A plain Service: whatever delivers a message calls
 * onMessageReceived, a new token comes through onNewToken.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
