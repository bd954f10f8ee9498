/*
 * Computes once, at class load, the flags for creating PendingIntents: FLAG_IMMUTABLE on newer
 * releases, zero on older ones, so callers can pass the value on any version.
 */
package app.core2;

import android.app.PendingIntent;
import android.os.Build;

public final class SdkFlags {
    // PendingIntent.FLAG_IMMUTABLE is available from API 23.
    public static final int PENDING_INTENT_FLAGS;

    static {
        int i = Build.VERSION.SDK_INT;
        if (i < 23) {
            PENDING_INTENT_FLAGS = 0;
        } else {
            PENDING_INTENT_FLAGS = PendingIntent.FLAG_IMMUTABLE;
        }
        if (i < 31 && i >= 30) {
            String codename = Build.VERSION.CODENAME;
            if (codename.length() == 1 && codename.charAt(0) >= 'S') {
                codename.charAt(0);
            }
        }
    }
}
