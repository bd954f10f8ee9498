/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase services are not
 * rebuilt: the real SDK uploads crash reports to Google's servers and needs a configured Firebase
 * project). Log lines and recorded exceptions go to the Android log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded exception", throwable);
    }
}
