/*
 * Collects small static helpers: StringBuilder chains, a four-entry map filler, and conversion
 * between error-type codes 1 to 7 and their names. The class is also a DRM session provider that
 * never lets an Exception from session construction escape, and a Transformer that turns a
 * DrmRequest into a new DrmSessionManager. It has no instance fields, so its two shared instances
 * behave the same.
 */
package androidx.activity;

import android.media.UnsupportedSchemeException;

import drm.DrmException;
import drm.DrmSession;
import drm.DrmSessionImpl;
import drm.NoOpDrmSession;

import enumsupport.IntEnums;

import functions.Transformer;

import media.DrmLogger;
import media.DrmRequest;

import app.audio.DrmSessionManager;

import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;

public final class o_2 implements Transformer, DrmSession.Provider {
    public static final o_2 instance = new o_2();
    public static final o_2 secondInstance = new o_2();

    /**
     * The capacity only presizes the buffer; the result is str followed by the decimal value,
     * whatever capacity is given.
     */
    public static String concatWithCapacity(int capacity, String str, int value) {
        return new StringBuilder(capacity).append(str).append(value).toString();
    }

    public static StringBuilder buildWithInt(String str, int value, String str2) {
        return new StringBuilder().append(str).append(value).append(str2);
    }

    public static StringBuilder buildWithTwoInts(String str, int value, String str2, int value2, String str3) {
        return new StringBuilder().append(str).append(value).append(str2).append(value2).append(str3);
    }

    public static StringBuilder concatFiveStrings(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Integers are boxed on insert into the raw map; equal keys overwrite in call order, so if key
     * equals key2 the map keeps value2.
     */
    public static void putFour(int value, HashMap map, String key, int value2, String key2, int value3, String key3,
            int value4, String key4) {
        map.put(key, value);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    // Falls back to a session that does nothing when the scheme cannot be opened.
    @Override
    public DrmSession createSession(UUID uuid) {
        // An UnsupportedSchemeException or any other Exception from the constructor is wrapped in
        // a DrmException, caught at once, logged through logFallback, and replaced by a session
        // that does nothing; Errors still propagate.
        try {
            return new DrmSessionImpl(uuid);
        } catch (UnsupportedSchemeException e) {
            try {
                throw new DrmException(e);
            } catch (DrmException unused) {
                Objects.toString(uuid);
                DrmLogger.logFallback();
                return new NoOpDrmSession();
            }
        } catch (Exception e) {
            try {
                throw new DrmException(e);
            } catch (DrmException unused) {
                Objects.toString(uuid);
                DrmLogger.logFallback();
                return new NoOpDrmSession();
            }
        }
    }

    public static int[] errorTypeValues() {
        return IntEnums.values(8);
    }

    /**
     * Codes 1 to 7 map to names; any other value, 0 included, reaches throw null and so raises a
     * NullPointerException.
     */
    public static String errorTypeName(int i) {
        if (i == 1) {
            return "ENTITLEMENT";
        }
        if (i == 2) {
            return "GEOLOCATION";
        }
        if (i == 3) {
            return "DISCONNECTED";
        }
        if (i == 4) {
            return "MAX_PLAYBACK_COUNT_REACHED";
        }
        if (i == 5) {
            return "SUBSCRIPTION";
        }
        if (i == 6) {
            return "STREAM_NOT_SUPPORTED";
        }
        if (i != 7) {
            throw null;
        }
        return "UNKNOWN";
    }

    /**
     * Inverse of errorTypeName with exact, case-sensitive matching: "GEOLOCATION" gives 2 and
     * errorTypeName(2) gives it back. A null name throws NullPointerException and an unmatched one
     * throws IllegalArgumentException.
     */
    public static int errorTypeOf(String str) {
        Objects.requireNonNull(str, "Name is null");
        if (str.equals("ENTITLEMENT")) {
            return 1;
        }
        if (str.equals("GEOLOCATION")) {
            return 2;
        }
        if (str.equals("DISCONNECTED")) {
            return 3;
        }
        if (str.equals("MAX_PLAYBACK_COUNT_REACHED")) {
            return 4;
        }
        if (str.equals("SUBSCRIPTION")) {
            return 5;
        }
        if (str.equals("STREAM_NOT_SUPPORTED")) {
            return 6;
        }
        if (!str.equals("UNKNOWN")) {
            throw new IllegalArgumentException("No enum constant com.alrelio.diamondcore.tools.PlaybackData.ErrorType."
                    .concat(str));
        }
        return 7;
    }

    @Override
    public Object apply(Object obj) {
        // Builds a new manager on every call; an argument that is not a DrmRequest fails with
        // ClassCastException.
        return new DrmSessionManager((DrmRequest) obj);
    }
}
