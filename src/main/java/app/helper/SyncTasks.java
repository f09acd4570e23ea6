/*
 * Pulls reference data, facilities and visits from a server and writes them into the local
 * greenDAO DaoSession. It also registers the device and checks the app's API version. Each sync
 * entry method reads the last sync time for its kind from TB_LastTimeLookup and posts it with the
 * user's authToken through PostRequestTask. Its ResultCallback checks and parses the reply, then a
 * worker thread imports each JSON array and saves the new lastSyncDate. A runnable on the UI
 * thread then clears the session cache and notifies the listener. The static flags mainSyncing and
 * visitSyncing stop a second main or visit sync from starting while one runs. A finished main sync
 * starts facility paging at page 0.
 */
package app.helper;

import protect.runtime.strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import app.callback.Parser;
import app.callback.ResultListener;
import app.callback.SimpleCallback;
import app.network.PostRequestTask;
import app.network.ResultCallback;
import app.visit.query.VisitUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_Branch;
import tallabex.srca.generalinspection.dto.TB_CheckList;
import tallabex.srca.generalinspection.dto.TB_CheckListItem;
import tallabex.srca.generalinspection.dto.TB_CheckListItemNote;
import tallabex.srca.generalinspection.dto.TB_City;
import tallabex.srca.generalinspection.dto.TB_Company;
import tallabex.srca.generalinspection.dto.TB_Department;
import tallabex.srca.generalinspection.dto.TB_Device;
import tallabex.srca.generalinspection.dto.TB_Employee;
import tallabex.srca.generalinspection.dto.TB_ErrorLog;
import tallabex.srca.generalinspection.dto.TB_Facility;
import tallabex.srca.generalinspection.dto.TB_FacilityCategories;
import tallabex.srca.generalinspection.dto.TB_FacilityType;
import tallabex.srca.generalinspection.dto.TB_ItemType;
import tallabex.srca.generalinspection.dto.TB_LastTimeLookup;
import tallabex.srca.generalinspection.dto.TB_NotificationLog;
import tallabex.srca.generalinspection.dto.TB_Option;
import tallabex.srca.generalinspection.dto.TB_OptionSet;
import tallabex.srca.generalinspection.dto.TB_Plan;
import tallabex.srca.generalinspection.dto.TB_Region;
import tallabex.srca.generalinspection.dto.TB_SystemFile;
import tallabex.srca.generalinspection.dto.TB_SystemNote;
import tallabex.srca.generalinspection.dto.TB_SystemSettings;
import tallabex.srca.generalinspection.dto.TB_Unit;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_Violation;
import tallabex.srca.generalinspection.dto.TB_ViolationType;
import tallabex.srca.generalinspection.dto.TB_Visit;
import tallabex.srca.generalinspection.dto.TB_VisitCategories;
import tallabex.srca.generalinspection.dto.TB_VisitCheckList;
import tallabex.srca.generalinspection.dto.TB_VisitDestroy;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitOtherViolation;
import tallabex.srca.generalinspection.dto.TB_VisitPreserve;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.dto.TB_VisitRelease;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.dto.TB_VisitSelectedOption;
import tallabex.srca.generalinspection.dto.TB_VisitSignature;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.dto.TB_VisitType;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.model.IDbRecord;
import tallabex.srca.generalinspection.sfda.R;

import core.util.LogBuilder;

/**
 * Holds no instance state; everything is static, and the only shared mutable state is the two sync
 * flags below, which are read and written by the entry methods, the callbacks and the UI-thread
 * finish runnables.
 */
public class SyncTasks {
    /**
     * Set to true by getMainData only after a current user is found and before the request goes
     * out. MainSyncCallback clears it on a failed or unparsable reply, and MainSyncFinishRunnable
     * clears it after a full import. While it is true, getMainData answers at once with
     * onResult("", 0, 0).
     */
    public static boolean mainSyncing = false;
    /**
     * Set by getVisitData just before the visit request is posted. VisitSyncCallback resets it
     * when the reply fails or cannot be parsed, and VisitFinishRunnable resets it after the
     * import. While set, getVisitData calls onComplete at once and sends nothing.
     */
    public static boolean visitSyncing = false;//سینک مربوط به بازدید ها

