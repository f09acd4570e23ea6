/*
 * Static helpers shared by the app's screens: alert and confirm dialogs, one shared progress
 * dialog, network and device queries, stream and bitmap conversion, parsing of server JSON
 * replies, and a set of device and package checks run against an Activity. The progress helpers
 * share two static fields, so showProgressWithMessage and dismissProgress work as a pair, and a
 * dismiss from any caller closes whatever progress dialog is showing. Server replies go through
 * handleResponse, which returns true only for code 100 and otherwise shows an alert or, for one
 * code, a separate dialog. Each check method returns true when its check passes or is skipped; on
 * failure it shows a non-cancelable error dialog whose confirm button runs a listener, and returns
 * false.
 */
package app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.framgia.android.emulator.EmulatorDetector;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.scottyab.rootbeer.RootBeer;

import protect.runtime.strings.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.dialog.LongTextDialog;
import app.dialog.OtpDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tallabex.srca.generalinspection.activity.LoginActivity;
import tallabex.srca.generalinspection.sfda.BuildConfig;
import tallabex.srca.generalinspection.activity.MainActivity;
import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.sfda.R;

public class AppUtils {
    /**
     * The one progress dialog currently shown, or null once dismissProgress has run; it is public,
     * so code outside this class can reach the same instance.
     */
    public static ProgressDialog progressDialog;
    /**
     * Context the shared dialog was built with; showProgressWithMessage compares it by reference
     * to decide whether to reuse the dialog, and it is cleared with the dialog so it is not held
     * after dismissal.
     */
    private static Context progressContext;

    static {
        StringDecoder.decode(-8344847736400669839L);
        StringDecoder.decode(-8344847702040931471L);
        StringDecoder.decode(-8344847779350342799L);
    }

    public static boolean isTablet(Context context) {
        // Reads a boolean resource, so the answer comes from whichever resource set the system
        // selects for the current device configuration.
        return (context.getResources().getBoolean(R.bool.isTablet));
    }

