// Stand-in for Firebase Crashlytics, a crash-reporting service that is not to be had here: the
// breadcrumbs the app leaves go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        // Goes to logcat only; nothing is attached to crash reports.
        Log.i("Crashlytics", message);
    }
}