    /**
     * Compares the app's API version with the one saved from the server; on a mismatch shows a
     * blocking dialog that clears the users and exits the app.
     *
     * @return true if both versions are equal, false otherwise
     */
    public static boolean checkVersion(Activity activity, final DaoSession session) {


        SharedPreferences SPref;
        // -1 is the fallback when there is no activity or no stored value. In either case the
        // comparison below succeeds only if AppConfig.scaleFactor is itself -1.
        float sVersion = -1;
        if (activity != null) {
            SPref = activity.getSharedPreferences("apiVersion_float", Context.MODE_PRIVATE);
            sVersion = SPref.getFloat("apiVersion_float", -1);
        }

        // This is an exact float comparison. saveDevice casts the server's VersionNo to float
        // before storing it, and it is read back with getFloat. For example, a stored 2.0 against
        // a scaleFactor of 2.0 returns true without showing any dialog.
        if (AppConfig.scaleFactor == sVersion) {
            return true;
        }

        String sMessage;
        // The direction of the mismatch picks the message. For example, an app value of 1.5
        // against a stored 2.0 takes the first branch (server is newer), while 2.5 against 2.0
        // takes the second.
        if (AppConfig.scaleFactor < sVersion)
            sMessage = activity.getString(R.string.the_version_of_website_large_than_app_version_must_update_the_app);
        else
            sMessage = activity.getString(R.string.the_version_of_app_large_than_website_version_must_update_the_website);


        SweetAlertDialog alertDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE);
        // Without cancel, back or outside taps do nothing, so the confirm button below is the only
        // way out of the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setContentText(sMessage);
        alertDialog.setConfirmText(activity.getString(R.string.ok));
        // On confirm, every stored user row is deleted and the process is ended. The user
        // therefore has no path back into the running app after a version mismatch.
        alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // deleteAll removes every TB_User row, including the one TB_User.getCurrent reads
                // for the authToken in the sync methods here.
                session.getTB_UserDao().deleteAll();
                // System.exit(0) ends the whole process immediately, so nothing after this
                // listener runs.
                System.exit(0);
            }
        });

        // Skips showing a dialog on an activity that is already finishing, which Android cannot
        // attach a window to. False is still returned whether or not the dialog appeared.
        if (!activity.isFinishing())
            alertDialog.show();

        return false;
    }

    /**
     * Serializes the error-log model with Gson and sends it to errorLogUrl, wrapped with the
     * current user's authToken; the given callback receives the server reply. Without a current
     * user the method returns early, sends nothing and never calls the callback.
     */
    public static void sendErrorLog(final DaoSession session, TB_ErrorLog model, final ResultCallback callback) {


        Gson mapper = new Gson();

        try {
            TB_User currentUser = TB_User.getCurrent(session);
            if (currentUser == null) {
                return;
            }

            // Gson turns the model into a JSON string, which is then reparsed into a JSONObject so
            // individual keys can be removed before sending.
            String IVisitAreaPhoto_string = mapper.toJson(model);
            JSONObject jDataBody = new JSONObject();
            try {
                JSONObject jItem = new JSONObject(IVisitAreaPhoto_string);
                // The local "Id" key is stripped, so the server receives the log entry without the
                // device's row id.
                jItem.remove("Id");
                jDataBody.put("entity", jItem);
                jDataBody.put("authToken", currentUser.getAuthToken());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            PostRequestTask task = new PostRequestTask(jDataBody.toString(), callback);
            task.execute(AppConfig.errorLogUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page of facility data. FacilitySyncThread calls this again with the server's
     * NextPage until IsDataAvailable is false, so a full run is a chain of calls. Unlike
     * getMainData, it does not check any sync flag, and it tolerates a null listener.
     */
    public static void getFacilityData(final MainActivity activity, final ResultListener listener, final int pageNo) {

        Log.d("WebService_Tasks", "start_GetFacilityData mainData_syncingNow : " + mainSyncing);

        final DaoSession session = activity.getDaoSession();
        TB_User currentUser = TB_User.getCurrent(session);

        Log.d("WebService_Tasks", "start_GetFacilityData is user null : " + (currentUser == null));

        // With no logged-in user, the listener gets an empty response with code 0 and syncingState
        // 0, the same triple used for failures elsewhere in this class.
        if (currentUser == null) {
            if (listener != null) {
                listener.onResult("", 0, 0);
            }
            return;
        }

        String lastSyncDate = "";
        // Type 3 is the facility timestamp slot, written only by FacilityFinishRunnable through
        // saveLastTimeType3. Only the first lookup is used. When none exists, the empty string is
        // sent.
        List<TB_LastTimeLookup> lastTimeLookups = tallabex.srca.generalinspection.util.AppUtils.getLastTimeLookupsByType(session, 3);
        if (lastTimeLookups.size() != 0) {
            lastSyncDate = lastTimeLookups.get(0).getLastTime();
        }
        Log.d("lastShyncprob22434", lastTimeLookups.size() + ", " + lastSyncDate);
        JSONObject jDataBody = new JSONObject();
        try {
            // The stored facility time changes only after the last page is imported. So every page
            // of one run, such as pages 0, 1 and 2, sends the same lastSyncDate.
            jDataBody.put("lastSyncDate", lastSyncDate);
            jDataBody.put("authToken", currentUser.getAuthToken());
            // pageNum is 0 when FacilityRefreshRunnable starts a run; later pages carry the
            // NextPage value from the previous reply.
            jDataBody.put("pageNum", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback keeps the activity, listener and session, so the import thread and any
        // follow-up page request reuse them.
        ResultCallback callback = new FacilitySyncCallback(activity, listener, session);
        PostRequestTask task = new PostRequestTask(jDataBody.toString(), callback);
        task.execute(AppConfig.facilityDataUrl);
    }

    /**
     * Starts the one-shot sync of reference data, such as settings, departments, checklists,
     * reasons and facilities. Both early exits call listener.onResult without a null check, so
     * callers must pass a non-null listener.
     */
    public static void getMainData(final MainActivity activity, final ResultListener listener) {

        //  وظیفه ای برای سینک یا همگام سازی اطلاعات اصلی

        Log.d("WebService_Tasks", "start_GetMainData mainData_syncingNow : " + mainSyncing);


        // A second call while a main sync runs gets onResult("", 0, 0). The caller cannot tell
        // this apart from the no-user case.
        if (mainSyncing == true) {
            listener.onResult("", 0, 0);
            return;

        }
        final DaoSession session = activity.getDaoSession();
        TB_User currentUser = TB_User.getCurrent(session);

        Log.d("WebService_Tasks", "start_GetMainData is user null : " + (currentUser == null));

        if (currentUser == null) {
            listener.onResult("", 0, 0);
            return;
        }


        // The flag is raised only after the user check, so an early return never leaves it stuck
        // at true.
        mainSyncing = true;
        String lastSyncDate = "";
        // Type 1 is the main-data timestamp slot, saved by MainSyncThread via saveLastTimeType1
        // after all tables are imported.
        List<TB_LastTimeLookup> lastTimeLookups = tallabex.srca.generalinspection.util.AppUtils.getLastTimeLookupsByType(session, 1);
        if (lastTimeLookups.size() != 0) {
            lastSyncDate = lastTimeLookups.get(0).getLastTime();
        }
        Log.d("lastShyncprob12434", lastTimeLookups.size() + ", " + lastSyncDate);
        JSONObject jDataBody = new JSONObject();
        try {
            jDataBody.put("lastSyncDate", lastSyncDate);
            jDataBody.put("authToken", currentUser.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ResultCallback callback = new MainSyncCallback(activity, listener, session);
        // No page number is sent; the main data arrives in a single response handled by
        // MainSyncCallback.
        new PostRequestTask(jDataBody.toString(), callback).execute(AppConfig.mainDataUrl);
    }

    /**
     * Syncs visits and their child records for the current inspector. Both early exits call
     * listener.onComplete without a null check, so the listener must not be null here.
     */
    public static void getVisitData(final MainActivity activity, final SimpleCallback listener) {
        if (visitSyncing) {
            listener.onComplete();
            return;
        }
        final DaoSession session = activity.getDaoSession();
        TB_User currentUser = TB_User.getCurrent(session);
        if (currentUser == null) {
            listener.onComplete();
            return;
        }

        visitSyncing = true;

        // The user id keys the type-2 lookup, so each inspector keeps their own visit sync time.
        // The id is turned into text by concatenation; for example, 42 becomes "42".
        final long inspectorUserId = currentUser.getId();
        String lastSyncDate = "";
        // Type 2 lookups are filtered by this user id string. VisitSyncThread later saves the new
        // time with the same user id through saveLastTimeType2.
        List<TB_LastTimeLookup> lastTimeLookups = tallabex.srca.generalinspection.util.AppUtils.getLastTimeLookups(session, 2, inspectorUserId + "");
        if (lastTimeLookups.size() != 0) {
            lastSyncDate = lastTimeLookups.get(0).getLastTime();
        }
        Log.d("lastShyncprob32434", lastTimeLookups.size() + ", " + lastSyncDate);
        JSONObject jDataBody = new JSONObject();
        try {
            jDataBody.put("lastSyncDate", lastSyncDate);
            jDataBody.put("authToken", currentUser.getAuthToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The user captured at request time is passed along, so the timestamp is saved for this
        // inspector even if another user becomes current before the reply.
        ResultCallback callback = new VisitSyncCallback(activity, listener, session, currentUser);
        new PostRequestTask(jDataBody.toString(), callback).execute(AppConfig.visitDataUrl);
    }

    /**
     * Sends the device's serial, location, battery level, SDK level, app version, device info and
     * messaging token to saveDeviceUrl. On success it stores the server's API version, runs
     * checkVersion and upserts the local TB_Device. The listener gets the server's Status as its
     * third argument.
     */
    public static void saveDevice(final Activity activity, final DaoSession session, int batteryLevel, double lng, double lat, final ResultListener listener) {
        Log.d("WebService_Tasks", "start_SaveDevice : ");

        JSONObject jDataBody = new JSONObject();


        // This preference flag, when true, makes the request carry PendingAction 0. It is cleared
        // only after a successful reply has been fully read, so a failed attempt sends it again
        // next time.
        final boolean shouldSend = activity.getSharedPreferences("shouldSendTaskFinished_inSaveDevice", Context.MODE_PRIVATE).getBoolean("shouldSendTaskFinished_inSaveDevice", false);
        boolean isTablet = activity.getResources().getBoolean(R.bool.isTablet);
        // Builds a slash-joined string of form factor, manufacturer and model, for example
        // "Tablet/<manufacturer>/<model>" on a device whose isTablet resource is true.
        String DeviceInfo = (isTablet ? "Tablet" : "Mobile") + "/" + android.os.Build.MANUFACTURER + "/" + android.os.Build.MODEL;


        try {
            jDataBody.put("SerialNo", AppUtils.getDeviceSerial(activity));
            jDataBody.put("Longitude", lng);
            jDataBody.put("Latitude", lat);


            // The key spellings here form the request body as the server receives it, so renaming
            // them changes the payload.
            jDataBody.put("BateryState", batteryLevel);
            jDataBody.put("AndriodVersion", android.os.Build.VERSION.SDK_INT);

            // The version text comes from StringDecoder. The split below uses a second decoded
            // value as a regular expression and keeps only the text before its first match. If
            // split throws, the full decoded text is sent.
            String versionName = StringDecoder.decode(-8344846027003686031L);
            try {
                versionName = versionName.split(StringDecoder.decode(-8344845777895582863L))[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            jDataBody.put("ApplicationVersion", versionName);
            jDataBody.put("DeviceInfo", DeviceInfo);
            // When no messaging token has been stored, an empty string is sent for it.
            jDataBody.put("MessageToken", activity.getSharedPreferences("FirebaseMessageToken", Context.MODE_PRIVATE).getString("FirebaseMessageToken", ""));

            // PendingAction is included only when the flag is set; otherwise the key is absent
            // from the body.
            if (shouldSend) {
                jDataBody.put("PendingAction", 0);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Runs with the server reply. Failures are passed straight to the listener; otherwise the
        // reply's Id, VersionNo, PendingAction and Status drive the local device record and the
        // version check.
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(String response, int sResponseCode) {
                // On an unsuccessful reply nothing is stored, the preference flag stays as it was,
                // and the listener receives syncingState 0.
                if(!AppUtils.isResponseSuccess(response)){
                    if(listener!=null){
                        listener.onResult(response, sResponseCode, 0);
                    }
                    return;
                }
                // loginStatus stays 0 if any getter before "Status" throws, and that 0 is what the
                // listener then receives.
                int loginStatus = 0;
                try {
                    JSONObject itemDevice = new JSONObject(response);
                    long id = itemDevice.getLong("Id");
                    // VersionNo is narrowed to float to match how checkVersion reads it. For
                    // example, 2.0 from the server becomes 2.0f.
                    float sVersion = (float) itemDevice.getDouble("VersionNo");
                    int pendingAction = itemDevice.getInt("PendingAction");
                    loginStatus = itemDevice.getInt("Status");

                    //ذخیره کردن ورژن برنامه در شیر پرفرنسس
                    VisitUtils.saveApiVersion(sVersion, activity);
                    // The boolean result is ignored. On a mismatch the blocking dialog is shown,
                    // but the device record below is still saved and the listener still notified.
                    checkVersion(activity, session);


                    // An existing row found by serial number is reused, so columns not set below
                    // keep their stored values; otherwise a fresh record is filled.
                    TB_Device deviceModel = tallabex.srca.generalinspection.util.AppUtils.getDeviceBySerialNo(activity, session);
                    if (deviceModel == null) {
                        deviceModel = new TB_Device();
                    }

                    // The server's Id becomes the primary key, so insertOrReplace below overwrites
                    // any row already holding that id.
                    deviceModel.setId(id);
                    deviceModel.setSerialNo(AppUtils.getDeviceSerial(activity));
                    deviceModel.setPendingAction(pendingAction);
                    // Mode 0 is Context.MODE_PRIVATE, the same preference file read above when
                    // building the request.
                    deviceModel.setMessageToken(activity.getSharedPreferences("FirebaseMessageToken", 0).getString("FirebaseMessageToken", ""));

                    session.getTB_DeviceDao().insertOrReplace(deviceModel);
                    // Clears the PendingAction flag only here, after the reply parsed without
                    // error, so the next saveDevice omits PendingAction.
                    if (shouldSend) {
                        SharedPreferences.Editor editor = activity.getSharedPreferences("shouldSendTaskFinished_inSaveDevice", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("shouldSendTaskFinished_inSaveDevice", false);
                        editor.apply();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the success path the listener is always called, even after a JSONException,
                // with whatever loginStatus was reached.
                if (listener!=null) {
                    listener.onResult(response, sResponseCode, loginStatus);
                }
            }
        };
        PostRequestTask task = new PostRequestTask(jDataBody.toString(), callback);
        // Sets a 15-second connect timeout (15000 ms) on this request only; other tasks here use
        // PostRequestTask's default.
        task.connectTimeout = 15000;
        // The task is built first, but it is executed only if both checks return true. Otherwise
        // the method returns silently and the listener is never called.
        if(!AppUtils.checkSuspiciousProcess(activity))
            return;
        if(!AppUtils.checkAppSignature(activity))
            return;
        task.execute(AppConfig.saveDeviceUrl);
    }

    /**
     * Handles one page reply of facility data. It screens out failed or unparsable replies, then
     * moves the import to a background thread.
     */
    public static class FacilitySyncCallback implements ResultCallback {

        private final MainActivity activity;
        private final ResultListener listener;
        private final DaoSession session;

        public FacilitySyncCallback(MainActivity activity, ResultListener listener,
                                    DaoSession session) {
            this.activity = activity;
            this.listener = listener;
            this.session = session;
        }

        @Override
        public void onResult(String responseText, int responseCode) {

            // A failed reply ends the paging chain at this page. The listener gets syncingState 0,
            // and no facility timestamp is saved.
            if(!AppUtils.isResponseSuccess(responseText)){
                Log.d("WebService", " 1 onTaskFinish: " + listener);
                if (listener != null)
                    listener.onResult(responseText, responseCode, 0);


                return;
            }

            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(responseText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // resultObj is null only when the reply text was not a JSON object; the listener gets
            // the same 0 result as for a failed reply.
            if (resultObj == null) {

                Log.d("WebService", " 2 onTaskFinish: " + listener);
                if (listener != null)
                    listener.onResult(responseText, responseCode, 0);

                return;
            }

            // Parsing and database writes run on a new thread; only the final notification returns
            // to the UI thread through runOnUiThread.
            new FacilitySyncThread(this, resultObj, responseText, responseCode).start();
        }

        /**
         * Imports the "Facilities" array of one page, then either requests the next page or posts
         * the finish runnable.
         */
        public static class FacilitySyncThread extends Thread {

            private final FacilitySyncCallback callback;
            private final JSONObject response;
            private final String responseText;
            private final int responseCode;

            public FacilitySyncThread(FacilitySyncCallback callback, JSONObject resultObj, String responseText, int responseCode) {
                this.callback = callback;
                this.response = resultObj;
                this.responseText = responseText;
                this.responseCode = responseCode;
            }

            @Override
            public void run() {
                try {
                    // A missing "Facilities" key throws and is only printed; the paging decision
                    // below still runs.
                    JSONArray data_json = response.getJSONArray("Facilities");
                    // The importer instance carries no state, since its constructor ignores both
                    // arguments. It only fixes the type parameter T for the static importRecords
                    // call.
                    RecordImporter<TB_Facility> Facility_import = new RecordImporter<>(callback.session, null);
                    AbstractDao Facility_dao = callback.session.getTB_FacilityDao();
                    RecordImporter.importRecords(Facility_import, Facility_dao, data_json, new FacilityParser(this));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // optBoolean returns false and optInt returns 0 when a key is absent, so a reply
                // without these keys is treated as the last page.
                boolean more_data_exist = response.optBoolean("IsDataAvailable");
                int nextPage = response.optInt("NextPage");

                // Exactly one of the two branches runs. For example, with IsDataAvailable true,
                // true, false on pages 0, 1 and 2, three requests are sent and the finish runnable
                // runs once, for page 2.
                if (!more_data_exist)
                    callback.activity.runOnUiThread(new FacilityFinishRunnable(this));
                else {
                    // The next page request starts from this background thread, and its reply gets
                    // a fresh FacilitySyncCallback and FacilitySyncThread.
                    SyncTasks.getFacilityData(callback.activity, callback.listener, nextPage);
                }
            }

            /**
             * Turns each facility JSON string into a TB_Facility via LogBuilder.fromJson; the
             * constructor argument is not kept.
             */
            public static class FacilityParser implements Parser {
                public FacilityParser(FacilitySyncThread facilitySyncThread) {

                }

                @Override
                public Object parse(String data) {
                    return (TB_Facility) LogBuilder.fromJson(data, TB_Facility.class);
                }
            }

            /**
             * Runs on the UI thread after the last page and closes a facility run.
             */
            public static class FacilityFinishRunnable implements Runnable {

                private final FacilitySyncThread thread;

                public FacilityFinishRunnable(FacilitySyncThread thread) {
                    this.thread = thread;
                }

                @Override
                public void run() {


                    try {
                        // The lastSyncDate of the final page's reply is saved as the type-3 time,
                        // which the next getFacilityData sends.
                        String currentTime = thread.response.getString("lastSyncDate");
                        tallabex.srca.generalinspection.util.AppUtils.saveLastTimeType3(thread.callback.session, currentTime);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.d("WebService22S", " 4 onTaskFinish: " + thread.callback.listener);
                    // greenDAO's session clear drops its cached entity instances, so later loads
                    // read the rows just written instead of stale objects.
                    thread.callback.session.clear();
                    if (thread.callback.listener != null)
                        thread.callback.listener.onResult(thread.responseText, thread.responseCode, 100);
                    AppUtils.dismissProgress();
                }
            }
        }
    }

    /**
     * Handles the visit sync reply. It resets visitSyncing on failure and otherwise hands the
     * parsed object to VisitSyncThread.
     */
    public static class VisitSyncCallback implements ResultCallback {

        private final MainActivity activity;
        private final SimpleCallback listener;
        private final DaoSession session;
        private final TB_User user;

        public VisitSyncCallback(MainActivity activity, SimpleCallback listener,
                                 DaoSession session, TB_User user) {
            this.activity = activity;
            this.listener = listener;
            this.session = session;
            this.user = user;
        }

        @Override
        public void onResult(String responseText, int responseCode) {


            // On failure the listener is told first and then the flag is cleared, so a
            // getVisitData call made from onComplete still sees a running sync.
            if(!AppUtils.isResponseSuccess(responseText)){
                if (listener != null)
                    listener.onComplete();
                visitSyncing = false;
                return;
            }

            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(responseText);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (resultObj == null) {
                if (listener != null)
                    listener.onComplete();
                visitSyncing = false;
                return;
            }

            // From here, visitSyncing stays true until VisitFinishRunnable runs on the UI thread.
            new VisitSyncThread(this, resultObj).start();
        }

        /**
         * Imports each visit-related array into its table in a fixed order. Each array has its own
         * try block, so a missing key skips only that section. The sync time is saved after all
         * sections.
         */
        public static class VisitSyncThread extends Thread {

            private final VisitSyncCallback callback;
            private final JSONObject response;

            public VisitSyncThread(VisitSyncCallback callback, JSONObject resultObj) {
                this.callback = callback;
                this.response = resultObj;
            }

            @Override
            public void run() {

                try {
                    // Visits go through RecordImporter with VisitParser, which keeps some local
                    // fields of visits already stored. Deletions and upserts happen in
                    // transactions.
                    JSONArray data_json = response.getJSONArray("Visits");
                    RecordImporter<TB_Visit> visit_import = new RecordImporter<>(callback.session, null);
                    AbstractDao visit_dao = callback.session.getTB_VisitDao();
                    RecordImporter.importRecords(visit_import, visit_dao, data_json, new VisitParser(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // The remaining arrays are handled one row at a time with no transaction. A
                    // row without a UniqueId is logged and skipped; one with a true deleted flag
                    // is deleted; any other row is inserted or replaced.
                    JSONArray jSelectedOption = response.getJSONArray("VisitInspectors");
                    for (int j = 0; j < jSelectedOption.length(); j++) {
                        // A new Gson is made for every element; the parsed entity comes straight
                        // from the element's JSON text.
                        Gson mapper = new Gson();
                        TB_VisitInspector visitInspector = mapper.fromJson(jSelectedOption.get(j).toString(), TB_VisitInspector.class);

                        AbstractDao targetDao = callback.session.getTB_VisitInspectorDao();
                        // A null deleted flag counts as false, so a row that omits it is inserted
                        // or replaced.
                        Boolean deletedFlag = visitInspector.isDeleted();
                        if (visitInspector.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + visitInspector.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(visitInspector);
                        } else {
                            targetDao.insertOrReplace(visitInspector);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jSelectedOption = response.getJSONArray("VisitCheckLists");
                    for (int j = 0; j < jSelectedOption.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitCheckList item = mapper.fromJson(jSelectedOption.get(j).toString(), TB_VisitCheckList.class);

                        AbstractDao targetDao = callback.session.getTB_VisitCheckListDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    JSONArray jSelectedOption = response.getJSONArray("SelectedOptions");
                    for (int j = 0; j < jSelectedOption.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitSelectedOption item = mapper.fromJson(jSelectedOption.get(j).toString(), TB_VisitSelectedOption.class);

                        AbstractDao targetDao = callback.session.getTB_VisitSelectedOptionDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jOtherViolations = response.getJSONArray("OtherViolations");
                    for (int j = 0; j < jOtherViolations.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitOtherViolation item = mapper.fromJson(jOtherViolations.get(j).toString(), TB_VisitOtherViolation.class);

                        AbstractDao targetDao = callback.session.getTB_VisitOtherViolationDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Facility attachments are stored as TB_SystemFile rows without
                    // reloadFilePath. Their local FilePath is therefore taken from the server JSON
                    // as-is.
                    JSONArray jItem = response.getJSONArray("FacilityAttachments");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_SystemFile item = mapper.fromJson(jItem.get(j).toString(), TB_SystemFile.class);

                        AbstractDao targetDao = callback.session.getTB_SystemFileDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitAttachments");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_SystemFile item = mapper.fromJson(jItem.get(j).toString(), TB_SystemFile.class);
                        // Before this row is replaced, reloadFilePath copies the FilePath of the
                        // stored row with the same UniqueId onto it, so a file path already known
                        // on the device is kept.
                        SyncTasks.reloadFilePath(callback.session, item);
                        AbstractDao targetDao = callback.session.getTB_SystemFileDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitAnswerAttachs");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_SystemFile item = mapper.fromJson(jItem.get(j).toString(), TB_SystemFile.class);
                        SyncTasks.reloadFilePath(callback.session, item);
                        AbstractDao targetDao = callback.session.getTB_SystemFileDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitViolationAttachs");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_SystemFile item = mapper.fromJson(jItem.get(j).toString(), TB_SystemFile.class);
                        SyncTasks.reloadFilePath(callback.session, item);
                        AbstractDao targetDao = callback.session.getTB_SystemFileDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitSignatureAttach");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_SystemFile item = mapper.fromJson(jItem.get(j).toString(), TB_SystemFile.class);
                        SyncTasks.reloadFilePath(callback.session, item);
                        AbstractDao targetDao = callback.session.getTB_SystemFileDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitGeneralAttach");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_SystemFile item = mapper.fromJson(jItem.get(j).toString(), TB_SystemFile.class);
                        SyncTasks.reloadFilePath(callback.session, item);
                        AbstractDao targetDao = callback.session.getTB_SystemFileDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Signatures use the same skip, delete or upsert rule as the sections above,
                    // writing to the TB_VisitSignature table.
                    JSONArray jSignatureValue = response.getJSONArray("VisitSignatures");
                    for (int j = 0; j < jSignatureValue.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitSignature item = mapper.fromJson(jSignatureValue.get((j)).toString(), TB_VisitSignature.class);

                        AbstractDao targetDao = callback.session.getTB_VisitSignatureDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    JSONArray jItem = response.getJSONArray("VisitPreserves");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitPreserve item = mapper.fromJson(jItem.get(j).toString(), TB_VisitPreserve.class);

                        AbstractDao targetDao = callback.session.getTB_VisitPreserveDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitProducts");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitProduct item = mapper.fromJson(jItem.get(j).toString(), TB_VisitProduct.class);

                        AbstractDao targetDao = callback.session.getTB_VisitProductDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitReleases");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitRelease item = mapper.fromJson(jItem.get(j).toString(), TB_VisitRelease.class);

                        AbstractDao targetDao = callback.session.getTB_VisitReleaseDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItem = response.getJSONArray("VisitDestroys");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitDestroy item = mapper.fromJson(jItem.get(j).toString(), TB_VisitDestroy.class);

                        AbstractDao targetDao = callback.session.getTB_VisitDestroyDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONArray jItem = response.getJSONArray("VisitSamples");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitSample item = mapper.fromJson(jItem.get(j).toString(), TB_VisitSample.class);

                        AbstractDao targetDao = callback.session.getTB_VisitSampleDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Besides the stack trace, a failure here also logs the message, for example
                    // when "VisitFineViolations" is absent from the reply.
                    JSONArray jItem = response.getJSONArray("VisitFineViolations");
                    for (int j = 0; j < jItem.length(); j++) {
                        Gson mapper = new Gson();
                        TB_VisitViolationFine item = mapper.fromJson(jItem.get(j).toString(), TB_VisitViolationFine.class);

                        AbstractDao targetDao = callback.session.getTB_VisitViolationFineDao();
                        Boolean deletedFlag = item.getIsDeleted();
                        if (item.getUniqueId() == null) {
                            Log.e("WebService_Tasks", "Sync Error: UniqueId is null for record = " + item.toString());
                        } else if (deletedFlag != null ? deletedFlag.booleanValue() : false) {
                            targetDao.delete(item);
                        } else {
                            targetDao.insertOrReplace(item);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("WebService_Tasks", "VisitFineViolations: " + e.getMessage());
                }

                try {
                    // The key must match the reply's field name exactly. Notification logs go
                    // through RecordImporter, so their writes are batched in transactions.
                    JSONArray data_json = response.getJSONArray("Notifiactions");
                    RecordImporter<TB_NotificationLog> Notification_import = new RecordImporter<>(callback.session, null);
                    AbstractDao Notification_dao = callback.session.getTB_NotificationLogDao();
                    RecordImporter.importRecords(Notification_import, Notification_dao, data_json, new NotificationParser(this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    // The new type-2 time is saved under the user captured when the request was
                    // made, only after every section above has run.
                    String currentTime = response.getString("lastSyncDate");
                    tallabex.srca.generalinspection.util.AppUtils.saveLastTimeType2(callback.session, currentTime, callback.user.getId());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Finishing moves to the UI thread, where the cache is cleared, the listener
                // called and visitSyncing reset.
                callback.activity.runOnUiThread(new VisitFinishRunnable(this));
            }

            /**
             * Builds a TB_Visit from JSON. If a visit with the same id is already stored, its
             * local StatusActionTimestamp and PendingNotifyDate replace the server's values. For
             * example, stored visit 7 keeps its own timestamps after sync.
             */
            public static class VisitParser implements Parser {
                private VisitSyncThread thread;

                public VisitParser(VisitSyncThread visitSyncThread) {
                    this.thread = visitSyncThread;
                }

                @Override
                public Object parse(String data) {
                    TB_Visit tb_visit = TB_Visit.fromJson(data);
                    // Looks up the existing row by the incoming visit's id; null means the visit
                    // is new on this device.
                    TB_Visit currentVisit = thread.callback.session.getTB_VisitDao().load(tb_visit.getId());
                    if (currentVisit != null) {
                        // keep the locally stored timestamps of the existing visit
                        tb_visit.setStatusActionTimestamp(currentVisit.getStatusActionTimestamp());

                        tb_visit.setPendingNotifyDate(currentVisit.getPendingNotifyDate());
                    }
                    // A timestamp of 0 after the merge, such as for a new visit, is filled in by
                    // helper_fixStatusActionTimestamp_fromOtherActionsTime.
                    if (tb_visit.getStatusActionTimestamp() == 0) {
                        tb_visit.helper_fixStatusActionTimestamp_fromOtherActionsTime();
                    }
                    return tb_visit;
                }
            }

            /**
             * Turns each notification JSON string into a TB_NotificationLog via
             * LogBuilder.fromJson; the constructor argument is not kept.
             */
            public static class NotificationParser implements Parser {
                public NotificationParser(VisitSyncThread visitSyncThread) {

                }

                @Override
                public Object parse(String data) {
                    return (TB_NotificationLog) LogBuilder.fromJson(data, TB_NotificationLog.class);
                }
            }


            /**
             * Runs on the UI thread as the last step of a visit sync.
             */
            public static class VisitFinishRunnable implements Runnable {

                private final VisitSyncThread thread;

                public VisitFinishRunnable(VisitSyncThread thread) {
                    this.thread = thread;
                }

                @Override
                public void run() {

                    // The session cache is cleared before the listener runs, so code in onComplete
                    // loads the freshly imported rows.
                    thread.callback.session.clear();
                    if (thread.callback.listener != null)
                        thread.callback.listener.onComplete();

                    // allow the next visit sync to start
                    visitSyncing = false;

                }
            }
        }
    }

    /**
     * Has no fields and a constructor that discards its arguments; all work happens in the static
     * importRecords.
     */
    public static class RecordImporter<T extends IDbRecord> {
        public RecordImporter(DaoSession session, ErrorLogDeleter deleter) {
        }

        /**
         * Parses each record with the given parser and applies deletions and inserts/replacements in transactions.
         */
        public static <T extends IDbRecord> void importRecords(RecordImporter<T> tTB_facilityRecordImporter, AbstractDao tb_facilityDao, JSONArray objArray, Parser parser) {
            // Parses every element before writing anything. Rows flagged deleted go to one list
            // and the rest to another, then both are applied to the given DAO.
            List<T> insert;
            List<T> delete;
            try {
                // An empty array returns before any DAO call, so nothing is deleted or replaced.
                if (objArray.length() == 0) return;
                insert = new ArrayList<T>();
                delete = new ArrayList<T>();
                for (int i = 0; i < objArray.length(); i++) {
                    // The cast is unchecked, so the parser must return the DAO's entity type, or
                    // the DAO call below fails.
                    T item = (T) parser.parse(objArray.getJSONObject(i).toString());

                    if (item.isDeleted() == true)
                        delete.add(item);
                    else
                        insert.add(item);
                }
                Log.d("WebService", tb_facilityDao.getTablename() + " insert.size, delete.size : " + insert.size() + " ,  " + delete.size());
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Deletes are applied first, then upserts, each in its own transaction. For [A
            // deleted, B], deleteInTx([A]) runs, then insertOrReplaceInTx([B]). If deleteInTx
            // throws, the upserts are skipped and the error is only printed.
            try {
                if (delete.size() > 0)
                    tb_facilityDao.deleteInTx(delete);
                if (insert.size() > 0)
                    tb_facilityDao.insertOrReplaceInTx(insert);

            } catch (Exception e) {

                e.printStackTrace();
            }

        }
    }

    /**
     * Handles the main-data reply. It resets mainSyncing on failure and otherwise starts
     * MainSyncThread with the parsed object.
     */
    public static class MainSyncCallback implements ResultCallback {

        private final MainActivity activity;
        private final ResultListener listener;
        private final DaoSession session;

        public MainSyncCallback(MainActivity activity, ResultListener listener,
                                DaoSession session) {
            this.activity = activity;
            this.listener = listener;
            this.session = session;
        }

        @Override
        public void onResult(final String result, final int responseCode) {

            if(!AppUtils.isResponseSuccess(result)){
                Log.d("WebService", " 1 onTaskFinish: " + listener);
                if (listener != null)
                    listener.onResult(result, responseCode, 0);

                // The listener is told before the flag drops, so a getMainData call made from
                // onResult is still turned away.
                mainSyncing = false;
                return;
            }

            JSONObject resultObj = null;
            try {
                resultObj = new JSONObject(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (resultObj == null) {
                Log.d("WebService", " 2 onTaskFinish: " + listener);
                if (listener != null)
                    listener.onResult(result, responseCode, 0);
                mainSyncing = false;
                return;
            }

            // mainSyncing stays true until MainSyncFinishRunnable runs on the UI thread.
            new MainSyncThread(this, resultObj, result, responseCode).start();
        }


        /**
         * Imports the main reference tables in a fixed sequence. Each has its own try block, so
         * one missing key skips only that table. The type-1 sync time is saved last, then
         * finishing is posted to the UI thread.
         */
        public static class MainSyncThread extends Thread {

            private final MainSyncCallback callback;
            private final JSONObject response;
            private final String responseText;
            private final int responseCode;

            public MainSyncThread(MainSyncCallback callback, JSONObject resultObj, String responseText, int responseCode) {
                this.callback = callback;
                this.response = resultObj;
                this.responseText = responseText;
                this.responseCode = responseCode;
            }

            @Override
            public void run() {

                try {
                    // Permissions come as one object and are handed to
                    // VisitUtils.saveUserPermissions rather than a DAO import.
                    JSONObject user_obj = response.getJSONObject("UserPermissions");
                    VisitUtils.saveUserPermissions(callback.session, user_obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    JSONArray jCompany = response.getJSONArray("Company");
                    // Only the first company is used. The table is emptied and that one row
                    // inserted, so at most one company row remains. The UI refresh is posted only
                    // when the array is non-empty.
                    if (jCompany.length() > 0) {
                        Gson mapper = new Gson();
                        TB_Company item = mapper.fromJson(jCompany.getJSONObject(0).toString(), TB_Company.class);

                        callback.session.getTB_CompanyDao().deleteAll();
                        callback.session.getTB_CompanyDao().insert(item);
                        // showCompanyName runs on the UI thread through NotifyUiRunnable, while
                        // this thread goes on importing.
                        callback.activity.runOnUiThread(new NotifyUiRunnable(this));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_SystemSettings> SystemSettings_import = new RecordImporter<>(callback.session, null);
                    AbstractDao SystemSettings_dao = callback.session.getTB_SystemSettingsDao();
                    JSONArray data_json = response.getJSONArray("SystemSettings");
                    RecordImporter.importRecords(SystemSettings_import, SystemSettings_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_SystemSettings) LogBuilder.fromJson(data, TB_SystemSettings.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_Department> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_DepartmentDao();
                    JSONArray data_json = response.getJSONArray("Departments");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Department) LogBuilder.fromJson(data, TB_Department.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_Branch> branch_import = new RecordImporter<>(callback.session, null);
                    AbstractDao branch_dao = callback.session.getTB_BranchDao();
                    JSONArray data_json = response.getJSONArray("Branches");
                    RecordImporter.importRecords(branch_import, branch_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Branch) LogBuilder.fromJson(data, TB_Branch.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_Region> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_RegionDao();
                    JSONArray data_json = response.getJSONArray("Regions");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Region) LogBuilder.fromJson(data, TB_Region.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_City> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_CityDao();
                    JSONArray data_json = response.getJSONArray("Cities");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_City) LogBuilder.fromJson(data, TB_City.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_Unit> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_UnitDao();
                    // The key string must match the reply field exactly for units to be imported.
                    JSONArray data_json = response.getJSONArray("Unites");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Unit) LogBuilder.fromJson(data, TB_Unit.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Employees are imported into their own table. Each one is also parsed as a
                    // TB_User, so the current user's stored record can be refreshed from it.
                    JSONArray jEmployee = response.getJSONArray("Employees");
                    RecordImporter<TB_Employee> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_EmployeeDao();
                    RecordImporter.importRecords(department_import, department_dao, jEmployee, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Employee) LogBuilder.fromJson(data, TB_Employee.class);
                        }
                    });

                    if (jEmployee.length() > 0) {
                        for (int i = 0; i < jEmployee.length(); i++) {
                            Gson mapper = new Gson();
                            TB_User userInfo = mapper.fromJson(jEmployee.getJSONObject(i).toString(), TB_User.class);

                            // The current user is fetched again for every employee, so a user
                            // updated earlier in the loop is what later iterations compare
                            // against.
                            TB_User dbUser = TB_User.getCurrent(callback.session);
                            if (dbUser != null && userInfo.getId() == dbUser.getId()) {
                                // The stored authToken is copied onto the parsed record before
                                // update, so the update does not replace the token with the
                                // employee JSON's value.
                                userInfo.setAuthToken(dbUser.getAuthToken());
                                callback.session.getTB_UserDao().update(userInfo);
                                // The activity's cached currentUser is refreshed from the database
                                // after the update.
                                callback.activity.currentUser = TB_User.getCurrent(callback.activity.getDaoSession());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_Violation> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_ViolationDao();
                    JSONArray data_json = response.getJSONArray("FinanceViolation");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Violation) LogBuilder.fromJson(data, TB_Violation.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Only the first device is checked. An empty array throws JSONException, which
                    // is caught, and no logout happens.
                    JSONArray jDevice = response.getJSONArray("Devices");
                    Gson mapper = new Gson();
                    TB_Device device = mapper.fromJson(jDevice.getJSONObject(0).toString(), TB_Device.class);

                    // A status other than 171 triggers the activity's logout; this thread then
                    // continues with the remaining imports.
                    if (device.getStatusId() != 171) {
                        callback.activity.logout();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_FacilityType> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_FacilityTypeDao();
                    JSONArray data_json = response.getJSONArray("FacilityTypes");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_FacilityType) LogBuilder.fromJson(data, TB_FacilityType.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitType> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_VisitTypeDao();
                    JSONArray data_json = response.getJSONArray("VisitTypes");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_VisitType) LogBuilder.fromJson(data, TB_VisitType.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitCategories> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_VisitCategoriesDao();
                    JSONArray data_json = response.getJSONArray("VisitCategories");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_VisitCategories) LogBuilder.fromJson(data, TB_VisitCategories.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_FacilityCategories> department_import = new RecordImporter<>(callback.session, null);
                    AbstractDao department_dao = callback.session.getTB_FacilityCategoriesDao();
                    JSONArray data_json = response.getJSONArray("FacilityCategories");
                    RecordImporter.importRecords(department_import, department_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_FacilityCategories) LogBuilder.fromJson(data, TB_FacilityCategories.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // Facilities also arrive in the main reply, and the separate paged facility
                    // sync is started when this thread finishes.
                    RecordImporter<TB_Facility> tb_facility_import = new RecordImporter<>(callback.session, null);
                    AbstractDao tb_facility_dao = callback.session.getTB_FacilityDao();
                    JSONArray data_json = response.getJSONArray("Facilities");
                    RecordImporter.importRecords(tb_facility_import, tb_facility_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Facility) LogBuilder.fromJson(data, TB_Facility.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_OptionSet> OptionSet_import = new RecordImporter<>(callback.session, null);
                    AbstractDao optionSet_dao = callback.session.getTB_OptionSetDao();
                    JSONArray data_json = response.getJSONArray("OptionSets");
                    RecordImporter.importRecords(OptionSet_import, optionSet_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_OptionSet) LogBuilder.fromJson(data, TB_OptionSet.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_Option> Option_import = new RecordImporter<>(callback.session, null);
                    AbstractDao Option_dao = callback.session.getTB_OptionDao();
                    JSONArray data_json = response.getJSONArray("Options");
                    RecordImporter.importRecords(Option_import, Option_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Option) LogBuilder.fromJson(data, TB_Option.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_CheckList> CheckList_import = new RecordImporter<>(callback.session, null);
                    AbstractDao CheckList_dao = callback.session.getTB_CheckListDao();
                    JSONArray data_json = response.getJSONArray("CheckLists");
                    RecordImporter.importRecords(CheckList_import, CheckList_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_CheckList) LogBuilder.fromJson(data, TB_CheckList.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_CheckListItem> CheckListItem_import = new RecordImporter<>(callback.session, null);
                    AbstractDao CheckListItem_dao = callback.session.getTB_CheckListItemDao();
                    JSONArray data_json = response.getJSONArray("CheckListItems");
                    RecordImporter.importRecords(CheckListItem_import, CheckListItem_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_CheckListItem) LogBuilder.fromJson(data, TB_CheckListItem.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_CheckListItemNote> CheckListItemNote_import = new RecordImporter<>(callback.session, null);
                    AbstractDao CheckListItemNote_dao = callback.session.getTB_CheckListItemNoteDao();
                    JSONArray data_json = response.getJSONArray("CheckListItemNote");
                    RecordImporter.importRecords(CheckListItemNote_import, CheckListItemNote_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_CheckListItemNote) LogBuilder.fromJson(data, TB_CheckListItemNote.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // One parser serves the reject, cancel, unable, close and postpone reason arrays.
                // All of them are written to the same TB_VisitReason table.
                Parser entityParser_VisitReason = new Parser() {
                    @Override
                    public Object parse(String data) {
                        return (TB_VisitReason) LogBuilder.fromJson(data, TB_VisitReason.class);
                    }
                };

                try {
                    RecordImporter<TB_Plan> Plan_import = new RecordImporter<>(callback.session, null);
                    AbstractDao plan_dao = callback.session.getTB_PlanDao();
                    JSONArray data_json = response.getJSONArray("Plans");
                    RecordImporter.importRecords(Plan_import, plan_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_Plan) LogBuilder.fromJson(data, TB_Plan.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitReason> RejectReason_import = new RecordImporter<>(callback.session, null);
                    AbstractDao rejectReason_dao = callback.session.getTB_VisitReasonDao();
                    JSONArray data_json = response.getJSONArray("RejectReasons");
                    RecordImporter.importRecords(RejectReason_import, rejectReason_dao, data_json, entityParser_VisitReason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitReason> CancelReason_import = new RecordImporter<>(callback.session, null);
                    AbstractDao CancelReason_dao = callback.session.getTB_VisitReasonDao();
                    JSONArray data_json = response.getJSONArray("CancelReasons");
                    RecordImporter.importRecords(CancelReason_import, CancelReason_dao, data_json, entityParser_VisitReason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitReason> UnableReason_import = new RecordImporter<>(callback.session, null);
                    AbstractDao UnableReason_dao = callback.session.getTB_VisitReasonDao();
                    // Reason arrays are read by exact key; an absent key only skips that one
                    // array.
                    JSONArray data_json = response.getJSONArray("UnableReasins");
                    RecordImporter.importRecords(UnableReason_import, UnableReason_dao, data_json, entityParser_VisitReason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitReason> RecordImporter_import = new RecordImporter<>(callback.session, null);
                    AbstractDao VisitReason_dao = callback.session.getTB_VisitReasonDao();
                    JSONArray data_json = response.getJSONArray("CloseReasons");
                    RecordImporter.importRecords(RecordImporter_import, VisitReason_dao, data_json, entityParser_VisitReason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    Parser entityParser_VisitStatus = new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_VisitStatus) LogBuilder.fromJson(data, TB_VisitStatus.class);
                        }
                    };

                    // Visit statuses get their own parser and table, unlike the reason arrays
                    // around it.
                    JSONArray data_json_VisitStatus = response.getJSONArray("VisitStatus");
                    RecordImporter<TB_VisitStatus> recordImporter_VisitStatus = new RecordImporter<>(callback.session, null);
                    AbstractDao tb_VisitStatus_dao = callback.session.getTB_VisitStatusDao();
                    RecordImporter.importRecords(recordImporter_VisitStatus, tb_VisitStatus_dao, data_json_VisitStatus, entityParser_VisitStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_VisitReason> PostponeReason_import = new RecordImporter<>(callback.session, null);
                    AbstractDao VisitReason_dao = callback.session.getTB_VisitReasonDao();
                    JSONArray data_json = response.getJSONArray("PostponeReasons");
                    RecordImporter.importRecords(PostponeReason_import, VisitReason_dao, data_json, entityParser_VisitReason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONArray jItemTypes = response.getJSONArray("ItemTypes");
                    RecordImporter<TB_ItemType> ItemType_import = new RecordImporter<>(callback.session, null);
                    AbstractDao ItemType_dao = callback.session.getTB_ItemTypeDao();
                    RecordImporter.importRecords(ItemType_import, ItemType_dao, jItemTypes, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_ItemType) LogBuilder.fromJson(data, TB_ItemType.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    RecordImporter<TB_ViolationType> ViolationType_import = new RecordImporter<>(callback.session, null);
                    AbstractDao ViolationType_dao = callback.session.getTB_ViolationTypeDao();
                    JSONArray data_json = response.getJSONArray("FinanceViolationType");
                    RecordImporter.importRecords(ViolationType_import, ViolationType_dao, data_json, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_ViolationType) LogBuilder.fromJson(data, TB_ViolationType.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    JSONArray jItemTypes = response.getJSONArray("SystemNotes");
                    RecordImporter<TB_SystemNote> SystemNote_import = new RecordImporter<>(callback.session, null);
                    AbstractDao SystemNote_dao = callback.session.getTB_SystemNoteDao();
                    RecordImporter.importRecords(SystemNote_import, SystemNote_dao, jItemTypes, new Parser() {
                        @Override
                        public Object parse(String data) {
                            return (TB_SystemNote) LogBuilder.fromJson(data, TB_SystemNote.class);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    // The type-1 time is saved only after every table above, so the next
                    // getMainData asks for changes since this reply.
                    String currentTime = response.getString("lastSyncDate");
                    tallabex.srca.generalinspection.util.AppUtils.saveLastTimeType1(callback.session, currentTime);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // From here, finishing runs on the UI thread through MainSyncFinishRunnable.
                callback.activity.runOnUiThread(new MainSyncFinishRunnable(this));
            }

            /**
             * Closes a main sync on the UI thread: it queues the facility refresh, clears the
             * cache, notifies the listener with 100 and lowers mainSyncing.
             */
            public static class MainSyncFinishRunnable implements Runnable {

                private final MainSyncThread thread;

                public MainSyncFinishRunnable(MainSyncThread thread) {
                    this.thread = thread;
                }

                @Override
                public void run() {
                    // Created on the UI thread, so the Handler posts to the main looper. The
                    // facility refresh then runs only after this run() returns, once the listener
                    // has been told and mainSyncing has been reset.
                    Handler handler = new Handler();
                    handler.post(new FacilityRefreshRunnable(this));


                    Log.d("WebService22S", " 3 onTaskFinish: " + thread.callback.listener);
                    // Clearing the session cache lets code in the listener read the newly imported
                    // rows.
                    thread.callback.session.clear();
                    if (thread.callback.listener != null)
                        thread.callback.listener.onResult(thread.responseText, thread.responseCode, 100);

                    // allow the next main sync to start
                    mainSyncing = false;
                }


                /**
                 * Starts facility paging at page 0 with a listener that only logs, so facility
                 * results do not reach the main sync's listener.
                 */
                public static class FacilityRefreshRunnable implements Runnable {

                    private final MainSyncFinishRunnable finish;

                    public FacilityRefreshRunnable(MainSyncFinishRunnable mainSyncFinishRunnable) {
                        this.finish = mainSyncFinishRunnable;
                    }

                    @Override
                    public void run() {
                        SyncTasks.getFacilityData(finish.thread.callback.activity, new ResultListener() {
                            @Override
                            public void onResult(String result, int responseCode, int syncingState) {
                                Log.d("WebService22S", " get facility data 4 onTaskFinish:  response code" + responseCode);

                            }
                        }, 0);

                    }

                }
            }

            /**
             * Posted by MainSyncThread after the company row is replaced, so the company name is
             * shown on the UI thread.
             */
            public static class NotifyUiRunnable implements Runnable {
                private final MainSyncThread thread;

                public NotifyUiRunnable(MainSyncThread thread) {
                    this.thread = thread;
                }

                @Override
                public void run() {
                    thread.callback.activity.showCompanyName();
                }
            }
        }
    }

    /**
     * Copies FilePath from the stored TB_SystemFile whose key equals the model's UniqueId.
     * greenDAO's load reads by primary key. If no row is stored, the model keeps the FilePath from
     * the server JSON.
     */
    public static void reloadFilePath(DaoSession session, TB_SystemFile model) {
        TB_SystemFile reloaded = session.getTB_SystemFileDao().load(model.getUniqueId());
        // For example, a stored row with a local path and an incoming row without one leaves the
        // model carrying the stored path before insertOrReplace.
        if (reloaded != null) {
            Log.d("WebService", "systemFileHelper_reloadTheLocalData: " + model.getFilePath() + " , " + reloaded.getFilePath());
            model.setFilePath(reloaded.getFilePath());
        }
    }

}
