/*
 * Startup screen that runs app and device checks, prepares the local database, checks the app
 * version over the network, and then either sends the user through PermissionsActivity or starts a
 * timed splash. onCreate works in a fixed order: crash-report identity, base URL and endpoints,
 * five checks that can each stop startup, seeding of visit statuses, and renaming of stored sync
 * job function names. Last comes a GetRequestTask whose VersionCheckCallback runs onComplete when
 * done. navigateNext picks the login or main screen from the stored user count and the device
 * type. setCrashUserInfo and setDebugLongClickListener are static helpers that work on the context
 * or view passed in.
 */
package tallabex.srca.generalinspection.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import core.util.LogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import protect.runtime.strings.StringDecoder;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.ui.callbacks.SplashCountDownTimer;
import app.dialog.PasswordDialog;
import app.dialog.DomainLinkDialog;
import app.callback.SimpleCallback;
import app.helper.VersionCheckCallback;
import app.helper.AppUtils;
import app.helper.AppConfig;
import app.helper.SyncTasks;
import app.network.GetRequestTask;
import app.visit.query.VisitUtils;

import tallabex.srca.generalinspection.dto.DaoSession;
import tallabex.srca.generalinspection.dto.TB_SyncJob;
import tallabex.srca.generalinspection.dto.TB_SyncJobDao;
import tallabex.srca.generalinspection.dto.TB_User;
import tallabex.srca.generalinspection.dto.TB_UserDao;
import tallabex.srca.generalinspection.dto.TB_VisitStatus;
import tallabex.srca.generalinspection.push_notification.MyFirebaseMessagingService;
import tallabex.srca.generalinspection.sfda.R;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and again in onActivityResult; navigateNext builds its intents from it.
     */
    public Context context;
    /**
     * Marks the PermissionsActivity launch so onActivityResult handles only that result.
     */
    private static final int FOR_RESULT_REQUEST_CODE = 1000;

    static {
        StringDecoder.decode(-8344825076153216143L);
    }

    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // No user is known yet, so crashes are identified by device serial until a logged-in user
        // is passed.
        setCrashUserInfo(this, null);

        // The sync-data-loaded flag is reset to false on every launch.
        VisitUtils.saveSyncDataLoaded(false, this);

        // The stored domain link becomes AppConfig.baseUrl before initEndpoints runs; the request
        // at the end of onCreate reads AppConfig.endpointH2.
        AppConfig.baseUrl = VisitUtils.getDomainLink(context);
        AppConfig.initEndpoints();

        // Each check returns false to stop startup, and onCreate then returns with no layout set
        // and no request sent. What happens on failure is left to AppUtils.
        if (!AppUtils.checkSuspiciousProcess(this)) return;
        if (!AppUtils.checkRootAccess(this)) return;
        if (!AppUtils.checkAutoTimeEnabled(this)) return;
        if (!AppUtils.checkDeviceIntegrity(this)) return;
        if (!AppUtils.checkAppSignature(this)) return;

        SharedPreferences apiVersionPrefs = getSharedPreferences("apiVersion_float", Context.MODE_PRIVATE);
        // -1 is the default when nothing is stored under that key, and only then is
        // AppConfig.scaleFactor saved.
        float apiVersion = apiVersionPrefs.getFloat("apiVersion_float", -1);
        if (apiVersion == -1) {
            VisitUtils.saveApiVersion(AppConfig.scaleFactor, context);
        }

        // Seeding runs only while the visit status table is empty, so a database that already has
        // rows is never reseeded.
        if (getDaoSession().getTB_VisitStatusDao().count() <= 0) {

            ArrayList<TB_VisitStatus> tmpStatus = new ArrayList<>();
            // Inner arguments are evaluated first, so the addVisitStatus calls run with ids -1, 0,
            // 1 … 10, each given tmpStatus. The builder with id 11 runs after all of them and is
            // added to tmpStatus last.
            tmpStatus.add(TB_VisitStatus.builder(11L,
                    LogBuilder.addVisitStatus(-8344824105490607247L, 10L,
                    LogBuilder.addVisitStatus(-8344824178505051279L, 9L,
                    LogBuilder.addVisitStatus(-8344824393253416079L, 8L,
                    LogBuilder.addVisitStatus(-8344824341713808527L, 7L,
                    LogBuilder.addVisitStatus(-8344824522102434959L, 6L,
                    LogBuilder.addVisitStatus(-8344824586526944399L, 5L,
                    LogBuilder.addVisitStatus(-8344824517807467663L, 4L,
                    LogBuilder.addVisitStatus(-8344824629476617359L, 3L,
                    LogBuilder.addVisitStatus(-8344824857109884047L, 2L,
                    LogBuilder.addVisitStatus(-8344824762620603535L, 1L,
                    LogBuilder.addVisitStatus(-8344822769755778191L, 0L,
                    LogBuilder.addVisitStatus(-8344822701036301455L, -1L,
                    StringDecoder.decode(-8344822915784666255L), tmpStatus,
                    -8344822791230614671L), tmpStatus, -8344822752575909007L), tmpStatus, -8344824741145767055L), tmpStatus,
                    -8344824809865243791L), tmpStatus, -8344824590821911695L), tmpStatus, -8344824453382958223L), tmpStatus,
                    -8344824543577271439L), tmpStatus, -8344824363188645007L), tmpStatus, -8344824419023219855L), tmpStatus,
                    -8344824225749691535L), tmpStatus, -8344824294469168271L), tmpStatus, -8344824053950999695L),
                    StringDecoder.decode(-8344824148440280207L)));
            // insertInTx writes all collected statuses in one transaction.
            getDaoSession().getTB_VisitStatusDao().insertInTx(tmpStatus);
        }

        // Three passes in turn each select sync jobs whose function name matches a LIKE pattern,
        // replace a substring in it and save each row. Each query runs after the previous pass's
        // updates, so a name renamed by one pass can match a later pattern.
        QueryBuilder syncJobQueryBuilder = getDaoSession().getTB_SyncJobDao().queryBuilder();
        WhereCondition functionNameWhere = TB_SyncJobDao.Properties.FunctionName.like(StringDecoder.decode(-8344824114080541839L));
        syncJobQueryBuilder.where(functionNameWhere);
        List<TB_SyncJob> syncJobs = syncJobQueryBuilder.list();
        for (int i = 0; i < syncJobs.size(); ++i) {
            TB_SyncJob syncJob = syncJobs.get(i);
            syncJob.setFunctionName(syncJob.getFunctionName().replace(StringDecoder.decode(-8344823817727798415L), StringDecoder.decode(-8344825866427198607L)));
            getDaoSession().getTB_SyncJobDao().update(syncJob);
        }


        syncJobQueryBuilder = getDaoSession().getTB_SyncJobDao().queryBuilder();
        functionNameWhere = TB_SyncJobDao.Properties.FunctionName.like(StringDecoder.decode(-8344825750463081615L));
        syncJobQueryBuilder.where(functionNameWhere);
        syncJobs = syncJobQueryBuilder.list();
        for (int i = 0; i < syncJobs.size(); ++i) {
            TB_SyncJob syncJob = syncJobs.get(i);
            syncJob.setFunctionName(syncJob.getFunctionName().replace(StringDecoder.decode(-8344825608729160847L), StringDecoder.decode(-8344825647383866511L)));
            getDaoSession().getTB_SyncJobDao().update(syncJob);
        }


        syncJobQueryBuilder = getDaoSession().getTB_SyncJobDao().queryBuilder();
        functionNameWhere = TB_SyncJobDao.Properties.FunctionName.like(StringDecoder.decode(-8344825484175109263L));
        syncJobQueryBuilder.where(functionNameWhere);
        syncJobs = syncJobQueryBuilder.list();
        for (int i = 0; i < syncJobs.size(); ++i) {
            TB_SyncJob syncJob = syncJobs.get(i);
            syncJob.setFunctionName(syncJob.getFunctionName().replace(StringDecoder.decode(-8344825376800926863L), StringDecoder.decode(-8344825243656940687L)));
            getDaoSession().getTB_SyncJobDao().update(syncJob);
        }

        // The progress dialog stays up until onComplete dismisses it.
        AppUtils.showProgressWithMessage(this, getResources().getString(R.string.progress_pleaseWait));
        new GetRequestTask(10000, 30000
                , new VersionCheckCallback(SplashScreenActivity.this, new SimpleCallback() {
            @Override
            public void onComplete() {
                // After the response, three checks and the version check run again; any failure
                // returns, leaving the activity as it is.
                AppUtils.dismissProgress();
                if (!AppUtils.checkSuspiciousProcess(SplashScreenActivity.this)) return;
                if (!AppUtils.checkAppSignature(SplashScreenActivity.this)) return;
                if (!AppUtils.checkDeviceIntegrity(SplashScreenActivity.this)) return;
                if (!SyncTasks.checkVersion(SplashScreenActivity.this
                        , ((MyApp) SplashScreenActivity.this.getApplication()).daoSession))
                    return;
                // If any of the six permissions is missing, a disclaimer dialog comes first and
                // PermissionsActivity is opened only after OK.
                if ((ContextCompat.checkSelfPermission(SplashScreenActivity.this
                        , StringDecoder.decode(-8344830689675472015L)) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(SplashScreenActivity.this
                        , StringDecoder.decode(-8344830517876780175L)) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(SplashScreenActivity.this
                        , StringDecoder.decode(-8344830492106976399L)) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(SplashScreenActivity.this
                        , StringDecoder.decode(-8344823740418387087L)) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(SplashScreenActivity.this
                        , StringDecoder.decode(-8344823405410937999L)) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(SplashScreenActivity.this
                        , StringDecoder.decode(-8344823250792115343L)) != PackageManager.PERMISSION_GRANTED)) {


                    // The callback can arrive after the activity began finishing, and showing a
                    // dialog on a finishing activity can fail.
                    if (!isFinishing()) {
                        // Not cancelable, so the user must pick OK or No.
                        new AlertDialog.Builder(SplashScreenActivity.this).setCancelable(false)
                                .setTitle(SplashScreenActivity.this.getString(R.string.disclaimerTitle))
                                .setMessage(SplashScreenActivity.this.getString(R.string.disclaimerMessage))
                                .setPositiveButton(SplashScreenActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SplashScreenActivity.this.startActivityForResult(new Intent(SplashScreenActivity.this, PermissionsActivity.class),
                                                FOR_RESULT_REQUEST_CODE);

                                    }
                                }).setNegativeButton(SplashScreenActivity.this.getString(R.string.No), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();
                    }
                } else {
                    // All permissions are held, so the splash layout is set here and the timer
                    // starts without the disclaimer.
                    SplashScreenActivity.this.setContentView(R.layout.activity_splash_screen);
                    new SplashCountDownTimer(SplashScreenActivity.this, 1000
                            , 4000).start();
                }
            }
        }, ((MyApp) SplashScreenActivity.this.getApplication()).daoSession))
                .execute(new String[]{AppConfig.endpointH2});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK follows the same path as the all-granted branch. Any other result, including
        // RESULT_CANCELED from a back press, closes the splash.
        if (requestCode == FOR_RESULT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                setContentView(R.layout.activity_splash_screen);
                context = this;
                new SplashCountDownTimer(this, 1000
                        , 4000).start();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * With no stored users the login screen opens; otherwise the main screen opens. Tablets get
     * the landscape classes and other devices the _Portrait ones.
     */
    public static void navigateNext(SplashScreenActivity splashScreenActivity) {

        TB_UserDao userDao = splashScreenActivity.getDaoSession().getTB_UserDao();
        // The user count is the size of a full loadAll, so every user row is loaded.
        long usersCount = userDao.loadAll().size();

        if (usersCount == 0) {
            Intent i;
            if (AppUtils.isTablet(splashScreenActivity.context)) {
                i = new Intent(splashScreenActivity.context, LoginActivity.class);
            } else {
                i = new Intent(splashScreenActivity.context, LoginActivity_Portrait.class);
            }


            // finish only marks the activity for closing, so startActivity on the next line still
            // works.
            splashScreenActivity.finish();
            splashScreenActivity.startActivity(i);
        } else {
            Intent i;
            if (AppUtils.isTablet(splashScreenActivity.context)) {
                i = new Intent(splashScreenActivity.context, MainActivity.class);
            } else {
                i = new Intent(splashScreenActivity.context, MainActivity_Portrait.class);
            }

            // A non-empty string under that extra key in the launching intent is passed on to the
            // main screen through MyFirebaseMessagingService.putNotificationJsonExtras.
            Bundle extras = splashScreenActivity.getIntent().getExtras();
            if (extras != null) {
                String message = extras.getString(StringDecoder.decode(-8344825114807921807L));
                if (!TextUtils.isEmpty(message)) {
                    MyFirebaseMessagingService.putNotificationJsonExtras(i, message, true);
                }
            }

            splashScreenActivity.finish();
            splashScreenActivity.startActivity(i);
        }
    }

    /**
     * With a user, its id, email and names go to Crashlytics; without one, the user id is a prefix
     * plus the device serial. The device serial key is set in both cases.
     */
    public static void setCrashUserInfo(Context context, TB_User loggedInUser) {
        if (loggedInUser != null) {            //  if logged in
            // Appending a string turns the numeric id into text, since setUserId takes a String.
            FirebaseCrashlytics.getInstance().setUserId(loggedInUser.getId() + StringDecoder.decode(-8344823126238063759L));
            FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344823121943096463L), loggedInUser.getEmail());
            FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344823078993423503L), loggedInUser.getUserName());

            FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344823194957540495L), loggedInUser.getId() + StringDecoder.decode(-8344823147712900239L));
            FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344823160597802127L), loggedInUser.getUserName() + StringDecoder.decode(-8344822984504142991L));
            FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344822963029306511L), loggedInUser.getTheName() + StringDecoder.decode(-8344823048928652431L));
        } else {
            FirebaseCrashlytics.getInstance().setUserId(StringDecoder.decode(-8344823044633685135L) + AppUtils.getDeviceSerial(context));
        }
        FirebaseCrashlytics.getInstance().setCustomKey(StringDecoder.decode(-8344822864245058703L), AppUtils.getDeviceSerial(context));
    }

    /**
     * Casts the Application to MyApp; every DAO use in this class goes through this session.
     */
    public DaoSession getDaoSession() {
        return ((MyApp) getApplication()).daoSession;
    }

    /**
     * Counts long clicks on the view; the long click after three counted ones asks for a password,
     * then shows a dialog to change the domain link.
     */
    public static void setDebugLongClickListener(final Context context, View versionView) {
        versionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // equals(3) compares against a boxed Integer, so a tag of any other type never
                // matches. For example, tags 1, 2 and 3 come from the first three long clicks; the
                // fourth finds 3, resets the tag to 0 and opens the password dialog.
                if (v.getTag() != null && v.getTag().equals(3)) {
                    v.setTag(0);
                    Dialog passowrdDialog = new PasswordDialog(context, new SimpleCallback() {
                        @Override
                        public void onComplete() {
                            // The domain dialog opens only after the password dialog reports
                            // completion.
                            DomainLinkDialog dialog = new DomainLinkDialog(context);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    });
                    passowrdDialog.setCancelable(false);
                    passowrdDialog.show();
                }

                // The count is read again after a possible reset, so right after the dialog the
                // tag goes from 0 to 1 and counting starts over.
                int tmp = 0;
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    tmp = (int) v.getTag();
                }

                v.setTag(tmp + 1);
                // The toast shows the count before it is increased.
                Toast.makeText(context, StringDecoder.decode(-8344823293741788303L) + tmp, Toast.LENGTH_SHORT).show();

                // Returning false leaves the long click unconsumed, so the view's other long-press
                // handling can still run.
                return false;
            }
        });

    }
}
