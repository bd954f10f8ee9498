/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase services are not rebuilt:
 * the real SDK sends events to Google's servers and needs a configured Firebase project). Each
 * event is written to the Android log with its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle parameters) {
        Log.d("FirebaseAnalytics", "event " + name + " " + parameters);
    }
}
