/*
 * Turns a connectivity broadcast into a small code (1 for Wi-Fi, 2 for mobile, 0 for any other
 * type or no active network) and hands it to the receiving context through
 * IndexListener.onIndexChanged. That happens only for CONNECTIVITY_ACTION and only when the
 * context passed to onReceive itself implements IndexListener, for example an activity that
 * registered this receiver.
 */
package tallabex.srca.generalinspection.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.callback.IndexListener;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {


        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();


        // 1: wifi, 2: mobile, 0: no connection
        int activeService = activeNetwork != null ?
                activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ?
                        1 :
                        activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE ?
                                2 :
                                0 :
                0;

        // The code is computed and logged before the action is checked, so other actions are
        // logged but never forwarded.
        int networkService = activeService;

        Log.e("NetworkChangeReceiver", "onReceive: " + networkService);

        if (android.net.ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            // When the context is not an IndexListener, such as an application context, the change
            // is silently ignored.
            if (context instanceof IndexListener) {
                IndexListener ct = (IndexListener) context;
                ct.onIndexChanged(networkService);
            }
        }
    }
}
