/*
 * Gathers the static helpers the visit screens call with a DaoSession or Context: queries that
 * turn a visit's non-deleted child rows into FormItems lists, permission checks that read
 * TB_UserPermission rows written by saveUserPermissions, conversion between stored date-time text
 * and display text, small SharedPreferences getters and setters, and builders for date pickers,
 * time pickers and notifications. The class keeps no fields. Every value lives in the database, in
 * preference files, or in the dialogs and notifications it creates. The permission checks only
 * give meaningful answers after saveUserPermissions has filled the table, because a missing row
 * reads as false.
 */
package app.visit.query;

import android.app.DatePickerDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.ContextThemeWrapper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.callback.DateSetListener;
import app.callback.TimeSetListener;
import app.helper.DateFormatListener;
import app.helper.AppConfig;
import app.helper.TimeFormatListener;

import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.activity.MainActivity_Portrait;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_UserPermission;
import tallabex.srca.generalinspection.dto.TB_UserPermissionDao;
import tallabex.srca.generalinspection.dto.TB_Violation;
import tallabex.srca.generalinspection.dto.TB_ViolationDao;
import tallabex.srca.generalinspection.dto.TB_VisitInspector;
import tallabex.srca.generalinspection.dto.TB_VisitInspectorDao;
import tallabex.srca.generalinspection.dto.TB_VisitProduct;
import tallabex.srca.generalinspection.dto.TB_VisitProductDao;
import tallabex.srca.generalinspection.dto.TB_VisitReason;
import tallabex.srca.generalinspection.dto.TB_VisitReasonDao;
import tallabex.srca.generalinspection.dto.TB_VisitSample;
import tallabex.srca.generalinspection.dto.TB_VisitSampleDao;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.dto.TB_VisitStatusDao;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFine;
import tallabex.srca.generalinspection.dto.TB_VisitViolationFineDao;
import tallabex.srca.generalinspection.model.FormItems;
import tallabex.srca.generalinspection.model.NotificationData;
import tallabex.srca.generalinspection.sfda.R;

/**
 * All members are static and no state is cached, so each call queries the database again and
 * builds a new formatter.
 */
public class VisitUtils {

