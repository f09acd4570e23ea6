/*
 * Non-cancelable dialog that checks connectivity in two rows, internet and then server, and
 * reports through SimpleCallback. checkConnection resets the rows, waits one second and then
 * probes a public site. Any HTTP code from that site marks internet as reachable, after which
 * applyResult starts the server check handled by ServerCheckCallback. With no HTTP code, a
 * successful reply from the server check URL also counts as internet access. Several paths stop
 * with no result when an AppUtils check returns false. finishOrRetry either shows the refresh
 * button or dismisses and calls the callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callback.SimpleCallback;
import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.GetRequestTask;
import app.network.PostRequestTask;
import app.network.ResultCallback;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.activity.SplashScreenActivity;
import tallabex.srca.generalinspection.sfda.R;

public class ServerConnectionDialog extends Dialog {

    public ImageView wifiIcon;
    public ImageView refreshButton;
    public ProgressBar internetProgress;
    public ProgressBar serverProgress;
    public TextView internetText;
    public TextView serverText;
    public ImageView internetIcon;
    public ImageView serverIcon;
    public SimpleCallback callback;

    public Activity activity;
    public boolean showRetry;

    public ServerConnectionDialog(Activity activity, boolean showRetry, SimpleCallback callback) {
        super(activity);
        this.activity = activity;
        this.showRetry = showRetry;
        this.callback = callback;

        setContentView(R.layout.server_connection_check_dialog);

        wifiIcon = findViewById(R.id.wifi_ic);
        refreshButton = findViewById(R.id.refresh_btn);

        internetProgress = findViewById(R.id.progress_internet);
        serverProgress = findViewById(R.id.progress_serverConn);

        internetText = findViewById(R.id.txt_internet);
        serverText = findViewById(R.id.txt_serverConn);

        internetIcon = findViewById(R.id.checkIcon_internet);
        serverIcon = findViewById(R.id.checkIcon_serverConn);

        setCancelable(false);

        SplashScreenActivity.setDebugLongClickListener(getContext(), wifiIcon);

        // Refresh reruns the whole check. It is hidden while a check runs and shown again only
        // after a failure when showRetry is set.
        refreshButton.setOnClickListener(v -> checkConnection());

        // The check starts from the constructor, before the dialog is shown.
        checkConnection();
    }

    public final void checkConnection() {

        // Resets both rows so that a retry starts clean, with only the internet spinner visible.
        refreshButton.setVisibility(View.INVISIBLE);
        internetIcon.setVisibility(View.INVISIBLE);
        serverIcon.setVisibility(View.INVISIBLE);

        internetProgress.setVisibility(View.VISIBLE);
        serverProgress.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(() -> {
            // With no network the internet row fails at once and the server is not tried.
            if (!AppUtils.isNetworkAvailable(activity)) {
                applyResult(ServerConnectionDialog.this, false);
                return;
            }

            PostRequestTask postRequestTask = new PostRequestTask("", new ResultCallback() {
                @Override
                public void onResult(String body, int httpResponseCode) {
                    boolean isSuspiciousProcess;

                    // Any non-zero code means the site answered. When checkSuspiciousProcess
                    // returns false, nothing further happens and the spinner keeps turning.
                    if (httpResponseCode != 0 ) {
                        if (!AppUtils.checkSuspiciousProcess(activity)) return;

                        applyResult(ServerConnectionDialog.this, true);
                        return;
                    }

                    // Code 0 means no HTTP reply, so the server check URL is tried directly once
                    // the process and signature checks pass.
                    isSuspiciousProcess = AppUtils.checkSuspiciousProcess(activity);

                    if (!isSuspiciousProcess) return;

                    if (!AppUtils.checkAppSignature(activity)) return;


                    new GetRequestTask(10 * 1000,
                            10 * 1000,
                            new ResultCallback() {
                                @Override
                                public void onResult(String body, int httpResponseCode) {

                                    boolean isSuccess = AppUtils.isResponseSuccess(body);

                                    // A failed reply shows the body followed by the base URL's
                                    // domain, in the same way ServerCheckCallback does.
                                    if (!isSuccess) {
                                        final String link = LogBuilder.newBuilder("<a href='")
                                                .append(AppConfig.baseUrl.split("/API/")[0])
                                                .append("'>")
                                                .append(AppConfig.baseUrl.split("/API/")[0])
                                                .append("</a>")
                                                .toString();
                                        Spanned spanned = Html.fromHtml(link);
                                        body = body + "\n\n" + spanned;

                                        AppUtils.showErrorDialog(activity, "", body);
                                    }

                                    // A success here goes through applyResult(true), which marks
                                    // internet green and then runs the regular server check as
                                    // well.
                                    applyResult(ServerConnectionDialog.this, isSuccess);
                                }
                            }).execute(AppConfig.connectionCheckUrl);
                }
            });

            postRequestTask.connectTimeout = 10 * 1000;

            // The site serves only as a reachability probe; its response body is never read.
            postRequestTask.execute("https://www.google.com");
        }, 1000);
    }

    /**
     * false marks the internet row red and ends with finishOrRetry(false); true marks it green,
     * shows the server spinner and starts the server request.
     */
    public static void applyResult(ServerConnectionDialog dialog, boolean isSuccess) {
        if (!isSuccess) {
            dialog.internetText.setTextColor(Color.parseColor("#d22215"));
            dialog.internetIcon.setImageResource(R.drawable.not_correct_ic);
            dialog.internetProgress.setVisibility(View.INVISIBLE);
            dialog.internetIcon.setVisibility(View.VISIBLE);

            dialog.finishOrRetry(false);
        } else {

            dialog.internetText.setTextColor(Color.parseColor("#14c149"));
            dialog.internetProgress.setVisibility(View.INVISIBLE);
            dialog.internetIcon.setImageResource(R.drawable.correct_ic);
            dialog.internetIcon.setVisibility(View.VISIBLE);

            dialog.serverProgress.setVisibility(View.VISIBLE);

            GetRequestTask requestTask = new GetRequestTask(10 * 1000, 10 * 1000, new ServerCheckCallback(dialog));

            // If either check returns false, the built request is never executed and the server
            // spinner stays visible.
            if (!AppUtils.checkAppSignature(dialog.activity)) return;
            if (!AppUtils.checkRootAccess(dialog.activity)) return;

            requestTask.execute(AppConfig.connectionCheckUrl);
            // second connection
        }
    }

    /**
     * Success closes the dialog after two seconds. Failure closes it the same way only when
     * showRetry is false; otherwise it waits for refresh. onComplete receives no result, so the
     * caller is called the same way after success and after a closed failure.
     */
    public final void finishOrRetry(final boolean isSuccess) {
        if (isSuccess) {
            // finish
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                    callback.onComplete();
                }
            }, 2000);
        } else {
            if (showRetry) {
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        callback.onComplete();
                    }
                }, 2000);
            }
        }
    }
}
