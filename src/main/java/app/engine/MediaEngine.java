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
     * Prepares the player for playback; activation continues on a
     * background thread when a handler is set.
     */
    public final void prepare() {
        // HashMap accepts the null values. A failure partway keeps the keys already written and
        // adds "px".
        HashMap<String, String> dbgBag = new HashMap<>();

        try {
            dbgBag.put("p1", contentId);
            dbgBag.put("p2", drmType.toString());
            dbgBag.put("p3", contentType2);
            dbgBag.put("p4", contentType);
        } catch (Exception fBag) {
            dbgBag.put("px", "error to retreive them...");
        }

        DiagnosticsLogger.logMap(tag, dbgBag);

        int initState = getDrmState();

        // Prepare continues only when getDrmState() returns 1, 2 or 10. Any other state returns
        // without error.
        if (2 != initState && 1 != initState && 10 != initState) {
            return;
        }

        // contentId must be set before prepare.
        if (contentId == null) {
            throw new IllegalStateException("Exception 30003");
        }

        if (lifecycle == null && QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            throw new IllegalStateException("Exception 30005");
        }

        if (!dynamicFlag) {
            // Detects builds whose class names were left unobfuscated.
            boolean sessionCheck = QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()
                    && Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(MediaEngine.retryLimit);

            // The ?: binds looser than &&. So this throws only when this class name contains
            // "layer" and either SubtitleText's name lacks "ubtitl" or sessionCheck holds.
            if (!((!SubtitleText.class.getName().contains("ubtitl") ? true : sessionCheck)
                    && MediaEngine.class.getName().contains("layer") ? Boolean.FALSE : Boolean.TRUE)) {
                throw new IllegalStateException("Proguard mapping failed!");
            }
        }

        String packageName = getAppPackageTag(context);
        // The overlay's demoMode check makes the watermark appear only once per overlay.
        if (packageName != null && packageName.contains("demo_")) {
            demoMode = true;

            if (playerView != null) {
                PlayerOverlayLayout demoOverlay = playerView.contentView;
                if (demoOverlay != null && true != demoOverlay.demoMode) {
                    demoOverlay.demoMode = true;
                    demoOverlay.showWatermark(null);
                }
            }
        }

        CodecCapabilities caps = audioCapabilities;
        char[] versionChars = AndroidVersion.chars;
        int dolbyLevel = 0;
        if (caps != null) {
            int audioTier = 0;

            boolean hasAc3 = caps.codecNameAC3 != null;
            if (hasAc3) {
                audioTier = 1;
            }

            boolean hasEac3 = caps.codecNameEC3 != null;
            if (hasEac3) {
                audioTier = 2;
            }

            // With six or more channels, the encoding list can raise the level above the codec
            // tier. A 5 gives 3 only when no AC3 or EC3 codec was found. A 6 gives 4 only when no
            // EC3 codec was found. The last matching entry wins, so {6, 5} with tier 0 gives 3.
            // Example: AC3 only, 6 channels, encodings {6}: 4, then max(4, 1) = 4.
            if (caps.audioChannels >= 6) {
                int dolbyFinal = 0;

                for (int aac = 0; aac < caps.audioEncodings.length; ++aac) {
                    if (5 == caps.audioEncodings[aac] && audioTier < 1) {
                        dolbyFinal = 3;
                    } else if (6 == caps.audioEncodings[aac]) {
                        if (audioTier < 2) {
                            dolbyFinal = 4;
                        }
                    }
                }

                dolbyLevel = dolbyFinal;
            }

            // With fewer than six channels the level is just the tier: 0 with no codec, 1 for AC3,
            // 2 for EC3. EC3 wins when both codec names are present.
            dolbyLevel = Math.max(dolbyLevel, audioTier);
        }

        RERGRDQ5MjE4RTZCNDcxNEJGODU4QzQ1NkZFRUY2Nzk("DolbyAudio", new Integer(dolbyLevel));

        // Removing first keeps at most one entry per engine and moves this one to the end.
        instances.remove(this);
        instances.add(this);

        boolean audioVal = audioEnabled;
        try {
            audioEnabled = audioVal;
            MEUyQTZFQzM5NEY3NEVGMDlGRERGQ0YxN0QyMUFFM0U(audioVal);
        } catch (IllegalStateException ife) {

        } catch (UnsupportedOperationException uoe) {

        }

        // A new filter is built on every prepare. release2 releases it and clears the field.
        eventHandler2 = new CasSectionFilter(context, this);
        eventHandler2.setVOMediaCasAgent(null);

        nativeMP_setTunerHandler(eventHandler2);

        if (keyRequested) {
            keyRequested = true;
            RThBQTg4OURFMzk3NEVFQkFFNEQ5MzY0RENDQURGNTkK(true);
        }

        // Without a handler the state stays as it is and no activation thread starts.
        if (handler != null) {
            state = 2;
            new ActivateThread().start();
        }
    }

    /**
     * Releases the player: unregisters the receiver, clears listeners and
     * native state, and stops the background workers.
     */
    public final void release2() {
        DiagnosticsLogger.logTagged(tag, "java4");

        cancelPending2();

        ConnectivityReceiver netRx = networkReceiver;
        if (netRx != null) {
            if (netRx.appContext != null) {
                try {
                    // Context.unregisterReceiver throws IllegalArgumentException for a receiver
                    // that is not registered. That case is ignored so release can run twice.
                    netRx.appContext.unregisterReceiver(netRx);
                } catch (IllegalArgumentException iae) {
                }
                netRx.appContext = null;
            }
            netRx.sessionRef.clear();
        }

        if (QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            PlayerView uiView = playerView;
            if (uiView != null) {
                uiView.handleClick(-1, 20004);
            }
        }

        setPlaying(false);
        clearState();

        // CopyOnWriteArraySet lets other threads keep iterating their snapshot while the sets are
        // cleared.
        stateListeners.clear();
        progressListeners.clear();
        errorListeners.clear();
        completionListeners.clear();
        readyListeners.clear();
        completionListeners2.clear();
        eventListeners.clear();
        progressListeners2.clear();

        playerView = null;
        renderer = null;
        released = true;
        // State 9 marks the engine as released; finalize sets the same value.
        state = 9;

        instances.remove(this);

        startTime2 = 0L;
        NetworkInfoThread netThread = activationThread;

        int targetIdx = 0;
        if (netThread != null) {
            netThread.cancelled = true;
            netThread.interrupt();
            activationThread = null;
        }

        // When several slots hold instanceRef, the last one is the slot removed.
        for (int k = 0; k < instanceRefs.length; k++) {
            if (instanceRefs[k] == instanceRef) {
                targetIdx = k;
            }
        }

        // An empty array is left as is, because index 0 fails the bound check. Otherwise the array
        // shrinks by exactly one slot.
        if (targetIdx >= 0 && targetIdx < instanceRefs.length) {
            WeakReference[] rebuiltRefs = new WeakReference[instanceRefs.length - 1];
            int writeIdx = 0;
            for (int readIdx = 0; readIdx < instanceRefs.length; readIdx++) {
                if (readIdx != targetIdx) {
                    rebuiltRefs[writeIdx++] = instanceRefs[readIdx];
                }
            }
            instanceRefs = rebuiltRefs;
        }

        instanceRef = null;
        // adManager must be non-null here, as at the matching call in reset.
        adManager.setBuffer(null, 0);
        active = false;

        int liveSuccess = -1;
        int liveFail = -1;

        try {
            liveSuccess = QTYyMjcyNzI1ODY2NDUxMjlCNThDRjI4NTAzQjlENzM();
            liveFail = Rjg1NkNBRDFCQ0JGNDI4NDg4MEJFNkY3RTNFQjYyQkY();
        } catch (Exception det) {
            liveSuccess = -1;
        }

        // A -1 reading falls back to the values reset() cached from the same two calls.
        int finalSuccess = -1 == liveSuccess ? bufferDepth : liveSuccess;
        int finalFail = -1 == liveFail ? defaultFailBuffer : liveFail;

        // context must be non-null here.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // With no stored values the -2 defaults differ from any reading other than -2, so a first
        // run starts the benchmark.
        state2 = prefs.getInt("SUCCESS_BUFFER", -2);
        int rawFail = prefs.getInt("FAIL_BUFFER", -2);

        Context benchCtx = context;
        // No benchmark runs when both readings are -1 (nothing measured) or both are 0. A mixed
        // pair such as (-1, 500) still goes on.
        boolean invalidInput = -1 == finalSuccess && -1 == finalFail || 0 == finalSuccess && 0 == finalFail;

        if (!invalidInput) {

            int peripheralEngine = state2;
            int peripheralNetwork = rawFail;

            // The benchmark runs only when the stored pair differs from the current pair, so an
            // unchanged device is not measured again.
            if (peripheralEngine != finalSuccess || peripheralNetwork != finalFail) {
                DeviceProfiler.refresh();
                String benchPath = getBufferCachePath(benchCtx);

                Context benchCtxE = context;
                new CodecBenchmark.BenchmarkTask(benchCtxE, benchPath, finalFail, finalSuccess).start();
            }
        }

        // Workers are cancelled, and the active DRM operation given up to two seconds, before
        // releaseDrm runs.
        cancelPending();
        NUQ0MDk2QjI3RjBBNEIwMjkwN0Q5OUQ5MUUwNkM3NDg();
        subtitleTracks = null;
        inAdBreak = false;
        releaseWorkers();
        releaseDrm();
        if (pendingSession != null) {
            pendingSession = null;
        }
        adsEnabled = false;
        drmCallback = null;

        AdWakeLock eventRef = eventListener;
        if (eventRef != null) {
            eventRef.reset();
            eventListener = null;
        }

        CasSectionFilter handlerRef = eventHandler2;
        if (handlerRef != null) {
            handlerRef.release();
            eventHandler2 = null;
        }

        DiagnosticsLogger.logTagged(tag, "java8");
    }

    /**
     * Stops pending work and restores the player to its idle state.
     */
    public final void reset() {
        released = true;
        cancelPending2();

        EventHandler core = handler;
        if (core != null) {
            // If a queued message is removed below, the state change it would have caused never
            // happens. Setting state back to 1 keeps the wait loop from spending its full second
            // at state 2.
            if (core.hasMessages(11001)) {
                state = 1;
            }

            EventHandler mainCore = handler;
            if (mainCore.hasMessages(11002)) {
                state = 1;
            }

            EventHandler coreRef = handler;
            if (coreRef.hasMessages(1)) {
                state = 1;
            }

            coreRef.removeCallbacksAndMessages(null);
        }

        // Waits at most 1000 ms, in 20 sleeps of 50 ms, for ActivateThread to leave state 2.
        // Interruptions do not end the wait early.
        for (int yield = 0; state == 2 && yield < 1000; yield += 50) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ie) {
            }
        }

        cancelPending();
        messagesEnabled = false;
        released = false;
        muted = true;
        setPlaying(false);
        trackList = null;
        // These cached readings are the fallback release2 uses when the live readings return -1.
        bufferDepth = QTYyMjcyNzI1ODY2NDUxMjlCNThDRjI4NTAzQjlENzM();
        defaultFailBuffer = Rjg1NkNBRDFCQ0JGNDI4NDg4MEJFNkY3RTNFQjYyQkY();
        QjczODQ2ODQwOTU3NDNBMkE0OThENDA1Mzg1QURCMzU();
        subtitleTracks = null;
        if (enabled) {
            release();
        }
        attachView(null, 0);
        active = false;
        secondaryView = null;
        playing = false;
        cachedPosition = -1;
        startTime = 0L;
        cachePath = null;
        bufferedBytes = 0;
        bufferedChunks = 0;
        trackList = null;
        bufferCount = 0;
        handler.removeCallbacksAndMessages(null);
        Handler mainLoop = uiHandler;
        if (mainLoop != null) {
            mainLoop.removeCallbacksAndMessages(null);
        }
        audioEnabled = true;
        inAdBreak = false;
        releaseWorkers();
        releaseDrm();
        contentType2 = null;
        urlList = null;
        altUrlList = null;
        contentType = null;
        cdnHost = null;
        lastError = null;
        mediaTitle = null;
        hasError = false;
        bufferCount2 = 0;
        // Restores the declaration defaults. waitCallback and the two disableTunnel flags keep
        // their values across reset.
        adConfig.nonLinearClosable = false;
        adConfig.nonLinearDurationOverride = -1;
        adConfig.vmapAutoRefresh = false;
        adConfig.vmapAutoRefreshPeriod = -1;
        adConfig.vmapSkipOffsetOverrideStatus = -1;
        adConfig.vmapSkipOffsetOverrideValue = null;
        adConfig.vmapSeekBackwardPlayUpTo = 0;
        adConfig.vmapSeekForwardPlayUpTo = -1;
        adConfig.vastReportLastProgressEvent = false;
        adConfig.vastDefineUrlOnly = false;
        adConfig.vastMaxBitrateAllowed = 0;
        startTime2 = 0L;
        NetworkInfoThread netInject = activationThread;
        if (netInject != null) {
            netInject.cancelled = true;
            netInject.interrupt();
            activationThread = null;
        }
        String cachePathVar = cacheDir;
        if (cachePathVar != null) {
            MDdBNTA0OTY3QzdCNEZFRThBMjYzNEZEQzBENzY5Mzk(cachePathVar);
        }
        String dataSourceNatural = dataSource;
        if (dataSourceNatural != null) {
            MjcxNTYzREU2MjlDNDEwM0FDMzgwQjUxRDM4RUU3Qjg(dataSourceNatural);
        }

        Context contextRef = context;
        String dataSourceVirtual = dataSource;
        DrmProvisioner drmProvisioner = DrmSessionBase.provisioner;
        boolean androidXAvailable = DrmHelper.useAndroidXDependencies();

        QzA0MkYyRDlCQ0E2NDg1ODgxNjBGNTE1NjIwOTkxQTM(contextRef, dataSourceVirtual, androidXAvailable);
        RjNGRjZGMzAxMkVBNEZGNUFGNTUwMjVFOTExRkE4NzY(context.getPackageName());
        if (!VOPlatformAnalyzer.isExcludedDevice()) {
            ODg4NDEyNzc4NTRFNEE4NkJDRTAyRjFBMERFM0Y5ODI(false);
        }
        configurePorts(context);

        // Option 3 receives the inverse of the retryLimit check.
        Boolean dynamicMode = Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(retryLimit) ?
                Boolean.FALSE : Boolean.TRUE;
        setOption(3, dynamicMode);
        adManager.setBuffer(null, 0);
        AdWakeLock eventTarget = eventListener;
        if (eventTarget != null) {
            eventTarget.reset();
            eventListener = null;
        }

        initialized = true;
        state = 1;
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
