package app.player;

import android.media.MediaDrm;
import android.os.Handler;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import com.telvanex.drm.impl.ClearKeyAgent;
import com.telvanex.drm.impl.ClockDrmAgent;
import com.telvanex.drm.impl.DefaultDrmAgent;
import com.telvanex.drm.impl.PolicyDrmAgent;
import com.telvanex.voplayer.FrameBuffer;
import com.telvanex.voplayer.PlayerOverlayLayout;
import com.telvanex.voplayer.PlayerView;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import app.media.PlayerStateUtils;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;

public final class AdPlayer {
    public static WeakReference instanceRef;
    public static WeakReference[] instanceRefs;
    /**
     * Vector synchronizes each call, but a sequence of calls on it is not atomic.
     */
    public static Vector<AdPlayer> instances = new Vector<>();
    public static int nextInstanceId = 1;
    public static boolean debugConfigRead = false;
    public static boolean debugConfigApplied = false;
    public static int bufferingThreshold = 3;
    public static int bufferingTimeout = 5;
    public static int rebufferLimit = 6;
    public static int retryLimit = 7;
    public static int maxRetries = 10;
    public static int instanceCount = 0;
    public PlayerView playerView = null;
    public PlayerView secondaryView = null;
    public boolean active = true;
    public float volume = 1.0F;
    public DecoderConfig decoderConfig = null;
    public int bitrate = 0;
    public int trackIndex = -1;
    public PlaybackController playbackController = null;
    public int pendingCount = 0;
    public int maxLevel = -1;
    public int apiLevel = -1;
    public int startLevel = -1;
    private String drmVersion = null;
    public String customData = null;
    public boolean dynamicFlag = false;
    public int state = 1;
    public MessageHandler eventHandler = null;
    public boolean stopped = false;
    public String cachePath = null;
    public long startTime = 0L;
    public boolean released = false;
    public final Object lock = new Object();
    public boolean statsEnabled = false;
    public DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
    public String drmLicenseUrl = null;
    public int drmMode = 1;
    public DefaultDrmAgent defaultAgent = null;
    public ClearKeyAgent clearKeyAgent = null;
    public PolicyDrmAgent drmPolicy = null;
    public ClockDrmAgent drmClock = null;
    public boolean drmStarted = false;
    public PersonalizationThread adWorker = null;
    public KeyRequestThread playbackThread = null;
    public boolean drmReady = false;
    public DrmListener drmListener = null;
    public boolean suspended = false;
    public String sessionToken = null;
    public String contentUrl = null;
    public boolean initialized = true;
    public VOLifecycleObserver lifecycleObserver = null;
    public Lifecycle lifecycle = null;
    public EventHandler workerHandler;
    /**
     * Copy-on-write sets let listeners be added or removed while a notification is iterating; the
     * same listener is held only once.
     */
    public CopyOnWriteArraySet<StateListener> stateListeners;
    public CopyOnWriteArraySet<CompletionCallback> completionCallbacks;
    public CopyOnWriteArraySet<Callback> callbacks;
    public CopyOnWriteArraySet<ReadyListener> readyListeners;
    public CopyOnWriteArraySet<EventListener> eventListeners;
    public CopyOnWriteArraySet<ProgressListener> progressListeners;

    public interface StateListener {
        void onBufferingUpdate(int level);
    }

    public interface CompletionCallback {
        void onComplete();
    }

    public interface ProgressListener {
        void onSizeChanged(int width, int height);
    }

    public interface ReadyListener {
        void onPrepared();
    }

    public interface Callback {
        void onComplete();
    }

    public interface EventFilter {
        boolean accept(int eventType, int eventCode);
    }

    public interface EventListener {
        boolean onEvent(int eventType, int eventCode, Object payload);
    }

    public interface ControllerBinder {
        void onReady(AdPlayer player);
    }

