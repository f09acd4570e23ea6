/*
 * Splash-screen timer that acts only when the countdown ends. If no company is stored, it shows a
 * server connection dialog that moves on once it completes. Otherwise it moves straight to the
 * next screen.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.os.CountDownTimer;

import app.callback.SimpleCallback;
import app.dialog.ServerConnectionDialog;

import tallabex.srca.generalinspection.activity.SplashScreenActivity;

public class SplashCountDownTimer extends CountDownTimer {
    public final SplashScreenActivity activity;

    public SplashCountDownTimer(SplashScreenActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // An empty company table marks the first run; once CompanyCallback has stored a row, this
        // path is skipped.
        boolean isFirstRun = activity.getDaoSession().getTB_CompanyDao().count() == 0;
        if (isFirstRun) {
            Dialog d = new ServerConnectionDialog(activity, isFirstRun, new SimpleCallback() {
                @Override
                public void onComplete() {
                    SplashScreenActivity.navigateNext(activity);
                }
            });
            // The dialog is not shown while the activity is finishing, and then navigateNext is
            // not reached from here.
            if (!activity.isFinishing())
                d.show();
        } else {
            SplashScreenActivity.navigateNext(activity);
        }
    }

    /**
     * Ticks are ignored; only the end of the countdown triggers any action.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }
}