    public static boolean isAppInBackground(Context context) {
        // Starts true and turns false only when a process at IMPORTANCE_FOREGROUND lists this
        // app's package; a process that is merely visible or running a service does not count, so
        // that state reports background.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(-8344846323356429455L));
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if(processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for(String activeProcess : processInfo.pkgList) {
                    if(activeProcess.equals(context.getPackageName())) {
                        isInBackground=false;
                    }
                }
            }
        }
        return isInBackground;
    }

    public static void showProgress(Context context) {
        // Uses the localized wait text and goes through the shared dialog, so a second call from
        // the same context only resets the message.
        String string = context.getResources().
                getString(R.string.progress_pleaseWait);
        showProgressWithMessage(context, string);
    }

    public static void showAlertWithDismiss(Context pContext, String pMessage,
                                            DialogInterface.OnDismissListener dismissListener) {
        // Any exception while building or showing is printed and swallowed; in that case the
        // dismiss listener is never called.
        try {
            final Dialog dialog = new SweetAlertDialog(pContext)
                    .setTitleText(pMessage)
                    .setConfirmText(pContext.getString(R.string.ok));
            dialog.setOnDismissListener(dismissListener);
            dialog.show();
        } catch (Exception e)  {
            e.printStackTrace();
        }
    }

    public static void showAlert(Context pContext, String pMessage) {
        // The caller gets no handle to the dialog, and failures are only printed.
        try {
            new SweetAlertDialog(pContext)
                    .setTitleText(pMessage)
                    .setConfirmText(pContext.getString(R.string.ok))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmDialog(Context pContext, String pMessage,
                                         SweetAlertDialog.OnSweetClickListener confirmListener) {
        // Plain dialog type and cancelable, so the back button can close it without calling
        // confirmListener.
        showConfirmDialogWithOptions(pContext, pMessage, false, true, confirmListener);
    }

    public static void showConfirmDialogWithOptions(Context pContext, String pMessage, boolean isWarningType,
                                                    boolean isCancelable, final SweetAlertDialog.OnSweetClickListener confirmListener) {
        SweetAlertDialog sweetAlertDialog;
        // The warning style only changes the type passed to the constructor; text, buttons and
        // listeners are the same for both.
        if (isWarningType) {
            sweetAlertDialog = new SweetAlertDialog(pContext, SweetAlertDialog.WARNING_TYPE);
        } else
            sweetAlertDialog = new SweetAlertDialog(pContext);

        sweetAlertDialog
                .setContentText(pMessage)
                .setCancelText(pContext.getString(R.string.cancel)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setConfirmText(pContext.getString(R.string.yes)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The caller's listener runs before dismissal, so it can still read or
                        // change the dialog; confirmListener must be non-null or the click throws.
                        confirmListener.onClick(sDialog);
                        sDialog.dismiss();
                    }
                })
                .setCancelable(isCancelable);
        sweetAlertDialog.show();
    }

    public static void openFile(Activity activity, Uri localUri) {
        if (localUri == null) {
            return;
        }
        Intent intent = new Intent(StringDecoder.decode(-8344846164442639503L));
        String tempUri = localUri.toString();
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        // The extension is taken from the URI text, e.g. a URI ending in report.pdf gives pdf; an
        // unknown extension yields a null MIME type, which is then passed as it is.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(tempUri);
        String newMimeType = myMime.getMimeTypeFromExtension(fileExtension);
        // URIs starting with this prefix are sent with data only and no type, leaving the
        // receiving app to work out the type; setData also clears any type on the intent.
        if (localUri.toString().startsWith(StringDecoder.decode(-8344845893859699855L))) {
            intent.setData(localUri);
        } else {
            intent.setDataAndType(localUri, newMimeType);
        }
        // NEW_TASK lets the viewer start in its own task, and the read grant lets it open content
        // URIs that this app owns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.cannot_view_this_file,
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns a boxed Boolean that is never null.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm;
        NetworkInfo ni;
        int[] networkTypes = {ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIFI};
        try {
            cm = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(-8344845352693820559L));
            // Reads the active network once per listed type and returns TRUE when its type is
            // mobile or Wi-Fi; any other active type, such as ethernet, or no active network at
            // all gives FALSE.
            for (int networkType : networkTypes) {
                ni = cm.getActiveNetworkInfo();
                if (ni != null && (ni.getType() == networkType)) {
                    return Boolean.TRUE;
                }
            }
        } catch (Exception e) {
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Tags the next crash report with user and device details, then records a new Throwable whose
     * stack trace points at this method and its caller.
     */
    public static void reportException(Context pContext, DaoSession pSession, String customKeyValue) {
        // Without a session or a current user the user keys are skipped, but the device and custom
        // keys below are still set.
        if (pSession != null) {
            TB_User currentUser = TB_User.getCurrent(pSession);
            if (currentUser != null) {
                // Concatenation with a constant turns the numeric id into the String that
                // setUserId takes.
                FirebaseCrashlytics.getInstance().setUserId(currentUser.getId() + StringDecoder.decode(-8344849630481247375L));
                FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849609006410895L), currentUser.getEmail());
                FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849737855429775L), currentUser.getUserName());
                FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849699200724111L),
                        currentUser.getId() + StringDecoder.decode(-8344849531696999567L));
                FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849527402032271L),
                        currentUser.getUserName() + StringDecoder.decode(-8344849471567457423L));
                FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849467272490127L),
                        currentUser.getTheName() + StringDecoder.decode(-8344849553171836047L));
            }
        }
        // The device key and the caller's custom value are set on every call, with or without a
        // user.
        FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849566056737935L), getDeviceSerial(pContext));
        FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344849342718438543L), customKeyValue);
        // Queue a non-fatal report for the current thread
        FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
        // A new Throwable carries no message; only its stack trace and the keys set above identify
        // the report.
        Throwable throwable = new Throwable();
        crashReporter.recordException(throwable);
    }

    public static void dismissProgress() {
        Log.d(StringDecoder.decode(-8344845610391858319L), StringDecoder.decode(-8344845576032119951L));
        // Does nothing when no dialog is shown; if dismiss throws, the exception is printed and
        // both fields keep their values.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing both fields makes the next show create a new dialog even for the same
                // context.
                progressDialog = null;
                progressContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One ProgressDialog is shared across the app. A second call from the same context reuses the
     * existing instance and only replaces its message; a call from another context closes it and
     * makes a new one. dismissProgress clears it so the next call creates a new one.
     */
    public static void showProgressWithMessage(Context pContext, String message) {
        Log.d(StringDecoder.decode(-8344845709176106127L), StringDecoder.decode(-8344845537377414287L));
        try {
            if (progressDialog == null || progressContext != pContext) {
                dismissProgress();
                progressDialog = new ProgressDialog(pContext);
                progressContext = pContext;
            }
            // Neither back nor an outside touch closes it, so only dismissProgress does; every
            // show without a matching dismiss leaves it on screen.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessageDialog(Context pContext, String title, String msg) {
        try {
            // LongTextDialog receives the title and message; errors while building or showing it
            // are only printed.
            LongTextDialog mLongTextDialog = new LongTextDialog(pContext, title, msg);
            mLongTextDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showErrorDialog(Context pContext, String title, String message) {
        // Unlike showAlert, exceptions here reach the caller.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(pContext);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(pContext.getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) { }
                });
        // The shown dialog is stored in AppSettings.alertDialog, replacing any earlier reference,
        // so other code can dismiss it later.
        AppSettings.alertDialog = alertDialogBuilder.show();
    }

    /**
     * True in the GAZT build of the app, told apart by its application id.
     */
    public static boolean isGaztFlavor() {
        return BuildConfig.APPLICATION_ID.toLowerCase().contains("gazt");
    }

    /**
     * Rounds half up to the given number of decimal places: 2.345 with 2 places gives 2.35.
     */
    public static double roundWithPlaces(double value, int places) {
        // Negative places round to the left of the point: 1250.0 with -2 gives 1300.0. valueOf
        // uses the double's shortest decimal text, so 2.345 is rounded as written rather than as
        // its binary approximation.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isResponseSuccess(String responseBody) {
        Log.d(StringDecoder.decode(-8344851382827904143L), StringDecoder.decode(-8344851348468165775L) + responseBody);
        // True only when the body parses as a JSON object whose code field is 100; optInt reads a
        // missing or non-numeric field as 0, and any parse failure, including an array or null
        // body, gives false.
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int code = jsonObject.optInt(StringDecoder.decode(-8344853238253776015L));
            if (code == 100) {
                return true;
            }
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
        return false;
    }

    public static boolean checkPlayServices(Context pContext) {
        // Result codes follow the Play services ConnectionResult values: 0 success, 1 service
        // missing, 2 update required, 3 disabled, 9 invalid.
        int resultCode = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(pContext, 12451000);
        if (resultCode == 0) {
            return true;
        } else if (2 == resultCode) {
            showErrorDialog(pContext, StringDecoder.decode(-8344845266794474639L),
                    StringDecoder.decode(-8344845245319638159L));
        } else if (1 == resultCode) {
            showErrorDialog(pContext, StringDecoder.decode(-8344845180895128719L),
                    StringDecoder.decode(-8344845159420292239L));
        } else if (3 == resultCode) {
            showErrorDialog(pContext, StringDecoder.decode(-8344844888837352591L),
                    StringDecoder.decode(-8344844867362516111L));
        } else if (9 == resultCode) {
            showErrorDialog(pContext, StringDecoder.decode(-8344846808687733903L),
                    StringDecoder.decode(-8344846804392766607L));
        }
        // Every non-zero result returns false; codes other than the four handled ones return false
        // without showing a dialog.
        return false;
    }

    /**
     * Tries the hardware serial first and falls back to a Settings.Secure value when that read
     * throws, comes back empty, or equals a placeholder constant.
     */
    public static String getDeviceSerial(Context pContext) {
        String serial;
        try {
            serial = buildInfo();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            serial = StringDecoder.decode(-8344846439320546447L);
        }
        if (TextUtils.isEmpty(serial) || serial.equals(StringDecoder.decode(-8344846435025579151L))) {
            serial = Settings.Secure.getString(pContext.getContentResolver(), StringDecoder.decode(-8344846400665840783L));
        }
        return serial;
    }

    private static String buildInfo() {
        String serial;
        // API 26 and up read the serial through Build.getSerial; older versions use the
        // Build.SERIAL field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serial = Build.getSerial();
        } else {
            serial = Build.SERIAL;
        }
        return serial;
    }

    public static int getResponseCode(String responseBody) {
        // Returns the code field of a JSON object reply, 0 when that field is missing or not
        // numeric, and -1 when the body does not parse as a JSON object.
        Log.d(StringDecoder.decode(-8344853208189004943L), StringDecoder.decode(-8344853311268220047L) + responseBody);
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            int code = jsonObject.optInt(StringDecoder.decode(-8344853019210443919L));
            return code;
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
        }
        return -1;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        // Null in, null out.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 0 does not lower image quality.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        byte[] byteArray = stream.toByteArray();
        // The input bitmap is recycled here, so callers must not draw or reuse it after this call.
        bitmap.recycle();
        return byteArray;
    }

    public static String generateUuid() {
        // Random (version 4) UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }

    public static int dpToPx(float dp, Context context) {
        Resources r = context.getResources();
        // Converts using the display density and truncates: 10.3 dp at density 2.0 gives 20.6 and
        // returns 20.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                r.getDisplayMetrics());
        return (int) px;
    }

    public static byte[] readFileBytes(String fileName) throws IOException {
        // Reads the whole file into memory in 2048-byte chunks; the stream is closed in finally
        // even when a read fails, and IOException reaches the caller.
        FileInputStream fileInputStream = new FileInputStream(fileName);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[2048];
        int readc = -1;
        try {
            // read returns -1 at end of file; each write copies only the readc bytes actually
            // filled in this pass.
            while ((readc = fileInputStream.read(b)) != -1) {
                bos.write(b, 0, readc);
            }
        } finally {
            fileInputStream.close();
        }
        return bos.toByteArray();
    }

    public static String readStream(InputStream stream) throws IOException {
        StringBuilder builder = new StringBuilder();
        // Reads with the platform default charset and closes the reader at the end, which closes
        // the given stream too.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line = null;
        while ((line = reader.readLine()) != null) {
            // Line breaks are dropped: input a\nb\nc yields abc.
            builder.append(line);
        }
        reader.close();
        return builder.toString();
    }

    public static void hideKeyboard(Activity pContext) {
        InputMethodManager imm = (InputMethodManager) pContext.getSystemService(StringDecoder.decode(-8344845644751596687L));
        // Hides the keyboard for the focused view's window; with nothing focused a new detached
        // View is used so there is always a view to take a token from.
        View view = pContext.getCurrentFocus();
        if (view == null) {
            view = new View(pContext);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean checkAutoTimeEnabled(final Activity pActivity) {
        // Both global settings must read exactly 1, with a missing setting read as 0; any other
        // combination shows a blocking error and returns false.
        int autoDate = Settings.Global.getInt(pActivity.getContentResolver(),
                StringDecoder.decode(-8344849420027849871L), 0);
        int autoTimeZone = Settings.Global.getInt(pActivity.getContentResolver(),
                StringDecoder.decode(-8344849256819092623L), 0);
        if (autoDate == 1 && autoTimeZone == 1) return true;
        String message = pActivity.getString(R.string.the_auto_time_must_be_enabled);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(pActivity, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog
                .setContentText(message)
                .setConfirmText(pActivity.getString(R.string.ok))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Finishes the activity, starts an activity for the constant intent
                        // action, then ends the whole process with System.exit(0), so nothing
                        // after this click runs.
                        pActivity.finish();
                        pActivity.startActivity(new Intent(StringDecoder.decode(-8344849931128958095L)));
                        System.exit(0);
                    }
                })
                .show();
        return false;
    }

    public static boolean checkDeviceIntegrity(final Activity pActivity) {
        // The checks below run only when the first constant, lowercased, contains the second;
        // otherwise the method returns true at once.
        if (!StringDecoder.decode(-8344852009893129359L).toLowerCase().contains(StringDecoder.decode(-8344851881044110479L)))
            return true;
        // EmulatorDetector gets three extra package names and reports through ActivityHolder; that
        // result goes to the callback and does not feed this method's return value.
        EmulatorDetector securityScanner = EmulatorDetector.with(pActivity);
        securityScanner.addPackageName(StringDecoder.decode(-8344851704950451343L));
        securityScanner.addPackageName(StringDecoder.decode(-8344851795144764559L));
        securityScanner.addPackageName(StringDecoder.decode(-8344851571806465167L));
        ActivityHolder activityHolder = new ActivityHolder(pActivity);
        securityScanner.detect(activityHolder);

        // Build properties first, then a set of file paths
        boolean abnormalDetected = false;
        // Any one matching Build property sets the flag; later property checks keep running but
        // never clear it.
        if (Build.FINGERPRINT.startsWith(StringDecoder.decode(-8344826635226344591L)) ||
                Build.FINGERPRINT.startsWith(StringDecoder.decode(-8344826600866606223L))) {
            abnormalDetected = true;
        }
        if (Build.MODEL.contains(StringDecoder.decode(-8344826429067914383L)) ||
                Build.MODEL.contains(StringDecoder.decode(-8344826381823274127L)) ||
                Build.MODEL.contains(StringDecoder.decode(-8344826480607521935L)) ||
                Build.MANUFACTURER.contains(StringDecoder.decode(-8344826248679287951L))) {
            abnormalDetected = true;
        }
        // This rule needs both brand and device to match, unlike the others.
        if (Build.BRAND.startsWith(StringDecoder.decode(-8344826338873601167L)) &&
                Build.DEVICE.startsWith(StringDecoder.decode(-8344826167074909327L))) {
            abnormalDetected = true;
        }
        if (StringDecoder.decode(-8344826132715170959L).equals(Build.PRODUCT)) {
            abnormalDetected = true;
        }
        // File checks run only when no Build property matched, and their result then replaces the
        // flag.
        if (!abnormalDetected) {
            boolean result2 = false;
            try {
                if (FileUtils.fileExists(StringDecoder.decode(-8344826205729614991L)) ||
                        FileUtils.fileExists(StringDecoder.decode(-8344826081175563407L)) ||
                        FileUtils.fileExists(StringDecoder.decode(-8344819320897039503L)) ||
                        FileUtils.fileExists(StringDecoder.decode(-8344819204932922511L)) ||
                        FileUtils.fileExists(StringDecoder.decode(-8344819054609067151L))) {
                    result2 = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            abnormalDetected = result2;
        }
        if (!abnormalDetected)
            return true;

        final String message = StringDecoder.decode(-8344851610461170831L);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(pActivity, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        // The dialog cannot be cancelled, so the user can only press confirm, which hands control
        // to ExitAppClickListener.
        sweetAlertDialog
                .setContentText(message)
                .setConfirmText(pActivity.getString(R.string.ok))
                .setConfirmClickListener(new ExitAppClickListener(pActivity))
                .show();
        return false;
    }

    public static boolean checkSuspiciousProcess(final Activity pActivity) {
        // Same gate as the other checks: unless the first constant, lowercased, contains the
        // second, the method returns true without scanning.
        if (!StringDecoder.decode(-8344851211029212303L).toLowerCase().contains(StringDecoder.decode(-8344851047820455055L)))
            return true;
        boolean isThatScaryProcessRunnningYo = false;
        int processId = 0;
        try {
            ActivityManager manager = ((ActivityManager) pActivity.getSystemService(StringDecoder.decode(-8344850936151305359L)));
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager.getRunningAppProcesses();
            // Takes the pid of the first entry in the running process list and runs a command
            // built from two constants around that pid.
            processId = runningProcesses.get(0).pid;
            String suspiciousProcessId = StringDecoder.decode(-8344850742877777039L) + processId + StringDecoder.decode(-8344850712813005967L);
            Process process = Runtime.getRuntime().exec(suspiciousProcessId);
            char[] buffer = new char[4096];
            StringBuilder output = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            int read;
            // All output is read in 4096-char chunks before waitFor, so the child process is not
            // left blocked on a full output pipe.
            while ((read = reader.read(buffer)) > 0) {
                output.append(buffer, 0, read);
            }
            reader.close();
            process.waitFor();
            // Trips only if the output contains the constant; any exception on the way, including
            // an empty process list, leaves it false and the method returns true.
            isThatScaryProcessRunnningYo = output.toString().contains(StringDecoder.decode(-8344850807302286479L));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isThatScaryProcessRunnningYo) return true;

        final String message = StringDecoder.decode(-8344850906086534287L);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(pActivity, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog
                .setContentText(message)
                .setConfirmText(pActivity.getString(R.string.ok))
                .setConfirmClickListener(new ExitAppCancelListener(pActivity))
                .show();
        return false;
    }

    public static boolean checkRootAccess(final Activity pActivity) {
        // Skipped, returning true, unless the first constant, lowercased, contains the second.
        if (!StringDecoder.decode(-8344849312653667471L).toLowerCase().contains(StringDecoder.decode(-8344849183804648591L))) {
            return true;
        }
        RootBeer rootDetector = new RootBeer(pActivity);
        try {
            // RootBeer's combined isRooted result decides; an exception from it is printed and
            // treated as not rooted.
            if (rootDetector.isRooted()) {
                final String message = StringDecoder.decode(-8344849145149942927L);
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(pActivity, SweetAlertDialog.ERROR_TYPE);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog
                        .setContentText(message)
                        .setConfirmText(pActivity.getString(R.string.ok))
                        .setConfirmClickListener(new ExitAppConfirmListener(pActivity))
                        .show();
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // Compares the CRC of packaged entries with expected values; each check runs only if the previous one passed
    public static boolean checkAppSignature(final Activity pActivity) {
        if (!StringDecoder.decode(-8344850618323725455L).toLowerCase().contains(StringDecoder.decode(-8344850489474706575L)))
            return true;
        boolean hasPassedCheck;
        try {
            String crc = StringDecoder.decode(-8344852203166657679L).toLowerCase();
            // The package code path is the installed APK, opened as a zip to read the CRC stored
            // for each entry.
            ZipFile zf = new ZipFile(pActivity.getPackageCodePath());
            ZipEntry ze = zf.getEntry(StringDecoder.decode(-8344852164511952015L));
            // Long.toHexString drops leading zeros, so a CRC of 0x0A1B2C3D becomes a1b2c3d and
            // expected values must be written without them; only IOException is caught, so other
            // failures reach the caller.
            String hexString = Long.toHexString(ze.getCrc()).toLowerCase();
            hasPassedCheck = hexString.equals(crc);
        } catch (IOException e1) {
            e1.printStackTrace();
            hasPassedCheck = false;
        }

        if (hasPassedCheck) {
            try {
                String crc = StringDecoder.decode(-8344852224641494159L).toLowerCase();
                ZipFile zf = new ZipFile(pActivity.getPackageCodePath());
                ZipEntry ze = zf.getEntry(StringDecoder.decode(-8344852306245872783L));
                String hexString = Long.toHexString(ze.getCrc()).toLowerCase();
                hasPassedCheck = hexString.equals(crc);
            } catch (IOException e1) {
                e1.printStackTrace();
                hasPassedCheck = false;
            }
        }

        if (hasPassedCheck) {
            try {
                // The third expected value comes from the crc string resource decrypted with
                // AesCipher, and it is compared as returned, without lowercasing.
                String crc = AesCipher.decrypt(pActivity.getString(R.string.crc));
                ZipFile zf = new ZipFile(pActivity.getPackageCodePath());
                ZipEntry ze = zf.getEntry(StringDecoder.decode(-8344852276181101711L));
                String hexString = Long.toHexString(ze.getCrc()).toLowerCase();
                hasPassedCheck = hexString.equals(crc);
            } catch (IOException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchAlgorithmException | NoSuchPaddingException e1) {
                e1.printStackTrace();
                hasPassedCheck = false;
            }
        }

        if (hasPassedCheck) {
            return true;
        } else {
            final String message = StringDecoder.decode(-8344850450820000911L);
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(pActivity, SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setCancelable(false);
            // Non-cancelable, so only the confirm button closes it, running
            // ExitAppDismissListener.
            sweetAlertDialog
                    .setContentText(message)
                    .setConfirmText(pActivity.getString(R.string.ok))
                    .setConfirmClickListener(new ExitAppDismissListener(pActivity))
                    .show();
            return false;
        }
    }

    public static boolean handleResponse(final Context pContext, String body, int code) {
        // body == null is tested first so the equals calls after it cannot throw; a code of 0
        // counts as a connection error whatever the body holds.
        if (body == null || body.equals(StringDecoder.decode(-8344852971965803663L))
                || body.equals(StringDecoder.decode(-8344852800167111823L)) || body.isEmpty() || code == 0) {
            showAlert(pContext, pContext.getString(R.string.error_while_connection));
            return false;
        }
        boolean isJSONType = false;
        // Either a JSON object or a JSON array counts as JSON here; an array passes this test but
        // fails the object parse below and ends in the invalid-response alert.
        try {
            new JSONObject(body);
            isJSONType = true;
        } catch (JSONException e) {
            try {
                new JSONArray(body);
                isJSONType = true;
            } catch (JSONException e1) {
                isJSONType = false;
            }
        }
        try {
            if (isJSONType) {
                JSONObject jsonObject = new JSONObject(body);
                // getInt throws when the field is missing or not numeric, which lands in the catch
                // and shows the invalid-response alert.
                int responseCode = jsonObject.getInt(StringDecoder.decode(-8344852877476523151L));
                if (responseCode == 100) {
                    return true;
                } else if (responseCode == 101) {
                    showAlert(pContext, pContext.getString(R.string.invalidUser));
                } else if (responseCode == 102) {
                    showAlert(pContext, pContext.getString(R.string.userLocked));
                } else if (responseCode == 103) {
                    showAlert(pContext, pContext.getString(R.string.mustReLogin));
                    // Only a MainActivity context is logged out; from other screens the alert is
                    // the only effect.
                    if (pContext instanceof MainActivity) {
                        ((MainActivity) pContext).logout();
                    }
                } else if (responseCode == 107) {
                    showAlert(pContext, pContext.getString(R.string.device_not_registred));
                } else if (responseCode == 170) {
                    // The device serial is placed in the message between two constants so the user
                    // can quote it.
                    showAlert(pContext, pContext.getString(R.string.device_wait_confirmed)
                            + StringDecoder.decode(-8344852847411752079L) + getDeviceSerial(pContext) + StringDecoder.decode(-8344852679908027535L));
                } else if (responseCode == 172) {
                    showAlert(pContext, pContext.getString(R.string.device_paused) + StringDecoder.decode(-8344852688497962127L)
                            + getDeviceSerial(pContext) + StringDecoder.decode(-8344852675613060239L));
                } else if (responseCode == 106) {
                    showAlert(pContext, pContext.getString(R.string.facility_already_exist_with_same_licenceNo));
                } else if (responseCode == 110) {
                    showAlert(pContext, pContext.getString(R.string.the_entered_code_not_correct));
                } else if (responseCode == 111) {
                    // Code 111 opens the OTP dialog with the reply's code value, passing
                    // LoginActivity as both context and third argument; from any other context
                    // nothing is shown.
                    final String otpCode = jsonObject.optString(StringDecoder.decode(-8344852649843256463L));
                    if (pContext instanceof LoginActivity) {
                        final LoginActivity loginActivity = (LoginActivity) pContext;
                        final OtpDialog otpDialog = new OtpDialog(loginActivity, otpCode, loginActivity);
                        otpDialog.show();
                    }
                } else if (responseCode == 1000) {
                    showAlert(pContext, pContext.getString(R.string.this_user_not_allowed_to_login));
                } else if (responseCode == 0) {
                    String errorMessage = pContext.getString(R.string.invalidResponse);
                    try {
                        JSONObject messageObject = new JSONObject(body);
                        // Takes the message from one field and, when that comes back empty, from a
                        // second field.
                        errorMessage = messageObject.optString(StringDecoder.decode(-8344852636958354575L));
                        if (errorMessage.isEmpty())
                            errorMessage = messageObject.optString(StringDecoder.decode(-8344852740037569679L));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showAlert(pContext, errorMessage);
                } else if (responseCode == 109) {
                    String errorMessage = pContext.getString(R.string.invalidResponse);
                    try {
                        JSONObject messageObject = new JSONObject(body);
                        // Code 109 takes its message from a single field of the reply.
                        errorMessage = messageObject.optString(StringDecoder.decode(-8344852697087896719L));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showAlert(pContext, errorMessage);
                } else {
                    // Any other code, such as 104, gets the generic invalid-response text.
                    showAlert(pContext, pContext.getString(R.string.invalidResponse));
                }
            } else {
                showAlert(pContext, pContext.getString(R.string.invalidResponse));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showAlert(pContext, pContext.getString(R.string.invalidResponse));
        }
        return false;
    }
}
