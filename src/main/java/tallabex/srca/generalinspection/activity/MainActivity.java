/*
 * Main screen after login: it hosts content fragments in frame_layout under three task tabs whose
 * badges count visits from the local greenDAO database, plus a navigation drawer, a sync button, a
 * notification dropdown and a network indicator. syncAll starts the main-data and facility-data
 * requests, and when either returns code 100 it fetches visit data before refreshing counts,
 * fragments and the notification badge. SyncActionReceiver turns broadcasts, and the launch
 * intent, into actions chosen by an integer type. Location updates follow two lifecycle pairs:
 * onConnected/onStop through GoogleApiClient, and onResume/onPause. File-pick and camera results
 * come back through static listeners, which must be set before the picker or camera is launched
 * and are cleared after each result. On a fresh start a background thread deletes temporary files
 * and old visits that have no pending sync jobs.
 */
package tallabex.srca.generalinspection.activity;

import protect.runtime.strings.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.callback.IndexListener;
import app.callback.Lockable;
import app.callback.ResultListener;
import app.callback.Refreshable;
import app.callback.SelectableItem;
import app.callback.SimpleCallback;
import app.dialog.ForceSyncDialog;
import app.dialog.SuccessDialog;
import app.helper.AesCipher;
import app.helper.AppConfig;
import app.helper.AppSettings;
import app.helper.AppUtils;
import app.helper.FileCaptureHelper;
import app.helper.FileUtils;
import app.helper.FilePickResultListener;
import app.helper.ImageCaptureResultListener;
import app.helper.StartActivityListener;
import app.helper.SyncTasks;
import app.network.PostRequestTask;
import app.network.ResultCallback;
import app.ui.callbacks.DrawerToggleListener;
import app.ui.callbacks.FcmTokenListener;
import app.ui.callbacks.FirstTabClickListener;
import app.ui.callbacks.MainLocationCallback;
import app.ui.callbacks.MainNoOpResultCallback;
import app.ui.callbacks.MainStartupTask;
import app.ui.callbacks.NotificationItemClickListener;
import app.ui.callbacks.SecondTabClickListener;
import app.ui.callbacks.ThirdTabClickListener;
import app.ui.callbacks.UserSwitchCallback;
import app.ui.callbacks.VisitClickListener;
import app.ui.visit.BaseFragment;
import app.ui.visit.HomeFragment;
import app.ui.visit.VisitDetailsFragment;
import app.visit.query.VisitQueries;
import app.visit.query.VisitUtils;
import app.visit.ui.AttachmentAdapter;
import app.visit.ui.NotificationLogAdapter;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.dto.DAO_NotificationLog;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Company;
import tallabex.srca.generalinspection.dto.TB_Device;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_NotificationLog;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemFileDao;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitDao;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.fragment.FragmentDrawer2;
import tallabex.srca.generalinspection.model.NotificationData;
import tallabex.srca.generalinspection.receivers.NetworkChangeReceiver;
import tallabex.srca.generalinspection.sfda.R;
import tallabex.srca.generalinspection.sync_db.SyncService;

/**
 * Serves as its own GoogleApiClient connection listener and as the IndexListener whose
 * onIndexChanged tints the network indicator.
 */
public class MainActivity extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, IndexListener {
    /**
     * The tab frames are clicked in code through performClick to switch tabs. The visibility of
     * visitPagerFrame is saved in onSaveInstanceState and restored in onCreate.
     */
    public View myTasksFrame, futureTasksFrame, endedTasksFrame, currentVisitButton,
            visitPagerFrame;
    public ProgressBar syncProgressBar;
    /**
     * Looked up from the layout in onCreate and may be null. When it is present, it is given
     * drawerLayout.
     */
    public FragmentDrawer2 navigationDrawerFragment;
    public TextView companyNameText, myTasksTitle, myTasksCount, futureTasksCount, endedTasksCount,
            futureTasksTitle, endedTasksTitle, inspectorNameText, notificationCountText;
    public DrawerLayout drawerLayout;
    public ImageView networkIndicator, menuIcon, userImage, syncDataButton, notificationButton;

    public View myTasksCountFrame, myTasksLine;
    public View futureTasksCountFrame, futureTasksLine;
    public View endedTasksCountFrame, endedTasksLine;
    public NetworkChangeReceiver networkChangeReceiver;
    public SyncActionReceiver actionReceiver;

    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Written by the success listener in requestLocation when a non-null location arrives; until
     * then both stay 0.0.
     */
    public double latitude, longitude;
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    /**
     * Registered in onResume and removed in onPause. It is kept apart from
     * connectedLocationCallback so that each lifecycle pair removes only the registration it made.
     */
    private MainLocationCallback resumeLocationCallback;
    /**
     * A single instance created with the activity; onConnected requests updates with it and onStop
     * removes them with the same instance.
     */
    private final MainLocationCallback connectedLocationCallback = new MainLocationCallback(this);

    public int visitListMode;
    /**
     * When set, it supplies the ref id used to look up the attachment limit and the remaining file
     * count that caps multi-select picks in onActivityResult. When null, multi-select has no cap
     * and no limit message is built.
     */
    public AttachmentAdapter.AttachmentCallbacks attachmentCallbacks;

    public TB_User currentUser;
    public NotificationLogAdapter notificationAdapter;

    /**
     * Static so that it is still set when the picker result returns. It must be a
     * FilePickResultListener, because handleSelectedFile casts it to that type. onActivityResult
     * sets it back to null after every result, whatever the request code.
     */
    public static Lockable filePickListener;

    /**
     * Must be an ImageCaptureResultListener when set, because its capture helper's outputUri is
     * read when request 9090 returns OK. It is cleared together with filePickListener at the end
     * of onActivityResult.
     */
    public static SelectableItem imageCaptureListener;

    static {
        StringDecoder.decode(-8344830187164298383L);
        StringDecoder.decode(-8344829989595802767L);
        StringDecoder.decode(-8344830019660573839L);
    }

    /**
     * Type of HomeFragment's onStageChangedListener, which getTasksViewModel returns; it receives
     * an int position.
     */
    public interface EmptyCallback {
        void onCallback(int position);
    }

    /**
     * Resets all three tabs to the unselected look (underline hidden, empty_bg title, circle2
     * badge), then highlights the given title with green_bg and the given badge with circle_3. All
     * underlines stay hidden afterwards, because none is made visible again here.
     */
    public static void selectTab(MainActivity mainActivity, TextView titleFrame, View bar){
        mainActivity.myTasksLine.setVisibility(View.INVISIBLE);
        mainActivity.futureTasksLine.setVisibility(View.INVISIBLE);
        mainActivity.endedTasksLine.setVisibility(View.INVISIBLE);

        mainActivity.myTasksTitle.setBackgroundResource(R.drawable.empty_bg);
        mainActivity.futureTasksTitle.setBackgroundResource(R.drawable.empty_bg);
        mainActivity.endedTasksTitle.setBackgroundResource(R.drawable.empty_bg);

        mainActivity.myTasksCountFrame.setBackgroundResource(R.drawable.circle2);
        mainActivity.futureTasksCountFrame.setBackgroundResource(R.drawable.circle2);
        mainActivity.endedTasksCountFrame.setBackgroundResource(R.drawable.circle2);

        bar.setBackgroundResource(R.drawable.circle_3);
        titleFrame.setBackgroundResource(R.drawable.green_bg);
    }

    /**
     * new Handler() with no argument binds to the calling thread's Looper, so this must be called
     * on a thread that has one, such as the main thread. The delay of 900000 ms equals 15 × 60 ×
     * 1000.
     */
    public static void scheduleRefresh(MainActivity mainActivity) {
        Log.d(StringDecoder.decode(-8344827365370784911L), StringDecoder.decode(-8344827442680196239L));
        // run again after 15 minutes
        new Handler().postDelayed(new MainStartupTask(mainActivity), 900000L);
    }

