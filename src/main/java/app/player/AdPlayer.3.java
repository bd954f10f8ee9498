package app.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaCrypto;
import android.view.Surface;
import android.view.TextureView;
import app.media.PlayerStateUtils;
import com.telvanex.drm.impl.DrmUrlConfig;
import com.telvanex.drm.impl.PlayReadyMediaDrm;
import com.telvanex.drm.impl.PlayReadyProvisionedDrm;
import com.telvanex.drm.impl.VoDrmAgent;
import com.telvanex.drm.impl.WidevineAgent;
import com.telvanex.voplayer.PlayerOverlayLayout;
import com.telvanex.voplayer.PlayerView;
import com.telvanex.voplayer.ScaledTextureView;
import drm.session.DrmHelper;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;
import drmapi.VoDrmControl;
import drmapi.WidevineControl;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import subtitle.SubtitleTrack;

public final class AdPlayer {
    public static Vector<AdPlayer> instances = new Vector<>();
    public static boolean verboseLogging = false;
    public static int maxRetries = 2;
    public static int retryLimit = 3;
    public static int bufferLimit = 8;
    public static HashMap debugLogMap = null;
    public static int counter = 0;
    public static String defaultCharset;
    public static String subtitleTrackName;
    public static String buildInfo;
    public static String audioTrackName;
    public static String activeTrackName;
    public static final String[] localeTags;
    public static final String[] charsetByLocale;
    public int state2 = -1;
    public PlayerView playerView = null;
    public PlayerView secondaryView = null;

    public String contentId;
    private VideoSurfaceView2 renderer = null;
    private Object pendingSession = null;
    private Surface surface;
    public boolean enabled = true;
    public float volume = 1.0f;
    public CodecCapabilities audioCapabilities = null;
    public int bitrate = 0;
    public int cachedPosition = -1;
    public boolean activated = false;
    public int bufferState = 0;
    public boolean playing = false;
    public boolean active = false;
    public int frameHeight = -1;
    public int bufferPercent2 = -1;
    public int audioTrack2 = -1;
    public int defaultFailBuffer = -1;
    private Context context = null;
    public int state = 1;
    public boolean attached = false;
    public SubtitleTrack[] subtitleTracks = null;
    public String cachePath = null;
    public double playbackRate = 1.0;
    public boolean frozen = false;
    public MediaCrypto crypto = null;
    public MediaCrypto secondaryCrypto = null;
    public String contentType2 = null;
    public String[] urlList = null;
    public DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
    public int drmMode = 1;
    public PlayReadyProvisionedDrm playReadyDrm = null;
    public DrmUrlConfig cencDrm = null;
    public PlayReadyMediaDrm clearKeyAgent = null;
    public VoDrmAgent drmPolicy = null;
    public WidevineAgent drmClock = null;
    public int requestCounter = 0;
    public KeyRequestThread playbackThread = null;
    public int displayMode = 0;
    public String audioLanguage = null;
    public String tag;
    public String contentUrl = null;
    public boolean connected = false;
    public EventHandler handler;
    public CopyOnWriteArraySet<StateListener> stateListeners;
    public CopyOnWriteArraySet<PlaybackListener> playbackListeners;
    public CopyOnWriteArraySet<CompletionCallback> completionCallbacks;
    public CopyOnWriteArraySet<EventListener> eventListeners;
    public CopyOnWriteArraySet<TrackListener> trackListeners;

    public static final class AudioCapabilities {
        public int level = 1;

        public AudioCapabilities(int i, int i2) {
            int firstValue = PlayerStateUtils.newIntArray()[i];
            level = PlayerStateUtils.newIntArray()[i2];
        }
    }

    public interface CompletionCallback {
        void complete();
    }

    public interface EventFilter {
        boolean filter(int i, int i2);
    }

    public enum IdType {
        VOPLAYER_ID,
        LEGACY_CSP_ID,
        LEGACY_QUICKPLAYER_ID,
        DEFAULT_ID,
        VOPLAYER_EXTENDED_ID,
        VOPLAYER_LONG_ID
    }

