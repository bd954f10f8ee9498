package app.player;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

// Part of the AdPlayer class. It covers static helpers that wrap the native player core,
// playback completion and error reporting, and the state listener interface.
// Members used here but declared in other parts of the class:
//   public static void copyLicenseFile(Context context)
//   public final void release()
//   public final void logDebugInfo()
//   public final int queryDrmStatus(drm.session.DrmSessionBase.ClientConfig config)
//   public final void attachView(com.telvanex.voplayer.PlayerView view, int index)
//   public final void postError(int code)
//   public static final class Options
//   public interface ProgressListener
//   public interface EventFilter
//   public static final class PlayerReceiver extends BroadcastReceiver
public final class AdPlayer {
    /**
     * Values seen in this part are 1 (initial), 3 (set once completion runs), and 2 (turned back
     * to 1 at the end of handleCompletion).
     */
    public int state = 1;
    public boolean released = false;
    public boolean prepared;
    public long startTime = 0L;
    public int bufferedBytes = 0;
    /**
     * This static list is shared by all players and is not tied to any single instance.
     */
    public static Vector<AdPlayer> instances = new Vector<>();
    public Timing[] trackList = null;
    public boolean debugMode = false;
    public int bufferCount = 0;
    public static WeakReference instanceRef;
    public StatsListenerHolder drmCallback = null;
    public double playbackRate = 1.0;
    public final Object lock = new Object();
    public boolean drmActive = false;
    public boolean demoActive = false;
    public Lifecycle lifecycle = null;

    public CopyOnWriteArraySet<ProgressListener> progressListeners2;

    public CopyOnWriteArraySet<EventFilter> completionListeners2;

    public static String dataSource = null;
    public static Boolean autoPlay;
    public static boolean loaded = false;
    public com.telvanex.voplayer.PlayerView playerView = null;
    public boolean enabled = true;
    public float volume = 1.0F;
    public boolean pending = false;
    public int trackIndex = -1;
    public int counter = 0;
    public int surfaceIndex = -1;
    public drm.session.DrmSessionBase.ClientConfig drmType = drm.session.DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
    public int mode = 1;
    public Options options = null;
    public com.telvanex.voplayer.PlayerController controller = null;
    public PlayerReceiver receiver = null;

    // interface for tracking media player changes
    public interface StateListener {
        void onBufferingUpdate(int percent);
    }

    /**
     * Runs the load only while cachedVersion is null. If the steps leave it null, every later call
     * repeats both the license copy and the native call.
     */
    public static void ensureVersionLoaded(Context license) {
        if (cachedVersion == null) {
            // The license file is copied before the static native call that takes dataSource.
            copyLicenseFile(license);
            QjM0NUNDMjRFMEJDNDQzNzgzREI4OUVFMEQzQzM0NkQ(dataSource);
            // Only cachedVersion is trimmed here. sessionKeyB and buildName are returned exactly
            // as they are stored.
            if (cachedVersion != null) cachedVersion = cachedVersion.trim();
        }
    }

    private static String cachedVersion = null;
    private static String sessionKeyB = null;
    private static String buildName = null;
    public boolean keyRequested = false;
    /*
     * Error code reported when the failure status cannot be parsed.
     */
    public static final int MEDIA_ERROR_COMPONENT = 8002;
    public boolean activated = false;

    private final native void ODkxRUU3ODZDMTJBNEZCN0I0QTM5NUQxQTkyRkM3OUE();

    private native void OEIyMzE0MkJDRUU5NENDMjkyNTc4NkM2RTExNTMzRTg(Object target);

    private native int OENCQjg0N0ZDMTY4NEE0RDlGMTUyRDFCMjQwRjM4NEY();

    private native void OTEzNURFQkRGMEEyNDQ2NkE3NUZENTRCREI3QjNGRjY();

    private native void OTMxQTk4RTkwRTU5NEE3RDk1MzIzRjEwOTNBRjBBNkI(String value);

    private native void OTRDMTE1ODY2NzMwNEMyMkJEREVDNUQ3RTdBQ0UxNDE(int value) throws IllegalStateException;

    private native void OTUyNTMxQkU1MzI4NDJDRjkyM0U2NDA2MzNBMDE3NUM(int value);

    private native void OTY2RUFGQUI2NTVGNDQ5MDkxNTZDNUZEM0M2QUZGMzM(int value) throws UnsupportedOperationException;

    private native void OThBQTI5QkYzNkI5NDJGNDkxRERGNzM3Qjg1RjAzODE(Object target, int value);

    private native void OTk3RDFCRUQ1NkZDNEMzMDg5NDE1MUI3QTg0NTQ4MTgK();

