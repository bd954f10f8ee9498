package app.player;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

// Statistics utilities for playback sessions.
/**
 * Collects and exposes playback statistics.
 *
 * Uses a native initialization step during construction and keeps a map of named values.
 */
public final class PlaybackStats {
    /** Flag indicating whether the native stats system was successfully initialized. */
    public static Boolean initialized = Boolean.FALSE;

    /** Cached parsed values (integer/float/string mapped from key/value pairs). */
    public HashMap values = null;
    /** Values parsed from the extra raw stats string. */
    public HashMap numericValues = null;
    /**
     * Returns the requested statistic object (Integer, Float or String) by key.
     * Parses the raw key/value string on demand. Returns null if key not present.
     */
    public final Object getStat(String key) {
        // Initialize cache map if necessary
        if (values == null) values = new HashMap();

        // Parse raw key/value data, converting numeric-like values to Integer/Float
        if (rawStats != null) {
            // One try covers all parsing. A non-integer value for an integer key drops just that
            // pair. A non-float value for a float key ends the loop, keeps the pairs already stored
            // and skips the extra string.
            try {
                // The expected format is "KEY = value, KEY = value". For example,
                // "STR_BANDWIDTH_AVG = 1200, SES_SESSION_DURATION = 12.5" gives Integer 1200 and
                // Float 12.5.
                String[] pairs = rawStats.split(", ");
                Map targetMap;
                for (String p : pairs) {
                    // A pair without " = " is skipped. If a value contains another " = ", only the
                    // text before it is kept.
                    String[] kv = p.split(" = ");
                    if (kv != null && kv.length > 1 && kv[0] != null && kv[1] != null) {
                        String k = kv[0];
                        String v = kv[1];
                        Object parsedVal = v;
                        if (k.equals("STR_BANDWIDTH_AVG")
                                || k.equals("STR_ALTERNATE_AVG")
                                || k.equals("STR_REBUFFERING_NB")
                                || k.equals("STR_ALTERNATE_SWITCH-UP")
                                || k.equals("STR_ALTERNATE_SWITCH-DN")) {
                            try {
                                parsedVal = Integer.parseInt(v);
                            } catch (NumberFormatException nfe) {
                                continue;
                            }
                            targetMap = values;
                        } else if (k.equals("SES_SESSION_DURATION")
                                || k.equals("SES_CONTENT_DURATION")
                                || k.equals("STR_REBUFFERING_TIME_AVG")) {
                            parsedVal = Float.parseFloat(v);
                            targetMap = values;
                        } else {
                            targetMap = values;
                        }
                        targetMap.put(k, parsedVal);
                    }
                }

                // Additionally parse the extra raw stats into a separate map
                if (rawStatsExtra != null && numericValues == null) {
                    // The extra string is parsed only while numericValues is null, and only when
                    // rawStats is also non-null. Later changes to rawStatsExtra are not seen.
                    numericValues = new HashMap();
                    String[] extraPairs = rawStatsExtra.split(", ");
                    Map mapToPut;
                    for (String p : extraPairs) {
                        String[] kv = p.split(" = ");
                        if (kv != null && kv.length > 1 && kv[0] != null && kv[1] != null) {
                            String k = kv[0];
                            String v = kv[1];
                            Object parsedVal = v;

                            mapToPut = numericValues;
                            // Keys in this list become Integer, keys in the inner list become
                            // Float, and all others stay String.
                            if (!k.equals("MDA_DEVICE_OS_ROOTED")
                                    && !k.equals("STR_BANDWIDTH_MAX")
                                    && !k.equals("STR_BANDWIDTH_MIN")
                                    && !k.equals("STR_REBUFFERING_NB_LAST-0.5MIN")
                                    && !k.equals("STR_REBUFFERING_NB_LAST-01MIN")
                                    && !k.equals("STR_REBUFFERING_NB_LAST-02MIN")
                                    && !k.equals("STR_REBUFFERING_NB_LAST-05MIN")
                                    && !k.equals("STR_REBUFFERING_NB_LAST-10MIN")
                                    && !k.equals("STR_CONTINUOUS-PLAYBACK_MIN")
                                    && !k.equals("STR_CONTINUOUS-PLAYBACK_MAX")
                                    && !k.equals("SVA_VIDEO-START-FAILURE")
                                    && !k.equals("APP_PAUSE_NB")
                                    && !k.equals("APP_SEEK_NB")
                                    && !k.equals("STR_ALTERNATE_LAST")
                                    && !k.equals("STR_ALTERNATE_MIN")
                                    && !k.equals("STR_ALTERNATE_MAX")) {
                                if (!k.equals("STR_BANDWIDTH_STD")
                                        && !k.equals("SES_TIME_OPTIMAL-QUALITY")
                                        && !k.equals("STR_REBUFFERING_TIME_MIN")
                                        && !k.equals("STR_REBUFFERING_TIME_MAX")
                                        && !k.equals("STR_REBUFFERING_TIME_AVG")
                                        && !k.equals("STR_REBUFFERING_TIME_STD")
                                        && !k.equals("STR_CONTINUOUS-PLAYBACK_AVG")
                                        && !k.equals("STR_CONTINUOUS-PLAYBACK_STD")
                                        && !k.equals("STR_BUFFERING-TIME-INITIAL")
                                        && !k.equals("SVA_REBUFFERING-RATIO")
                                        && !k.equals("SES_TIME_SET-DATA-SOURCE")
                                        && !k.equals("SVA_VIDEO-START-TIME")
                                        && !k.equals("SES_TIME_ZAPPING")
                                        && !k.equals("SES_SESSION_COMPLETION-PERCENT")
                                        && !k.equals("MDA_DEVICE_TIME-ZONE")) {
                                    // keep as string when not in known numeric formats
                                } else {
                                    // parse float
                                    try {
                                        parsedVal = Float.parseFloat(v);
                                    } catch (NumberFormatException nfe) {
                                        // Here an unparsable number drops just this pair, unlike
                                        // a float key in the primary map, where it ends parsing.
                                        continue;
                                    }
                                }
                            } else {
                                // parse integer
                                try {
                                    parsedVal = Integer.parseInt(v);
                                } catch (NumberFormatException nfe) {
                                    continue;
                                }
                            }
                            mapToPut.put(k, parsedVal);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Return from primary values map; if absent, check numericValues map as fallback
        Object result = values.get(key);
        // On a duplicate key, the primary map wins.
        if (result == null && numericValues != null) result = numericValues.get(key);
        return result;
    }

    /**
     * This constructor skips native init and leaves all holders null.
     */
    public PlaybackStats() {}

    private static native boolean MzYwOTdDRkZENDY5NDAxQUJBMDVBNUQ1QUMyMTY4M0QK(int codeId);

    /** Native initialization with the config object; returns 0 on success. */
    private static native int MzdFQTdFOUNFMEQ0NDI1NUI2N0ExRjg1QUY4NzlEOEIK(String filesPath, Object config, boolean isApk, boolean buildFlag, String moduleName);

    private static native int NkE4ODRBQzdFQjMyNEE4MUE1NjlCMEU3MTU5Q0Y5N0UK();

    private static native String NzJDOTcxQTQ4QzI3NDlFNkE3RjkwREZDQ0M0RDYyN0QK(int code);

    @Override
    public final String toString() {
        // This may return null when no raw string has been set.
        return rawStats;
    }

    /**
     * Container for initialization parameters forwarded to native init.
     */
    public static final class StatsInfo {
        public String m329t7p6390828478448;
        public String m329t7p6390828478449;
        public String m329t7p6390828478465;
        public String m329t7p6390828478467;
        public String m329t7p6390828478468;
        public String m329t7p6390828478469;
        public String m329t7p6390828478470;
        public String m329t7p6390828478472;
        public String m329t7p6390828478473;
        public String m329t7p6390828478474;
        public float m329t7p6390828478485;
    }
    /** Raw, formatted stats string */
    public String rawStats = null;
    /** Extra raw stats string */
    public String rawStatsExtra = null;
    
    /**
     * Constructs a PlaybackStats instance and optionally initializes native stats processing.
     * Native init is only performed until it has succeeded once per process (guarded by a static Boolean).
     *
     * Parameters are forwarded to the native init routine.
     */
    public PlaybackStats(Context context, boolean apk, boolean build, String signature, String module) {
        // Initialize native system only until the first successful init
        if (!initialized.booleanValue() && context != null) {
            File filesDir = context.getFilesDir();
            if (filesDir != null) {
                try {
                    StatsInfo info = new StatsInfo();
                    String pkg = context.getPackageName();
                    CodecCapabilities devInfo = DeviceProfiler.getCapabilities(context);
                    String localFiles = null;
                    String signature2 = null;
                    String version = null;
                    localFiles = filesDir.getAbsolutePath();
                    signature2 = filesDir.getAbsolutePath() + "/"; // ensure path ends with slash
                    info.m329t7p6390828478448 = localFiles;
                    info.m329t7p6390828478465 = signature2;
                    info.m329t7p6390828478449 = pkg;
                    info.m329t7p6390828478467 = module;
                    info.m329t7p6390828478468 = android.os.Build.HARDWARE;
                    info.m329t7p6390828478469 = android.os.Build.MODEL;
                    // Display metrics
                    info.m329t7p6390828478470 = Math.max(devInfo.screenWidth, devInfo.screenHeight) + "x" + Math.min(devInfo.screenWidth, devInfo.screenHeight);
                    // Format device type label
                    String typeLabel = "Android";
                    if (devInfo.isTV) typeLabel = typeLabel + "-TV";
                    // substring(7) drops the 7-character "Android" prefix, so "Android-TV" becomes
                    // "AOSP-TV" and "Android" becomes "AOSP".
                    if (devInfo.isAOSP) typeLabel = "AOSP" + typeLabel.substring(7); // keep AOSP naming
                    info.m329t7p6390828478472 = typeLabel;
                    info.m329t7p6390828478473 = android.os.Build.VERSION.RELEASE;
                    info.m329t7p6390828478474 = signature;
                    // Time zone offset in hours (floating point to capture partial hours if present)
                    TimeZone timeZone = TimeZone.getDefault();
                    timeZone.getID();
                    int rawOffset = timeZone.getRawOffset();
                    int dstSavings = timeZone.getDSTSavings();
                    // DST savings are included only while daylight time is in effect now. UTC+1
                    // with one hour of savings gives 2.0 in summer and 1.0 in winter, and UTC+5:30
                    // without savings gives 5.5.
                    info.m329t7p6390828478485 = ((float) timeZone.getOffset(System.currentTimeMillis())) / 3600000.0f;
                    
                    try {
                        // version stays null if getVersion throws. It is passed as the native
                        // moduleName, while module goes into StatsInfo.
                        version = AdPlayer.getVersion(context);
                    } catch (Exception ignored) {
                    }
                    int rc = MzdFQTdFOUNFMEQ0NDI1NUI2N0ExRjg1QUY4NzlEOEIK(context.getFilesDir().getPath(), info, apk, build, version);
                    // Only a return code of 0 marks init done, so after a failure the next
                    // constructor tries again.
                    if(rc==0){PlaybackStats.initialized = Boolean.TRUE;}
                } catch (Exception e) {
                }
            }
        }

        // Initialize empty holders for later parsing
        this.values = null;
        // The holders are reset whatever the init outcome, so getStat returns null until rawStats
        // is set.
        this.numericValues = null;
	    
        this.rawStats = null;
	    this.rawStatsExtra = null;
    }
    
}
