/*
 * Every read and write goes through prefs(), which picks the SharedPreferences to use and caches
 * an application context in appContext the first time one is needed. A caller's context wins for
 * that call; without one the cached context is used, and when none is cached yet the current
 * application is looked up at run time. Writes use apply(), so reads see them at once and they
 * reach disk in the background.
 */
package prefs;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

/**
 * The app's key-value store: the default shared preferences of the application, the same file the
 * settings screens write. Calls without a context use the application of this process.
 */
public final class PrefStore {

    private static Context appContext;

    private PrefStore() {
    }

    public static void init(@NonNull Context context) {
        // Only the application context is kept, so an activity passed here is not retained.
        appContext = context.getApplicationContext();
    }

    @SuppressLint("PrivateApi")
    private static SharedPreferences prefs(@Nullable Context context) {
        if (context != null) {
            // The first context seen also becomes the fallback for later calls made without a
            // context.
            if (appContext == null) {
                init(context);
            }
            return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        }
        // With no context and nothing cached, ActivityThread.currentApplication is called
        // reflectively to find this process's application.
        if (appContext == null) {
            try {
                Application application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                init(application);
            } catch (ReflectiveOperationException e) {
                // A failed reflective lookup is rethrown unchecked, so callers get an exception
                // rather than a default value.
                throw new IllegalStateException("PrefStore used before the application started", e);
            }
        }
        return PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue, null);
    }

    public static boolean getBoolean(String key, boolean defaultValue, @Nullable Context context) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(null).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs(null).getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs(null).edit().putInt(key, value).apply();
    }

    public static String getString(String key, @Nullable String defaultValue) {
        return getString(key, defaultValue, null);
    }

    /**
     * The default is null, so an absent key reads as null.
     */
    public static String getString(String key, @NonNull Context context) {
        return getString(key, null, context);
    }

    public static String getString(String key, @Nullable String defaultValue, @Nullable Context context) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(String key, @Nullable String value, @Nullable Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void remove(String key, @Nullable Context context) {
        prefs(context).edit().remove(key).apply();
    }
}