    /**
     * Serialises every stored sync job into one JSON array and sends it as the body of an error
     * log whose title includes the user's id. The reply goes to a MainNoOpResultCallback. With no
     * jobs stored, the text of an empty array, "[]", is sent.
     */
    public static void reportSyncJobs(MainActivity mainActivity, TB_User user) {
        List<TB_SyncJob> syncJobs = mainActivity.getDaoSession().getTB_SyncJobDao().loadAll();
        JSONArray jobsArray = new JSONArray();
        for (int i = 0; i < syncJobs.size(); i++) {
            jobsArray.put(syncJobs.get(i).toJsonObject());
        }
        TB_ErrorLog errorLog = TB_ErrorLog.build(mainActivity, mainActivity.getDaoSession(),
                StringDecoder.decode(-8344827541464444047L) + user.getId(),
                StringDecoder.decode(-8344827502809738383L), jobsArray.toString());
        SyncTasks.sendErrorLog(mainActivity.getDaoSession(), errorLog, new MainNoOpResultCallback(mainActivity));
    }

    /**
     * Inner receiver, so it acts on the enclosing MainActivity. It is registered in onCreate for
     * broadcasts and is also called directly with the launch intent.
     */
    public class SyncActionReceiver extends BroadcastReceiver {

        /**
         * When true, the next notification of type 1 or 2 plays no sound and shows neither a
         * dialog nor a system notification. handleAction resets it to false after those types.
         */
        public boolean isSilent;

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(StringDecoder.decode(-8344834434886954127L), StringDecoder.decode(-8344834224433556623L));

