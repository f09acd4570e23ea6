/*
 * Process-wide UI state kept in static fields, which any class can read or write without
 * synchronization.
 */
package app.helper;

import android.app.AlertDialog;

public class AppSettings {
    public static String language = "ar";
    public static AlertDialog alertDialog;
    public static long timestamp;
    public static String message = "";

    public static boolean isArabic() {
        // Only the exact, case-sensitive value "ar" counts as Arabic.
        return language.equals("ar");
    }
}
