package app.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.SurfaceView;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import com.telvanex.voplayer.AdWakeLock;
import com.telvanex.voplayer.FrameBuffer;
import com.telvanex.voplayer.PlayerOverlayLayout;
import com.telvanex.voplayer.PlayerView;
import com.telvanex.voplayer.SubtitleText;
import com.telvanex.voplayer.VOPlatformAnalyzer;
import app.media.PlayerStateUtils;
import drm.session.DrmHelper;
import drm.session.DrmSessionBase;
import network.DrmProvisioner;
import app.player.TrackInfo;
import util.AndroidVersion;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MediaEngine {

    public interface StateListener {
        void onBufferingUpdate(final int percentage);
    }

    public interface ReadyListener {
        void onPrepared();
    }

    public interface EventListener {
        boolean onEvent2(final int what, final int tag, final Object extra);
    }

    public enum IdType {
        VOPLAYER_ID,
        LEGACY_CSP_ID,
        LEGACY_QUICKPLAYER_ID,
        DEFAULT_ID,
        VOPLAYER_EXTENDED_ID,
        VOPLAYER_LONG_ID;
    }

    /**
     * Vector is synchronized. prepare adds the engine; release2 and finalize remove it.
     */
    public static Vector<MediaEngine> instances = new Vector<>();

    public String tag;

    public static String dataSource = null;
    public static int defaultMode = 1;
    public static int retryLimit = 3;

    public String contentId;
    public boolean optionFlag;
    public int audioTrack = -1;
    public int state2 = -1;
    public PlayerView playerView = null;
    public PlayerView secondaryView = null;
    private VideoSurfaceView2 renderer = null;
    private Object pendingSession = null;
    public boolean enabled = true;
    public float volume = 1.0f;
    public CodecCapabilities audioCapabilities = null;
    public boolean muted = false;
    public int cachedPosition = -1;
    public CasSectionFilter eventHandler2 = null;
    public boolean playing = false;
    public int apiLevel = -1;
    public int bufferPercent2 = -1;
    public int repeatMode = 1;
    public String cacheDir = null;
    public boolean active = false;
    public int bufferDepth = -1;
    public int defaultFailBuffer = -1;
    public boolean dynamicFlag = false;

    private Context context = null;
    public int state = 1;
    public boolean released = false;
    public EventHandler handler = null;
    public boolean messagesEnabled = false;
    public boolean attached = false;
    public CopyOnWriteArraySet<ControllerBinder> stateListeners;
    public CopyOnWriteArraySet<StateListener> progressListeners;

    public CopyOnWriteArraySet<Callback> errorListeners;
    public CopyOnWriteArraySet<CompletionCallback> completionListeners;
    public CopyOnWriteArraySet<ReadyListener> readyListeners;
    public CopyOnWriteArraySet<EventFilter> completionListeners2;
    public CopyOnWriteArraySet<EventListener> eventListeners;
    public CopyOnWriteArraySet<ProgressListener> progressListeners2;

    public TrackInfo[] subtitleTracks = null;
    public boolean audioEnabled = true;
    public FrameBuffer adManager = null;
    public String cachePath = null;
    public long startTime = 0L;
    public int bufferedBytes = 0;
    public int bufferedChunks = 0;
    public Timing[] trackList = null;
    public boolean demoMode = false;
    public int bufferCount = 0;
    public long startTime2 = 0L;
    public NetworkInfoThread activationThread = null;
    public String lastError = null;
    public StatsListenerHolder drmCallback = null;
    /**
     * releaseWorkers waits on this lock while drmActive is set.
     */
    public final Object drmLock = new Object();
    public boolean drmActive = false;
    public boolean demoActive = false;

    public String contentType2 = null;
    public String[] urlList = null;
    public String[] altUrlList = null;
    public DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
    public int bufferCount2 = 0;
    public boolean hasError = false;
    public PersonalizationThread adWorker = null;
    public KeyRequestThread playbackThread = null;
    public boolean inAdBreak = false;
    public int displayMode = 0;
    public String mediaTitle = null;
    public String audioLanguage = null;
    public String contentType = null;
    public String cdnHost = null;

    public boolean adsEnabled = false;

    public AdConfig adConfig = null;
    public AdWakeLock eventListener = null;
    public Handler uiHandler = null;
    public ConnectivityReceiver networkReceiver = null;

    public boolean keyRequested = false;
    public boolean connected = false;
    public boolean initialized = true;
    public Lifecycle lifecycle = null;

    public static WeakReference[] instanceRefs;
    public static WeakReference instanceRef;

    public static final class Marker {}

    public static final class Counters {
        public int clearSize;
        public int durationMs;
        public int bufferMs;
    }

    public static final class AudioCapabilities {
        public int level = 1;

        /**
         * level takes the entry at op2. op1 must also be a valid index, or the constructor throws
         * ArrayIndexOutOfBoundsException.
         */
        public AudioCapabilities(int op1, int op2) {
            int t1 = PlayerStateUtils.newIntArray()[op1];
            int t2 = PlayerStateUtils.newIntArray()[op2];
            this.level = t2;
        }
    }

    public static final class AdConfig {
        public boolean nonLinearClosable = false;
        public int nonLinearDurationOverride = -1;
        public boolean vmapAutoRefresh = false;
        public int vmapAutoRefreshPeriod = -1;
        public int vmapSkipOffsetOverrideStatus = -1;
        public String vmapSkipOffsetOverrideValue = null;
        public int vmapSeekBackwardPlayUpTo = 0;
        public int vmapSeekForwardPlayUpTo = -1;
        public boolean vastReportLastProgressEvent = false;
        public boolean vastDefineUrlOnly = false;
        public boolean waitCallback = false;
        public boolean disableTunnelIfAdUnavailable = false;
        public boolean disableTunnelIfAdRedirect = false;
        public int vastMaxBitrateAllowed = 0;
    }

    public final class ActivateThread extends Thread {

        @Override
        public final void run() {

            // On success state stays 2, and the handler takes over through message 11001.
            boolean ok = activate(MediaEngine.this);
            if (ok) {
                Handler h = MediaEngine.this.handler;
                if (h != null) {
                    Message msg = h.obtainMessage(11001);
                    MediaEngine.this.handler.sendMessage(msg);
                    return;
                }
            }

            // Failure, or a missing handler, drops back to idle only if nothing else has changed
            // the state meanwhile.
            if (2 == MediaEngine.this.state) {
                MediaEngine.this.state = 1;
            }
        }
    }

    /**
     * Signals the background workers to stop, waiting up to two seconds
     * while a DRM operation is still active.
     */
    public final void releaseWorkers() {
        KeyRequestThread activeKeyThread = playbackThread;

        if (activeKeyThread != null) {
            // The cancel flag is written under the worker's own monitor, so code that reads it
            // under the same lock sees the change.
            synchronized (activeKeyThread) {
                activeKeyThread.cancelled = true;
            }
            playbackThread = null;
        }

        // Blocks for up to 2000 ms unless drmLock is notified first. An interrupt ends the wait
        // and is ignored.
        if (drmActive) {
            try {
                synchronized (drmLock) {
                    drmLock.wait(2000L);
                }
            } catch (InterruptedException ignored) {
            }
        }

        PersonalizationThread activeAdWorker = adWorker;
        if (activeAdWorker != null) {
            synchronized (activeAdWorker) {
                activeAdWorker.cancelled = true;
            }
            adWorker = null;
        }
    }

    /**
     * Shows the overlay's fallback surface again and restores the alpha
     * of the overlay surfaces.
     */
    public final void release() {
        PlayerView view = playerView;

        if (view != null) {
            try {
                PlayerOverlayLayout overlay = view.contentView;
                if (overlay != null) {
                    SurfaceView fallback = overlay.blankSurfaceView;
                    if (fallback != null) {
                        fallback.setAlpha(overlay.overlayAlpha);
                        overlay.blankSurfaceView.setVisibility(View.VISIBLE);
                        VideoSurfaceView2 glSurface = overlay.glSurfaceView;
                        if (glSurface != null) {
                            glSurface.setRenderingEnabled(false);
                            overlay.glSurfaceView.setAlpha(overlay.overlayAlpha);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * This runs on the finalizer thread. releaseWorkers can block it for up to two seconds.
     */
    @Override
    public final void finalize() {
        state = 9;
        released = true;
        releaseWorkers();
        instances.remove(this);

        ConnectivityReceiver receiverRef = networkReceiver;
        if (receiverRef != null) {
            if (receiverRef.appContext != null) {
                try {
                    receiverRef.appContext.unregisterReceiver(receiverRef);
                } catch (IllegalArgumentException unbindErr) {
                }
                receiverRef.appContext = null;
            }
            receiverRef.sessionRef.clear();
            networkReceiver = null;
        }
        ODkxRUU3ODZDMTJBNEZCN0I0QTM5NUQxQTkyRkM3OUE();
    }

    public final void logDebugInfo() {
        try {
            String dbgSuffix = NjkwRDhBRkYzM0EwNDlFQUE1NEVBMkRBMTE5ODZDRTgK();
            QzA1NkYwQUNGNkVGNEEyREI5ODBDMUI5MENCNzQ3Mjk();
            // alt and bw are divided by 1024, so 2048000 is logged as 2000.
            String logLine = "INFO [ url: " + drmVendor + "\nmSwBr: " + frameHeight
                    + "kbps, mHwBr: " + bufferPercent2
                    + "kbps, mPlH: " + audioTrack2
                    + "\nr: " + RjAyNzJGMjIwODYwNDFCQ0E4MDcwRUE5OUIxQjA5M0U() + "x"
                    + Q0ZCRThGNDg1MDI3NEVERUFEMzZENzk3MjMwNUY5MDU()
                    + ", alt: " + MUJERjY4RTEwQjdBNDhDMjkzNzEwNTg2OUQ0NDA0NTQ() / 1024
                    + " kbps (" + bufferedBytes + "/" + bufferedChunks
                    + "), bw:" + RTU3REI2NzU3RTQ4NDgxODg0N0RGRkFCQTIwNEFDQTA() / 1024
                    + "kbps, buf: " + QzMwQ0ExQjYyQTFCNDc5NDkyOEIwNzNDNzE1NEQxOTI()
                    + "ms, sp: " + playbackRate
                    + "\ndM: " + bufferState
                    + ", St: " + PlayerStateUtils.stateName(getDrmState())
                    + ", cT: " + cachePath
                    + "\ndL: " + demoMode
                    + ", dN: " + debugMode
                    + dbgSuffix;
            // Codec names are added only while the listener sets exist.
            if (stateListeners != null) {
                logLine = logLine + "ac: " + getCodecName(3);
                logLine = logLine + ", vc: " + getCodecName(2);
            }
            String nameRef = decoderName;
            if (nameRef != null) {
                logLine = logLine + nameRef +
                        "\nDCr: " + cdnHost;
                logLine = logLine + "\nLUrl: " + contentType2;
                logLine = logLine + "\nLCdt: " + contentType;
                // The Verimatrix case adds two more fields.
                if (DrmSessionBase.ClientConfig.DRM_TYPE_VERIMATRIX == drmType) {
                    logLine = logLine + "\nVCn: " + lastError;
                    logLine = logLine + "\nVBa: " + mediaTitle;
                }
            }
            // Logging failures are swallowed, so this method never throws.
            DiagnosticsLogger.logLine(logLine + " ]\n");
        } catch (Exception ignored) {
        }
    }
}
