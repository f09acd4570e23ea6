/*
 * Asks the user for a fixed set of runtime permissions and reports back to its caller, with
 * RESULT_OK once every one is granted or RESULT_CANCELED when the user gives up. Each onStart
 * calls checkAndRequestPermissions, which rebuilds pendingPermissions and picks one of three
 * request codes from how many permissions are missing and from their rationale flags.
 * onRequestPermissionsResult counts the grants. On a partial grant it shows either the retry
 * dialog or a dialog that leads to app settings. The dialog texts live in static fields that
 * onCreate fills, so onCreate must run before any dialog.
 */
package tallabex.srca.generalinspection.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.PermissionsCancelClickListener;
import app.ui.callbacks.PermissionsSettingsClickListener;

import protect.runtime.strings.StringDecoder;

import tallabex.srca.generalinspection.sfda.R;

public class PermissionsActivity extends AppCompatActivity {

    /**
     * Full set of permissions to ask for; its size decides whether the "all missing" branch runs.
     */
    public List<String> requiredPermissions = new ArrayList<>();
    /**
     * Missing permissions, cleared and rebuilt on every check, so stale entries from an earlier
     * attempt never remain.
     */
    public List<String> pendingPermissions = new ArrayList<>();
    /**
     * Each request code selects a branch in onRequestPermissionsResult: this one and
     * REQUEST_PERMISSIONS_REQUEST_CODE_THEN both lead to the retry dialog, while
     * REQUEST_PERMISSION_SETTING leads to the settings dialog.
     */
    private static final int REQUEST_PERMISSIONS = 100;
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE_THEN = 101;
    private static final int REQUEST_PERMISSION_SETTING = 102;
    /**
     * Set in onCreate and used as the context for every check and dialog; it is null until then.
     */
    public Activity activity;
    /**
     * Static so the dialogs read the localized texts loaded by the latest onCreate.
     */
    public static String deniedMessage;
    public static String neverShowMessage;
    public static String deniedTitle;

    public PermissionsActivity() {
        // Five permission names; the same order is kept in pendingPermissions and in the request
        // array.
        requiredPermissions.add(StringDecoder.decode(-8344829676063190159L));
        requiredPermissions.add(StringDecoder.decode(-8344829641703451791L));
        requiredPermissions.add(StringDecoder.decode(-8344829478494694543L));
        requiredPermissions.add(StringDecoder.decode(-8344831385460173967L));
        requiredPermissions.add(StringDecoder.decode(-8344831187891678351L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, which Android enforces at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        activity = this;

        deniedTitle = this.getString(R.string.denied_title);
        deniedMessage = this.getString(R.string.denied_message);
        neverShowMessage = this.getString(R.string.denied_never_show_message);
    }

    @Override
    public void onStart() {

        // The check runs here rather than in onCreate, so the activity checks again whenever it is
        // started anew.
        super.onStart();

        //Check and request necessary Permissions
        checkAndRequestPermissions();
    }

    // Check and HANDLE permissions
    public final void checkAndRequestPermissions() {
        // Missing permissions
        pendingPermissions.clear();

        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.add(permission);
            }
        }

        // All required permissions are already granted
        if (pendingPermissions.size() == 0) {
            // Nothing is missing, so the caller gets RESULT_OK without any prompt.
            finishWithSuccess();
            return;
        }

        // Request all missing permissions
        String[] permissionsArray = new String[pendingPermissions.size()];
        // requestPermissions takes a String[], so the list is copied in order.
        for (int i = 0; i < pendingPermissions.size(); i++) {
            permissionsArray[i] = pendingPermissions.get(i);
        }

        // if all the permissions the app needs, are denied, ask at once.
        if (pendingPermissions.size() == requiredPermissions.size()) {

            // isPermanentlyDenied is true when any pending permission has no rationale flag.
            // Android also reports no rationale for a permission never asked before, so on a first
            // run this else branch is the usual one.
            if (!isPermanentlyDenied(pendingPermissions)) {
                ActivityCompat.requestPermissions(activity, permissionsArray, REQUEST_PERMISSIONS_REQUEST_CODE_THEN);
            } else {
                // at least one denied permission is marked "NEVER SHOW"

                if (isPermanentlyDenied(pendingPermissions)) {

                    // The "first time" flag defaults to true when absent. The first pass clears it
                    // and uses REQUEST_PERMISSIONS, so a denial leads to the retry dialog. Later
                    // passes use REQUEST_PERMISSION_SETTING, which leads to the settings dialog.
                    boolean firstTime = activity.getSharedPreferences(StringDecoder.decode(-8344830784164752527L), 0).
                            getBoolean(StringDecoder.decode(-8344830870064098447L), true);
                    if (firstTime) {
                        android.content.SharedPreferences.Editor editor = activity.
                                getSharedPreferences(StringDecoder.decode(-8344830981733248143L), 0).edit();
                        editor.putBoolean(StringDecoder.decode(-8344830792754687119L), false);
                        // commit writes synchronously, so the flag is stored before the system
                        // prompt appears.
                        editor.commit();
                        ActivityCompat.requestPermissions(activity, permissionsArray, REQUEST_PERMISSIONS);
                    } else {
                        ActivityCompat.requestPermissions(activity, permissionsArray, REQUEST_PERMISSION_SETTING);
                    }
                }

            }

        } else {
            // Only some permissions are missing. If any of them still has a rationale flag the
            // retry path is used, otherwise the settings path.
            boolean shouldProvideRationale = false;

            if (pendingPermissions != null && pendingPermissions.size() > 0) {

                for (String permission : pendingPermissions) {
                    if (activity.shouldShowRequestPermissionRationale(permission)) {

                        shouldProvideRationale = true;
                        break;
                    }
                }
            }

            if (shouldProvideRationale) {
                // Provide an additional rationale to the user. This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                ActivityCompat.requestPermissions(activity, permissionsArray, REQUEST_PERMISSIONS_REQUEST_CODE_THEN);
            } else {
                // no rationale to show, request with the settings code
                ActivityCompat.requestPermissions(activity, permissionsArray, REQUEST_PERMISSION_SETTING);

            }
        }
    }