    private native String OTkyRUY4MTZGMDEzNEZEMjhGNDY5RTExNDIwRDAzMEYK();

    private native boolean OUM1NEQwMUQwRTVCNDM5MEI5M0E1MTFCQ0RDM0VEM0U() throws UnsupportedOperationException;

    private native void OURENjYyODJFNDg0NEVGNUI4RkM5MkU1NkIyQzkzQTY(boolean enabled);

    private native void OUZDQUI4QkQ4Rjg5NDFDM0EzQ0IzQzIyQTUxMUEyNzgK(boolean enabled);

    public static void resetNative(AdPlayer n) {
        // Passing a null player throws NullPointerException before any native call.
        n.MTc2NkVBOTEwNTVGNDgzOEJENDNBRTYwODI0MzRDMzE();
    }

    public static ByteBuffer createInfoBuffer(AdPlayer p) {
        Objects.requireNonNull(p);
        // The buffer is direct so the native side can reach its memory without a copy.
        // allocateDirect never returns null, so the fill call always runs.
        ByteBuffer b = ByteBuffer.allocateDirect(16);
        if (b != null)
            p.MDY4MUQ4MjQ0OUM0NDMwRUFBOUY3MDE5QzU0NjE5Mzg(b);
        return b;
    }

    private native void Q0M0MTM5NDMyRDUyNDY5NDg4NEUxQjRBMDhDNTkyRkQ(FileDescriptor fd, long offset, long length)
            throws IOException, IllegalArgumentException;

    private native void Q0M0MTM5NDMyRDUyNDY5NDg4NEUxQjRBMDhDNTkyRkQ(String path) throws IOException,
            IllegalArgumentException;

    private native void Q0M0MTM5NDMyRDUyNDY5NDg4NEUxQjRBMDhDNTkyRkQ(String path, Map<String, String> headers)
            throws IOException, IllegalArgumentException;

    private native int[] Q0M3QUY2MjFGQkM5NEQ3MDgzQjE1NDMzN0RBMDcxOEU();

    private native void Q0NGM0E1N0MxOTFBNEM1OEJCOUY5MzEwOEEwQThFNDE();

    private native void Q0U2MjIxQkFBNjY3NEY2OEJCMERBRDc5MTlFOEZCMzY(String key, String value);

    private native void Q0U5NzJGRUEwMkQ4NDczNTlGNTVGOEYzMDZFRTkwRkYK(int drmType, int status);

    private native int Q0ZCRThGNDg1MDI3NEVERUFEMzZENzk3MjMwNUY5MDU();

    private native void QTM3MEQ4OTNEODM1NEUwQ0I5NUVGMjYyMUE2QzBGM0EK(Object target) throws UnsupportedOperationException;

    private native int QTYyMjcyNzI1ODY2NDUxMjlCNThDRjI4NTAzQjlENzM();

    private native void QTcyRDExOEU2QUU2NDRFRDg3RDRCREM3OTZGOTA2QUI(String text, int start, int length, String key,
            String value);

    private native boolean QTkwMDRDQTRDRDc0NDA2REIzRDM2RDM4MzM2MUYwQUQ();

    private native boolean QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY();

    private native Object[] QUQ3Qzg3NEREOENFNDZEN0E2RUQ3NTIzM0Y2MjEwRDU();

    private native void QjJCQjVEQTZEMjQwNDg5MkFGMTRGQzg5M0QxNDAwMzc(boolean enabled);

    private native void QjJDQTI0RUMyQkMzNEJCOTlDRDRDNzlCMTdBM0U3MDIK(int value);

    private native void QjJERUEyNkVBQUM4NEMxNzkzNEQ3QTIxQ0I5RDk4MzMK(int track, String language, int first, int second,
            int third);

    private static native void QjM0NUNDMjRFMEJDNDQzNzgzREI4OUVFMEQzQzM0NkQ(String path);

    private native void QjNBRDRGMTEwMTZCNDg2NDhDQTU1RTE4MTFCQ0U4QTM(String value);

    private native void QjZGMzUzQTM2QjlFNEYxMEJEN0I1MUJCQzM2M0JFMkUK(String value);

    private native void QjczODBFMTYxRDJCNDBFOUI4M0RFOTlGMjk1Rjk4NjcK(int value) throws UnsupportedOperationException;

    private native void QjczODQ2ODQwOTU3NDNBMkE0OThENDA1Mzg1QURCMzU();

    private native void QjczODQ2ODQwOTU3NDNBMkE0OThENDA1Mzg1QURCMzUContentProtectionDrmObject();

