// Stand-in for Firebase Performance's OkHttp wrapper: firebase-perf is not served, and the app only
// routes calls through it to have them recorded. Here the call goes to OkHttp unrecorded.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