    // success, finish activity
    public final void finishWithSuccess() {
        // setResult must precede finish so the caller's onActivityResult receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Retry runs the whole check again, choosing a request code afresh; the negative button ends
     * with RESULT_CANCELED.
     */
    public final void showDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(deniedTitle);
        builder.setMessage(deniedMessage);
        builder.setPositiveButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkAndRequestPermissions();
            }
        });
        builder.setNegativeButton(getString(R.string.iamsure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Opens the app's own page through ctx, with a URI built from this package name, then finishes
     * with RESULT_CANCELED. The caller is not told about grants made later in settings.
     */
    public void openAppSettings(Context ctx) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(-8344831093402397839L));
        Uri uri = Uri.fromParts(StringDecoder.decode(-8344831016092986511L), activity.getPackageName(), null);
        intent.setData(uri);
        ctx.startActivity(intent);

        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns true on the first permission without a rationale flag. A null or empty list returns
     * false.
     */
    public final boolean isPermanentlyDenied(List<String> pendingPermissions) {
        if (pendingPermissions != null && pendingPermissions.size() > 0) {
            for (String permission : pendingPermissions) {
                if (!activity.shouldShowRequestPermissionRationale(permission))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {

        // All three cases count the grants the same way. For example, [GRANTED, DENIED, GRANTED]
        // gives successCount 2 against 3, so the denial dialog appears. An empty grantResults does
        // nothing, and the activity stays open.
        switch (requestCode) {
            case REQUEST_PERMISSIONS: {
                if (grantResults.length > 0) {
                    int permissionCount = grantResults.length;
                    int successCount = 0;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            successCount++;
                    }
                    // if not all permissions are granted
                    if (permissionCount != successCount) {
                        showDeniedDialog();
                    } else {
                        // all permissions granted
                        finishWithSuccess();
                    }
                }
                break;
            }
            case REQUEST_PERMISSIONS_REQUEST_CODE_THEN: {
                if (grantResults.length > 0) {
                    int permissionCount = grantResults.length;
                    int successCount = 0;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            successCount++;
                    }
                    // if not all permissions are granted
                    if (permissionCount != successCount) {
                        showDeniedDialog();
                    } else {
                        // all permissions granted
                        finishWithSuccess();
                    }
                }
                break;
            }
            case REQUEST_PERMISSION_SETTING: {

                if (grantResults.length > 0) {
                    int permissionCount = grantResults.length;
                    int successCount = 0;

                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                            successCount++;
                    }

                    // if not all permissions are granted
                    if (permissionCount != successCount) {
                        // Uses neverShowMessage, because the system prompt may no longer be shown,
                        // and offers settings or cancel through the listener classes, which
                        // receive this activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(deniedTitle);
                        builder.setMessage(neverShowMessage);
                        builder.setPositiveButton(getString(R.string.openSettings), new PermissionsSettingsClickListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), new PermissionsCancelClickListener(this));

                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        // all permissions granted
                        finishWithSuccess();
                    }
                }
                break;
            }
        }
    }
}
