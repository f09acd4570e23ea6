/*
 * Holds one error report as plain fields with getters and setters. The static build method fills a
 * new record from the current context: a source tag, the device serial, a fixed app version
 * string, the current user's id, the current date-time text, the caller's reference, message and
 * data, and the OS SDK level. build never sets Id or ErrorTrace, so both stay null until set
 * separately.
 */
package tallabex.srca.generalinspection.dto;

import android.content.Context;
import android.os.Build;

import app.helper.AppUtils;
import app.visit.query.VisitUtils;

public class TB_ErrorLog {
    /**
     * Boxed Long, so a new record carries a null Id until one is assigned.
     */
    private Long Id;
    private String Source;
    private String DeviceSN;
    private String AppVersion;
    /**
     * Primitive long, so it holds 0 until set and can never be null.
     */
    private long UserId;
    private String CreationDate;
    private String RefrenceId;
    private String ErrorMessage;
    private String ErrorTrace;
    private String ErrorData;
    private String OSVersions;

    /**
     * Sets all eleven fields directly from the arguments, including Id and ErrorTrace, which build
     * leaves unset.
     */
    public TB_ErrorLog(Long id, String source, String deviceSN, String appVersion, long userId, String creationDate, String refrenceId, String errorMessage, String errorTrace, String errorData, String OSVersions) {
        Id = id;
        Source = source;
        DeviceSN = deviceSN;
        AppVersion = appVersion;
        UserId = userId;
        CreationDate = creationDate;
        RefrenceId = refrenceId;
        ErrorMessage = errorMessage;
        ErrorTrace = errorTrace;
        ErrorData = errorData;
        this.OSVersions = OSVersions;
    }

    /**
     * Requires that TB_User.getCurrent returns a user for this session, because getId is called on
     * its result without a check. ErrorTrace is not filled here; callers that have a stack trace
     * must pass it to setErrorTrace afterwards.
     */
    public static TB_ErrorLog build(Context mContext, DaoSession daoSession, String refrenceId, String errorMsg, String errorData) {
        TB_ErrorLog errorObj = new TB_ErrorLog();
        errorObj.setSource("android");
        errorObj.setDeviceSN(AppUtils.getDeviceSerial(mContext));
        errorObj.setAppVersion("21");
        errorObj.setUserId(TB_User.getCurrent(daoSession).getId());
        // CreationDate is text produced by VisitUtils at call time, not a date object.
        errorObj.setCreationDate(VisitUtils.getCurrentDateTimeText());
        errorObj.setRefrenceId(refrenceId);
        errorObj.setErrorMessage(errorMsg);
        errorObj.setErrorData(errorData);
        // Concatenating with "" turns the SDK integer into a String, so an SDK level of 30 is
        // stored as "30".
        errorObj.setOSVersions(Build.VERSION.SDK_INT + "");
        return errorObj;
    }

    public String getAppVersion() {
        return this.AppVersion;
    }

    public String getCreationDate() {
        return this.CreationDate;
    }

    public String getDeviceSN() {
        return this.DeviceSN;
    }

    public String getErrorData() {
        return this.ErrorData;
    }

    public String getErrorMessage() {
        return this.ErrorMessage;
    }

    public String getErrorTrace() {
        return this.ErrorTrace;
    }

    public Long getId() {
        return this.Id;
    }

    public String getOSVersions() {
        return this.OSVersions;
    }

    public String getRefrenceId() {
        return this.RefrenceId;
    }

    public String getSource() {
        return this.Source;
    }

    public long getUserId() {
        return this.UserId;
    }

    public void setAppVersion(String AppVersion) {
        this.AppVersion = AppVersion;
    }

    public void setCreationDate(String CreationDate) {
        this.CreationDate = CreationDate;
    }

    public void setDeviceSN(String DeviceSN) {
        this.DeviceSN = DeviceSN;
    }

    public void setErrorData(String ErrorData) {
        this.ErrorData = ErrorData;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public void setErrorTrace(String ErrorTrace) {
        this.ErrorTrace = ErrorTrace;
    }

    /**
     * Accepts null, which leaves the record without an id.
     */
    public void setId(Long Id) {
        this.Id = Id;
    }

    public void setOSVersions(String OSVersions) {
        this.OSVersions = OSVersions;
    }

    public void setRefrenceId(String RefrenceId) {
        this.RefrenceId = RefrenceId;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    /**
     * Leaves every reference field null and UserId at 0; build starts from this state and then
     * fills most fields.
     */
    public TB_ErrorLog() {}
}
