/*
 * Handles the reply to the server connection check for ServerConnectionDialog. If the body is not
 * a success, it shows an error dialog with the body followed by the base URL's domain. After one
 * second it colors the server row red or green, shows the matching icon and calls finishOrRetry
 * with the result.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import app.helper.AppConfig;
import app.helper.AppUtils;
import app.network.ResultCallback;
import core.util.LogBuilder;
import tallabex.srca.generalinspection.sfda.R;

public class ServerCheckCallback implements ResultCallback {
    public final ServerConnectionDialog dialog;

    public ServerCheckCallback(ServerConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String body, int httpResponseCode) {
        boolean isSuccess = AppUtils.isResponseSuccess(body);

        if (!isSuccess) {
            final String link = LogBuilder.newBuilder("<a href='")
                    .append(AppConfig.baseUrl.split("/API/")[0])
                    .append("'>")
                    .append(AppConfig.baseUrl.split("/API/")[0])
                    .append("</a>")
                    .toString();
            Spanned spanned = Html.fromHtml(link);
            // Joining a Spanned to a String keeps only its text, so the body ends with the plain
            // domain rather than a link.
            body = body + "\n\n" + spanned;

            AppUtils.showErrorDialog(dialog.activity, "", body);
        }

        // new Handler() uses the calling thread's Looper, so this callback must run on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.serverProgress.setVisibility(View.INVISIBLE);
                // The default color is set first and then replaced by red or green below.
                dialog.serverText.setTextColor(dialog.activity.getColor(R.color.textBlack_newOne));
                if (!isSuccess) {
                    dialog.serverText.setTextColor(Color.parseColor("#d22215"));
                    dialog.serverIcon.setImageResource(R.drawable.not_correct_ic);
                    dialog.serverIcon.setVisibility(View.VISIBLE);
                    dialog.finishOrRetry(false);
                } else {
                    dialog.serverText.setTextColor(Color.parseColor("#14c149"));
                    dialog.serverIcon.setImageResource(R.drawable.correct_ic);
                    dialog.serverIcon.setVisibility(View.VISIBLE);
                    dialog.finishOrRetry(true);
                }
            }
        }, 1000);

    }
}