            // An intent without extras is ignored, with nothing beyond the first log line.
            if (intent.getExtras() != null) {
                // Extras are read by fixed keys; a missing string extra comes back as null and is
                // stored in the data as null.
                String type = intent.getExtras().getString(StringDecoder.decode(-8344834172893949071L));
                String title = intent.getExtras().getString(StringDecoder.decode(-8344834151419112591L));
                String content = intent.getExtras().getString(StringDecoder.decode(-8344833971030486159L));
                String refId = intent.getExtras().getString(StringDecoder.decode(-8344833936670747791L));
                String date = intent.getExtras().getString(StringDecoder.decode(-8344834065519766671L));
                // All three option flags default to true when their extra is absent.
                boolean isBigText = intent.getExtras().getBoolean(StringDecoder.decode(-8344834026865061007L), true);
                boolean isOpenAppAction = intent.getExtras().getBoolean(StringDecoder.decode(-8344833863656303759L), true);
                boolean isAutoCancel = intent.getExtras().getBoolean(StringDecoder.decode(-8344833932375780495L), true);

                Log.d(StringDecoder.decode(-8344833876541205647L), StringDecoder.decode(-8344833769167023247L) + isSilent);

                // Collects every extra into one NotificationData, so the same object can feed
                // either a system notification or the in-app dialog.
                NotificationData data = new NotificationData();
                data.setType(type);
                data.setTitle(title);
                data.setContent(content);
                data.setRefId(refId);
                data.setDate(date);
                data.setOption_isBigText(isBigText);
                data.setOption_isOpenAppAction(isOpenAppAction);
                data.setOption_isAutoCancel(isAutoCancel);
                Log.d(StringDecoder.decode(-8344835731967077519L),
                        StringDecoder.decode(-8344835624592895119L) + type + StringDecoder.decode(-8344835315355249807L)
                                + title + StringDecoder.decode(-8344835435614334095L)
                                + content + StringDecoder.decode(-8344835418434464911L)
                                + date + StringDecoder.decode(-8344835401254595727L)
                                + refId);
                // A missing or non-numeric type stays 0, which matches none of the branches in
                // handleAction, so such an intent is only logged.
                int typeInt = 0;
                if (type != null) {
                    try {
                        typeInt = Integer.parseInt(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                handleAction(context, data, typeInt);
            }
        }

        /**
         * The types are tested with separate if statements, but only one can match because type is
         * a single int. Types 1 and 2 show the notification, -1 and 3 only sync, 6 syncs and
         * schedules jobs, 7 uploads a log file, 4 syncs from start and 5 only schedules jobs.
         */
        public void handleAction(final Context context, final NotificationData data,
                                 final int type) {
            // Show the notification
            if (type == 1) {
                showNewNotification(MainActivity.this, context, data, isSilent);
                // Reset after one use so that later broadcasts play the sound and show UI again.
                isSilent = false;
            }

            // Sync data and show the notification
            if (type == 2) {
                syncAll();
                showNewNotification(MainActivity.this, context, data, isSilent);
                isSilent = false;
            }

            // Sync data
            if (type == -1) {
                syncAll();
            }


            // Sync data and schedule pending sync jobs
            if (type == 6) {
                syncAll();
                MainActivity activity = MainActivity.this;

                // Scheduling needs both at least one stored sync job and an available network.
                // Otherwise nothing is scheduled, while the syncAll call above has already been
                // made.
                if (activity.getDaoSession().getTB_SyncJobDao().count() > 0
                        && AppUtils.isNetworkAvailable(activity)) {
                    //Create the Job and Set the Execution configuration
                    ComponentName component = new ComponentName(activity, SyncService.class);
                    JobInfo info;
                    // Job id 1 is used by every scheduling path in this class, so by
                    // JobScheduler's rules a new schedule replaces a pending job with the same id.
                    // A persisted job needs the RECEIVE_BOOT_COMPLETED permission, and without it
                    // schedule throws.
                    info = new JobInfo.Builder(1, component)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .build();

                    //Schedule the Job with the JobScheduler
                    JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    // schedule returns RESULT_SUCCESS or RESULT_FAILURE; a failure is only logged
                    // and nothing retries it.
                    int resultCode = scheduler.schedule(info);
                    if (resultCode == JobScheduler.RESULT_SUCCESS) {
                        Log.d("JobManager", "runJobService(): Success Schedule SyncService");
                    } else {
                        Log.d("JobManager", "Failed Schedule SyncService");
                    }
                }
            }


            // Sync data
            if (type == 3) {
                syncAll();
            }

            if (type == 7) {
                //send log file
                TB_User currentUser = TB_User.getCurrent(getDaoSession());
                MainActivity activity = MainActivity.this;
                if (currentUser != null) {
                    TB_Device currentDevice = tallabex.srca.generalinspection.util.AppUtils.getDeviceBySerialNo(activity, activity.getDaoSession());
                    if (currentDevice != null) {
                        // getFilesDir().getParent() is the app's private data directory, so the
                        // file is read from a path beside files/, not inside it.
                        String appDir = activity.getFilesDir().getParent();
                        File file = new File(appDir + StringDecoder.decode(-8344828125579996303L));
                        // Upload metadata gets a fresh UUID. refUniqueId is the device serial and
                        // refId the device row id, which ties the file to this device, while the
                        // notes and creatorId identify the user.
                        TB_SystemFile postBodyObj = new TB_SystemFile(AppUtils.generateUuid());
                        postBodyObj.setFileName(file.getName());
                        postBodyObj.setRelatedModule(StringDecoder.decode(-8344828001025944719L));
                        postBodyObj.setRefUniqueId(AppUtils.getDeviceSerial(activity));
                        postBodyObj.setRefId(currentDevice.getId());
                        postBodyObj.setFileExt(StringDecoder.decode(-8344827970961173647L));
                        postBodyObj.setFileType(StringDecoder.decode(-8344827816342350991L));
                        postBodyObj.setFilePath(
                                appDir
                                        + StringDecoder.decode(-8344827777687645327L));
                        postBodyObj.setFileNotes(StringDecoder.decode(-8344827635953724559L) +
                                currentUser.getUserName() + StringDecoder.decode(-8344827730443005071L) + currentUser.getId());
                        postBodyObj.setCreatorId(currentUser.getId());
                        String dataToSend = postBodyObj.toJson_toUploadToServer_multiPart(currentUser);

                        AppUtils.showProgressWithMessage(activity,
                                activity.getResources().getString(R.string.progress_pleaseWait));

                        // The multipart request carries the user's auth token, the metadata JSON
                        // and the file to uploadFileUrl. The result goes to a UserSwitchCallback
                        // built with this activity and user, which gets the progress shown just
                        // above.
                        tallabex.srca.generalinspection.util.AppUtils.uploadMultipartFile(
                                activity,
                                currentUser.getAuthToken(),
                                AppConfig.uploadFileUrl,
                                file,
                                dataToSend,
                                new UserSwitchCallback(activity, currentUser)
                        );
                    }
                }
            }

            // Sync all data from start
            if (type == 4) {
                // Before the main-data request, saveLastTimeType1 stores a constant marker.
                // saveLastTimeType3 below does the same before the facility request, so both
                // requests start from that marker.
                tallabex.srca.generalinspection.util.AppUtils.saveLastTimeType1(getDaoSession(),
                		StringDecoder.decode(-8344835384074726543L));
                
                // Both listeners in this branch behave the same way. On retCode 100 they fetch
                // visit data and then refresh; on any other code they refresh at once. Either way,
                // onComplete reloads the task fragments and dismisses the progress dialog.
                final ResultListener visitListener = new ResultListener() {

                    @Override
                    public void onResult(String resp, int requestCode,
                                         int retCode) {
                        SimpleCallback callback = new SimpleCallback() {

                            @Override
                            public void onComplete() {
                                refreshTaskFragments();
                                
                                AppUtils.dismissProgress();
                            }
                        };

                        // In this class, 100 is the return code that leads to the visit-data
                        // fetch; any other value skips it.
                        if (retCode == 100) {
                            SyncTasks.getVisitData(MainActivity.this, callback);
                        } else {
                            callback.onComplete();
                        }
                    }
                };

                tallabex.srca.generalinspection.util.AppUtils.saveLastTimeType3(getDaoSession(),
                		StringDecoder.decode(-8344835379779759247L));
                
                final ResultListener facilityListener = new ResultListener() {

                    @Override
                    public void onResult(String resp, int requestCode,
                                         int retCode) {

                        SimpleCallback callback = new SimpleCallback() {

                            @Override
                            public void onComplete() {
                                refreshTaskFragments();
                                
                                AppUtils.dismissProgress();
                            }
                        };

                        if (retCode == 100) {
                            SyncTasks.getVisitData(MainActivity.this, callback);
                        } else {
                            callback.onComplete();
                        }
                    }
                };

                // Each request shows the progress message before it starts, and the two requests
                // are started back to back. Both listeners call dismissProgress, so the dialog
                // closes when the first of them completes.
                Activity activity = MainActivity.this;
                AppUtils.showProgressWithMessage(activity, activity.getString(R.string.syncing_data_from_start));
                SyncTasks.getMainData(MainActivity.this, visitListener);

                activity = MainActivity.this;
                AppUtils.showProgressWithMessage(activity, activity.getString(R.string.syncing_data_from_start));
                SyncTasks.getFacilityData(MainActivity.this, facilityListener, 0);
            }

            // Schedule pending sync jobs
            if (type == 5) {
                MainActivity activity = MainActivity.this;
                if (activity.getDaoSession().getTB_SyncJobDao().count() > 0
                        && AppUtils.isNetworkAvailable(activity)) {
                    //Create the Job and Set the Execution configuration
                    ComponentName component = new ComponentName(activity, SyncService.class);
                    JobInfo info;
                    info = new JobInfo.Builder(1, component)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .build();

                    //Schedule the Job with the JobScheduler
                    JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    int resultCode = scheduler.schedule(info);
                    if (resultCode == JobScheduler.RESULT_SUCCESS) {
                        Log.d("JobManager", "runJobService(): Success Schedule SyncService");
                    } else {
                        Log.d("JobManager", "Failed Schedule SyncService");
                    }
                }
            }
        }
    }

    /**
     * Does nothing when isSilent is set or data is null. Otherwise it plays the plucky sound, then
     * shows a system notification if the app is in the background, or a SuccessDialog with the
     * bell icon, title and content if it is in the foreground.
     */
    public static void showNewNotification(
            MainActivity mainActivity,
            final Context context,
            final NotificationData data,
            final boolean isSilent) {
        if (!isSilent && data != null) {
            MediaPlayer player = MediaPlayer.create(mainActivity.getApplicationContext(), R.raw.plucky);
            // The player releases itself when playback completes, so no reference to it has to be
            // kept.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
            if (AppUtils.isAppInBackground(context)) {
                VisitUtils.showNotification(context, data);
            } else {
                SuccessDialog dialog = SuccessDialog.createWithIcon(
                        context,
                        R.drawable.bell_ic,
                        data.getTitle(),
                        data.getContent());

                dialog.show();
            }
        }
    }

    /**
     * Sends the current auth token to logoutUrl. Local users are cleared, the data-loaded flag is
     * reset and the login screen is opened only after the response passes handleResponse. A
     * current user must exist, because its token and name are read without a null check.
     */
    public void logout() {
        // Any failure while closing the drawer is printed, and logout goes on.
        try {
            drawerLayout.closeDrawer(Gravity.START);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultCallback listener = new ResultCallback() {

            @Override
            public void onResult(String resp, int statusCode) {
                // Handle the response
                boolean keepGoing = AppUtils.handleResponse(
                        MainActivity.this, resp, statusCode);

                // When handleResponse returns false, the user stays logged in and only the
                // progress dialog is closed.
                if (!keepGoing) {
                    AppUtils.dismissProgress();
                    return;
                }

                Intent intent;
                // Picks the login screen by device type: LoginActivity on tablets,
                // LoginActivity_Portrait otherwise.
                if (AppUtils.isTablet(MainActivity.this)) {
                    intent = new Intent(MainActivity.this, LoginActivity.class);
                } else {
                    intent = new Intent(MainActivity.this,
                            LoginActivity_Portrait.class);
                }

                // Get sharedPreferences and check remember me flag
                SharedPreferences sharedPref = getSharedPreferences
                        ("remember", MODE_PRIVATE);
                boolean remember = sharedPref.getBoolean("remember", false);

                // With remember-me set, the user name and the decrypted saved password go to the
                // login screen as extras. A decryption failure is printed, and then only the name
                // is passed. This must run before the user table is cleared below, because it
                // reads the current user's name.
                if (remember) {
                    intent.putExtra(StringDecoder.decode(-8344834731239697551L),
                            TB_User.getCurrent(getDaoSession()).getUserName());
                    try {
                        String encryptedPass = VisitUtils.getEncryptedPass(MainActivity.this);
                        String decryptedPass = AesCipher.decrypt(encryptedPass);
                        intent.putExtra(StringDecoder.decode(-8344834692584991887L), decryptedPass);
                    } catch (NoSuchPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidAlgorithmParameterException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    }
                }

                // Delete all local sqlite data
                getDaoSession().getTB_UserDao().deleteAll();

                // reset the data loaded flag
                VisitUtils.saveSyncDataLoaded(false, MainActivity.this);


                AppUtils.dismissProgress();

                // Logout
                startActivity(intent);

                // finish removes this activity, so back navigation from the login screen does not
                // come back here.
                finish();
            }
        };

        // If adding the token throws a JSONException, it is printed and the body is sent without
        // the token.
        JSONObject params = new JSONObject();

        try {
            params.put(StringDecoder.decode(-8344829195026853007L),
                    TB_User.getCurrent(getDaoSession()).getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppUtils.showProgressWithMessage(this,
                getResources().getString(R.string.progress_pleaseWait));

        // Posts the JSON body to logoutUrl; the listener above handles the response and the status
        // code.
        PostRequestTask task = new PostRequestTask(params.toString(), listener);
        task.execute(AppConfig.logoutUrl);
    }

    /**
     * Removes every attached fragment except FragmentDrawer2, each in its own transaction. commit
     * is asynchronous, so the removed fragments are still listed until the transactions run.
     */
    public void removeContentFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof FragmentDrawer2) {
                continue;
            }

            FragmentManager fm2 = getSupportFragmentManager();
            FragmentTransaction ft = fm2.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }

    }

    /**
     * Shows the name of the first stored company; with no company rows, the text is left as it
     * was.
     */
    public void showCompanyName() {
        List<TB_Company> list = getDaoSession().getTB_CompanyDao().loadAll();
        if (list.size() == 0) {
            return;
        }
        
        TB_Company company = list.get(0);
        companyNameText.setText(company.getTheName());
    }

    /**
     * Built only once and reused afterwards. onCreate calls this when Play Services are available
     * and onResume calls it always, so the request exists before any updates are requested.
     */
    public void initLocationRequest() {
        if (locationRequest == null) {
            // interval 20 s, fastest interval 10 s, high accuracy, 10 m smallest displacement
            locationRequest = LocationRequest.create();
            locationRequest.setInterval(20000L);

            locationRequest.setFastestInterval(10000L);

            locationRequest.setPriority(100);
            locationRequest.setSmallestDisplacement(10.0F);
        }
    }

    /**
     * Connection failures are ignored; onResume still requests updates through
     * fusedLocationClient.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    /**
     * Returns the primary navigation fragment that showFragment sets in each transaction. It is
     * null until such a transaction has been executed.
     */
    public final Fragment getCurrentFragment () {
        return getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Every database access here goes through the single DaoSession held by the MyApp application
     * object, so all screens share its cached entities. onCreate and onDestroy clear that cache.
     */
    public DaoSession getDaoSession() {
        return ((MyApp) getApplication()).daoSession;
    }

    /**
     * Returns the onStageChangedListener of the first attached HomeFragment, or null if none is
     * attached.
     */
    public EmptyCallback getTasksViewModel() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof HomeFragment) {
                return ((HomeFragment) fragment).onStageChangedListener;
            }
        }
        return null;
    }