    private native void QkNBOTk5NTU2MzNBNEY1RDg2NzEzMEZEMEI0QTdEQ0Y(int value) throws UnsupportedOperationException;

    private native boolean QkUxQTcyRjI0QjU4NDMzM0IyNzlBNkExMUZDNEZFMUU(Object target, int value);

    private native void QkVGQjU2QzZBMkE2NDgyRTgwQUYxRjEzOUQ5OTAxNDg(Object first, Object second, boolean enabled,
            boolean flag);

    private native void QzA0MkYyRDlCQ0E2NDg1ODgxNjBGNTE1NjIwOTkxQTM(Context context, String path, boolean enabled);

    private native void QzA1NkYwQUNGNkVGNEEyREI5ODBDMUI5MENCNzQ3Mjk();

    private native void QzAyQUI0NjcxMkU5NDhFMkI4QkE1MjM5QTIyNjg0NUU();

    private native Object[] QzE3NEU1Q0ZGNEI3NDE4RUIxMzUwM0YxRkZERjFFN0E();

    private native void QzExOEMzRjhFNkY3NDY3MUE1QzQ0N0E0RDc3OTMxQjk(long start, long end);

    private native int QzJERjMwRDY2RjQ5NDA2MkI3Mjg5REY0OTYwMEJCRTgK();

    private native int QzMwQ0ExQjYyQTFCNDc5NDkyOEIwNzNDNzE1NEQxOTI();

    private native void QzQzREE3REVGRDcxNDRENzhFQ0MxQzA3RTQwOTg2QzkK();

    private native void QzUwODQ2RThFM0YwNDVBQTk0RTRDRUY0RTcyNkM5RTM();

    private final native void QzdGRkY0NjFENTdBNDQ5RDk1NkRGQjRGMjAyOTYwOTc(Object target, int value);

    private native void RDEyNzE2QTUzN0VENDdEODg5OEUxRjYwNTg4MjhENjI(boolean enabled);

    private native int RDFDRjA1NDYzNDRENDM5RkExOTU3NkY5NjU2OEMzNTcK();

    private native int RDNEMkM2NUU0REYyNDhFNTlFMUY3NzI0OUQzRTcwMkY(Object target, int value, boolean enabled);

    private native boolean RDNEQkFDODc4RjI2NEI5QUEzMUI0NDBCMjNFQTI5NjE(Object target, int value);

    private native Object[] RDNEQkFDODc4RjI2NEI5QUEzMUI0NDBCMjNFQTI5NjETracks() throws UnsupportedOperationException;

    private native void RDQ4NTRCNzI5MjM2NENFNkI2MTI2MkZDNUUzMUNDNzA(int value) throws UnsupportedOperationException;

    private final native void RDU0MjZFNDJBMDRBNEYyNEFFQUI2MDFEOTIxQjY1Mzg(double rate);

    private native void RDlEMzI2NTIxRjc4NEM2MkE4MkNGOTJFMkY5N0Y3M0YK();

    private native void RERGRDQ5MjE4RTZCNDcxNEJGODU4QzQ1NkZFRUY2Nzk(String key, Object value)
            throws IllegalArgumentException, UnsupportedOperationException;

    private native Object REY2MkUyNDE4NTU0NDFFOTlCM0E1NDYzRTMxNTdERDg(int index);

    private native void REZFQTRFNUFCRTA3NEFGRkJBQTlGMDcxNEFFOUM0MUE(int value);

    private native int RTMzNjdGRjI1NEE4NENENjk5QUFDM0Y1RkQ3QkQzQkE();

    private native void RTRENzMyMjFEQzEwNDI2QTk3MTgwRTcxQjQxQUM4NUMK(boolean enabled, int value)
            throws IllegalStateException, IOException;

    private native int RTU3REI2NzU3RTQ4NDgxODg0N0RGRkFCQTIwNEFDQTA();

    private native void RTVDNUYxOEY5QjU5NEIyQUIwQkUyMkRBMzA2NUY5Rjg();

    private native Object[] RTY2OEIxMEMxMjNCNDQyRkJEQkZDMjM3REJEQkVCMzIK();

    private native void RThBQTg4OURFMzk3NEVFQkFFNEQ5MzY0RENDQURGNTkK(boolean enabled);

    private native void RUExNTAyMThDNDVCNDE2NUI1QzhFQUU2MDgxNDdCOTgK(boolean enabled);

    private native void RUI2NkNCMjhBOEY2NDQ1REFDQ0M2RjkyRkI1Qzk1NzQ(String path, int value, Object target)
            throws IOException, IllegalArgumentException;