    /**
     * Builds one FormItems per non-deleted product of the visit, titled with the product name and
     * holding six label/value pairs. Labels come from string resources, so they follow the device
     * locale; values are taken as stored and may be null.
     */
    public static List<FormItems<TB_VisitProduct>> getVisitProductItems(Context context, DaoSession daoSession, long visitId) {
        // The two conditions are ANDed, so soft-deleted rows (IsDeleted true) are left out; a
        // visit with no rows gives an empty list, not null.
        List<TB_VisitProduct> items = daoSession.getTB_VisitProductDao().queryBuilder().where(TB_VisitProductDao.Properties.VisitId.eq(visitId), TB_VisitProductDao.Properties.IsDeleted.eq(false)).list();

        List<FormItems<TB_VisitProduct>> listFormItems = new ArrayList<>();


        for (int i = 0; i < items.size(); i++) {

            List<Pair<String, String>> columnsValueList = new ArrayList<>();
            // The list is passed at construction while still empty; the setColumnsValueList call
            // after the adds sets the same, now filled list, so the item ends up with all six
            // pairs.
            FormItems<TB_VisitProduct> formItem = new FormItems<>(items.get(i), items.get(i).getProductName(), columnsValueList);

            // The order of these adds is the order of the pairs in the list: batch number, source,
            // temperature, sell side, notes, effective material.
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.batch_no2), items.get(i).getBatchNo()));
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.theSourceSide1), items.get(i).getSource()));
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.tempreatureTheTransferWhenReceived1), items.get(i).getTemprature()));

            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.sellSide1), items.get(i).getSellSide()));
            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.notes), items.get(i).getNotes()));

            columnsValueList.add(new Pair<>(context.getResources().getString(R.string.effectiveMaterial2), items.get(i).getEffectiveMaterial()));


            formItem.setColumnsValueList(columnsValueList);

            listFormItems.add(formItem);
        }


        return listFormItems;
    }


    /**
     * Same query shape as the product list, but each row builds its own FormItems through
     * toFormItem, so the labels and columns for samples are defined on TB_VisitSample rather than
     * here.
     */
    public static List<FormItems<TB_VisitSample>> getVisitSampleItems(Context context, DaoSession daoSession, long visitId) {
        List<TB_VisitSample> items = daoSession.getTB_VisitSampleDao().queryBuilder().where(TB_VisitSampleDao.Properties.VisitId.eq(visitId), TB_VisitSampleDao.Properties.IsDeleted.eq(false)).list();


        List<FormItems<TB_VisitSample>> listFormItems = new ArrayList<>();


        for (int i = 0; i < items.size(); i++) {

            // toFormItem is given the DaoSession, so building each item may run further queries.
            FormItems<TB_VisitSample> formItem = items.get(i).toFormItem(context, daoSession);

            listFormItems.add(formItem);
        }


        return listFormItems;
    }

    /**
     * Violation fines for the visit, again excluding soft-deleted rows and leaving each row's
     * FormItems to the entity's own toFormItem.
     */
    public static List<FormItems<TB_VisitViolationFine>> getVisitViolationFineItems(Context context, DaoSession daoSession, long visitId) {
        List<TB_VisitViolationFine> items = daoSession.getTB_VisitViolationFineDao().queryBuilder().where(TB_VisitViolationFineDao.Properties.VisitId.eq(visitId), TB_VisitViolationFineDao.Properties.IsDeleted.eq(false)).list();


        List<FormItems<TB_VisitViolationFine>> listFormItems = new ArrayList<>();


        for (int i = 0; i < items.size(); i++) {

            FormItems<TB_VisitViolationFine> formItem = items.get(i).toFormItem(context, daoSession);

            listFormItems.add(formItem);
        }


        return listFormItems;
    }

    /**
     * Each permission check follows one pattern: query the rows of one permission type and return
     * the flag of the first row. No row, as before permissions are saved or after a save that
     * failed, yields false, so these actions are denied by default. If several rows of a type
     * exist, only the first one returned counts.
     */
    public static boolean canCreateViolationFine(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.VisitFineViolation_CanCreate)).list();

        // saveUserPermissions clears the table before inserting, so after a full save there is one
        // row per type.
        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    /**
     * Same first-row rule applied to the cancel permission type.
     */
    public static boolean canCancelVisit(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanCancel)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canCloseFacility(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanCloseFacility)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canCreateVisit(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanCreate)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canFixViolations(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanFixViolations)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canPostponeVisit(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanPostpone)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canRejectVisit(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanReject)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canUnFixViolations(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Visit_CanUnFixViolations)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    /**
     * The three facility-edit checks read separate permission types, so address, contact and main
     * data can be allowed independently of each other.
     */
    public static boolean canEditFacilityAddress(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Facility_CanEditAddressData)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;
    }

    public static boolean canEditFacilityContact(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Facility_CanEditContactData)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;

    }

    public static boolean canEditFacilityMainData(DaoSession daoSession) {
        List<TB_UserPermission> items = daoSession.getTB_UserPermissionDao().queryBuilder().where(TB_UserPermissionDao.Properties.Type.eq(TB_UserPermission.Facility_CanEditMainData)).list();

        if (items.size() > 0)
            return items.get(0).getFlag();

        return false;

    }

    /**
     * Formats the current local time as year-month-day, a literal T, then 24-hour time with
     * seconds. No zone or milliseconds are written, so parseDateTime reads the text back in the
     * device's default time zone. Locale.US keeps the digits ASCII whatever the device language.
     */
    public static String getCurrentDateTimeText() {

        long time = getCurrentTimeMillis();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        Date date = new Date(time);

        String text = simpleDateFormat.format(date);

        return text;

    }

    /**
     * Calendar.getInstance() uses the default zone, but getTimeInMillis returns zone-independent
     * epoch milliseconds, the same value System.currentTimeMillis gives at that moment.
     */
    public static long getCurrentTimeMillis() {
        Calendar calendar = Calendar.getInstance();

        long time = calendar.getTimeInMillis();

        return time;

    }

    /**
     * Returns one of three kinds of result: 0 for null input, -1 when the text cannot be parsed
     * (the exception is printed and swallowed), otherwise epoch milliseconds read in the default
     * time zone. Callers must treat 0 and -1 as special values.
     */
    public static long parseDateTime(String dateTime) {
        if (dateTime == null)
            return 0;

        // DateFormat.parse(String) only needs the start of the text to match the pattern, so a
        // trailing fraction or zone suffix after the seconds is ignored rather than rejected.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        // Stays -1 when parse throws, which is how malformed text is reported to the caller.
        long timestampLong = -1;
        try {
            timestampLong = simpleDateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timestampLong;

    }

    /**
     * Display form with a comma and space between date and time instead of the T separator, so its
     * output is not accepted by parseDateTime.
     */
    public static String formatDateTimeMillis(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss", Locale.US);

        Date date = new Date(time);
        return simpleDateFormat.format(date);

    }

    /**
     * Drops the time of day. The day is taken in the default time zone, so the same instant can
     * show different dates on devices in different zones.
     */
    public static String formatDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Date date = new Date(time);
        return simpleDateFormat.format(date);

    }

    /**
     * Turns stored text into date-only text by parsing it with parseDateTime and formatting the
     * result with formatDate. For example, text shaped yyyy-MM-ddTHH:mm:ss becomes its yyyy-MM-dd
     * part. Null or empty input returns an empty string before any parsing.
     */
    public static String datetimeTextToNiceDateText(String datetime) {

        Log.d("DateTimeUtils", "datetimeTextToNiceDateText: " + datetime);

        if (TextUtils.isEmpty(datetime))
            return "";

        return VisitUtils.formatDate(VisitUtils.parseDateTime(datetime));
    }

    /**
     * Works in the reverse direction: it appends midnight so a picked date is stored in the same
     * T-separated form that parseDateTime reads. The input is not checked; any non-empty text is
     * simply given the suffix.
     */
    public static String niceDateToDateTimeText(String date) {

        Log.d("DateTimeUtils", "niceDateToDateTimeText: " + date);

        if (TextUtils.isEmpty(date))
            return "";

        return date + "T00:00:00";
    }

    /**
     * Each setting lives in its own private preferences file whose name equals its key. The domain
     * link falls back to AppConfig.baseUrl until a value has been stored under DomainLink.
     */
    public static String getDomainLink(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "DomainLink", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("DomainLink", AppConfig.baseUrl);

        return restoredText;
    }

    /**
     * Returns what saveEncryptedPass last stored, or an empty string when nothing has been saved.
     */
    public static String getEncryptedPass(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                "EncryptedPass", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("EncryptedPass", "");

        return restoredText;
    }


    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * later getEncryptedPass in the same process sees the new value even before the write
     * finishes.
     */
    public static void saveEncryptedPass(String pass, Context context) {
        SharedPreferences.Editor sharedPrefEditor = context.getSharedPreferences("EncryptedPass", Context.MODE_PRIVATE).edit();
        sharedPrefEditor.putString("EncryptedPass", pass);
        sharedPrefEditor.apply();

    }

    /**
     * Boolean flag kept in a file and under a key that are both named sSyncDataLoaded.
     */
    public static void saveSyncDataLoaded(boolean state, Context context) {
        SharedPreferences.Editor sharedPrefEditor = context.getSharedPreferences("sSyncDataLoaded", Context.MODE_PRIVATE).edit();
        sharedPrefEditor.putBoolean("sSyncDataLoaded", state);
        sharedPrefEditor.apply();

    }



    /**
     * Stored with putFloat, so it must be read back with getFloat under apiVersion_float;
     * SharedPreferences throws ClassCastException if the key is read as another type.
     */
    public static void saveApiVersion(float state, Context context) {
        SharedPreferences.Editor sharedPrefEditor = context.getSharedPreferences("apiVersion_float", Context.MODE_PRIVATE).edit();
        sharedPrefEditor.putFloat("apiVersion_float", state);
        sharedPrefEditor.apply();

    }




    /**
     * Replaces the whole permission table with the flags from the server's JSON object. All
     * existing rows are deleted first. Then all 25 keys are read before any insert, so a missing
     * key, or a value that cannot be read as a boolean, throws JSONException before the first
     * insert and leaves the table empty. Every check method then returns false until a later save
     * succeeds.
     */
    public static void saveUserPermissions(DaoSession daoSession, JSONObject obj) {
        // Clearing first keeps rows from earlier saves from being returned as the first row by the
        // check methods.
        daoSession.getTB_UserPermissionDao().deleteAll();

        boolean Visit_CanCreate;
        boolean Visit_CanEdit;
        boolean Visit_CanDelete;
        boolean Visit_CanPrint;
        boolean Visit_CanView;
        boolean Visit_CanCloseFacility;
        boolean Visit_CanCancel;
        boolean Visit_CanPostpone;
        boolean Visit_CanReject;
        boolean Visit_CanChangeDate;
        boolean Visit_CanMerge;
        boolean Visit_CanAddCheckList;

        boolean Facility_CanCreate;
        boolean Facility_CanEdit;
        boolean Facility_CanEditMainData;
        boolean Facility_CanEditContactData;
        boolean Facility_CanEditAddressData;

        boolean CancelReason_CanCreate;
        boolean CloseReason_CanCreate;
        boolean PostponelReason_CanCreate;
        boolean UnappleReason_CanCreate;

        boolean Visit_CanOpenFacility;

        boolean Visit_CanFixViolations;

        boolean VisitFineViolation_CanCreate;

        boolean Visit_CanUnFixViolations;

        try {
            Visit_CanCreate = obj.getBoolean("Visit_CanCreate");
            Visit_CanEdit = obj.getBoolean("Visit_CanEdit");
            Visit_CanDelete = obj.getBoolean("Visit_CanDelete");
            Visit_CanPrint = obj.getBoolean("Visit_CanPrint");
            Visit_CanView = obj.getBoolean("Visit_CanView");
            Visit_CanCloseFacility = obj.getBoolean("Visit_CanCloseFacility");
            Visit_CanCancel = obj.getBoolean("Visit_CanCancel");
            Visit_CanPostpone = obj.getBoolean("Visit_CanPostpone");
            Visit_CanReject = obj.getBoolean("Visit_CanReject");
            Visit_CanChangeDate = obj.getBoolean("Visit_CanChangeDate");
            Visit_CanMerge = obj.getBoolean("Visit_CanMerge");
            Visit_CanAddCheckList = obj.getBoolean("Visit_CanAddCheckList");

            Facility_CanCreate = obj.getBoolean("Facility_CanCreate");
            Facility_CanEdit = obj.getBoolean("Facility_CanEdit");
            Facility_CanEditMainData = obj.getBoolean("Facility_CanEditMainData");
            Facility_CanEditContactData = obj.getBoolean("Facility_CanEditContactData");
            Facility_CanEditAddressData = obj.getBoolean("Facility_CanEditAddressData");

            CancelReason_CanCreate = obj.getBoolean("CancelReason_CanCreate");
            CloseReason_CanCreate = obj.getBoolean("CloseReason_CanCreate");
            PostponelReason_CanCreate = obj.getBoolean("PostponelReason_CanCreate");
            UnappleReason_CanCreate = obj.getBoolean("UnappleReason_CanCreate");

            Visit_CanOpenFacility = obj.getBoolean("Visit_CanOpenFacility");

            Visit_CanFixViolations = obj.getBoolean("Visit_CanFixViolations");

            VisitFineViolation_CanCreate = obj.getBoolean("VisitFineViolation_CanCreate");

            Visit_CanUnFixViolations = obj.getBoolean("Visit_CanUnFixViolations");

            // Each insert adds its own row; the check methods look rows up by type, so the order
            // of these inserts does not change their results.
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanCreate, Visit_CanCreate);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanEdit, Visit_CanEdit);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanDelete, Visit_CanDelete);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanPrint, Visit_CanPrint);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanView, Visit_CanView);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanCloseFacility, Visit_CanCloseFacility);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanCancel, Visit_CanCancel);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanPostpone, Visit_CanPostpone);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanReject, Visit_CanReject);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanChangeDate, Visit_CanChangeDate);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanMerge, Visit_CanMerge);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanAddCheckList, Visit_CanAddCheckList);

            VisitUtils.insertPermission(daoSession, TB_UserPermission.Facility_CanCreate, Facility_CanCreate);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Facility_CanEdit, Facility_CanEdit);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Facility_CanEditMainData, Facility_CanEditMainData);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Facility_CanEditContactData, Facility_CanEditContactData);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Facility_CanEditAddressData, Facility_CanEditAddressData);

            VisitUtils.insertPermission(daoSession, TB_UserPermission.CancelReason_CanCreate, CancelReason_CanCreate);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.CloseReason_CanCreate, CloseReason_CanCreate);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.PostponelReason_CanCreate, PostponelReason_CanCreate);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.UnappleReason_CanCreate, UnappleReason_CanCreate);

            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanOpenFacility, Visit_CanOpenFacility);
            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanFixViolations, Visit_CanFixViolations);

            VisitUtils.insertPermission(daoSession, TB_UserPermission.VisitFineViolation_CanCreate, VisitFineViolation_CanCreate);

            VisitUtils.insertPermission(daoSession, TB_UserPermission.Visit_CanUnFixViolations, Visit_CanUnFixViolations);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Adds one row per call with no duplicate check; one row per type relies on
     * saveUserPermissions having cleared the table first.
     */
    public static void insertPermission(DaoSession daoSession, int type, boolean flag) {
        TB_UserPermission userPermission = new TB_UserPermission();
        userPermission.setType(type);
        userPermission.setFlag(flag);
        daoSession.getTB_UserPermissionDao().insert(userPermission);
    }

    /**
     * Returns every inspector row of the visit with no IsDeleted condition, unlike the product,
     * sample and fine queries; the list is empty when there are none.
     */
    public static List<TB_VisitInspector> getVisitInspectors(DaoSession daoSession, long visitId) {
        List<TB_VisitInspector> items = daoSession.getTB_VisitInspectorDao().queryBuilder().where(TB_VisitInspectorDao.Properties.VisitId.eq(visitId)).list();

        return items;
    }

    /**
     * Looks up a non-deleted violation by id and returns null when it is missing or soft-deleted,
     * so callers must check for null.
     */
    public static TB_Violation getViolation(DaoSession daoSession, int violationId) {
        List<TB_Violation> items = daoSession.getTB_ViolationDao().queryBuilder().where(TB_ViolationDao.Properties.Id.eq(violationId), TB_ViolationDao.Properties.IsDeleted.eq(false)).list();

        if (items.size() == 0)
            return null;

        return items.get(0);
    }

    /**
     * If more than one non-deleted fine matches the visit and violation, the first row returned is
     * used; null means no such fine exists.
     */
    public static TB_VisitViolationFine getVisitViolationFine(DaoSession daoSession, long visitId, long violationId) {
        List<TB_VisitViolationFine> items = daoSession.getTB_VisitViolationFineDao().queryBuilder().where(TB_VisitViolationFineDao.Properties.VisitId.eq(visitId), TB_VisitViolationFineDao.Properties.ViolationId.eq(violationId), TB_VisitViolationFineDao.Properties.IsDeleted.eq(false)).list();

        if (items.size() == 0)
            return null;

        return items.get(0);
    }

    /**
     * Matches on both visit and inspector id and returns null when the user has no inspector row
     * for that visit.
     */
    public static TB_VisitInspector getVisitInspector(DaoSession daoSession, long visitId, long userId) {
        List<TB_VisitInspector> items = daoSession.getTB_VisitInspectorDao().queryBuilder().where(TB_VisitInspectorDao.Properties.VisitId.eq(visitId), TB_VisitInspectorDao.Properties.InspectorId.eq(userId)).list();

        if (items.size() == 0)
            return null;

        return items.get(0);
    }


    /**
     * Plain equality on the reason name through the query builder; several rows sharing a name can
     * all be returned.
     */
    public static List<TB_VisitReason> getVisitReasonsByName(DaoSession daoSession, String reasonName) {
        List<TB_VisitReason> items = daoSession.getTB_VisitReasonDao().queryBuilder().where(TB_VisitReasonDao.Properties.ReasonName.eq(reasonName)).list();

        return items;
    }


    /**
     * Uses an SQL IN condition, so ids with no row are simply missing from the result, and the
     * result order is not tied to the order of the input list.
     */
    public static List<TB_VisitStatus> getVisitStatusesByIds(DaoSession daoSession, List<Long> ids) {
        List<TB_VisitStatus> items = daoSession.getTB_VisitStatusDao().queryBuilder().where(TB_VisitStatusDao.Properties.Id.in(ids)).list();

        return items;
    }


    /**
     * Computes the minimum as the current clock time one calendar day ahead, so the earliest date
     * that can be picked is tomorrow.
     */
    public static void showDatePickerMinTomorrow(Context context, DateSetListener dateSetListener) {
        GregorianCalendar date = new GregorianCalendar();
        // Adding to Calendar.DATE carries over month and year ends, so the last day of a month
        // moves to the first day of the next.
        date.add(Calendar.DATE, 1);

        long minTomowrrow = date.getTime().getTime();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        Date dateNew = new Date(minTomowrrow);
        Log.d("DateTimeUtils", "showDatePicker_minTomowrrow: " + simpleDateFormat.format(dateNew));
        showDatePicker(context, minTomowrrow, dateSetListener);
    }

    /**
     * A picker with no minimum date, as the callers that pass 0L get.
     */
    public static void showDatePicker(Context context, DateSetListener dateSetListener) {
        showDatePicker(context, 0L, dateSetListener);
    }

    /**
     * Shows a date dialog opened on today, with minTomowrrow as the earliest allowed instant in
     * epoch milliseconds. Passing 0L puts that limit at the epoch, which in practice leaves past
     * dates open. The chosen date reaches the caller through DateFormatListener, which wraps the
     * given DateSetListener.
     */
    public static void showDatePicker(Context context, long minTomowrrow, DateSetListener dateSetListener) {
        try {
            // Wraps the context in the Holo light dialog theme; if that throws, the original
            // context is kept and the dialog uses its theme instead.
            context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        } catch (Exception e) {
            // ignore...
            e.printStackTrace();
        }


        DateFormatListener dateFormatListener = new DateFormatListener(
                dateSetListener);

        // calender class's instance and get current date , month and year from calender
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog m_DatePicker = new DatePickerDialog(context, dateFormatListener, mYear, mMonth, mDay);

        // Set after the dialog is built on today's date, so the limit comes only from the argument
        // and not from the initial selection.
        m_DatePicker.getDatePicker().setMinDate(minTomowrrow);
        // Hides the calendar part of the picker, which only has an effect in layouts that would
        // show both spinners and a calendar.
        m_DatePicker.getDatePicker().setCalendarViewShown(false);
        m_DatePicker.show();

    }

    /**
     * Opens on the current hour and minute in 12-hour mode (the false argument) and passes the
     * pick on through TimeFormatListener, which wraps the caller's TimeSetListener. Unlike the
     * date picker, no dialog theme wrapper is applied.
     */
    public static void showTimePicker(Context context, TimeSetListener timeSetListener) {

        TimeFormatListener timeFormatListener = new TimeFormatListener(
                timeSetListener);

        // calender class's instance and get current hour and minute from calender
        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY); // current hour
        int mMinute = c.get(Calendar.MINUTE); // current minute

        // time picker dialog
        TimePickerDialog m_TimePicker = new TimePickerDialog(context, timeFormatListener, mHour, mMinute, false);
        m_TimePicker.show();

    }


    /**
     * Posts one notification built from NotificationData. Every call uses notification id 1, so a
     * new notification replaces the one already shown rather than adding a second one.
     */
    public static void showNotification(Context context, NotificationData notificationData) {
        NotificationManager notificationManager = null;

        // Notification channels exist only from Android O. On those versions the channel is
        // created before posting; on older versions NotificationCompat ignores the channel id
        // given to the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {


            CharSequence name = context.getString(R.string.channel_name);

            String description = context.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not add a second channel, and the
            // system keeps the importance it first registered, so repeating this on every call has
            // no further effect on importance.
            NotificationChannel channel = new NotificationChannel("channel_1_id", name, importance);


            channel.setDescription(description);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
        // Uses the app's launcher icon as the small icon.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "channel_1_id")

                .setSmallIcon(icon)

                .setContentTitle(notificationData.getTitle());

        // In the big-text branch no content text is set, so the collapsed view shows only the
        // title and the full content appears when the notification is expanded.
        if (notificationData.isOption_isBigText()) {
            notification.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationData.getContent()));

        } else {
            notification.setContentText(notificationData.getContent());
        }

        notification.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // When true, tapping the notification also dismisses it.
        notification.setAutoCancel(notificationData.isOption_isAutoCancel());

        if (notificationData.isOption_isOpenAppAction()) {// open main activity when push notification clicked
            Intent newIntent;

            // The isTablet boolean resource decides which of the two main activities the tap
            // opens.
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                newIntent = new Intent(context, MainActivity.class);

            } else {
                newIntent = new Intent(context, MainActivity_Portrait.class);

            }
            // SINGLE_TOP delivers the intent to the activity if it is already on top instead of
            // starting a second copy; the extra asks it to show the home page.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            newIntent.putExtra("isForceShowHomePage", true);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every
            // notification and overwrites its extras with those of the latest intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setContentIntent(pendingIntent);
        }

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.notify(1, notification.build());

    }


}
