/*
 * Starts the main screen's data load by marking the activity as syncing and then requesting main
 * data and facility data, one after the other, without waiting for replies. Each reply builds a
 * completion. When a current user exists, that completion refreshes the notification count, task
 * fragments and views, clears the syncing flag and schedules the next refresh. Reply code 100
 * fetches visit data first and hands it the completion; any other code runs the completion at
 * once.
 */
package app.ui.callbacks;

import android.util.Log;

import app.callback.ResultListener;
import app.callback.SimpleCallback;
import app.helper.SyncTasks;
import protect.runtime.strings.StringDecoder;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.TB_User;

public class MainStartupTask implements Runnable {
    public final MainActivity activity;

    public MainStartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(StringDecoder.decode(-8344833223706176655L), StringDecoder.decode(-8344833026137681039L));
        // Only a completion that finds a current user clears this flag; if neither completion
        // finds a user, it stays set.
        activity.setSyncing(true);
        SyncTasks.getMainData(activity, new ResultListener() {
            @Override
            public void onResult(String response, int flag, int code) {
                Log.d(StringDecoder.decode(-8344832102719712399L),
                        StringDecoder.decode(-8344831939510955151L));
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        TB_User currentUser = TB_User.getCurrent(activity.getDaoSession());
                        Log.d(StringDecoder.decode(-8344832411957357711L),
                                StringDecoder.decode(-8344832386187553935L) + (currentUser == null) + "");
                        // With no current user, the completion stops before any refresh, so no
                        // further refresh is scheduled from here.
                        if (currentUser == null) {
                            return;
                        }
                        activity.updateNotificationCount();
                        activity.refreshTaskFragments();
                        activity.refreshViews();
                        activity.setSyncing(false);
                        MainActivity.scheduleRefresh(activity);
                    }
                };
                // Only code 100 goes through getVisitData, which is given the completion to call;
                // a code of 200, for example, refreshes immediately.
                if (code != 100) {
                    callback.onComplete();
                } else {
                    SyncTasks.getVisitData(activity, callback);
                }
            }
        });

        Log.d(StringDecoder.decode(-8344833069087353999L), StringDecoder.decode(-8344832871518858383L));
        // Started straight after the main data request, so both replies can arrive, and each
        // completion then refreshes and reschedules independently.
        SyncTasks.getFacilityData(activity, new ResultListener() {
            @Override
            public void onResult(String response, int flag, int code) {
                Log.d(StringDecoder.decode(-8344831548668931215L),
                        StringDecoder.decode(-8344833584483429519L));
                SimpleCallback callback = new SimpleCallback() {
                    @Override
                    public void onComplete() {
                        TB_User currentUser = TB_User.getCurrent(activity.getDaoSession());
                        Log.d(StringDecoder.decode(-8344831857906576527L),
                                StringDecoder.decode(-8344831832136772751L) + (currentUser == null) + "");
                        if (currentUser == null) {
                            return;
                        }
                        activity.updateNotificationCount();
                        activity.refreshTaskFragments();
                        activity.refreshViews();
                        activity.setSyncing(false);
                        MainActivity.scheduleRefresh(activity);
                    }
                };
                // Same rule as for main data: code 100 fetches visit data before the refresh, and
                // any other code refreshes now.
                if (code != 100) {
                    callback.onComplete();
                } else {
                    Log.d(StringDecoder.decode(-8344833502879050895L),
                            StringDecoder.decode(-8344833305310555279L));
                    SyncTasks.getVisitData(activity, callback);
                }
            }
        }, 0);
    }
}