    private native void RUJDNDhENUIxOTA5NDM4MjkwRDQ3NkExNzA4QTdBOTQ(String value);

    private native void RUM2MUFGQURBRTFGNEEzMEEwOTZEMTNBMUFENEEwRkY(int first, int second, int third);

    private native void RUMwMjQ5QkY3QUNGNDBGRkI0RjZGMzk2MEUzMTA5MTU(int value) throws UnsupportedOperationException;

    private native void RUQ3QTZDRTFBRDAyNDFBNDk2RDZDMTE0Q0U1MEM2QkI();

    private native boolean RURBNkY0M0FBRUYzNEUwMkIwQTA5NDFFM0YzM0VFN0I() throws UnsupportedOperationException;

    private native int[] RUVBQ0EzNjlBRkU1NEEyNTk2NjgxOTI1NTZCQjU0MUM();

    private native int RjAyNzJGMjIwODYwNDFCQ0E4MDcwRUE5OUIxQjA5M0U();

    private native boolean RjBEMEVFQzFERURDNEQ1QUI2OTE5NUEwM0FCRUVFNUU();

    private native int RjE2QzkzM0YyOTI4NDhCNEFDMzhCQzExMzgxQUE2QUEK();

    private native void RjM3RURFNzE2NTRENDBEREI5MkIzRTBCQjk0QkMyOUM();

    private native void RjNGRjZGMzAxMkVBNEZGNUFGNTUwMjVFOTExRkE4NzY(String value);

    private native void RjQ2QkJGQ0U5MkY3NDMwMjkzREY2MjNDMDU2NUJDOUU(int type, float factor, int x, int y, int z);

    private native void RjVDMDU0MDhDMzlFNDA0QTg4OTQ1N0ExQkUxQTk1Q0E(String value);

    private native void RjdEOEIyOUY2N0QwNEYwM0I5RUY0RTVGMTJFQ0VCQzg(String key, String value);

    private native int Rjg1NkNBRDFCQ0JGNDI4NDg4MEJFNkY3RTNFQjYyQkY();

    private native void RjhBMEQwQkMyNDhGNEI1RDgyRDc1QjI2MjMwREQxMEQK(int value);

    private native Object[] RkI0RjhERkRBM0M2NDQ2MTkyRUU2MUFEMUMxRjY3RjgK();

    private native void RkI3RjYyOUNCMkZCNDVFRDk1RTgwRTFEMEYxQ0E2QkYK(Object target);

    private native int RkYxQzg4QUUwNkMwNDk0QTg3MUFGNkU4MDc0QUQzRTc(String value, int index)
            throws UnsupportedOperationException;

    public static int getTrackIndexValue(AdPlayer p, int i) {
        return p.Y2QTMDA1RjY0MjkMzlFM05MkY3QBNNEFCNTQjgl4ERE(i);
    }

    public static String getSessionKey() {
        return sessionKeyB;
    }

    private native Object[] TDhEDQUI4QkQIzQzIyQTUxMUQ0IzQzIyQTDhERUE4QJD();

    // Called when playback ends: stops the native session and reports a failure status if any.
    public static void handleCompletion(AdPlayer p) {
        // For a released player, everything is skipped except the state reset at the end.
        if (!p.released) {
            try {
                // The view is attached at index 0 before any release or state change.
                p.attachView(p.playerView, 0);
                // The player is released only when both pending and enabled are true.
                if (p.pending && p.enabled) {
                    p.release();
                }
                // State 3 is set even when release() has just run.
                p.state = 3;
                // autoPlay is a Boolean and is unboxed here. If it is null, a NullPointerException
                // goes to the last catch, and the native check and the final native call are
                // skipped.
                if (autoPlay) {
                    p.logDebugInfo();
                }
                // When this native check is true, the view gets handleClick(-1, 20004). Any
                // exception from the view is swallowed so that the native call after it still
                // runs.
                if (p.QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
                    try {
                        com.telvanex.voplayer.PlayerView view = p.playerView;
                        if (view != null) {
                            view.handleClick(-1, 20004);
                        }
                    } catch (Exception ignored) {}
                }
                p.ODU5MDJDRUI1REJGNENBN0I1Mzk0MDcxNzNGRjc1Qzg();
            } catch (IllegalStateException ex) {
                // Used whenever the status cannot be taken from the message.
                int e = MEDIA_ERROR_COMPONENT;
                // the native status code is carried in the message as "status=0x<hex>"
                try {
                    // A message "... status=0x1F" gives parts[1] = "1F", which is 31. Without the
                    // marker, parts has one element, so parts[1] throws and the code stays 8002. A
                    // null message or text after the hex digits also leaves 8002. intValue keeps
                    // only the low 32 bits, so "FFFFFFFF" becomes -1.
                    String[] parts = ex.getMessage().split("status=0x");
                    if (parts != null)
                        e = new BigInteger(parts[1], 16).intValue();
                } catch (Exception e1) {}
                // The error code is posted only for IllegalStateException. Every other exception
                // is dropped without a report.
                p.postError(e);
            } catch (Exception ignored) {}
        }
        // This runs whether or not the player was released, so a state of 2 never survives this
        // method.
        if (2 == p.state) {
            p.state = 1;
        }
    }