    /**
     * When the check on the DAO session fails, videos are rejected with an alert.
     * filePickListener must be a non-null FilePickResultListener.
     */
    public final void handleSelectedFile(Uri uri, boolean allowVideo) {
        // The video check applies only while isSetting1032Enabled returns false; when it returns
        // true, any file is passed on.
        if (!tallabex.srca.generalinspection.util.AppUtils.isSetting1032Enabled(getDaoSession())) {
            String fileName = FileUtils.getFileName(this, uri);
            // A name for which suffixMatchesOneOfFour is true triggers the cannot-select-a-video
            // alert, and the file is dropped.
            if (FileUtils.suffixMatchesOneOfFour(fileName)) {
                String msg = getString(R.string.cannot_select_a_video);
                AppUtils.showAlert(this, msg);
                return;
            }
        }
        // Rebinds the listener's capture helper to this activity before the URI is given to it.
        FileCaptureHelper helper = ((FilePickResultListener) filePickListener).capture;
        helper.activity = this;
        FileCaptureHelper.handleSelectedUri(helper, uri, allowVideo);
    }

    /**
     * Handles request codes 9191 (file pick) and 9090 (camera). Other codes do nothing here, but
     * both static listeners are still cleared at the end of every call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // pick files
        if (requestCode == 9191) {
            // A cancel shows the cancelled toast. Any other result, including OK with no data or
            // no listener, shows the failed toast.
            if (resultCode == RESULT_OK && data != null && filePickListener != null) {
                // A multi-select result arrives in ClipData and each item is handled with
                // allowVideo false. A single pick arrives in getData and is handled with
                // allowVideo true.
                if (data.getClipData() != null) {
                    if (data.getClipData() != null) {
                        String msg = null;
                        if (attachmentCallbacks != null) {
                            int limit = tallabex.srca.generalinspection.util.AppUtils.getAttachmentLimit(this, getDaoSession(),
                                    attachmentCallbacks.getRefId());
                            // Puts the attachment limit into the translated message by replacing a
                            // pattern with the limit between two constant strings. msg stays null
                            // when attachmentCallbacks is null.
                            msg = getString(R.string.cannot_add_more_than_x_file_in_1_item)
                                    .replaceAll(StringDecoder.decode(-8344830221524036751L),
                                            StringDecoder.decode(-8344830204344167567L) + limit + StringDecoder.decode(-8344830178574363791L));
                        }
                        // -1 means no cap, so every item is handled. Example: with a remaining
                        // count of 2 and 5 items chosen, items 0 and 1 are handled, and at item 2
                        // the count is 0, so the limit alert is shown and the loop stops.
                        int picturesToPick = attachmentCallbacks != null ? attachmentCallbacks.getRemainingFileCount() : -1;

                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            if (picturesToPick == 0) {
                                AppUtils.showAlert(this, msg);
                                break;
                            } else {
                                // pick pictures
                                Uri clipDataUri = data.getClipData().getItemAt(i).getUri();
                                handleSelectedFile(clipDataUri, false);

                                if (picturesToPick != -1) {
                                    picturesToPick--;
                                }
                            }
                        }
                    }
                } else if (data.getData() != null) {
                    // pick picture
                    Uri picUri = data.getData();
                    handleSelectedFile(picUri, true);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast toast = Toast.makeText(this, getString(R.string.cancelled_image_capture), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.failed_image_capture), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        // capture image
        if (requestCode == 9090) {
            if (resultCode == RESULT_OK && imageCaptureListener != null) {
                // The camera result is read from the helper's outputUri, not from the intent, so
                // data may be null here; if outputUri is null, nothing is handled.
                FileCaptureHelper helper = ((ImageCaptureResultListener) imageCaptureListener).capture;
                helper.activity = this;
                Uri imageUri = helper.outputUri;
                if (imageUri != null) {
                    FileCaptureHelper.handleSelectedUri(helper, imageUri, true);
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast toast = Toast.makeText(this, getString(R.string.cancelled_image_capture), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Toast toast = Toast.makeText(this, getString(R.string.failed_image_capture), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

        // Both listeners are cleared after each result, so a listener from an earlier pick cannot
        // receive the next result.
        filePickListener = null;
        imageCaptureListener = null;
    }

    /**
     * Refreshes the counts, clears the content fragments, shows a new HomeFragment without a
     * back-stack entry, and then clicks the first tab so that its listener runs the tab selection.
     */
    public void showMyTasks() {
        updateTaskCounts();

        removeContentFragments();

        HomeFragment homeFragment = new HomeFragment();
        BaseFragment fragment = homeFragment;

        showFragment(fragment, false);

        myTasksFrame.performClick();
    }