    public static final class ErrorDetails {
        public ErrorDetails(String str, int i, int i2, int i3, int i4, int i5, String str2, int i6) {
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

    public static final class AudioCapabilities {
        public int level = 1;

        public AudioCapabilities(int i, int i2) {
            int first = PlayerStateUtils.values()[i];
            this.level = PlayerStateUtils.values()[i2];
        }
    }

    public static final class StreamInfo {
        public int bitrate;
        public String codec;
        public String codecList;
        public int fps;
        public int channels;
        public int audioBitrate;
        public int sampleRate;
        public boolean hasAudio;
        public boolean hasVideo;
        public boolean isLive;

        /**
         * Argument order differs from field order: the two strings come first (codec, then
         * codecList), then bitrate.
         */
        public StreamInfo(String str, String str2, int i, int i2, int i3, int i4, int i5, boolean z, boolean z2, boolean z3) {
            this.bitrate = i;
            this.codec = str;
            this.codecList = str2;
            this.fps = i2;
            this.channels = i3;
            this.audioBitrate = i4;
            this.sampleRate = i5;
            this.hasAudio = z;
            this.hasVideo = z2;
            this.isLive = z3;
        }
    }

    public static final class EmptyMarker {
    }

    public static final class SampleBatch {
        public SampleItem[] items;
        public long timestamp;
        public int count;

        public SampleBatch(SampleItem[] sampleItems, long j, int i, int i2) {
            this.items = sampleItems;
            this.timestamp = j;
            this.count = i;
        }
    }

    public static final class SampleItem {
        public String error;
        public String response;

        public SampleItem(String str, String str2, String str3, int i, int i2, double d) {
            this.error = str;
            this.response = str2;
        }
    }

    public static final class Counters {
        public int durationMs;

        public int clearSize;

        public int bufferMs;
    }

    public enum DebugLevel {
        DBG_LVL_NO,
        DBG_LVL_ERROR,
        DBG_LVL_WARNING,
        DBG_LVL_INFO,
        DBG_LVL_ENTRY,
        DBG_LVL_DEV;

        DebugLevel() {
        }
    }

    public enum DebugModule {
        DBG_MODULE_LVMC_AUDIO,
        DBG_MODULE_LVMC_JNI,
        DBG_MODULE_LVMC_VIDEO,
        DBG_MODULE_NET_ENG,
        DBG_MODULE_NET_ENG_AUCB,
        DBG_MODULE_VIDEO_SINK,
        DBG_MODULE_VPS,
        DBG_MODULE_VPS_API,
        DBG_MODULE_VPS_SUB,
        DBG_MODULE_VPSIL,
        DBG_MODULE_VPSIL_CB,
        DBG_MODULE_VPSIL_OTHERS,
        DBG_MODULE_VPSIL_UTILS,
        DBG_MODULE_VIDEO_DECODER,
        DBG_MODULE_VIDEO_PRESENTER,
        DBG_MODULE_VIDEO_RENDERER,
        DBG_MODULE_DRM,
        DBG_MODULE_LVVTB_VIDEO,
        DBG_MODULE_AUDIO_PRESENTER,
        DBG_MODULE_QPPROXY,
        DBG_MODULE_AUDIO_SERVICE,
        DBG_MODULE_PLAYER_GENERIC,
        DBG_MODULE_OFFLINE_VIEWING,
        DBG_MODULE_SUBTITLE_DECODER,
        DBG_MODULE_SSM,
        DBG_MODULE_VAST,
        DBG_MODULE_VMAP,
        DBG_MODULE_DRM_AGENT,
        DBG_MODULE_PGDL_ENG,
        DBG_MODULE_HTTP_STACK,
        DBG_MODULE_M4TOOL_URI,
        DBG_MODULE_AUDIO_DECODER,
        DBG_MODULE_MSH,
        DBG_MODULE_VMX,
        DBG_MODULE_DEPACK,
        DBG_MODULE_DEMUX,
        DBG_MODULE_SUBTITLE_READER,
        DBG_MODULE_HTTPSTR_READER,
        DBG_MODULE_HSDM,
        DBG_MODULE_M4TOOL_CIRCBUF,
        DBG_MODULE_3GP_READER,
        DBG_MODULE_AUTHENTEC,
        DBG_MODULE_WAO,
        DBG_MODULE_MULTIVIEW_CONTROLLER,
        DBG_MODULE_IPTV_STACK,
        DBG_MODULE_NET_ENG_CACHE,
        DBG_MODULE_CRASH_REPORT,
        DBG_MODULE_PLAYBACK_SESSION_REPORT,
        DBG_MODULE_REALTIME_EVENT_REPORT,
        DBG_MODULE_BITSTREAM_PARSER,
        DBG_MODULE_SCTE35_PARSER,
        DBG_MODULE_AD_MANAGER,
        DBG_MODULE_JSON_PARSER,
        DBG_MODULE_VOTP,
        DBG_MODULE_TUNER,
        DBG_MODULE_MEDIATV_JNI,
        DBG_MODULE_MEDIA_CAS_JNI,
        DBG_MODULE_COMMON_JNI,
        DBG_MODULE_TUNER_BFM,
        DBG_MODULE_VOTP_ENGINE;

        DebugModule() {
        }
    }

    public final void setOption(int selector, Boolean enabled) throws IllegalArgumentException, UnsupportedOperationException {
        // Every branch unboxes enabled, so a null Boolean throws NullPointerException whatever the
        // selector. Selectors are 1-based, and the native call receives selector - 1 (selector 1
        // becomes 0).
        switch (selector) {
            case 1:
                enabled.booleanValue();
                MDFDRUQ1OEI5NDE3NEY4QkI2MTg5Rjg0REE2QkMwRkU(selector - 1, enabled.booleanValue());
                break;
            // Enabling records the wall-clock start; disabling clears it and only then reports
            // stats with false.
            case 3:
                if (enabled.booleanValue()) {
                    this.startTime = System.currentTimeMillis();
                } else {
                    this.startTime = 0L;
                    reportStats(false);
                }
                break;
            case 4:
                this.dynamicFlag = enabled.booleanValue();
                break;
            case 5:
                enabled.booleanValue();
                break;
            default:
                // 0 stands for a missing selector
                if (selector == 0) {
                    throw new NullPointerException();
                }
                MDFDRUQ1OEI5NDE3NEY4QkI2MTg5Rjg0REE2QkMwRkU(selector - 1, enabled.booleanValue());
                break;
        }
    }

    /**
     * The field is updated before the native call, so it changes even if that call throws.
     */
    public final void setSuspended(boolean on) throws UnsupportedOperationException {
        this.suspended = on;
        MjBCNDAwNEREMDYxNEMxRUI3NjlGQUExRjg4RjIyNjc(on);
    }

    /**
     * State 9 returns -1 and leaves cachePath untouched. Any type outside 1..9 is still returned,
     * but it stores null in cachePath.
     */
    public final int detectDecoderType() {
        if (9 == this.state) {
            return -1;
        }
        String decoder = null;
        int type = RDNEMkM2NUU0REYyNDhFNTlFMUY3NzI0OUQzRTcwMkY(this.decoderConfig, this.bitrate, true);
        switch (type) {
            case 1:
                decoder = "HW/MC_TU";
                break;
            case 2:
                decoder = "HW/MC_NT";
                break;
            case 3:
                decoder = "HW/SF_TU";
                break;
            case 4:
                decoder = "HW/SF_NT";
                break;
            case 5:
                decoder = "SW";
                break;
            case 6:
                decoder = "HW/AML";
                break;
            case 7:
                decoder = "HW/MC_TU_TV";
                break;
            case 8:
                decoder = "HW/MC_TU_GL";
                break;
            case 9:
                decoder = "HW/TUNER_HAL";
                break;
        }
        this.cachePath = decoder;
        return type;
    }

    /**
     * apiLevel is always stored, negatives included, but maxLevel can only be lowered, and only by
     * a non-negative level. With maxLevel 5, level 3 sets both to 3; level 7 leaves maxLevel at 5.
     * While maxLevel is still -1, no level lowers it.
     */
    public final void setTargetLevel(int level) throws UnsupportedOperationException {
        this.apiLevel = level;
        if (this.maxLevel > level && level >= 0) {
            this.maxLevel = level;
            if (this.maxLevel >= 0) {
                MUU0OEQ3QTlEMjlCNDNCQTg3NTBENzg5NjhFMzM5NjE(this.maxLevel);
            }
        }
        if (this.apiLevel >= 0) {
            OTY2RUFGQUI2NTVGNDQ5MDkxNTZDNUZEM0M2QUZGMzM(this.apiLevel);
        }
    }

    /**
     * codec is a 1-based index into the media type map, and 0 throws. Null or empty results fall
     * back to "voplayer.sw.unknow", while the unknown-type text is non-empty and is returned
     * unchanged.
     */
    public final String getCodecName(int codec) {
        int[] mediaTypes = AdPlayerSwitchMaps.mediaTypes;
        // 0 stands for a missing media type
        if (codec == 0) {
            throw new NullPointerException();
        }
        String name;
        switch (mediaTypes[codec - 1]) {
            // drmVersion is read only after the native call has run with 1 or 0.
            case 2:
                NTMxMzM4NzdFNzRBNDVGQjhEODczNjMwMEY5NzQwRTM(1);
                name = this.drmVersion;
                break;
            case 3:
                NTMxMzM4NzdFNzRBNDVGQjhEODczNjMwMEY5NzQwRTM(0);
                name = this.drmVersion;
                break;
            default:
                name = "Media type Unknow";
                break;
        }
        return (name == null || name.equals("")) ? "voplayer.sw.unknow" : name;
    }

    /**
     * If the status query throws IllegalStateException, the result is 0 and the ticker is not
     * started.
     */
    public final int queryCryptoLevel() {
        int status;
        try {
            status = MDFGNkRBNEE1RDZCNEY4NEE1NTJFNkIwQ0QwQjM2RUY();
            maybeStartTicker();
        } catch (IllegalStateException e) {
            status = 0;
        }
        return status;
    }

    /**
     * A null frame blanks the view with zero dimensions. Without a view nothing happens, and
     * exceptions from drawing are swallowed so a bad frame cannot stop delivery.
     */
    public final void deliverBuffer(FrameBuffer frame) {
        if (this.playerView != null) {
            try {
                if (frame != null) {
                    ByteBuffer rgb = frame.getBuffer();
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    int offset = frame.getOffset();
                    int stride = frame.getStride();
                    PlayerOverlayLayout contentView = this.playerView.contentView;
                    if (contentView != null) {
                        contentView.showFrame(rgb, width, height, offset, stride);
                        return;
                    }
                    return;
                }
                PlayerOverlayLayout contentView = this.playerView.contentView;
                if (contentView != null) {
                    contentView.showFrame(null, 0, 0, 0, 0);
                }
            } catch (Exception e) {
            }
        }
    }

    public final void acquireRights() throws UnsupportedOperationException {
        N0U3NzVGQTlGMkEzNERBRDgyQTY5OTU4MUM2NDEzREU(true);
    }

    public final void setRightsMode(int mode) {
        nativeMP_setUpdateRightsMode(mode);
    }

    public final int getRightsStatus() {
        return RTU3REI2NzU3RTQ4NDgxODg0N0RGRkFCQTIwNEFDQTA();
    }

    /**
     * A null url is still stored and still copied into the clock agent's content id; only the
     * native call is skipped.
     */
    public final void setContentUrl(String url) {
        this.contentUrl = url;
        if (url != null) {
            MzM0NjhCMzY2ODYxNEIwN0E4OTRBRTY2OTg3RjgwMjA(url);
        }
        MediaDrmSession clock = this.drmClock;
        if (clock != null) {
            clock.contentId = url;
        }
    }

    /**
     * Maps the DRM type through its ordinal. Map value 2 and any unmapped value give null, and
     * defaultAgent is never returned here.
     */
    public final MediaDrmSession getDrmAgent() {
        switch (AdPlayerSwitchMaps.drmTypes[this.drmType.ordinal()]) {
            case 1:
                return this.clearKeyAgent;
            case 2:
            default:
                return null;
            case 3:
                return this.drmClock;
            case 4:
                return this.drmPolicy;
        }
    }

    /**
     * The lifecycle reference is dropped even when no observer was registered.
     */
    public final void removeLifecycleObserver() {
        if (this.lifecycle != null && this.lifecycleObserver != null) {
            this.lifecycle.removeObserver(this.lifecycleObserver);
        }
        this.lifecycle = null;
    }

    public final int getPlaybackState() {
        return M0E2Q0E3Q0IyMkVBNDFFNDhEMTFFNkExOEIyNzBGNDk();
    }

    /**
     * Pending work is cancelled before the native call when pausing, never when resuming.
     */
    public final void setPlaying(boolean playing) {
        if (!playing) {
            cancelPending();
        }
        N0ZFN0EwOUQzQzQ4NEExNEI4MDQzNjIxMkRDRTIxQzc(playing, -1);
    }

    public final int getStreamStatus() {
        return MUJERjY4RTEwQjdBNDhDMjkzNzEwNTg2OUQ0NDA0NTQ();
    }

    /**
     * The message handler is created lazily, once per player. A null view clears the last frame.
     * Subtitles are cleared only when the secondary view comes back after a stop. The pending
     * update is posted last, after the view is attached.
     */
    public final void attachPlayer(PlayerView v) {
        if (v != null) {
            v.setActivitySecureAllowed(initialized);
        }
        if (this.eventHandler == null) {
            this.eventHandler = new MessageHandler(this);
        }
        attachView(v, 0);
        if (v == null) {
            deliverBuffer(null);
        } else {
            if (v == this.secondaryView && this.stopped) {
                v.clearSubtitles();
            }
            this.stopped = false;
        }
        postPendingUpdate();
    }

    /**
     * Returns null when the native check fails, before any stats are fetched.
     */
    public final PlaybackStats createSessionInfo() {
        PlaybackStats stats = new PlaybackStats();
        if (!QTkwMDRDQTRDRDc0NDA2REIzRDM2RDM4MzM2MUYwQUQ()) {
            return null;
        }
        stats.rawStats = NjhFOTY0RERBMEFCNDJGNzgzOUJGRUFERTk1RkE4RTAK();
        stats.rawStatsExtra = OTkyRUY4MTZGMDEzNEZEMjhGNDY5RTExNDIwRDAzMEYK();
        return stats;
    }

    /**
     * Returns the stats only if the session id is non-empty and every counter is in range. Content
     * duration may go down to -2, so -1 and -2 pass and -3 is rejected. Floats are truncated
     * before the check, so -0.5 becomes 0 and passes.
     */
    public final PlaybackStats getValidSessionInfo() {
        if (!QTkwMDRDQTRDRDc0NDA2REIzRDM2RDM4MzM2MUYwQUQ()) {
            return null;
        }
        PlaybackStats stats = createSessionInfo();
        if (stats == null) {
            return null;
        }
        String sessionId = (String) stats.getStat("SES_SESSION_ID");
        if (sessionId == null || sessionId.length() == 0) {
            return null;
        }
        // A missing stat or one of another boxed type throws inside this block, and the catch then
        // returns the stats without checking the remaining values.
        try {
            if (((int) ((Float) stats.getStat("SES_SESSION_DURATION")).floatValue()) < 0) {
                return null;
            }
            if (((int) ((Float) stats.getStat("SES_CONTENT_DURATION")).floatValue()) < -2) {
                return null;
            }
            if (((Integer) stats.getStat("STR_BANDWIDTH_AVG")).intValue() < 0) {
                return null;
            }
            if (((Integer) stats.getStat("STR_BANDWIDTH_AVG")).intValue() < 0) {
                return null;
            }
            if (((Integer) stats.getStat("STR_ALTERNATE_SWITCH-DN")).intValue() < 0) {
                return null;
            }
            if (((Integer) stats.getStat("STR_ALTERNATE_SWITCH-UP")).intValue() < 0) {
                return null;
            }
            if (((Integer) stats.getStat("STR_REBUFFERING_NB")).intValue() < 0) {
                return null;
            }
            if (((int) ((Float) stats.getStat("STR_REBUFFERING_TIME_AVG")).floatValue()) < 0) {
                return null;
            }
            return stats;
        } catch (Exception e) {
            return stats;
        }
    }

    /**
     * The seeking flag and display refresh come before the native seek, so the UI already shows
     * seeking when the call starts.
     */
    public final void setPosition(double pos) {
        setSeeking(true);
        refreshDisplay();
        NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3QzkAt(pos, 0);
    }

    /**
     * drmType is stored and queried before format is checked, so format 0 throws only after the
     * field has already changed. Format is 1-based, and the native side receives format - 1.
     */
    public final void setDrmType(DrmSessionBase.ClientConfig type, int format) {
        this.drmType = type;
        int mode = queryDrmStatus(type);
        int ordinal = type.ordinal();
        // 0 stands for a missing format
        if (format == 0) {
            throw new NullPointerException();
        }
        MzQ5MkI2OTQxQ0UwNDgyQUExQjg3QjFDNUZGQzgxODM(ordinal, format - 1, mode);
    }

    public final int getStatusCode() {
        return NzQ4OTQ5MTlDOTFENDQ1MDg4QzE4QTNBNUI2M0NDNEU();
    }

    public final class EventHandler extends Handler {
        public AdPlayer owner;

        /**
         * Holds this handler's lock, so two calls cannot create the workers concurrently. Workers
         * start when there is no agent or the device supports the agent's scheme; otherwise
         * seekTo(3101) runs instead.
         */
        public final synchronized void startWorkers() {
            MediaDrmSession drm = AdPlayer.this.getDrmAgent();
            if (drm == null || MediaDrm.isCryptoSchemeSupported(drm.uuid)) {
                // The pending flag is set under the listener's own lock, which other threads
                // holding that lock will see.
                synchronized (AdPlayer.this.drmListener) {
                    AdPlayer.this.drmListener.pending = true;
                }
                if (AdPlayer.this.playbackThread == null) {
                    AdPlayer.this.playbackThread = new KeyRequestThread();
                }
                if (AdPlayer.this.playbackThread != null) {
                    AdPlayer.this.playbackThread.start();
                }
                // The personalization worker is created and started only once for the lifetime of
                // this player.
                if (AdPlayer.this.adWorker == null) {
                    AdPlayer.this.adWorker = new PersonalizationThread(this.owner);
                    AdPlayer.this.adWorker.start();
                    return;
                }
                return;
            }
            AdPlayer.this.seekTo(3101);
        }
    }

    /**
     * Holds the player weakly so queued messages do not keep it alive. Once the player has been
     * collected, messages are dropped, and any Throwable from handling is swallowed so the looper
     * keeps running.
     */
    public static final class MessageHandler extends Handler {
        public WeakReference<AdPlayer> owner;

        public MessageHandler(AdPlayer player) {
            this.owner = new WeakReference<>(player);
        }

        @Override
        public final void handleMessage(Message msg) {
            AdPlayer controller = this.owner.get();
            if (controller != null) {
                try {
                    handleInternalMessage(controller, msg);
                } catch (Throwable th) {
                }
            }
        }
    }

    /**
     * ON_STOP passes true and ON_START passes false; all other events are ignored.
     */
    public class VOLifecycleObserver implements LifecycleEventObserver {
        public AdPlayer controller;

        @Override // androidx.lifecycle.LifecycleEventObserver
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (Lifecycle.Event.ON_STOP == event) {
                AdPlayer.setActivated(this.controller, true);
            } else if (Lifecycle.Event.ON_START == event) {
                AdPlayer.setActivated(this.controller, false);
            }
        }
    }

    /**
     * Unchecked generic cast so any Throwable, checked ones included, can be thrown from a method
     * that does not declare it. It never returns normally; the RuntimeException return type only
     * lets callers write "throw rethrow(t)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