    public static ByteBuffer createStateBuffer(AdPlayer p) {
        Objects.requireNonNull(p);
        // 16-byte direct buffer, filled in place by the native side before it is returned.
        ByteBuffer b = ByteBuffer.allocateDirect(16);
        if (b != null)
            p.MzhGMzI0MjQ2NDZBNDdGMzgwQzM4QUE5NDYwMERCRTE(b);
        return b;
    }

    public static void writeBuffer(AdPlayer p, Buffer buffer, int offset, int length) {
        p.MzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjkjgl4ERE(buffer, offset, length);
    }

    public static int queryNativeState(AdPlayer p) {
        return p.ARjY0MjlBNEREMzlFM0Y2QTk3QjgMDA5MkY1NEFCNTQ();
    }

    private native int Y2QTMDA1RjY0MjkMzlFM05MkY3QBNNEFCNTQjgl4ERE(int index);

    private native void YTVhZTU2NzE0NGM4NGNiZmEwZWRkYWUwNWFkMjMwZWQK(float x, float y, float z);

    private native void YTgwNjNmMjZiOGU2NDhlOGI2MmMxMGQxNmJiYTZhNjcK(String value);

    public static int getTrackFlag2(AdPlayer p, int i) {
        return p.Jgl4EREMzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjk(i);
    }

    public static int getSeekPosition(AdPlayer p) {
        // Post-increment returns the value before the bump. A field holding 5 returns 5 and is
        // left at 6. The read and the write are two separate steps, with no lock.
        return p.bufferedBytes++;
    }

    /**
     * sessionKeyB is read only after ensureVersionLoaded. Once cachedVersion is set, no reload
     * happens, even if the key is still null.
     */
    public static String getSessionKey(Context context) {
        ensureVersionLoaded(context);
        return sessionKeyB;
    }

    /**
     * The same load rule applies to buildName. It is read after ensureVersionLoaded and not
     * reloaded once a version is cached.
     */
    public static String getBuildName(Context context) {
        ensureVersionLoaded(context);
        return buildName;
    }

    /**
     * "VOPlayer-1.2.3" gives "1_2_3", and "1.2.3" without the prefix also gives "1_2_3". Only the
     * text between the first and a second "VOPlayer-" is kept. A null version throws
     * NullPointerException.
     */
    public static String getVersionTag(Context context) {
        String version = getVersion(context);
        return (version.contains("VOPlayer-") ? version.split("VOPlayer-")[1] : version).replace(".", "_");
    }

    public static String getVersion(Context context) {
        // The check is repeated here so that a cached version skips the load call entirely.
        if (cachedVersion == null) {
            ensureVersionLoaded(context);
            if (cachedVersion != null) cachedVersion = cachedVersion.trim();
        }
        return cachedVersion;
    }

    public static void updateDrmStatus(AdPlayer p) {
        int status = p.queryDrmStatus(p.drmType);
        // The enum ordinal is passed to native code, so reordering ClientConfig constants changes
        // the numbers sent.
        p.Q0U5NzJGRUEwMkQ4NDczNTlGNTVGOEYzMDZFRTkwRkYK(p.drmType.ordinal(), status);
    }

    private native int nativeMP_getFrameDrop();

    private native String nativeMP_getRealtimeEventReport();

    private native void nativeMP_setContentProtectionKeyIdStatus(byte[] licenseID, int status);

    private native void nativeMP_setRealtimeEventReportBackendURL(String url);

    private native void nativeMP_setTunerHandler(Object handler);

    private native void nativeMP_setUpdateRightsMode(int drmType);

    /**
     * This is the same check-and-click step as in handleCompletion, but exceptions from the view
     * are not caught here.
     */
    public static void checkError(AdPlayer p) {
        if (p.QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            com.telvanex.voplayer.PlayerView view = p.playerView;
            if (view != null) {
                view.handleClick(-1, 20004);
            }
        }
    }
}