    /**
     * With sliding, the fragment is added on top and pushed onto the back stack under its class
     * name, so Back returns to the one below. Without it, the fragment replaces the content and
     * adds no entry. In both cases it becomes the primary navigation fragment that
     * getCurrentFragment returns.
     */
    public void showFragment(BaseFragment fragment, boolean sliding) {
        FragmentManager fm2 = getSupportFragmentManager();
        FragmentTransaction ft = fm2.beginTransaction();
        ft.setPrimaryNavigationFragment(fragment);

        if (sliding) {
            ft.add(R.id.frame_layout, fragment);
            String backStateName = fragment.getClass().toString();
            ft.addToBackStack(backStateName);
        } else {
            ft.replace(R.id.frame_layout, fragment);
        }

        ft.commit();

        // The pager is updated 400 ms later, because commit is asynchronous and updateVisitPager
        // reads the current fragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateVisitPager();
            }
        }, 400);
    }

    /**
     * Each badge shows the size of one visit query for the current user, and a count of 0 hides
     * that badge. With no stored user, nothing changes.
     */
    public final void updateTaskCounts() {
        TB_User currentUser = TB_User.getCurrent(getDaoSession());
        if (currentUser == null) {
            return;
        }
        long currentUserId = currentUser.getId();

        // These casts need VisitQueries to return ArrayList instances; only their sizes are used.
        long myTasksNum = ((ArrayList) VisitQueries.
                getUnfinishedVisits(getDaoSession(), currentUserId))
                .size();

        long futureTasksNum = ((ArrayList) VisitQueries.
                getPendingVisits(getDaoSession(), currentUserId))
                .size();

        long endedTasksNum = ((ArrayList) VisitQueries.
                getVisitsForInspectorInStatuses(
                        getDaoSession(), currentUserId, -1))
                .size();

        myTasksCount.setText(String.valueOf(myTasksNum));
        futureTasksCount.setText(String.valueOf(futureTasksNum));
        endedTasksCount.setText(String.valueOf(endedTasksNum));

        myTasksCountFrame.setVisibility((myTasksNum == 0) ? View.INVISIBLE : View.VISIBLE);
        futureTasksCountFrame.setVisibility((futureTasksNum == 0) ? View.INVISIBLE : View.VISIBLE);
        endedTasksCountFrame.setVisibility((endedTasksNum == 0) ? View.INVISIBLE : View.VISIBLE);
    }


    /**
     * Returns without calling the listener when neither location permission is granted. Otherwise,
     * on a successful read of the last known location, a non-null result is stored in latitude and
     * longitude, and the location, which may be null, is passed to the listener.
     */
    public void requestLocation(OnSuccessListener<Location> locationCallback) {
        // Because of &&, the request goes ahead when at least one of the two permissions is
        // granted.
        if (ContextCompat.checkSelfPermission(this,
                StringDecoder.decode(-8344828950213717135L)) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        StringDecoder.decode(-8344828640976071823L)) != PackageManager.PERMISSION_GRANTED) {

            Log.d(StringDecoder.decode(-8344828443407576207L),
                    StringDecoder.decode(-8344828366098164879L));
            return;
        }

        FusedLocationProviderClient fusedLocationClient = this.fusedLocationClient;

        // Registered with this activity, so the Tasks API removes the listener when the activity
        // stops.
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener() {
            @Override
            public void onSuccess(Object object) {
                Location location = (Location) object;
                
                Log.d(StringDecoder.decode(-8344834533671201935L),
                		location + StringDecoder.decode(-8344834610980613263L));
                
                if (location != null) {
                    Log.d(StringDecoder.decode(-8344834606685645967L),
                    		String.valueOf(location.getLatitude()));
                    
                    Log.d(StringDecoder.decode(-8344834580915842191L),
                    		String.valueOf(location.getLongitude()));
                    
                    MainActivity.this.latitude = location.getLatitude();
                    MainActivity.this.longitude = location.getLongitude();
                }

                locationCallback.onSuccess(location);
            }
        });
    }

    /**
     * Callback method when Google API Client connected to Google Play Services
     */
    @Override
    public void onConnected(Bundle arg0) {
        // Uses the request built by initLocationRequest. A null looper means the callbacks run on
        // the looper of the calling thread.
        FusedLocationProviderClient fusedLocationClient =  this.fusedLocationClient;
        fusedLocationClient.requestLocationUpdates(locationRequest, connectedLocationCallback, null);
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        // Reconnects at once after a suspension, and onConnected requests the updates again.
        googleApiClient.connect();
    }

    /**
     * The order of steps matters: endpoints are set from the stored domain before any request, the
     * DAO cache is cleared before the current user is read, and the layout is set before the
     * device checks. If a check fails, onCreate returns with the layout shown but with no views
     * bound, no listeners attached and no receivers registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfig.baseUrl = VisitUtils.getDomainLink(this);
        AppConfig.initEndpoints();

        SyncTasks.checkVersion(this, getDaoSession());

        getDaoSession().clear();
        currentUser = TB_User.getCurrent(getDaoSession());

        setContentView(R.layout.activity_main);

        // Each check that returns false ends onCreate at that point. onDestroy's null checks cover
        // the receivers that were then never created.
        if (!AppUtils.checkSuspiciousProcess(this)) return;
        
        if (!AppUtils.checkAppSignature(this)) return;
        
        if (!AppUtils.checkDeviceIntegrity(this)) return;
        
        if (!AppUtils.checkRootAccess(this)) return;
        
        // apply the selected language and layout direction
        String language = StringDecoder.decode(-8344829190731885711L);

        // Maps the stored language setting to a layout direction and a locale code. A setting that
        // matches neither case keeps the default code set just above and leaves the direction
        // unchanged.
        if (AppSettings.language.equals(
                StringDecoder.decode(-8344829160667114639L))){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            language = StringDecoder.decode(-8344829147782212751L);
        } else if (AppSettings.language.equals(
                StringDecoder.decode(-8344829152077180047L))){
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            language = StringDecoder.decode(-8344829139192278159L);
        }

        Resources resources = getResources();
        // Sets the locale of the resource configuration and writes the matching value back to
        // AppSettings.language. Resources fetched after this call use the new locale; the layout
        // inflated above is not reloaded.
        if (language.equals(StringDecoder.decode(-8344829246566460559L))) {
            AppSettings.language = StringDecoder.decode(-8344829237976525967L);
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            conf.locale = new Locale(language);
            resources.updateConfiguration(conf, dm);
        } else if (language.equals(StringDecoder.decode(-8344829233681558671L))) {
            AppSettings.language = StringDecoder.decode(-8344829225091624079L);
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration conf = resources.getConfiguration();
            conf.locale = new Locale(language);
            resources.updateConfiguration(conf, dm);
        }

        // First we need to check availability of play services
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // The API client is built only when Play Services are available. Otherwise googleApiClient
        // stays null and onStart and onStop skip it, while fusedLocationClient is still created
        // above.
        if (AppUtils.checkPlayServices(this)) {
            // Building the GoogleApi client
            synchronized (this) {
                if (googleApiClient == null) {
                    GoogleApiClient.Builder builder =
                            new GoogleApiClient.Builder(this);

                    builder.addConnectionCallbacks(this);
                    builder.addOnConnectionFailedListener(this);
                    builder.addApi(LocationServices.API);
                    googleApiClient = builder.build();
                    initLocationRequest();
                }
            }
        }

        currentVisitButton = findViewById(R.id.currentVisit_btn);
        companyNameText = findViewById(R.id.company_name_txt);
        syncProgressBar = findViewById(R.id.syncProgressBar);
        visitPagerFrame = findViewById(R.id.visit_pager_frame);
        drawerLayout = findViewById(R.id.drawer_layout);
        FrameLayout contentFragmentFrame = findViewById(R.id.frame_layout);
        inspectorNameText = findViewById(R.id.txt_inspectorName);
        networkIndicator = findViewById(R.id.img_networkIndicator);
        menuIcon = findViewById(R.id.menuIcon);
        userImage = findViewById(R.id.userImage);
        syncDataButton = findViewById(R.id.syncData);
        myTasksFrame = findViewById(R.id.myTasks_frame);
        futureTasksFrame = findViewById(R.id.futureTasks_frame);
        endedTasksFrame = findViewById(R.id.endedTasks_frame);
        myTasksLine = findViewById(R.id.myTasks_line);
        futureTasksLine = findViewById(R.id.futureTasks_line);
        endedTasksLine = findViewById(R.id.endedTasks_line);
        myTasksCount = findViewById(R.id.myTasks_count);
        futureTasksCount = findViewById(R.id.futureTasks_count);
        endedTasksCount = findViewById(R.id.endedTasks_count);
        myTasksCountFrame = findViewById(R.id.myTasks_countFrame);
        futureTasksCountFrame = findViewById(R.id.futureTasks_countFrame);
        endedTasksCountFrame = findViewById(R.id.endedTasks_countFrame);
        drawerLayout = findViewById(R.id.drawer_layout);
        myTasksTitle = findViewById(R.id.myTasks_title);
        futureTasksTitle = findViewById(R.id.futureTasks_title);
        endedTasksTitle = findViewById(R.id.endedTasks_title);
        notificationCountText = findViewById(R.id.notificationNumber_textView);
        notificationButton = findViewById(R.id.notification_button);

        SplashScreenActivity.setCrashUserInfo(this, currentUser);

        TB_User user = currentUser;

        // Load latest visit
        updateCurrentVisitButton();

        // current visit button
        currentVisitButton.setOnClickListener(new VisitClickListener(this, user));

        // The drawer fragment is declared in the layout, so it can be found by id right after
        // setContentView. It is given drawerLayout so that it can control the drawer.
        navigationDrawerFragment = (FragmentDrawer2) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);

        if (navigationDrawerFragment != null) {
            navigationDrawerFragment.drawerLayout = drawerLayout;
        }

        // Open the drawer from the menu icon
        menuIcon.setOnClickListener(new DrawerToggleListener(this));

        // The first tab's listener also receives savedInstanceState. performClick further down
        // triggers this listener while onCreate is still running.
        myTasksFrame.setOnClickListener(new FirstTabClickListener(this, savedInstanceState));
        futureTasksFrame.setOnClickListener(new SecondTabClickListener(this));
        endedTasksFrame.setOnClickListener(new ThirdTabClickListener(this));

        // Badges start hidden; updateTaskCounts later shows the ones whose count is not zero.
        myTasksCountFrame.setVisibility(View.INVISIBLE);
        futureTasksCountFrame.setVisibility(View.INVISIBLE);
        endedTasksCountFrame.setVisibility(View.INVISIBLE);

        // Called so that latitude and longitude get stored; the listener itself keeps nothing.
        requestLocation(new OnSuccessListener() {
            @Override
            public void onSuccess(Object object) {
                Location currentLocation = (Location) object;
            }
        });

        // Show Inspector Name
        userImage.setImageResource(R.drawable.user_ic1);

        // Without a current user, the default icon stays and the name is not set. With one,
        // Picasso loads the profile image from a URL built with the auth token and puts back the
        // default icon on error.
        if (currentUser != null) {
            inspectorNameText.setText(currentUser.getTheName());
            userImage.setImageResource(R.drawable.user_ic1);
            Picasso.get()
                    .load(TB_SystemFile.getFixedUrl(currentUser.getImagePath(),
                            currentUser.getAuthToken()))
                    .into(userImage, new Callback() {
                        @Override
                        public void onError(Exception e) {
                            MainActivity.this.userImage.setImageResource(
                                    R.drawable.user_ic1);
                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
        }

        // Show network status
        onIndexChanged(
                AppUtils.isNetworkAvailable(this).booleanValue() ? 1 : 0);

        // Selects the first tab once the views, listeners and badges above are ready.
        myTasksFrame.performClick();

        // Does the same as broadcast type 6: it syncs now and, when jobs are queued and a network
        // is available, schedules SyncService under job id 1.
        syncDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncAll();
                MainActivity activity = MainActivity.this;
                if (activity.getDaoSession().getTB_SyncJobDao().count() > 0
                        && AppUtils.isNetworkAvailable(activity)) {
                    //Create the Job and Set the Execution configuration
                    ComponentName component = new ComponentName(activity, SyncService.class);
                    JobInfo info;
                    info = new JobInfo.Builder(1, component)
                            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                            .setPersisted(true)
                            .build();

                    //Schedule the Job with the JobScheduler
                    JobScheduler scheduler = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    int resultCode = scheduler.schedule(info);
                    if (resultCode == JobScheduler.RESULT_SUCCESS) {
                        Log.d("JobManager", "runJobService(): Success Schedule SyncService");
                    } else {
                        Log.d("JobManager", "Failed Schedule SyncService");
                    }
                }
            }
        });


        // Starts in the idle state, with the progress bar gone and the sync button visible.
        setSyncing(false);


        // FcmTokenListener receives the Firebase instance id when the task completes.
        Task<InstanceIdResult> task = FirebaseInstanceId.getInstance().getInstanceId();
        FcmTokenListener listener = new FcmTokenListener(this);

        task.addOnCompleteListener(listener);

        DialogCallback callback = new DialogCallback(this);

        // The force-sync dialog is shown only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            ForceSyncDialog dialog = new ForceSyncDialog(this, callback);
            dialog.show();
        }

        showCompanyName();
        updateTaskCounts();

        // Restores the pager frame visibility that onSaveInstanceState saved under the same key.
        if (savedInstanceState != null) {
            //Restore the fragment's state here

            int visibility = savedInstanceState.
                    getBoolean(StringDecoder.decode(-8344835392664661135L)) ? View.VISIBLE : View.INVISIBLE;

            visitPagerFrame.setVisibility(visibility);
        }

        notificationAdapter = new NotificationLogAdapter(this);

        // The notification badge starts hidden; updateNotificationCount shows it after a sync or a
        // click.
        notificationCountText.setVisibility(View.INVISIBLE);

        // Loads all of the user's notifications into the adapter and shows them in a dropdown
        // anchored to the bell, sized from dimension resources. It then marks them as seen and
        // recounts the unseen ones for the badge.
        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity context = MainActivity.this;

                ArrayList<TB_NotificationLog> notificationLogs = (ArrayList<TB_NotificationLog>) DAO_NotificationLog.
                        getNotificationsByUserId(getDaoSession(), currentUser.getId());

                notificationAdapter.logs = notificationLogs;
                notificationAdapter.notifyDataSetChanged();

                ListPopupWindow popupWindow = new ListPopupWindow(context);
                popupWindow.setAdapter(notificationAdapter);
                popupWindow.setAnchorView(notificationButton);
                int width = context.getResources()
                        .getDimensionPixelSize(R.dimen.notification_dropdown_width);

                int height = context.getResources()
                        .getDimensionPixelSize(R.dimen.notification_dropdown_height);

                popupWindow.setWidth(width);
                popupWindow.setHeight(height);

                // The item listener gets the same list the adapter shows, so clicked positions
                // match the rows.
                popupWindow.setOnItemClickListener(
                        new NotificationItemClickListener(context,
                        			notificationLogs, popupWindow)
                );
                popupWindow.show();

                // Update notification as seen
                DAO_NotificationLog.updateNotificationIsSeen(getDaoSession(), currentUser.getId());
                updateNotificationCount();
            }
        });

        // Register receivers

        networkChangeReceiver = new NetworkChangeReceiver();
        // Both receivers are created here and unregistered in onDestroy.
        actionReceiver = new SyncActionReceiver();

        IntentFilter filter = new IntentFilter(StringDecoder.decode(-8344835182211263631L));
        registerReceiver(networkChangeReceiver, filter);

        IntentFilter actionFilter = new IntentFilter(StringDecoder.decode(-8344835143556557967L));
        // The sync-action receiver is registered as not exported (before Android 13, behind a
        // signature permission of this app), so only broadcasts from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, actionFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, actionFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }


        // Handle a notification delivered with the launch intent
        if (getIntent().getExtras() != null) {
            // Set before the launch intent is replayed, so a notification that opened the app
            // plays no sound and shows no dialog again.
            actionReceiver.isSilent = true;
            // Runs the launch intent synchronously through the same logic used for broadcasts.
            actionReceiver.onReceive(this, getIntent());
        }

        if (savedInstanceState == null) {
            // clean temporary files and old local visits
            new Thread() {

                @Override
                public void run() {
                    // Runs on a separate thread and uses the shared DaoSession directly.
                    QueryBuilder<TB_SystemFile> builder = getDaoSession()
                            .getTB_SystemFileDao().queryBuilder();
                    // Selects system files flagged as temporary and not yet marked deleted; each
                    // one is removed through deleteSystemFile.
                    builder.where(TB_SystemFileDao.Properties.IsTempFile.eq(Boolean.TRUE),
                            new WhereCondition[]{TB_SystemFileDao.Properties.IsDeleted.eq(Boolean.FALSE)});
                    List<TB_SystemFile> files = builder.list();

                    for (TB_SystemFile systemFile : files) {
                        tallabex.srca.generalinspection.util.AppUtils.deleteSystemFile(getDaoSession(), systemFile);
                    }

                    // Visit cleanup needs a current user; without one, only the temporary files
                    // are cleaned.
                    TB_User currentUser = TB_User.getCurrent(getDaoSession());
                    if (currentUser == null)
                        return;

                    // clean local sqlite files and clear DB
                    TB_SystemSettings setting074 = getDaoSession().
                            getTB_SystemSettingsDao().load(1023L);
                    // Retention defaults to 30 days. Settings row 1023 overrides it when the row
                    // exists and its value is numeric; a non-numeric value keeps 30.
                    int defaultLocalDataLimit = 30;
                    if (setting074 != null) {
                        try {
                            defaultLocalDataLimit = Integer.parseInt(setting074.getOptionValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    QueryBuilder<TB_Visit> builder2 = getDaoSession().
                            getTB_VisitDao().queryBuilder();
                    // Only visits with these status ids are candidates for deletion.
                    builder2.where(TB_VisitDao.Properties.VisitStatusId.in(
                    		3, 6, 8, 9,
                            7, 4, 5), new WhereCondition[0]);

                    List<TB_Visit> visits = builder2.list();
                    long currentTime = VisitUtils.getCurrentTimeMillis();
                    for (TB_Visit visit : visits) {
                        //Fix visit statusActionTimestamp if equal 0
                        if (visit.getStatusActionTimestamp() == 0) {
                            // A zero timestamp is first rebuilt from the visit's other action
                            // times and saved, so the age below is not measured from the epoch.
                            visit.helper_fixStatusActionTimestamp_fromOtherActionsTime();
                            getDaoSession().getTB_VisitDao().update(visit);
                        }

                        long diff = currentTime - visit.getStatusActionTimestamp();
                        // The age is in whole days, rounded down. A difference of 31.9 days gives
                        // 31, so with the default limit of 30 that visit is removed if it has no
                        // sync jobs. A difference of 30.9 days gives 30, and the visit is kept.
                        int dayDiff = (int) TimeUnit.MILLISECONDS.toDays(diff);

                        List<TB_SyncJob> syncJobs = tallabex.srca.generalinspection.util.AppUtils.getSyncJobsForVisit(
                       		getDaoSession(), visit);
                        
                        // A visit with any pending sync job is kept whatever its age, so work not
                        // yet sent stays on the device.
                        int jobsNum = syncJobs.size();
                        
                        // remove visits older than the local data limit that have no pending sync jobs
                        if (dayDiff > defaultLocalDataLimit
                                && jobsNum == 0) {
                            // Delete all files first!!
                            // delete general files
                            DaoSession daoSession = getDaoSession();
                            // Files are deleted from storage before the visit row, because the
                            // lookups below find them through the visit id and the unique ids of
                            // its child records.
                            long visitId = visit.getId();
                            List<TB_SystemFile> systemFiles = tallabex.srca.generalinspection.util.AppUtils.getVisitGeneralAttachments(
                                    daoSession, visitId);
                            
                            for (TB_SystemFile systemFile : systemFiles) {
                                String filePath = systemFile.getFilePath();
                                FileUtils.deleteFile(filePath);
                            }

                            // delete 'other violations' files
                            List<TB_VisitOtherViolation> uploadedOtherViolations = VisitQueries.getOtherViolationsToUpload(
                                    daoSession, visitId);
                            
                            // Only the records returned by getOtherViolationsToUpload are scanned
                            // for attachments to delete.
                            for (TB_VisitOtherViolation otherVio : uploadedOtherViolations) {
                                List<TB_SystemFile> allOtherViolationsFiles = tallabex.srca.generalinspection.util.AppUtils.
                                        getViolationAttachments(daoSession,
                                                otherVio.getUniqueId());
                                
                                for (TB_SystemFile sysFile : allOtherViolationsFiles) {
                                    FileUtils.deleteFile(sysFile.getFilePath());
                                }
                            }

                            // delete selected options files
                            List<TB_VisitSelectedOption> selectedOptions = VisitQueries.
                                    getSelectedOptionsToUpload(
                                    		daoSession, visitId);
                            
                            // Each selected option's files are looked up by the option's unique id
                            // and deleted from storage.
                            for (TB_VisitSelectedOption visitSelectedOption : selectedOptions) {
                                List<TB_SystemFile> systemFiles2 = tallabex.srca.generalinspection.util.AppUtils.
                                		getSystemFilesByUniqueId(
                                        daoSession,
                                        visitSelectedOption.getUniqueId());
                                
                                for (TB_SystemFile systemFile : systemFiles2) {
                                    FileUtils.deleteFile(systemFile.getFilePath());
                                }
                            }

                            // delete signatures
                            List<TB_VisitSignature> signatures = VisitQueries.
                                    getSignaturesOfVisit(
                                    		daoSession, visitId);
                            
                            // Deletes each signature's own file and the files that
                            // getSignatureNIDAttachments returns for it.
                            for (TB_VisitSignature visitSignature : signatures) {
                                FileUtils.deleteFile(visitSignature.getFilePath());

                                // signature attachments
                                List<TB_SystemFile> systemFiles1 = tallabex.srca.generalinspection.util.AppUtils.
                                		getSignatureNIDAttachments(
                                		daoSession, visitSignature.getUniqueId());
                                
                                for (TB_SystemFile sysFile : systemFiles1) {
                                    FileUtils.deleteFile(sysFile.getFilePath());
                                }
                            }

                            // The visit is loaded again by id and that row is deleted.
                            TB_Visit visitDAO = daoSession.getTB_VisitDao()
                                    .load(visitId);
                            daoSession.getTB_VisitDao().delete(visitDAO);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Unregisters each receiver that was created; both stay null if onCreate returned early. Then
     * the shared DaoSession cache is cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disconnect from network changes and sync changes
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        getDaoSession().clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs the same device checks as onCreate plus the automatic-time check. A failing check
        // skips the GPS prompt and the location request.
        if (!AppUtils.checkSuspiciousProcess(this)) return;
        
        if (!AppUtils.checkAppSignature(this)) return;
        
        if (!AppUtils.checkDeviceIntegrity(this)) return;
        
        if (!AppUtils.checkRootAccess(this)) return;
        
        if (!AppUtils.checkAutoTimeEnabled(this)) return;

        final LocationManager manager = (LocationManager)
                getSystemService(StringDecoder.decode(-8344846516629957775L));

        // When the provider is off, any dialog held in AppSettings.alertDialog is dismissed, and a
        // prompt that cannot be cancelled is shown; its button runs StartActivityListener.
        if (!manager.isProviderEnabled(
        		StringDecoder.decode(-8344846340536298639L))) {
            if (AppSettings.alertDialog != null
                    && AppSettings.alertDialog.isShowing()) {
                AppSettings.alertDialog.dismiss();
            }

            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setCancelable(false);
            mBuilder.setMessage(getResources().getString(R.string.enable_gps_msg));
            mBuilder.setPositiveButton(getResources().getString(R.string.enable),
                    new StartActivityListener(this));
            mBuilder.create().show();
        }
        // Updates are requested even when the provider is off. The callback is stored so that
        // onPause removes exactly this registration.
        initLocationRequest();
        MainLocationCallback callback = new MainLocationCallback(MainActivity.this);
        FusedLocationProviderClient fusedLocationClient =  this.fusedLocationClient;
        resumeLocationCallback = callback;
        fusedLocationClient.requestLocationUpdates(locationRequest, callback, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes only the onResume registration; connectedLocationCallback stays active until
        // onStop.
        if (resumeLocationCallback != null) {
            fusedLocationClient.removeLocationUpdates(resumeLocationCallback);
            resumeLocationCallback = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // If visitPagerFrame is visible then it's true otherwise false
        boolean state = visitPagerFrame.getVisibility() == View.VISIBLE ? true : false;

        // The key has to match the one onCreate reads when it restores the pager visibility.
        savedInstanceState.putBoolean(StringDecoder.decode(-8344827575824182415L), state);
    }

    @Override
    public void onStart() {
        // Connects on every start, and onConnected then requests location updates again.
        super.onStart();
        // Connect the client.
        if (googleApiClient != null && !googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart connects again, and onConnected asks for the updates again.
        if (googleApiClient != null) {
            // Uses the same callback instance that onConnected registered, and removes it before
            // disconnecting.
            fusedLocationClient.removeLocationUpdates(connectedLocationCallback);
            googleApiClient.disconnect();
        }
    }

    /**
     * Back is handled only when the current fragment is a BaseFragment that allows it; otherwise
     * the press does nothing. The pager visibility is updated in every case.
     */
    @Override
    public void onBackPressed() {
        Fragment frag = getCurrentFragment();

        if (frag instanceof BaseFragment) {
            Log.d(StringDecoder.decode(-8344830251588807823L),
                    StringDecoder.decode(-8344830328898219151L));
            BaseFragment baseFragment = (BaseFragment) frag;
            // An exception from isBackAllowed or from the default back handling is printed and
            // ignored.
            try {
                if (baseFragment.isBackAllowed()) {
                    super.onBackPressed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        updateVisitPager();
    }

    /**
     * Stores the visit id in AppSettings.timestamp and its unique id in AppSettings.message, then
     * pushes a VisitDetailsFragment onto the back stack.
     */
    public void openVisit(TB_Visit visit) {
        AppSettings.timestamp = visit.getId();
        AppSettings.message = visit.getUniqueId();

        VisitDetailsFragment fragment = new VisitDetailsFragment();
        fragment.visit = visit;
        showFragment(fragment, true);
    }

    /**
     * Pops every entry of the fragment back stack.
     */
    public void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // The count is read once. popBackStack is asynchronous, so each call queues one pop, and
        // the stack is empty once the queue has run.
        int count = fm.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
    }

    /**
     * Updates the tab counts and reloads the visits in every attached HomeFragment.
     */
    public void refreshTaskFragments() {
        updateTaskCounts();
        List<Fragment> listFragments = getSupportFragmentManager().getFragments();

        for (Fragment frag : listFragments) {
            if (frag instanceof HomeFragment) {
                ((HomeFragment) frag).loadVisits();
            }
        }
    }

    /**
     * Calls refresh on each attached Refreshable fragment. An exception is printed, and the
     * fragments after it in the list are skipped.
     */
    public void refreshViews() {
        try {
            List<Fragment> listFragments = getSupportFragmentManager().getFragments();

            for (Fragment frag : listFragments) {
                if (frag instanceof Refreshable) {
                    ((Refreshable) frag).refresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress bar, then starts the main-data and facility-data requests. On code 100,
     * each listener fetches visit data before it updates the badge, counts and fragments and hides
     * the bar.
     */
    public void syncAll() {
        setSyncing(true);

        final ResultListener visitListener = new ResultListener() {

            @Override
            public void onResult(String resp, int requestCode, int retCode) {
                SimpleCallback callback = new SimpleCallback() {

                    @Override
                    public void onComplete() {
                        updateNotificationCount();
                        refreshTaskFragments();
                        refreshViews();
                        setSyncing(false);
                    }
                };

                // Both listeners end with setSyncing(false), so the bar is hidden as soon as
                // either request has finished its path.
                if (retCode == 100) {
                    SyncTasks.getVisitData(MainActivity.this, callback);
                } else {
                    callback.onComplete();
                }
            }
        };

        final ResultListener facilityListener = new ResultListener() {

            @Override
            public void onResult(String resp, int requestCode, int retCode) {
                SimpleCallback callback = new SimpleCallback() {

                    @Override
                    public void onComplete() {
                        updateNotificationCount();
                        refreshTaskFragments();
                        refreshViews();
                        setSyncing(false);
                    }
                };

                if (retCode == 100) {
                    SyncTasks.getVisitData(MainActivity.this, callback);
                } else {
                    callback.onComplete();
                }
            }
        };

        SyncTasks.getMainData(this, visitListener);
        SyncTasks.getFacilityData(this, facilityListener, 0);
    }

    /**
     * The progress bar and the sync button replace each other, so the button is hidden while a
     * sync shows as running.
     */
    public final void setSyncing(boolean sync) {
        if (sync) {
            syncProgressBar.setVisibility(View.VISIBLE);
            syncDataButton.setVisibility(View.GONE);
        } else {
            syncProgressBar.setVisibility(View.GONE);
            syncDataButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the current-visit button when the user has an in-progress visit and hides it
     * otherwise. With no user, the button keeps its visibility.
     */
    public void updateCurrentVisitButton() {
        TB_User currentUser = TB_User.getCurrent(getDaoSession());
        if (currentUser == null)
            return;

        TB_Visit userVisits  = VisitQueries.getFirstInProgressVisit(getDaoSession(),
                currentUser.getId());
        if (userVisits == null) {
            currentVisitButton.setVisibility(View.GONE);
        } else {
            currentVisitButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On phones the frame is hidden first. Then, on any device, it is shown when the current
     * fragment is a HomeFragment or none is set. So a phone showing HomeFragment ends up with the
     * frame visible, and a tablet showing visit details keeps its previous visibility.
     */
    public final void updateVisitPager() {
        Log.d(StringDecoder.decode(-8344828430522674319L),
                StringDecoder.decode(-8344828370393132175L));
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (!isTablet) {
            visitPagerFrame.setVisibility(View.GONE);
        }
        if (getCurrentFragment() instanceof HomeFragment
                || getCurrentFragment() == null) {
            visitPagerFrame.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Counts the user's unseen notifications. A count of 0 hides the badge; otherwise the count is
     * shown after a constant string. currentUser must be set, because its id is read directly.
     */
    public void updateNotificationCount() {
        List<TB_NotificationLog> logs = DAO_NotificationLog.
                getNotificationsByUserIdNotSeen(getDaoSession(), currentUser.getId());

        int length = logs.size();

        if (length == 0) {
            notificationCountText.setVisibility(View.INVISIBLE);
        } else {
            notificationCountText.setVisibility(View.VISIBLE);
            notificationCountText.setText(StringDecoder.decode(-8344834898743422095L) + length);
        }
    }

    /**
     * Index 0 gives a red tint and any other value a green one; onCreate passes 1 or 0 from
     * isNetworkAvailable.
     */
    @Override
    public void onIndexChanged(int index) {
        if (index == 0) {
            networkIndicator.setImageTintList(
                    ColorStateList.valueOf(
                            getColor(R.color.networkStatus_red)));
        } else {
            networkIndicator.setImageTintList(
                    ColorStateList.valueOf(
                    getColor(R.color.networkStatus_green)));
        }
    }
}
