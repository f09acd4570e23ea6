/*
 * Represents one queued request to a server: the target function name, its JSON request text, the
 * visit it belongs to, and retry and attachment details. The static build and buildAttach helpers
 * create jobs. Before sending, isValidToSend uses a stored setting and the active network to
 * decide whether the job may go now. getFixedRequestIfNeed turns a stream-attachment request that
 * names a local file into one carrying the file's Base64 content. toJsonObject and toErrorLog turn
 * the job, optionally with the server's response, into JSON for error logging.
 */
package tallabex.srca.generalinspection.dto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;

import app.helper.FileUtils;
import app.helper.AppUtils;
import app.helper.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class TB_SyncJob {

    /**
     * A boxed Long, so a job may have no id yet; build and buildAttach leave it null.
     */
    private Long ID;
    private String FunctionName;
    private String RequestText;
    private long VisitID;
    private String VisitUniqueId;
    private boolean isLogged;
    private int failedCount;
    private String attachPath;
    private String authToken;

    public TB_SyncJob(Long ID, String FunctionName, String RequestText,
            long VisitID, String VisitUniqueId, boolean isLogged, int failedCount,
            String attachPath, String authToken) {
        this.ID = ID;
        this.FunctionName = FunctionName;
        this.RequestText = RequestText;
        this.VisitID = VisitID;
        this.VisitUniqueId = VisitUniqueId;
        this.isLogged = isLogged;
        this.failedCount = failedCount;
        this.attachPath = attachPath;
        this.authToken = authToken;
    }

    public TB_SyncJob() {
    }

    public String getAttachPath() {
        return this.attachPath;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public int getFailedCount() {
        return this.failedCount;
    }

    /**
     * Only requests whose function name equals AppConfig.streamAttachmentFunction are changed, and
     * any other job returns its request text as is. For example, {"fileStream":"/data/a.jpg"} with
     * that file present comes back with the path replaced by the file bytes in Base64. A missing
     * file returns null and logs that the request will not be sent, and a value of the text null
     * is kept unchanged.
     */
    public String getFixedRequestIfNeed() {
        if (!getFunctionName().equals(AppConfig.streamAttachmentFunction)) return getRequestText();
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(getRequestText());

            // getString throws when the key is absent, which lands in the catch. The parsed JSON
            // is then returned unchanged, or {} if the request text itself could not be parsed.
            String imgObject = json.getString(getAttachmentContentKeyName());
            boolean isStream = imgObject == null || imgObject.equals(JSONObject.NULL) || imgObject.equals("null");
            if (!isStream && !FileUtils.fileExists(imgObject)) {
                Log.d("SyncAttachService", "file no exist so the request will not be send" + getFunctionName() + " , " + getRequestText());
                return null;
            }
            Log.d("SyncAttachService", "pass imgPath condition" + imgObject);

            if (!isStream) {
                byte[] imgArray = AppUtils.readFileBytes(imgObject);
                // Base64.DEFAULT inserts line breaks into the encoded text, which the JSON
                // serialization escapes.
                String image = Base64.encodeToString(imgArray, Base64.DEFAULT);

                json.put(getAttachmentContentKeyName(), image);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private String getAttachmentContentKeyName() {
        // Every function name falls to the default branch, so the content key is always
        // fileStream.
        switch (getFunctionName()) {
            default:
                return "fileStream";
        }
    }

    /**
     * True only for an exact, case-sensitive match with AppConfig.multiPartAttachmentFunction.
     */
    public static boolean isMultiPartAttachment(String functionName) {
        if (functionName.equals(AppConfig.multiPartAttachmentFunction)) return true;
        return false;
    }

    public String getFunctionName() {
        return this.FunctionName;
    }

    public Long getID() {
        return this.ID;
    }

    public boolean getIsLogged() {
        return this.isLogged;
    }

    public String getRequestText() {
        return this.RequestText;
    }

    public long getVisitID() {
        return this.VisitID;
    }

    public String getVisitUniqueId() {
        return this.VisitUniqueId;
    }

    /**
     * The network check below applies if setting 1004 is missing, its value is null, or its value is
     * exactly "true" (case-sensitive). Otherwise the job is sendable at once. With no active
     * network, the job also counts as sendable.
     */
    public boolean isValidToSend(DaoSession daoSession, Context context) {
        boolean isOffline_SendOnlyOnWifi = true;
        TB_SystemSettings systemSettings = daoSession.getTB_SystemSettingsDao().load(1004L);
        if (systemSettings != null) {
            String val = systemSettings.getOptionValue();
            if (val != null) {
                isOffline_SendOnlyOnWifi = val.equals("true");
            }
        }

        if (!isOffline_SendOnlyOnWifi) {
            return true;
        }

        // Multipart attachments are held back while on mobile data
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Wi-Fi, any other non-mobile network type, or no active network lets every job through.
        // Only on mobile data does the function name decide.
        if (activeNetwork == null || activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE) return true;
        return !isMultiPartAttachment(getFunctionName());
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setFailedCount(int failedCount) {
        this.failedCount = failedCount;
    }

    public void setFunctionName(String FunctionName) {
        this.FunctionName = FunctionName;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public void setIsLogged(boolean isLogged) {
        this.isLogged = isLogged;
    }

    public void setRequestText(String RequestText) {
        this.RequestText = RequestText;
    }

    public void setVisitID(long VisitID) {
        this.VisitID = VisitID;
    }

    public void setVisitUniqueId(String VisitUniqueId) {
        this.VisitUniqueId = VisitUniqueId;
    }

    public TB_ErrorLog toErrorLog(Context context, DaoSession daoSession, long userId, String serverResult, int HttpResponseCode, int jsonStatus) {
        JSONObject jsonObject = toJsonObject(serverResult, HttpResponseCode, jsonStatus);
        // The job and the server's response are serialized into the log's detail text, labelled
        // with the given userId.
        TB_ErrorLog errorLog = TB_ErrorLog.build(context, daoSession, "visitID:" + userId, "request failed in android", jsonObject.toString());
        return errorLog;
    }

    public JSONObject toJsonObject() {
        // Omits ServerResult, httpResponseCode and jsonStatus. The empty string and zeros passed
        // here are never written.
        return toJsonObject(false, "", 0, 0);
    }

    public JSONObject toJsonObject(String serverResult, int HttpResponseCode, int jsonStatus) {
        return toJsonObject(true, serverResult, HttpResponseCode, jsonStatus);
    }

    /**
     * A JSONException stops filling at that key, and the partly filled object is still returned.
     * put with a null value, such as an unset ID, leaves that key out of the object.
     */
    private JSONObject toJsonObject(boolean addResult, String serverResult, int HttpResponseCode, int jsonStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("RequestID", getID());
            jsonObject.put("RequestLink", getFunctionName());
            jsonObject.put("RequestString", getRequestText());
            jsonObject.put("VisitUniqueId", getVisitUniqueId());
            jsonObject.put("visitID", getVisitID());
            if (addResult) {
                jsonObject.put("ServerResult", serverResult);
                jsonObject.put("httpResponseCode", HttpResponseCode);
                jsonObject.put("jsonStatus", jsonStatus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static TB_SyncJob build(String functionName,
                                   String json, String visitUniqueId, long userId) {
        // isLogged and failedCount keep their defaults of false and 0, and attachPath and
        // authToken stay null.
        TB_SyncJob syncJob = new TB_SyncJob();
        syncJob.setFunctionName(functionName);
        syncJob.setRequestText(json);
        syncJob.setVisitUniqueId(visitUniqueId);
        syncJob.setVisitID(userId);
        return syncJob;
    }

    public static TB_SyncJob buildAttach(String functionName,
                                   String json, String visitUniqueId, long userId, String attachPath, String authToken) {
        // Same as build, plus the attachment path and auth token.
        TB_SyncJob syncJob = new TB_SyncJob();
        syncJob.setFunctionName(functionName);
        syncJob.setRequestText(json);
        syncJob.setVisitUniqueId(visitUniqueId);
        syncJob.setVisitID(userId);
        syncJob.setAttachPath(attachPath);
        syncJob.setAuthToken(authToken);
        return syncJob;
    }
}
