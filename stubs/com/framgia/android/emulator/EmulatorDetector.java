/*
 * Stand-in for the EmulatorDetector library (not served by Maven Central). It tells an emulator from the
 * android.os.Build fields and from the added package names being installed, on its own thread.
 */
package com.framgia.android.emulator;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class EmulatorDetector {

    public interface OnEmulatorDetectorListener {
        void onResult(boolean isEmulator);
    }

    private static EmulatorDetector detector;
    private final Context context;
    private final List<String> packageNames = new ArrayList<>();

    private EmulatorDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized EmulatorDetector with(Context context) {
        if (detector == null) detector = new EmulatorDetector(context);
        return detector;
    }

    public EmulatorDetector addPackageName(String packageName) {
        if (!packageNames.contains(packageName)) packageNames.add(packageName);
        return this;
    }

    public void detect(final OnEmulatorDetectorListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(isEmulator());
            }
        }).start();
    }

    /**
     * Only Build fields and the added package names are checked here; the EmulatorDetector library
     * also looks at emulator files, QEMU drivers and telephony values.
     */
    private boolean isEmulator() {
        if (Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu") || "google_sdk".equals(Build.PRODUCT)) {
            return true;
        }
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packageNames) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
