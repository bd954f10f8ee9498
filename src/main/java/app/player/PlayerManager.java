/*
 * Keeps process-wide reporting state in static fields and bridges it to native code. initialize
 * builds a ReportInfo from the Context and Build values and hands it to native setup; only on
 * success does it store appContext, which every level-changing path requires. syncLevel pulls the
 * level (1 to 4) from native code and setLevel applies it: levels 2 and 4 install CrashHandler as
 * the default uncaught-exception handler and allow flushPending, and levels 3 and 4 allow
 * logWithSource. Level 1 silences logTagged and logMap. CrashHandler forwards crash text to native
 * code, then hands the throwable to the handler it replaced.
 */
package app.player;

import android.content.Context;
import android.os.Build;

import codec.CodecEnumIndex;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class PlayerManager {
    /**
     * Set only after native setup succeeds in initialize; while it is null, setLevel, syncLevel
     * and crash reporting do nothing.
     */
    public static Context appContext = null;
    public static Boolean initialized = Boolean.FALSE;
    /**
     * Captured when the class loads, before any handler swap, and used as the fallback when no
     * handler was saved.
     */
    public static Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * The handler that was the default when CrashHandler was installed; it is restored or
     * delegated to later.
     */
    public static Thread.UncaughtExceptionHandler savedHandler = null;
    public static CrashHandler crashHandler = new CrashHandler();
    /**
     * Starts at 1, so until syncLevel or setLevel raise it, tagged logs are dropped and no crash
     * handler is installed.
     */
    public static int level = 1;

    static {
        new ArrayList<>();
    }

    private static native int QjMzNjNBMTg5QUVDNDg1RjhFQ0UzOTFFNzkzMkE1MTMK(String filesDirPath, Object priv);

    private static native void RDFCMzQ4ODc0ODJFNDFGRkFCNjVDQ0RERTAxRjMxOEM(boolean enable);

    private static native void MTYyNTUyRDg3REU1NDEyMkFDMzdBNTdBQjJGQURCMTQ(String message);

    private static native void REYzM0YzM0VEMjQzNEE0REE0Q0FEN0FFNzBEMzQ0MkIK(String id, String actionPrefix, String jsonReport, boolean fromCrash);

    private static native void MTQ4RkM0RDhFQjMxNDQ4MjkzQUZFRDRFRTQyMjhDNzEK(String s);

    private static native void NUU0NDU1M0I1RDA0NDlDMTg3RDkxODYzOThFMjA2RUY(String javaExceptionStr, String trace);

    private static native void QzQ1QkJDOEY2RDlGNEU2NEIxRUZCM0I2MzcyMEU3QTIK(String id);

    private static native boolean Mzc5QTIzNTUwNjU4NDY0NkFBM0JFOEI3QTQ0Nzg4NUYK();

    private static native boolean MzIwRTcyQzY2QTFENDRFQTgzMjM3NTQwMjYzOTlBNEQK();

    private static native int NEEzQzIyN0E5RkU5NEExNTg2NkYyNEFEQTFBMTExQ0IK();

    public static void logTagged(String tag, String message) {
        // Formats as "[tag] message", e.g. tag net and message ok give "[net] ok".
        String reportData = '[' + tag + ']' + ' ' + message;
        if(level == 1){
            return;
        } else {
            MTYyNTUyRDg3REU1NDEyMkFDMzdBNTdBQjJGQURCMTQ(reportData);
        }
    }

    /**
     * Every key and value is cast to String, so a map holding other types throws
     * ClassCastException, and a null map throws NullPointerException.
     */
    public static void logMap(String tag, Map map) {
        StringBuilder mapString = new StringBuilder();
        Iterator i = map.entrySet().iterator();
        while(i.hasNext()) {
            Map.Entry en = (Map.Entry)i.next();
            mapString.append(" * ").append((String)en.getKey()).append(" -> ").append((String)en.getValue()).append("\n");
        }
        // The output is "[tag] java7" followed by one " * key -> value" line per entry.
        String reportData = '[' + tag + ']' + ' ' + "java7" + '\n' + mapString.toString();
        if(level == 1){
            return;
        } else {
            MTYyNTUyRDg3REU1NDEyMkFDMzdBNTdBQjJGQURCMTQ(reportData);
        }
    }

    /**
     * Syncs the level first, then sends the session's rawStats to native code only at level 3 or
     * 4; any exception along the way is swallowed.
     */
    public static void logWithSource(AdPlayer adPlayer, String logLabel) {
        PlaybackStats sessionInfo;
        syncLevel();
        if (level == 1) {
            // do nothing...
        } else if (level == 3 || level == 4) {
            String playerId = "PSR [ ";
            try {
                if (adPlayer != null) {
                    // Prefers an existing valid session and creates one only if none is returned;
                    // with a null player or no session the report is just "PSR [  ]".
                    sessionInfo = adPlayer.getValidSessionInfo();
                    if (sessionInfo == null) {
                        sessionInfo = adPlayer.createSessionInfo();
                    }
                    if (sessionInfo != null) {
                        playerId = playerId + sessionInfo.rawStats;
                    }
                }
                String jsonReport = playerId + " ]" + "\n";
                // Each report gets a fresh random UUID as its id and is flagged as not coming from
                // a crash.
                REYzM0YzM0VEMjQzNEE0REE0Q0FEN0FFNzBEMzQ0MkIK(UUID.randomUUID().toString(), logLabel, jsonReport, false);
            } catch (Exception ignored) {
            }
        }
    }

    public static void flushPending() {
        syncLevel();
        // Only levels 2 and 4 go on, and the second native call runs only when the first returns
        // true.
        if (level != 2 && level != 4) {
            return;
        }
        if (MzIwRTcyQzY2QTFENDRFQTgzMjM3NTQwMjYzOTlBNEQK()) {
            QzQ1QkJDOEY2RDlGNEU2NEIxRUZCM0I2MzcyMEU3QTIK(UUID.randomUUID().toString());
        }
    }

    public static void setLevel(int targetLevel) {
        if (appContext == null) {
            return;
        }
        try {
            // The handler is swapped only when crossing between levels 1 and 3 and levels 2 and 4;
            // moves within a group, such as 2 to 4, leave it alone, so savedHandler is never
            // overwritten with CrashHandler itself.
            if ((level == 1 || level == 3) && (targetLevel == 2 || targetLevel == 4)) {
                savedHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            } else if ((level == 2 || level == 4) && (targetLevel == 3 || targetLevel == 1)) {
                // Falls back to the handler captured at class load if none was saved.
                Thread.UncaughtExceptionHandler defaultHandler = savedHandler;
                if (defaultHandler == null) {
                    defaultHandler = PlayerManager.defaultHandler;
                }
                Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            }
            // level is assigned before the table lookup, so it holds even if the lookup throws and
            // the exception is swallowed.
            level = targetLevel;
            switch (StateOrdinalMap.fourStates[targetLevel - 1]) {
                case 1:
                    // do nothing...
                    break;
                case 2:
                    // do nothing...
                    break;
                case 3:
                    // do nothing...
                    break;
                case 4:
                    // do nothing...
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    public static void reportCrash(String str0, String str1) {
        // Passes the short exception label and the formatted trace straight to native code, with
        // no level check.
        NUU0NDU1M0I1RDA0NDlDMTg3RDkxODYzOThFMjA2RUY(str0, str1);
    }

    public static void syncLevel() {
        if (appContext == null) {
            return;
        }
        // Native code reports a 0-based level; values outside 0 to 3 are ignored and level is
        // kept.
        int nativeLevel = NEEzQzIyN0E5RkU5NEExNTg2NkYyNEFEQTFBMTExQ0IK();
        if (nativeLevel >= 0 && nativeLevel <= 3) {
            if (CodecEnumIndex.ordinal(level) != nativeLevel) {
                // Converts back to the 1-based level, e.g. native 2 becomes setLevel(3), which
                // also swaps the crash handler if the move crosses groups.
                switch (nativeLevel) {
                    case 0:
                        setLevel(1);
                        break;
                    case 1:
                        setLevel(2);
                        break;
                    case 2:
                        setLevel(3);
                        break;
                    case 3:
                        setLevel(4);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns TRUE at once if already initialized. Otherwise it returns FALSE on a null context or
     * files directory, a thrown exception, or a nonzero native setup result, leaving initialized
     * false so a later call can retry.
     */
    public static Boolean initialize(Context context) {
        if (initialized) {
            return Boolean.TRUE;
        }
        if (context == null) {
            return Boolean.FALSE;
        }
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            return Boolean.FALSE;
        }
        try {
            ReportInfo reportInfo = new ReportInfo();
            String packageName = context.getPackageName();
            reportInfo.filesDirPath = filesDir.getAbsolutePath();
            reportInfo.filesDirPathSlashed = filesDir.getAbsolutePath() + "/";
            reportInfo.packageName = packageName;
            reportInfo.sdkVersion = "1.0";
            // Keeps the text after the last dot, e.g. com.example.player gives player; a name
            // without a dot has lastIndexOf -1 and is kept whole.
            reportInfo.appName = packageName.substring(packageName.lastIndexOf(".") + 1);
            reportInfo.appVersion = "1.0";
            reportInfo.deviceModel = Build.MODEL;
            reportInfo.deviceBoard = Build.BOARD;
            reportInfo.deviceManufacturer = Build.MANUFACTURER;
            reportInfo.osVersion = "and " + Build.VERSION.RELEASE;
            // These three ReportInfo fields are filled from AdPlayer.getVersion, getVersionTag and
            // getVersionName, in that order.
            reportInfo.deviceIdentifier = AdPlayer.getVersion(context);
            reportInfo.deviceSerial = AdPlayer.getVersionTag(context);
            reportInfo.deviceUuid = AdPlayer.getVersionName(context);
            if (QjMzNjNBMTg5QUVDNDg1RjhFQ0UzOTFFNzkzMkE1MTMK(context.getFilesDir().getPath(), reportInfo) != 0) {
                return Boolean.FALSE;
            }
            // appContext is set only after native setup returns 0, and before syncLevel below,
            // which returns early while it is null.
            appContext = context;
        } catch (Exception ignored) {
            return Boolean.FALSE;
        }
        // The native enable call and the first level sync run only on the success path, after
        // appContext is set.
        RDFCMzQ4ODc0ODJFNDFGRkFCNjVDQ0RERTAxRjMxOEM(true);
        syncLevel();
        initialized = Boolean.TRUE;
        return initialized;
    }

    /**
     * Unlike the tagged log methods, this sends at every level; only a null report is skipped.
     */
    public static void logLine(String jsonReport) {
        if (jsonReport == null) {
            return;
        }
        MTQ4RkM0RDhFQjMxNDQ4MjkzQUZFRDRFRTQyMjhDNzEK(jsonReport);
    }

    /**
     * Filled once by initialize and passed to native setup.
     */
    public static final class ReportInfo {
        public String filesDirPath;
        public String filesDirPathSlashed;
        public String packageName;
        public String sdkVersion;
        public String appName;
        public String appVersion;
        public String deviceIdentifier;
        public String deviceModel;
        public String deviceBoard;
        public String deviceManufacturer;
        public String deviceSerial;
        public String deviceUuid;
        public String osVersion;
    }

    /**
     * Installed as the default uncaught-exception handler at levels 2 and 4.
     */
    public static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        @Override
        public final void uncaughtException(Thread t, Throwable throwable) {
            StringBuilder stringBuilder;
            String javaExceptionStr;
            try {
                stringBuilder = new StringBuilder();

                if (throwable == null) {
                    javaExceptionStr = "unknown";
                } else {
                    try {
                        // Takes the cause's text up to the first colon, e.g. a cause printed as
                        // "java.io.IOException: disk full" yields java.io.IOException; with no
                        // cause, or no colon, this throws and the throwable's own toString is used
                        // instead.
                        javaExceptionStr =
                                throwable.getCause().toString().substring(0, throwable.getCause().toString().indexOf(":"));
                    } catch (Exception ignored) {
                        try {
                            javaExceptionStr = throwable.toString();
                        } catch (Exception ignored2) {
                            javaExceptionStr = "crash report error";
                        }
                    }

                    // The localized message is followed directly by the frames, each written as
                    // Class.method(line) on its own line; a null throwable leaves the trace empty.
                    stringBuilder.append(throwable.getLocalizedMessage());

                    for (StackTraceElement ste : throwable.getStackTrace()) {
                        stringBuilder.append(ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getLineNumber() + ")\n");
                    }
                }

                // Reporting is skipped before initialize succeeds, and the outer catch keeps any
                // failure here from stopping the handoff below.
                if (appContext != null) {
                    reportCrash(javaExceptionStr, stringBuilder.toString());
                }
            } catch (Exception ignored) {
            }

            // Passes the throwable on when a handler is available, preferring the one replaced at
            // install time, so the usual crash handling still runs after the report.
            if (savedHandler != null) {
                savedHandler.uncaughtException(t, throwable);
            } else if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, throwable);
            }
        }
    }
}
