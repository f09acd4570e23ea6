/*
 * Handles a reminder broadcast that carries a "visit_ID" extra. It loads that visit and acts only
 * when its status id is 11, building a notification from a template with the visit id and facility
 * name filled in. When the app is in the background a system notification is shown. Otherwise the
 * same data is broadcast as a "FirebaseService-Receiver" intent for the running UI to handle, so
 * each reminder reaches the user through exactly one path.
 */
package tallabex.srca.generalinspection.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import core.util.LogBuilder;

import app.visit.query.VisitUtils;
import app.helper.AppUtils;

import tallabex.srca.generalinspection.activity.MyApp;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.model.NotificationData;
import tallabex.srca.generalinspection.push_notification.MyFirebaseMessagingService;
import tallabex.srca.generalinspection.sfda.R;

public class OnNotifyPendingVisitReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("Inspection.OnNotifiy", LogBuilder.newBuilder("onReceive: ").append(intent.toString()).toString());

        long visitId = intent.getLongExtra("visit_ID", 0);
        DaoSession daoSession = ((MyApp) context.getApplicationContext()).daoSession;
        // A missing extra defaults to 0 and skips the database lookup; an unknown id makes load
        // return null, so either way nothing is shown.
        TB_Visit visit = visitId > 0 ? daoSession.getTB_VisitDao().load(visitId) : null;
        if (visit != null && visit.getVisitStatusId() == 11) {

            String msg = "حان وقت استئناف الزيارة رقم VID على المنشأة (FNAME).";

            // The VID and FNAME placeholders are replaced wherever they occur, e.g. visit 42 puts
            // "42" where VID stood.
            msg = msg.replace("VID", "" + visit.getId());
            msg = msg.replace("FNAME", visit.getFacility().getTheName());


            NotificationData notificationData = new NotificationData();
            notificationData.setType("1");
            notificationData.setTitle(context.getString(R.string.alarm));
            notificationData.setContent(msg);
            // Unlike pushed messages, which get the defaults on, this reminder is not
            // auto-cancelled and not shown as big text.
            notificationData.setOption_isAutoCancel(false);
            notificationData.setOption_isBigText(false);
            notificationData.setOption_isOpenAppAction(true);

            // The intent is filled before the branch but sent only in the foreground case.
            Intent postEvent = new Intent("FirebaseService-Receiver");
            MyFirebaseMessagingService.putNotificationExtras(postEvent, notificationData);

            if (AppUtils.isAppInBackground(context)) {

                VisitUtils.showNotification(context, notificationData);

            } else {
                context.sendBroadcast(postEvent);
            }
        }


    }
}