    public interface StateBinder {
        void link(int i);
    }

    /**
     * Builds the debug overlay text when z is true and clears the overlay when z is false. Nothing
     * happens without a player view, and any exception is swallowed so a stats failure never
     * reaches the caller.
     */
    public final void reportStats(boolean z) {
        String str = this.decoderName;
        PlayerView playerView2 = this.playerView;
        int i = 0;
        if (playerView2 != null) {
            try {
                StatsListenerHolder.Position position = null;
                if (z) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("url:");
                    QzA1NkYwQUNGNkVGNEEyREI5ODBDMUI5MENCNzQ3Mjk();
                    sb.append(this.drmVendor);
                    sb.append("\nmaxSwBr:");
                    sb.append(this.frameHeight);
                    sb.append("kbps,maxHwBr:");
                    sb.append(this.bufferPercent2);
                    sb.append("kbps,maxPlayableHeight:");
                    sb.append(this.audioTrack2);
                    sb.append(getWifiInfo());
                    sb.append("\nr:");
                    sb.append(RjAyNzJGMjIwODYwNDFCQ0E4MDcwRUE5OUIxQjA5M0U());
                    sb.append("x");
                    sb.append(Q0ZCRThGNDg1MDI3NEVERUFEMzZENzk3MjMwNUY5MDU());
                    sb.append(",alt:");
                    // The rate values are divided by 1024 before the "kbps" label, e.g. 2048000
                    // becomes 2000.
                    sb.append(MUJERjY4RTEwQjdBNDhDMjkzNzEwNTg2OUQ0NDA0NTQ() / 1024);
                    sb.append("kbps");
                    sb.append("(");
                    sb.append(bufferedBytes);
                    sb.append("/");
                    sb.append(maxBufferedBytes);
                    sb.append(")");
                    sb.append(",bw:");
                    sb.append(RTU3REI2NzU3RTQ4NDgxODg0N0RGRkFCQTIwNEFDQTA() / 1024);
                    sb.append("kbps,buf:");
                    sb.append(QzMwQ0ExQjYyQTFCNDc5NDkyOEIwNzNDNzE1NEQxOTI());
                    sb.append("ms,");
                    sb.append("speed:");
                    sb.append(playbackRate);
                    sb.append(",pts:");
                    sb.append(ODZEMEI1MzlBNjAzNEQyQjg4QjkxQzI3REIyOUE0NUIK());
                    sb.append(",latency:");
                    sb.append(NzI3MDVFQzVBMzc3NEE5NTk4REY4M0NGNkM4QTdBQzIK());
                    sb.append("ms");
                    sb.append("\n");
                    sb.append("dispMode:");
                    sb.append(bufferState);
                    sb.append(" State : ");
                    sb.append(PlayerStateUtils.stateName(getDrmState()));
                    sb.append(",codecType:");
                    sb.append(cachePath);
                    sb.append("\n");
                    sb.append("demoL:");
                    sb.append(demoMode);
                    sb.append(",debugN:");
                    sb.append(debugMode);
                    sb.append(",error network:");
                    sb.append(bufferCount);
                    sb.append(",");
                    sb.append("frameDrop:");
                    StatsListenerHolder holder2 = getHolder2();
                    // Throws into the outer catch when no holder exists, so the overlay is left
                    // unchanged rather than showing partial text.
                    Objects.requireNonNull(holder2);
                    // If the frame-drop query fails, i keeps its initial 0, so 0 is shown instead
                    // of aborting the report.
                    try {
                        i = holder2.listener.get().nativeMP_getFrameDrop();
                    } catch (Exception unused) {
                    }
                    sb.append(i);
                    sb.append(NjkwRDhBRkYzM0EwNDlFQUE1NEVBMkRBMTE5ODZDRTgK());
                    String sb2 = sb.toString();
                    // Codec names are appended only while stateListeners has been set.
                    if (stateListeners != null) {
                        String str2 = "\nacodec : ";
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(sb2);
                        sb3.append(str2);
                        sb3.append(getCodecName(3));
                        sb2 = sb3.toString();
                        String str3 = ", vcodec : ";
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append(sb2);
                        sb4.append(str3);
                        sb4.append(getCodecName(2));
                        sb2 = sb4.toString();
                    }
                    if (str != null) {
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(sb2);
                        sb5.append(str);
                        sb2 = sb5.toString();
                    }
                    // IPTV counters are fetched only for the "HW/TUNER_HAL" codec type, matched
                    // case-insensitively.
                    if (cachePath != null && cachePath.equalsIgnoreCase("HW/TUNER_HAL")) {
                        try {
                            StatsListenerHolder holder3 = getHolder2();
                            Objects.requireNonNull(holder3);
                            position = holder3.listener.get().getIptvStats();
                        } catch (Exception unused2) {
                        }
                        if (position != null) {
                            String str4 = "\nIPTV stat:rcpt:";
                            StringBuilder sb6 = new StringBuilder();
                            sb6.append(sb2);
                            sb6.append(str4);
                            sb6.append(position.left);
                            sb6.append(",loss:");
                            sb6.append(position.top);
                            sb6.append(",%:");
                            // Loss percentage is loss * 100 / received, e.g. 5 lost of 200 gives
                            // 2.5. It is -1 when nothing was received, which avoids dividing by
                            // zero.
                            sb6.append(position.left > 0 ? (((float) position.top) * 100.0f) / ((float) position.left) : -1.0f);
                            sb6.append(",fec:");
                            sb6.append(position.slot);
                            sb2 = sb6.toString();
                        }
                    }
                    PlayerView playerView3 = this.playerView;
                    if (playerView3 != null) {
                        PlayerOverlayLayout playerOverlayLayout = playerView3.contentView;
                        if (playerOverlayLayout != null) {
                            playerOverlayLayout.showWatermark(sb2);
                        }
                    }
                } else if (playerView2 != null) {
                    PlayerOverlayLayout playerOverlayLayout2 = playerView2.contentView;
                    if (playerOverlayLayout2 != null) {
                        playerOverlayLayout2.showWatermark(null);
                    }
                }
            } catch (Exception unused3) {
            }
        }
    }

    /**
     * The generic agent is released on its own thread. The vendor session chosen by drmType is
     * then released, and all DRM fields are reset so the next obtain call starts fresh.
     */
    public final void releaseDrm() {
        DrmSessionBase drmSessionBase;
        MediaDrmSession drmAgent = getDrmAgent();
        if (drmAgent != null) {
            // The released check and the thread start share the agent's lock, so two callers
            // cannot both start a release.
            synchronized (drmAgent) {
                if (!drmAgent.released) {
                    drmAgent.new ReleaseThread().start();
                }
            }
        }
        switch (drmType) {
            case DRM_TYPE_PLAYREADY:
                drmSessionBase = playReadyDrm;
                break;
            case DRM_TYPE_WIDEVINE:
                drmSessionBase = drmClock;
                break;
            case DRM_TYPE_VODRM:
                drmSessionBase = drmPolicy;
                break;
            default:
                drmSessionBase = null;
                break;
        }
        // The content cache is deleted while the session is still open, before release().
        if (drmSessionBase != null) {
            DrmHelper.deleteContentCache(drmSessionBase);
            drmSessionBase.release();
        }
        // drmMode returns to 1, the same value a new instance starts with.
        drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
        drmMode = 1;
        playReadyDrm = null;
        cencDrm = null;
        clearKeyAgent = null;
        drmPolicy = null;
        drmClock = null;
        decoderName = null;
    }

    private String drmVendor = null;
    public int bufferedBytes = 0;
    public int maxBufferedBytes = 0;
    public boolean demoMode = false;
    public boolean debugMode = false;
    public boolean demoActive = false;
    public int bufferCount = 0;
    public boolean dynamicFlag = false;
    public String decoderName = null;
    public String lastError = null;

    /**
     * Creates the agent only once. drmMode and contentUrl are set only at creation, so a later
     * contentUrl change does not reach an existing agent. drmType switches to VODRM on every call,
     * even when the agent already exists.
     */
    public final VoDrmControl obtainVoDrm() {
        if (drmPolicy == null) {
            VoDrmAgent agent = drmPolicy = new VoDrmAgent(context, this);
            drmMode = 3;
            agent.contentUrl = contentUrl;
        }
        drmType = DrmSessionBase.ClientConfig.DRM_TYPE_VODRM;
        return drmPolicy;
    }

    /**
     * Same lazy pattern as obtainVoDrm. Every call makes Widevine the active drmType.
     */
    public final WidevineControl obtainWidevineDrm() {
        if (drmClock == null) {
            WidevineAgent agent = drmClock = new WidevineAgent(context, this);
            drmMode = 3;
            agent.contentUrl = contentUrl;
        }
        drmType = DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE;
        return drmClock;
    }

    /**
     * Returns the session status, or its error code when the status is 0. Returns 0 when no
     * session of the requested type exists.
     */
    public final int queryDrmStatus(DrmSessionBase.ClientConfig clientConfig) {
        int i;
        if (DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY == clientConfig) {
            if (clearKeyAgent != null || playReadyDrm != null) {
                i = getDrm(drmMode).getStatus();
                if (i == 0) {
                    i = getDrm(drmMode).getErrorCode();
                }
                return i;
            }
        } else {
            if (DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE == clientConfig && drmClock != null) {
                // The obtain call here also sets drmType to WIDEVINE as a side effect, so querying
                // changes the active DRM type.
                i = ((MediaDrmSession) obtainWidevineDrm()).getStatus();
                if (i == 0) {
                    i = ((WidevineAgent) obtainWidevineDrm()).lastErrorCode;
                }
                return i;
            }
            if (DrmSessionBase.ClientConfig.DRM_TYPE_VODRM == clientConfig && drmPolicy != null) {
                // Likewise sets drmType to VODRM as a side effect.
                i = ((MediaDrmSession) obtainVoDrm()).getStatus();
                if (i == 0) {
                    i = ((VoDrmAgent) obtainVoDrm()).lastErrorCode;
                }
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the selection result unchanged. Only 0 counts as success, and only on success are
     * attached and activeTrackName updated.
     */
    public final int selectTrack(String str, int i) throws UnsupportedOperationException {
        // Pending work is cancelled before selecting, so a queued update cannot act on the old
        // track.
        cancelPending();
        // Subtitle tracks are discarded for every type except 1.
        if (1 != i) {
            subtitleTracks = null;
        }
        int selectTrackNative = RkYxQzg4QUUwNkMwNDk0QTg3MUFGNkU4MDc0QUQzRTc(str, i);
        if (selectTrackNative == 0) {
            attached = true;
            postPendingUpdate();
            if (i == 1) {
                activeTrackName = defaultCharset;
                // For type 1, str is compared case-insensitively against localeTags, and the same
                // index is read from charsetByLocale. Both arrays must stay parallel and equally
                // long. With no match, or with a null str, defaultCharset stays.
                if (str != null) {
                    int i2 = 0;
                    while (true) {
                        String[] strArr = localeTags;
                        if (i2 < strArr.length) {
                            if (strArr[i2].toLowerCase(Locale.getDefault()).equals(str.toLowerCase(Locale.getDefault()))) {
                                activeTrackName = charsetByLocale[i2];
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }
                }
            } else {
                // Types 2, 3 and 6 have fixed names; every other type falls back to
                // defaultCharset.
                activeTrackName = i == 2 ? subtitleTrackName : i == 3 ? buildInfo : i == 6 ? audioTrackName : defaultCharset;
            }
        }
        return selectTrackNative;
    }

    /**
     * Always returns two elements. When the read gives null or starts with -1, the fallback is {0,
     * v, v} with v from the second call, so the result is {0, v}. Example: v = 5000 gives {0,
     * 5000}. copyOfRange pads with zeros if the read array is shorter than two.
     */
    public final int[] getBufferRange() {
        int[] readBufferRange = RUVBQ0EzNjlBRkU1NEEyNTk2NjgxOTI1NTZCQjU0MUM();
        if (readBufferRange == null || -1 == readBufferRange[0]) {
            readBufferRange = new int[]{0, 0, 0};
            readBufferRange[2] = M0E2Q0E3Q0IyMkVBNDFFNDhEMTFFNkExOEIyNzBGNDk();
            readBufferRange[1] = readBufferRange[2];
        }
        return Arrays.copyOfRange(readBufferRange, 0, 2);
    }

    public final void attachView(PlayerView playerView2, int i) {
        // While not playing, the view is only stored and the method returns early. The decoder is
        // not re-bound and the final clearState is skipped.
        if (!playing && playerView2 != null) {
            playerView = playerView2;
            return;
        }
        if (playerView2 != null) {
            int attachDecoder = RDNEMkM2NUU0REYyNDhFNTlFMUY3NzI0OUQzRTcwMkY(audioCapabilities, bitrate, false);
            playerView = playerView2;
            if (demoMode) {
                PlayerOverlayLayout playerOverlayLayout2 = playerView2.contentView;
                if (playerOverlayLayout2 != null && !playerOverlayLayout2.demoMode) {
                    playerOverlayLayout2.demoMode = true;
                    playerOverlayLayout2.showWatermark(null);
                }
            }
            PlayerView currentView = playerView;
            if (currentView != null) {
                boolean notRegistered = connected;
                try {
                    // Unregistered apps get a warning line on the overlay
                    if (notRegistered && context != null) {
                        String message = context.getPackageName() + " IS NOT REGISTERED";
                        PlayerView warnedView = playerView;
                        if (warnedView != null) {
                            PlayerOverlayLayout warnedOverlay = warnedView.contentView;
                            if (warnedOverlay != null) {
                                warnedOverlay.showSubtitle(message);
                            }
                        }
                    } else {
                        PlayerOverlayLayout currentOverlay = currentView.contentView;
                        if (currentOverlay != null) {
                            currentOverlay.showSubtitle(null);
                        }
                    }
                } catch (Exception unused) {
                }
            }
            PlayerOverlayLayout playerOverlayLayout3 = playerView.contentView;
            if (playerOverlayLayout3 != null && playerOverlayLayout3.scaledVideoView != null) {
                clearState();
            }
            boolean showSurface = false;
            boolean surfaceReady = false;
            // Modes 0 and 1 both set up the GL renderer, but only mode 0 goes on to create a
            // decoder surface.
            if (i == 0 || 1 == i) {
                PlayerOverlayLayout viewOverlay;
                if (playerView2.isReady() && (viewOverlay = playerView2.contentView) != null && viewOverlay.glSurfaceView != null) {
                    PlayerView attachedView = playerView;
                    PlayerOverlayLayout attachedOverlay = attachedView.contentView;
                    VideoSurfaceView2 glView;
                    if (attachedOverlay != null) {
                        glView = attachedOverlay.glSurfaceView;
                    } else {
                        glView = null;
                    }
                    renderer = glView;
                    glView.observer = new VideoSurfaceView2.SurfaceObserver() {};
                    PlayerView previous = secondaryView;
                    // The old surface is shown again only when a different view held it before.
                    showSurface = previous != null && previous != attachedView;
                    // Code 8 means the GL frame texture path below supplies the surface, so
                    // readiness is decided there.
                    surfaceReady = 8 != attachDecoder;
                } else {
                    try {
                        EventHandler eventHandler = handler;
                        PlayerOverlayLayout glOverlay = playerView2.contentView;
                        if (glOverlay != null) {
                            glOverlay.resetGlView(eventHandler);
                        }
                        renderer = null;
                        showSurface = true;
                    } catch (IllegalArgumentException unused2) {
                    }
                }
            }
            // A surface is created only on Android 16 or later, and only when the capability check
            // passes for the current bitrate.
            if (i == 0) {
                CodecCapabilities capabilities = audioCapabilities;
                if (16 <= capabilities.androidVersion && QkUxQTcyRjI0QjU4NDMzM0IyNzlBNkExMUZDNEZFMUU(capabilities, bitrate)) {
                    Surface newSurface;
                    // Codes 7 and 9 take the SurfaceView path. Code 1 takes the TextureView path
                    // and code 8 the GL frame texture path. Any other code returns at once,
                    // skipping setQuality and the final clearState.
                    if (7 != attachDecoder && 9 != attachDecoder) {
                        if (1 == attachDecoder) {
                            Object session = pendingSession;
                            if (session != null) {
                                try {
                                    EventHandler eventHandler = handler;
                                    PlayerOverlayLayout playerOverlayLayout4 = playerView2.contentView;
                                    if (playerOverlayLayout4 != null) {
                                        playerOverlayLayout4.createTextureView(eventHandler, session);
                                    }
                                } catch (IllegalArgumentException | NullPointerException e) {
                                }
                            } else {
                                SurfaceTexture surfaceTexture;
                                try {
                                    // The texture is cached in pendingSession so a later attach
                                    // can reuse it. Without a texture yet, the method returns and
                                    // waits for another attach.
                                    surfaceTexture = (SurfaceTexture) (pendingSession = ((TextureView) playerView2.getOverlayView()).getSurfaceTexture());
                                } catch (NullPointerException e3) {
                                    return;
                                }
                                if (surfaceTexture == null) {
                                    return;
                                }
                            }
                            // The Surface is wrapped only once the texture view reports ready.
                            // Otherwise surfaceReady stays false and nothing is re-bound.
                            if (!isTextureViewReady()) {
                                surfaceReady = false;
                            } else {
                                newSurface = new Surface((SurfaceTexture) pendingSession);
                                surface = newSurface;
                                surfaceReady = true;
                            }
                        } else {
                            if (8 != attachDecoder) {
                                return;
                            }
                            VideoSurfaceView2 videoSurfaceView2 = renderer;
                            if (videoSurfaceView2 == null) {
                                surfaceReady = false;
                            } else {
                                VideoSurfaceView2.FrameTexture frameTexture = videoSurfaceView2.frameTexture;
                                // With no frame texture yet, draining a GL frame is requested and
                                // binding waits for a later attach.
                                if (frameTexture == null) {
                                    try {
                                        EventHandler eventHandler2 = handler;
                                        PlayerOverlayLayout playerOverlayLayout5 = playerView2.contentView;
                                        if (playerOverlayLayout5 != null) {
                                            playerOverlayLayout5.drainGlFrame(eventHandler2);
                                        }
                                    } catch (IllegalArgumentException | NullPointerException e4) {
                                    }
                                    surfaceReady = false;
                                } else {
                                    pendingSession = frameTexture;
                                    newSurface = new Surface((SurfaceTexture) pendingSession);
                                    surface = newSurface;
                                    surfaceReady = true;
                                }
                            }
                        }
                    } else {
                        // The SurfaceView path does not use a cached texture.
                        pendingSession = null;
                        if (playerView2.getVideoSurface() == null) {
                            EventHandler eventHandler3 = handler;
                            PlayerOverlayLayout playerOverlayLayout6 = playerView2.contentView;
                            if (playerOverlayLayout6 != null) {
                                playerOverlayLayout6.createSurfaceView(eventHandler3);
                            }
                        }
                        if (!isAudioReady()) {
                            surfaceReady = false;
                        } else {
                            newSurface = playerView2.getVideoSurface().getHolder().getSurface();
                            surface = newSurface;
                            surfaceReady = true;
                        }
                    }
                }
            }
            if (showSurface) {
                try {
                    playerView.showSurface(cachedPosition);
                } catch (IllegalArgumentException unused3) {
                }
            }
            // Re-binds the decoder to the new surface, then deactivates the previously used view
            // so only one view holds a surface. Its texture view is removed, and secondaryView
            // then tracks the current view.
            if (surfaceReady) {
                OThBQTI5QkYzNkI5NDJGNDkxRERGNzM3Qjg1RjAzODE(audioCapabilities, bitrate);
                PlayerView playerView5 = secondaryView;
                if (playerView5 != null && playerView5 != playerView) {
                    try {
                        PlayerOverlayLayout playerOverlayLayout9 = playerView5.contentView;
                        if (playerOverlayLayout9 != null) {
                            ScaledTextureView scaledTextureView2 = playerOverlayLayout9.textureView;
                            if (scaledTextureView2 != null) {
                                playerOverlayLayout9.removeView(scaledTextureView2);
                                playerOverlayLayout9.textureView = null;
                            }
                            playerOverlayLayout9.setActive(false);
                        }
                        if (i == 0 || 1 == i) {
                            active = true;
                        }
                    } catch (Exception unused4) {
                    }
                }
                secondaryView = playerView;
            }
            // Quality is re-applied after every successful attach, using bufferState.
            setQuality(bufferState);
        } else {
            // A null view detaches. The surface is dropped and the decoder is re-bound without it,
            // while the GL renderer is kept for modes other than 0 and 1.
            PlayerView currentView = playerView;
            if (currentView != null) {
                PlayerOverlayLayout playerOverlayLayout = currentView.contentView;
                if (playerOverlayLayout != null && playerOverlayLayout.scaledVideoView != null) {
                    clearState();
                    playerView = null;
                }
                playerView = null;
                if (i == 0 || 1 == i) {
                    renderer = null;
                }
                surface = null;
                OThBQTI5QkYzNkI5NDJGNDkxRERGNzM3Qjg1RjAzODE(audioCapabilities, bitrate);
            }
        }
        clearState();
    }

    /**
     * Marks playback active and refreshes the display before starting.
     */
    public final void startStream() {
        DiagnosticsLogger.logTagged(tag, "java1");
        setPlaying(true);
        refreshDisplay();
        NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3Qzk();
        // RTP/UDP streams report the width of the buffered range
        if (this.contentId != null && (this.contentId.toLowerCase().startsWith("rtp://") || this.contentId.toLowerCase().startsWith("udp://"))) {
            int[] bufferRange = getBufferRange();
            // getBufferRange always returns two values. The event carries their width, e.g. {1000,
            // 4000} gives 3000.
            if (bufferRange != null && bufferRange.length == 2) {
                dispatchEvent(bufferRange[1] - bufferRange[0]);
            }
        }
    }

    /**
     * urlList is stored even when there is no PlayReady session or the array is null; the join
     * below runs only when both exist.
     */
    public final void setLicenseIds(String[] strArr) {
        this.urlList = strArr;
        PlayReadyProvisionedDrm drm = this.playReadyDrm;
        if (drm != null && strArr != null) {
            String str = null;
            synchronized (drm) {
                // Joins the ids with "; " including a trailing separator, e.g. {"a", null} gives
                // "a; ; ". An empty array passes null on.
                if (strArr.length >= 1) {
                    String str2 = "";
                    for (int i = 0; i < strArr.length; i++) {
                        // Null entries are replaced by "" in the caller's own array, which urlList
                        // also refers to.
                        if (strArr[i] == null) {
                            strArr[i] = "";
                        }
                        StringBuilder sb = new StringBuilder();
                        sb.append(str2);
                        sb.append(strArr[i]);
                        sb.append("; ");
                        str2 = sb.toString();
                    }
                    str = str2;
                }
            }
            MzkwNDdDNERCNjlBNDM1MTg1RDIzMzNBRTg5MEI4OUQ(str);
        }
    }
}
