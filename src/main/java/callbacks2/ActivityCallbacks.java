package callbacks2;

import android.app.Activity;

import okhttp3.OkHttpClient;

/**
 * Callbacks that take a request with two strings and the HTTP client to send it with, or an Activity.
 */
public interface ActivityCallbacks {
    void request(String str, String str2, OkHttpClient client);
    void attachActivity(Activity activity);
}
