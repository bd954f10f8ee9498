/*
 * Fires an asynchronous HTTP GET and discards the outcome. enqueueGet builds a fresh client from
 * the given one via newBuilder, or a default OkHttpClient when null is passed. It then hands the
 * call to Firebase Performance's enqueue wrapper so the request is recorded. A malformed URL
 * throws from builder.url before the try block, so that error reaches the caller. Anything thrown
 * while enqueueing is swallowed.
 */
package app.result2;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

/**
 * Sends a GET request and ignores the response.
 */

public final class GetRequester {
    public static final void enqueueGet(String str, OkHttpClient config) {
        Request.Builder builder = new Request.Builder();
        builder.method("GET", null);
        builder.url(str);
        Request build = builder.build();
        Call realCall = (config != null ? config.newBuilder().build() : new OkHttpClient()).newCall(build);
        try {
            FirebasePerfOkHttpClient.enqueue(realCall, new Callback() {

                @Override
                public final void onFailure(Call call, IOException iOException) {
                    Intrinsics.checkNotNullParameter(call, "call");
                }

                @Override
                public final void onResponse(Call call, Response response) {
                    // OkHttp requires every response to be closed, or its connection is not
                    // returned to the pool.
                    response.close();
                }
            });
        } catch (Throwable e) {
            // Enqueue failures are ignored.
        }
    }
}
