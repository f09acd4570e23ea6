package core.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Hands custom keys on to Crashlytics, so they are attached to the next crash report.
 */
public class AnalyticsLogger {

    private static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    private AnalyticsLogger() {
    }

    public static AnalyticsLogger getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}
