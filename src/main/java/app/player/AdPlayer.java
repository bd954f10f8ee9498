/*
 * Wraps a native media engine in a player object: most Java methods forward settings and commands
 * to native calls. The engine reports back through the static weak-reference callback, which
 * either draws thumbnails itself or posts messages to EventHandler. EventHandler turns those
 * messages into changes of the volatile state field, listener callbacks, view binding through
 * attachView, and DRM work. DRM runs from a 3003 event through startWorkers to KeyRequestThread,
 * which queues per-track key data on the current MediaDrmSession; DrmCallback then turns session
 * status into events and hands the MediaCrypto objects to native. The usual order is construct
 * with a Context, setDataSource, prepare (ActivateThread posts 11001, which leads to
 * handleCompletion directly or after StartThread waits for a surface), with reset and release2
 * tearing down threads, DRM agents and listeners; subtitle messages go through MessageHandler into
 * handleSubtitleMessage.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaCrypto;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import codec.CodecEnumIndex;
import core.config.flags.FeatureFlags;
import app.events.BufferInfo;
import app.events.ProgressInfo;
import app.media.PlayerStateUtils;
import com.alrelio.evvera.remotemediaclient.ParcelListWriter;
import com.telvanex.drm.impl.DrmUrlConfig;
import com.telvanex.drm.impl.JniDrmManager;
import com.telvanex.drm.impl.PlayReadyMediaDrm;
import com.telvanex.drm.impl.PlayReadyProvisionedDrm;
import com.telvanex.drm.impl.VoDrmAgent;
import com.telvanex.drm.impl.VoDrmSession;
import com.telvanex.drm.impl.WidevineAgent;
import com.telvanex.voplayer.DeviceTierResolver;
import com.telvanex.voplayer.FrameBuffer;
import com.telvanex.voplayer.KeyInfo;
import com.telvanex.voplayer.AdWakeLock;
import com.telvanex.voplayer.AppSession;
import com.telvanex.voplayer.PlaybackStateObserver;
import com.telvanex.voplayer.PlayerComponent;
import com.telvanex.voplayer.PlayerView;
import com.telvanex.voplayer.ScaledTextureView;
import com.telvanex.voplayer.SubtitleStyler;
import com.telvanex.voplayer.SubtitleText;
import com.telvanex.voplayer.SubtitleWebView;
import com.telvanex.voplayer.ThumbnailManager;
import com.telvanex.voplayer.VOPlatformAnalyzer;
import errors.ErrorCode;
import agent.DrmAgent;
import drm.session.DrmHelper;
import drm.session.DrmSession;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;
import license.LicenseException;
import network.DrmProvisioner;
import options.MediaOption;
import org.json.JSONArray;
import org.json.JSONException;
import subtitle.SubtitleTrack;
import util.AndroidVersion;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Several fields are static and shared by every player in the process (instances, dataSource,
 * cachedVersion, instanceRefs, the debug flags), so one-time work such as the license copy, the
 * asset copy and the debug file read happens once per process, not once per player.
 */
public final class AdPlayer {

    /**
     * Holds the prepared players in prepare order: prepare removes and then re-adds this player so
     * it moves to the end, and release2 and finalize remove it. Vector locks each call, but the
     * remove-then-add pair in prepare is two separate calls.
     */
    public static Vector<AdPlayer> instances = new Vector<>();

    /** Path of the license file copied out of the assets. */
    public static String dataSource = null;

    /**
     * Written only by loadLibrary: true once the version string came back non-null, false while it
     * stays null or the native link fails. isLibraryLoaded runs loadLibrary again before reading
     * it, so the value is always fresh when read there.
     */
    private static boolean libraryLoaded = false;

    public static int defaultLevel = 3;
    public String cachePath = null;
    /**
     * clearState keeps the screen on only while this and drmRequired are both true.
     */
    public boolean prepared;
    public int trackIndex = -1;
    public PlayerView playerView = null;
    public PlayerView secondaryView = null;
    public boolean enabled = true;
    public float volume = 1.0F;
    /**
     * Passed to the native decoder-type query in attachView and waitForSurface, and read by
     * prepare for the audio tier; prepare skips the tier calculation and sends 0 when this is
     * null.
     */
    public CodecCapabilities audioCapabilities = null;
    public int bitrate = 0;
    /**
     * Set through setSuspended, which the lifecycle observer calls on stop and start; while true,
     * the native callback and updateSurfaceView skip every draw into the view.
     */
    public boolean suspended = false;
    public int maxLevel = -1;
    public int apiLevel = -1;
    public boolean active = false;
    public boolean dynamicFlag = false;
    private Context context = null;
    public boolean released = false;
    /**
     * While false, handleSubtitleMessage ignores everything except the 2201 refresh.
     */
    public boolean subtitlesEnabled = false;
    /**
     * Cleared by cancelPendingUpdates and set again after a successful selectTrack or
     * addSubtitleSource; updateVideoSize and notifySourcesChanged do nothing while it is false.
     */
    public boolean attached = false;
    /**
     * Set when a 2200 hide arrives while no view is attached, so the hide is not lost.
     */
    public boolean subtitleClearPending = false;
    public String contentId = null;
    public boolean optionFlag;
    public boolean muted = false;
    public String cacheDir = null;
    public boolean hasError = false;
    public boolean adsEnabled = false;
    public ConnectivityReceiver networkReceiver = null;
    /**
     * waitForSurface waits on this lock for a TextureView or the GL render surface and on
     * surfaceLock for a SurfaceView; each wait lasts 100 ms or ends earlier on a notify.
     */
    public final Object textureLock = new Object();
    public final Object surfaceLock = new Object();
    /**
     * True only while waitForSurface is inside the matching wait loop; both are reset when the
     * loop ends.
     */
    public boolean waitingForSurface = false;
    public boolean waitingForRenderSurface = false;
    /**
     * Set by DrmCallback from the current DRM session: crypto from getMediaCrypto(2) and
     * secondaryCrypto from getMediaCrypto(1).
     */
    public MediaCrypto crypto = null;
    public MediaCrypto secondaryCrypto = null;
    public String contentType = null;
    public DrmUrlConfig cencDrm = null;
    public boolean drmReady = false;
    public AdWakeLock adWakeLock = null;
    /**
     * When null, prepare returns before starting ActivateThread, and every post from this class is
     * skipped.
     */
    public EventHandler handler;
    /**
     * Receivers of most forwarded type-200 events; the Context constructor creates the set empty.
     */
    public CopyOnWriteArraySet<EventListener> eventListeners;

    /**
     * Built by the 8008 event from the two ints in its obj and handed to event listeners as the
     * payload.
     */
    public static final class AudioCapabilities {
        public int level = 1;

        public AudioCapabilities(int first, int second) {
            // Both arguments index into PlayerStateUtils.newIntArray(), so each must be within that
            // range. Only the second one sets level.
            int firstLevel = PlayerStateUtils.newIntArray()[first];
            level = PlayerStateUtils.newIntArray()[second];
        }

		public int value = 1;
    }

    public static final class Token {}

    public static final class Counters {
        public int clearSize;
        public int durationMs;
        public int encryptedSize;

        public int bufferMs;
    }

    public interface StateListener {
        void onBufferingUpdate(int i);
    }

    /** Callback used to notify completion of various operations */
    public interface CompletionCallback {
        void onComplete();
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
     * Runs the activation check off the handler thread. Success posts 11001 to the handler;
     * otherwise a state still at 2 falls back to 1, which is what reset's wait loop watches for.
     */
    public final class ActivateThread extends Thread {
        @Override
        public final void run() {
            // activate runs loadLibrary, so on the first call the license copy and native version
            // load happen on this thread.
            if (AdPlayer.activate(AdPlayer.this)) {
                Handler eventHandler = AdPlayer.this.handler;
                if (eventHandler != null) {
                    Message message = eventHandler.obtainMessage(11001);
                    AdPlayer.this.handler.sendMessage(message);
                    return;
                }
            }
            // Also reached when activation succeeded but the handler was null, so the state cannot
            // stay stuck at 2.
            AdPlayer player = AdPlayer.this;
            if (2 == player.state) {
                player.state = 1;
            }
        }
    }

    /** Passes the video size reported by the native player to the subtitle view. */
    public static void updateVideoSize(AdPlayer player) {
        // Runs only while attached is true; the overlay is set up first even when no size can be
        // read afterwards.
        PlayerView view = player.playerView;
        if (view != null && true == player.attached) {
            AppSession overlay = view.contentView;
            if (overlay != null) {
                overlay.setupOverlay();
            }
            int[] size = null;
            try {
                // The native call returns {width, height}; an IllegalStateException leaves size
                // null and nothing else changes.
                size = player.Q0M3QUY2MjFGQkM5NEQ3MDgzQjE1NDMzN0RBMDcxOEU();
            } catch (IllegalStateException e) {
                // size stays unknown
            }
            // Example: a reply {1920, 1080} limits the subtitle web view to 1920x1080, while {0,
            // 1080}, a one-element array or null keep the old limit.
            if (size != null && size.length == 2 && size[0] != 0 && size[1] != 0) {
                PlayerView currentView = player.playerView;
                int width = size[0];
                int height = size[1];
                AppSession currentOverlay = currentView.contentView;
                if (currentOverlay != null) {
                    SubtitleWebView textView = currentOverlay.messageView;
                    if (textView != null) {
                        textView.setMaxResolution(width, height);
                    }
                }
            }
        }
    }

    /**
     * Loads the native engine through the licence copy and the version call; libraryLoaded stays
     * false while the engine's library is missing.
     */
    public static void loadLibrary(Context context) {
        // ensureVersionLoaded does work only while cachedVersion is null, so after one success
        // each call just re-reads the cached field.
        try {
            ensureVersionLoaded(context);
            libraryLoaded = cachedVersion != null;
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
        }
    }

    /** Activation needs the native engine: it fails while its library is not loaded. */
    public static boolean activate(AdPlayer player) {
        // Both parts must hold; the library check runs first and has the side effect of copying
        // the license and loading the version on first use.
        return isLibraryLoaded(player) && player.activated;
    }

    public static boolean isLibraryLoaded(AdPlayer player) {
        loadLibrary(player.context);
        return libraryLoaded;
    }

    /** Waits up to about five seconds for the rendering surface; returns false once the player is released. */
    public static boolean waitForSurface(AdPlayer player) {
        boolean wasReleased = player.released;
        boolean result = true;
        // A player released before the call returns false at once; one released while waiting
        // returns false after the wait.
        if (!wasReleased) {
            PlayerView view = player.playerView;
            if (view != null) {
                // The branches are tried in order: TextureView overlay, then SurfaceView, then the
                // GL path used when the native decoder query answers 8. A view with none of these
                // returns true without waiting.
                if ((TextureView) view.getOverlayView() != null) {
                    Object lock;
                    lock = player.textureLock;
                    synchronized (lock) {
                        int attempts = 0;
                        try {
                            // At most 50 waits of 100 ms, about 5 s; a timeout still returns true,
                            // so callers must not assume the texture is available afterwards.
                            for (; !player.isTextureAvailable() && attempts < 50; attempts++) {
                                player.textureLock.wait(100L);
                            }
                        } catch (InterruptedException e) {
                            // stop waiting
                        }
                    }
                } else if (player.playerView.getVideoSurface() != null) {
                    player.waitingForSurface = true;
                    synchronized (player.surfaceLock) {
                        int attempts = 0;
                        try {
                            for (; !player.isSurfaceValid() && attempts < 50; attempts++) {
                                player.surfaceLock.wait(100L);
                            }
                        } catch (InterruptedException e) {
                            // stop waiting
                        }
                    }
                    player.waitingForSurface = false;
                } else if (8 == player.RDNEMkM2NUU0REYyNDhFNTlFMUY3NzI0OUQzRTcwMkY(player.audioCapabilities, player.bitrate, false)) {
                    Object lock;
                    lock = player.textureLock;
                    synchronized (lock) {
                        player.waitingForRenderSurface = true;
                        int attempts = 0;
                        try {
                            while (true) {
                                PlayerView currentView = player.playerView;
                                Object renderSurface = null;
                                if (currentView != null) {
                                    AppSession overlay = currentView.contentView;
                                    if (overlay != null) {
                                        renderSurface = overlay.currentSurfaceTexture;
                                    }
                                }
                                // The surface is read again from the view on each pass, so a view
                                // or overlay replaced during the wait is seen.
                                if (renderSurface != null || attempts >= 50) {
                                    break;
                                }
                                player.textureLock.wait(100L);
                                attempts++;
                            }
                        } catch (InterruptedException e) {
                            // stop waiting
                        }
                        player.waitingForRenderSurface = false;
                    }
                }
            }
            // result is never changed from true; only the released flag, read again after the
            // wait, turns the answer into false. reset sets released first, which makes a waiting
            // StartThread give up.
            if (!player.released) {
                return result;
            }
        }
        return false;
    }

    /** Called from native code with a weak reference to the player. */
    private static void m2yugdva7tpoe4A1(Object weakPlayer, int what, int arg1, int eventType, Object obj) {
        if (weakPlayer == null) {
            return;
        }
        // Native holds only a weak reference, so events for a player that was garbage collected
        // are dropped here.
        AdPlayer player = (AdPlayer) ((WeakReference<?>) weakPlayer).get();
        if (player == null) {
            return;
        }
        boolean handled = false;
        // Event types 20001, 20002 to 20004, 20007 and 20008 are handled here on the calling
        // thread; any other type is posted to the handler with the event type in arg2.
        switch (eventType) {
            case 20001:
                if (obj != null) {
                    PlayerView view = player.playerView;
                    if (view != null && !player.suspended) {
                        // Layout of obj for 20001: parts[0] is {index}, parts[1] is {width,
                        // height, flags, format} and parts[2] the raw pixel bytes.
                        Object[] parts = (Object[]) obj;
                        int index = ((int[]) parts[0])[0];
                        int width = ((int[]) parts[1])[0];
                        int height = ((int[]) parts[1])[1];
                        int flags = ((int[]) parts[1])[2];
                        int format = ((int[]) parts[1])[3];
                        byte[] pixels = (byte[]) parts[2];
                        boolean delivered = false;
                        AppSession overlay = view.contentView;
                        if (overlay != null) {
                            if (overlay.thumbnailManager != null) {
                                // A thumbnail manager together with an external renderer on the
                                // overlay ends the call with UnsupportedOperationException.
                                if (overlay.externalRenderer != null) {
                                    throw new UnsupportedOperationException();
                                }
                                // Format 2 is RGB_565 copied as is, which needs at least
                                // width*height*2 bytes. Any other format is read as 32-bit
                                // little-endian ints, so each pixel is stored B, G, R, A in memory
                                // to come out as ARGB.
                                if (2 == format) {
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
                                    overlay.thumbnailManager.onBitmap(index, bitmap, flags);
                                } else {
                                    int[] colors = new int[width * height];
                                    ByteBuffer.wrap(pixels).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(colors);
                                    Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
                                    // The flags reach the manager only in the RGB_565 case; the
                                    // ARGB case always passes -1.
                                    overlay.thumbnailManager.onBitmap(index, bitmap, -1);
                                }
                                delivered = true;
                            }
                        } else {
                            delivered = true;
                        }
                        if (!delivered) {
                            player.reportRenderingError();
                        }
                    }
                }
                // Marked handled even when obj is null, the view is absent or the player is
                // suspended, so these events never reach the handler.
                handled = true;
                break;
            case 20002:
            case 20003:
            case 20004:
            case 20008:
                {
                    PlayerView view = player.playerView;
                    // handleClick gets the first int of obj and the event type; a false answer
                    // becomes error 8002 through reportRenderingError, sent as (8000, 8002).
                    if (view != null && !player.suspended && !view.handleClick(((int[]) obj)[0], eventType)) {
                        player.reportRenderingError();
                    }
                    handled = true;
                    break;
                }
            case 20007:
                if (obj != null) {
                    PlayerView view = player.playerView;
                    if (view != null && !player.suspended) {
                        Object[] parts = (Object[]) obj;
                        int index = ((int[]) parts[0])[0];
                        // Layout of obj for 20007: parts[0] is {index} and parts[1] the thumbnail
                        // bytes, handed to the manager unchanged.
                        byte[] data = (byte[]) parts[1];
                        boolean delivered = false;
                        AppSession overlay = view.contentView;
                        if (overlay != null) {
                            ThumbnailManager thumbnails = overlay.thumbnailManager;
                            if (thumbnails != null) {
                                if (overlay.externalRenderer != null) {
                                    throw new UnsupportedOperationException();
                                }
                                thumbnails.onData(data, index);
                                delivered = true;
                            }
                        } else {
                            delivered = true;
                        }
                        if (!delivered) {
                            player.reportRenderingError();
                        }
                    }
                }
                handled = true;
                break;
            default:
                break;
        }
        if (!handled) {
            Handler eventHandler = player.handler;
            if (eventHandler != null) {
                // Native's arg1 arrives in EventHandler as the event type and eventType as the
                // code, which is how case 200 reads them.
                Message message = eventHandler.obtainMessage(what, arg1, eventType, obj);
                player.handler.sendMessage(message);
            }
        }
    }

    /** Copies the license file from the assets into the app's files directory unless it is already there. */
    public static void installLicense(Context context) {
        if (8888L == System.currentTimeMillis()) {
            try {
                AndroidVersion.handle(new ProbeInfo("", 0, 0, 0, 0).toString());
            } catch (Exception e) {
                // ignored
            }
        }
        // Copies only when dataSource is null or names a file that no longer exists, so after one
        // success a later call costs one File.exists check.
        if (context != null && ((dataSource != null ? !new File(dataSource).exists() : true) || dataSource == null)) {
            AssetManager assets = context.getAssets();
            try {
                // The asset and the target share a name, so the copy lands at
                // filesDir/quickplayer.lic and overwrites an older copy.
                InputStream input = assets.open("quickplayer.lic");
                String licenseFile = context.getFilesDir().getAbsolutePath() + "/quickplayer.lic";
                File file = new File(licenseFile);
                OutputStream output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read returns -1 at end of stream and never 0 for this non-empty buffer, so
                    // <= 0 ends the copy.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.close();
                input.close();
                // dataSource is set only after both streams closed; any IOException leaves it null
                // and the next call tries again.
                dataSource = licenseFile;
                return;
            } catch (IOException e) {
                // license stays unavailable
            }
        }
    }

    /** Shows (2100) or hides (2200) a subtitle in the overlay. */
    public static void handleSubtitleMessage(AdPlayer player, Message message) {
        // arg1 selects the action: 2201 refreshes the view, 2100 shows subtitle arg2 and 2200
        // hides it; while subtitlesEnabled is false only 2201 has any effect.
        int what = message.arg1;
        if (2201 == what) {
            PlayerView view = player.playerView;
            if (view != null) {
                view.refresh();
            }
        } else if (player.subtitlesEnabled) {
            SubtitleText subtitle;
            if (2100 == what) {
                try {
                    // providerFor returns null when native has no cue for this id; an unsupported
                    // charset also yields null, and a null subtitle hides every view below.
                    subtitle = player.providerFor(message.arg2);
                } catch (UnsupportedEncodingException e) {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            PlayerView view = player.playerView;
            if (view != null) {
                int event = message.arg1;
                int subtitleId = message.arg2;
                AppSession overlay = view.contentView;
                if (overlay != null) {
                    overlay.setupOverlay();
                    if (2100 == event) {
                        if (subtitle != null) {
                            // The type is recorded per id so that the later 2200 for the same id
                            // knows which of the three views to hide.
                            overlay.layerMap.put(subtitleId, subtitle.getType());
                            View shownView;
                            // Type 2 goes to infoTextView, type 5 to logoView as a bitmap, and
                            // types 6, 3 and any other to messageView; after each branch exactly
                            // one of the three views is visible.
                            if (subtitle.getType() == 2) {
                                SubtitleStyler.applyStyles(subtitle, overlay.infoTextView);
                                overlay.messageView.setVisibility(View.GONE);
                                overlay.logoView.setVisibility(View.GONE);
                                shownView = overlay.infoTextView;
                            } else {
                                if (5 == subtitle.getType()) {
                                    // The previous logo bitmap is recycled before the new one
                                    // replaces it, so an overlay holds at most one.
                                    Bitmap oldBitmap = overlay.logoBitmap;
                                    if (oldBitmap != null) {
                                        oldBitmap.recycle();
                                        overlay.logoBitmap = null;
                                    }
                                    // Size comes from the cue box: left 100, right 740, top 600,
                                    // bottom 700 give 640x100, and getData must then hold at least
                                    // 640*100*4 = 256000 bytes.
                                    int width = subtitle.getCueSettings().right - subtitle.getCueSettings().left;
                                    int height = subtitle.getCueSettings().bottom - subtitle.getCueSettings().top;
                                    overlay.logoBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    int pixelCount = width * height;
                                    ByteBuffer buffer = ByteBuffer.wrap(subtitle.getData());
                                    buffer.clear();
                                    // clears the channel bytes of pixels that start with 0x00 0x88
                                    for (int pixel = 0; pixel < pixelCount; pixel++) {
                                        int offset = pixel * 4;
                                        byte first = buffer.get(offset);
                                        int secondOffset = offset + 1;
                                        byte second = buffer.get(secondOffset);
                                        if (first == 0 && -120 == second) {
                                            buffer.put(secondOffset, (byte) 0);
                                            buffer.put(offset + 2, (byte) 0);
                                            offset += 3;
                                            buffer.put(offset, (byte) 0);
                                        }
                                    }
                                    overlay.logoBitmap.copyPixelsFromBuffer(buffer);
                                    // Keeps the bitmap's aspect ratio at the view's width: a 1280
                                    // px wide logoView and a 640x100 bitmap give a height of
                                    // 1280/640*100 = 200 px.
                                    int scaledHeight = (int) ((double) overlay.logoView.getWidth() / width * height);
                                    ViewGroup.LayoutParams layoutParams = overlay.logoView.getLayoutParams();
                                    layoutParams.height = scaledHeight;
                                    overlay.logoView.setLayoutParams(layoutParams);
                                    overlay.logoView.setImageBitmap(overlay.logoBitmap);
                                    overlay.infoTextView.setVisibility(View.GONE);
                                    overlay.messageView.setVisibility(View.GONE);
                                    overlay.logoView.setVisibility(View.VISIBLE);
                                    // Returns before the shared setVisibility below, since the
                                    // logo view was already made visible here.
                                    return;
                                }
                                SubtitleStyler.SubtitleCueStyle style;
                                if (6 == subtitle.getType()) {
                                    style = SubtitleStyler.buildCueStyle(subtitle);
                                    if (subtitle.getText() != null) {
                                        String text = subtitle.getText();
                                        overlay.messageView.showTtmlSubtitle(subtitleId, style, text);
                                    } else {
                                        overlay.messageView.showSubtitle(subtitleId, style);
                                    }
                                } else if (3 == subtitle.getType()) {
                                    SubtitleStyler.SubtitleCueStyle positionedStyle = SubtitleStyler.buildCueStyle(subtitle);
                                    SubtitleCueSettings region = subtitle.getCueSettings();
                                    // WebVTT cues also pass the region's snapToLine and line
                                    // values so the view can place the cue.
                                    overlay.messageView.showWebVttSubtitle(subtitleId, positionedStyle, region.snapToLine, region.line);
                                } else {
                                    style = SubtitleStyler.buildCueStyle(subtitle);
                                    overlay.messageView.showSubtitle(subtitleId, style);
                                }
                                overlay.infoTextView.setVisibility(View.GONE);
                                overlay.logoView.setVisibility(View.GONE);
                                shownView = overlay.messageView;
                            }
                            shownView.setVisibility(View.VISIBLE);
                        } else {
                            // A 2100 without a readable subtitle hides all three views instead of
                            // leaving an older cue on screen.
                            overlay.infoTextView.setVisibility(View.GONE);
                            overlay.messageView.setVisibility(View.GONE);
                            overlay.logoView.setVisibility(View.GONE);
                        }
                    } else if (2200 == event) {
                        // An id that was never shown has no recorded type; then only the map
                        // removal below runs, which changes nothing.
                        Integer type = overlay.layerMap.get(subtitleId);
                        if (type != null) {
                            if (2 == type.intValue()) {
                                overlay.infoTextView.setVisibility(View.GONE);
                            } else if (5 == type.intValue()) {
                                overlay.logoView.setVisibility(View.GONE);
                                Bitmap oldBitmap = overlay.logoBitmap;
                                if (oldBitmap != null) {
                                    oldBitmap.recycle();
                                    overlay.logoBitmap = null;
                                }
                            } else {
                                overlay.messageView.removeSubtitle(subtitleId);
                            }
                        }
                        overlay.layerMap.remove(Integer.valueOf(subtitleId));
                    }
                }
            } else if (2200 == message.arg1) {
                // Without a view a hide is remembered in subtitleClearPending, while a show is
                // simply dropped.
                player.subtitleClearPending = true;
            }
        }
    }

    /**
     * Logs code and subCode in hex under the target's tag, e.g. 3100 and 3112 as "0xc1c & 0xc28";
     * nothing is logged when target is null.
     */
    public static void reportError(AdPlayer player, AdPlayer target, int code, int subCode) {
        if (target != null) {
            PlayerManager.logWithSource(target,
                    "0x" + Integer.toHexString(code) + " & 0x" + Integer.toHexString(subCode));
        }
    }

    /**
     * configurePorts replaces screen heights below this value with 640, so the threshold and the
     * replacement differ.
     */
    private static final int AUDIO_TRACK_THRESHOLD = 720;

    /**
     * The order is relied on: readDebugConfig picks a level by its index in values() and
     * applyDebugLevels sends the ordinal to native, so 0 is DBG_LVL_NO and 5 is DBG_LVL_DEV.
     */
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

    /**
     * prepareAssetPath sets this after its first asset copy and skips copying while it is true;
     * being static, the copy runs once per process.
     */
    public static boolean verboseLogging = false;

    /**
     * Both are only passed as the argument of the native feature check (configurePorts,
     * getDrmInfo, prepare, reset); only the check's answer is used.
     */
    public static int maxRetries = 2;
    public static int retryLimit = 5;
    public static boolean debugEnabled = false;
    /**
     * Filled by parseDebugLevels; each call replaces the whole map.
     */
    public static HashMap debugLogMap = null;
    private static final String ANDROID_ASSET_NATIVE_PLACEHOLDER = "/android_asset/";
    private static final String ANDROID_ASSET_PLACEHOLDER = "file:///android_asset/";
    /**
     * Markers searched for in the lower-cased build name or version string by getDrmInfo to choose
     * its embedded security label.
     */
    private static final String PR_MOD = "_pr_";
    private static final String WVPR_MOD = "_wvpr_";
    private static final String PRWV_MOD = "_prwv_";

    private static final String PLR_MOD = "_plr_";

    private static final String GENERAL_MOD = "_general_";
    private static final String MATURITY_LEVEL="maturityLevel";
    /**
     * Subdirectory of the app's files directory that receives the "dc=" asset files; its full path
     * is what prepareAssetPath hands to native.
     */
    private static final String APP_FILES_SUBDIR = "/tmpforqp";

    /**
     * Sent by configurePorts as the third value when the native check holds; otherwise the screen
     * height is sent instead.
     */
    public int audioTrack = -1;
    public int successBuffer = -1;
    public int appliedQuality = 0;
    public int videoPort = -1;
    public int videoInfoPort = -1;
    /**
     * Holds the third value configurePorts last sent to native; reportStats prints it as
     * maxPlayableHeight and logDebugInfo as mPlH.
     */
    public int audioTrack2 = -1;

    public int state8 = -1;

    /**
     * Values set in this class: 1 idle or after an error, 2 while prepare's activation runs, 3
     * once handleCompletion ran, 4 prepared, 5 on code 8005, 8 at the end of playback, 9 released.
     * volatile because ActivateThread, StartThread and reset read it from other threads.
     */
    public volatile int state = 1;
    public String tag;
    public int mode = 0;
    /**
     * Earliest time in ms for maybeStartTicker's next restart; release2 and reset put it back to 0
     * so the next call starts the thread at once.
     */
    public long nextTickerStart = 0L;
    /**
     * Charset name used by selectTrack and addSubtitleSource when no language-specific one
     * applies.
     */
    public static String defaultCharset;

    /**
     * The Wi-Fi diagnostics thread; at most one is kept, because each restart cancels the previous
     * thread first.
     */
    public NetworkInfoThread activationThread = null;
    public String lastError = null;
    public MediaCrypto mediaCrypto = null;
    public MediaCrypto secondaryMediaCrypto = null;
    public String drmData = null;
    /**
     * Current DRM kind: the obtain methods, createDrmProvider and setDrmType change it, releaseDrm
     * resets it, and getDrmAgent and releaseDrm pick their agent from it.
     */
    public DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
    /**
     * When 3, getDrmInfo asks the scheme-3 provider for its level names; any other value uses the
     * embedded label built from the version string.
     */
    public int playReadyMode = 1;
    public String extraInfo = null;
    public boolean enabledFlag = false;
    public CopyOnWriteArraySet<Listener> listeners;

    // Fills the module -> level map from a JSON array of {"module", "level"} entries.
    public static void parseDebugLevels(AdPlayer player, JSONArray array) throws JSONException {
        // player is only checked for null; the map is static and shared by every player, and it is
        // replaced even when the array is empty.
        Objects.requireNonNull(player);
        debugLogMap = new HashMap<>();
        for (int index = 0; index < array.length(); index++) {
            // getString throws JSONException for a missing key, which aborts the loop; entries
            // read before it stay in the new map.
            String module = array.getJSONObject(index).getString("module");
            String level = array.getJSONObject(index).getString("level");
            DebugModule debugModule;
            // Names outside the switch, and M4OSA_DBG_ID_LVFIC explicitly, map to null and are
            // skipped below; a module listed twice keeps its last level, since put overwrites.
            switch (module) {
                case "M4OSA_DBG_ID_LVMC_AUDIO":
                    debugModule = DebugModule.DBG_MODULE_LVMC_AUDIO;
                    break;
                case "M4OSA_DBG_ID_LVMC_JNI":
                    debugModule = DebugModule.DBG_MODULE_LVMC_JNI;
                    break;
                case "M4OSA_DBG_ID_LVMC_VIDEO":
                    debugModule = DebugModule.DBG_MODULE_LVMC_VIDEO;
                    break;
                case "M4OSA_DBG_ID_NET_ENG":
                    debugModule = DebugModule.DBG_MODULE_NET_ENG;
                    break;
                case "M4OSA_DBG_ID_NET_ENG_AUCB":
                    debugModule = DebugModule.DBG_MODULE_NET_ENG_AUCB;
                    break;
                case "M4OSA_DBG_ID_VIDEO_SINK":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_SINK;
                    break;
                case "M4OSA_DBG_ID_VPS":
                    debugModule = DebugModule.DBG_MODULE_VPS;
                    break;
                case "M4OSA_DBG_ID_VPS_API":
                    debugModule = DebugModule.DBG_MODULE_VPS_API;
                    break;
                case "M4OSA_DBG_ID_VPS_SUB":
                    debugModule = DebugModule.DBG_MODULE_VPS_SUB;
                    break;
                case "M4OSA_DBG_ID_VPSIL":
                    debugModule = DebugModule.DBG_MODULE_VPSIL;
                    break;
                case "M4OSA_DBG_ID_VPSIL_CB":
                    debugModule = DebugModule.DBG_MODULE_VPSIL_CB;
                    break;
                case "M4OSA_DBG_ID_VPSIL_OTHERS":
                    debugModule = DebugModule.DBG_MODULE_VPSIL_OTHERS;
                    break;
                case "M4OSA_DBG_ID_VPSIL_UTILS":
                    debugModule = DebugModule.DBG_MODULE_VPSIL_UTILS;
                    break;
                case "M4OSA_DBG_ID_VIDEO_DECODER":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_DECODER;
                    break;
                case "M4OSA_DBG_ID_VIDEO_PRESENTER":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_PRESENTER;
                    break;
                case "M4OSA_DBG_ID_VIDEO_RENDERER":
                    debugModule = DebugModule.DBG_MODULE_VIDEO_RENDERER;
                    break;
                case "M4OSA_DBG_ID_DRM":
                    debugModule = DebugModule.DBG_MODULE_DRM;
                    break;
                case "M4OSA_DBG_ID_LVVTB_VIDEO":
                    debugModule = DebugModule.DBG_MODULE_LVVTB_VIDEO;
                    break;
                case "M4OSA_DBG_ID_AUDIO_PRESENTER":
                    debugModule = DebugModule.DBG_MODULE_AUDIO_PRESENTER;
                    break;
                case "M4OSA_DBG_ID_QPPROXY":
                    debugModule = DebugModule.DBG_MODULE_QPPROXY;
                    break;
                case "M4OSA_DBG_ID_AUDIO_SERVICE":
                    debugModule = DebugModule.DBG_MODULE_AUDIO_SERVICE;
                    break;
                case "M4OSA_DBG_ID_PLAYER_GENERIC":
                    debugModule = DebugModule.DBG_MODULE_PLAYER_GENERIC;
                    break;
                case "M4OSA_DBG_ID_OFFLINE_VIEWING":
                    debugModule = DebugModule.DBG_MODULE_OFFLINE_VIEWING;
                    break;
                case "M4OSA_DBG_ID_SUBTITLE_DECODER":
                    debugModule = DebugModule.DBG_MODULE_SUBTITLE_DECODER;
                    break;
                case "M4OSA_DBG_ID_SSM":
                    debugModule = DebugModule.DBG_MODULE_SSM;
                    break;
                case "M4OSA_DBG_ID_VAST":
                    debugModule = DebugModule.DBG_MODULE_VAST;
                    break;
                case "M4OSA_DBG_ID_VMAP":
                    debugModule = DebugModule.DBG_MODULE_VMAP;
                    break;
                case "M4OSA_DBG_ID_DRM_AGENT":
                    debugModule = DebugModule.DBG_MODULE_DRM_AGENT;
                    break;
                case "M4OSA_DBG_ID_PGDL_ENG":
                    debugModule = DebugModule.DBG_MODULE_PGDL_ENG;
                    break;
                case "M4OSA_DBG_ID_HTTP_STACK":
                    debugModule = DebugModule.DBG_MODULE_HTTP_STACK;
                    break;
                case "M4OSA_DBG_ID_M4TOOL_URI":
                    debugModule = DebugModule.DBG_MODULE_M4TOOL_URI;
                    break;
                case "M4OSA_DBG_ID_AUDIO_DECODER":
                    debugModule = DebugModule.DBG_MODULE_AUDIO_DECODER;
                    break;
                case "M4OSA_DBG_ID_MSH":
                    debugModule = DebugModule.DBG_MODULE_MSH;
                    break;
                case "M4OSA_DBG_ID_VMX":
                    debugModule = DebugModule.DBG_MODULE_VMX;
                    break;
                case "M4OSA_DBG_ID_DEPACK":
                    debugModule = DebugModule.DBG_MODULE_DEPACK;
                    break;
                case "M4OSA_DBG_ID_DEMUX":
                    debugModule = DebugModule.DBG_MODULE_DEMUX;
                    break;
                case "M4OSA_DBG_ID_SUBTITLE_READER":
                    debugModule = DebugModule.DBG_MODULE_SUBTITLE_READER;
                    break;
                case "M4OSA_DBG_ID_HSDM":
                    debugModule = DebugModule.DBG_MODULE_HSDM;
                    break;
                case "M4OSA_DBG_ID_HTTPSTR_READER":
                    debugModule = DebugModule.DBG_MODULE_HTTPSTR_READER;
                    break;
                case "M4OSA_DBG_ID_M4TOOL_CIRCBUF":
                    debugModule = DebugModule.DBG_MODULE_M4TOOL_CIRCBUF;
                    break;
                case "M4OSA_DBG_ID_3GP_READER":
                    debugModule = DebugModule.DBG_MODULE_3GP_READER;
                    break;
                case "M4OSA_DBG_ID_AUTHENTEC":
                    debugModule = DebugModule.DBG_MODULE_AUTHENTEC;
                    break;
                case "M4OSA_DBG_ID_WAOTT":
                    debugModule = DebugModule.DBG_MODULE_WAO;
                    break;
                case "M4OSA_DBG_ID_MULTIVIEW_CONTROLLER":
                    debugModule = DebugModule.DBG_MODULE_MULTIVIEW_CONTROLLER;
                    break;
                case "M4OSA_DBG_ID_IPTV_STACK":
                    debugModule = DebugModule.DBG_MODULE_IPTV_STACK;
                    break;
                case "M4OSA_DBG_ID_NET_ENG_CACHE":
                    debugModule = DebugModule.DBG_MODULE_NET_ENG_CACHE;
                    break;
                case "M4OSA_DBG_ID_CRASH_REPORT":
                    debugModule = DebugModule.DBG_MODULE_CRASH_REPORT;
                    break;
                case "M4OSA_DBG_ID_PLAYBACK_SESSION_REPORT":
                    debugModule = DebugModule.DBG_MODULE_PLAYBACK_SESSION_REPORT;
                    break;
                case "M4OSA_DBG_ID_REALTIME_EVENT_REPORT":
                    debugModule = DebugModule.DBG_MODULE_REALTIME_EVENT_REPORT;
                    break;
                case "M4OSA_DBG_ID_BITSTREAM_PARSER":
                    debugModule = DebugModule.DBG_MODULE_BITSTREAM_PARSER;
                    break;
                case "M4OSA_DBG_ID_SCTE35_PARSER":
                    debugModule = DebugModule.DBG_MODULE_SCTE35_PARSER;
                    break;
                case "M4OSA_DBG_ID_AD_MANAGER":
                    debugModule = DebugModule.DBG_MODULE_AD_MANAGER;
                    break;
                case "M4OSA_DBG_ID_JSON_PARSER":
                    debugModule = DebugModule.DBG_MODULE_JSON_PARSER;
                    break;
                case "M4OSA_DBG_ID_VOTP":
                    debugModule = DebugModule.DBG_MODULE_VOTP;
                    break;
                case "M4OSA_DBG_ID_TUNER":
                    debugModule = DebugModule.DBG_MODULE_TUNER;
                    break;
                case "M4OSA_DBG_ID_MEDIATV_JNI":
                    debugModule = DebugModule.DBG_MODULE_MEDIATV_JNI;
                    break;
                case "M4OSA_DBG_ID_MEDIA_CAS_JNI":
                    debugModule = DebugModule.DBG_MODULE_MEDIA_CAS_JNI;
                    break;
                case "M4OSA_DBG_ID_COMMON_JNI":
                    debugModule = DebugModule.DBG_MODULE_COMMON_JNI;
                    break;
                case "M4OSA_DBG_ID_TUNER_BFM":
                    debugModule = DebugModule.DBG_MODULE_TUNER_BFM;
                    break;
                case "M4OSA_DBG_ID_VOTP_ENGINE":
                    debugModule = DebugModule.DBG_MODULE_VOTP_ENGINE;
                    break;
                case "M4OSA_DBG_ID_LVFIC":
                default:
                    debugModule = null;
                    break;
            }
            DebugLevel debugLevel;
            // Level names are matched exactly; an unknown name, like "NONE", becomes DBG_LVL_NO.
            switch (level) {
                case "DEV":
                    debugLevel = DebugLevel.DBG_LVL_DEV;
                    break;
                case "INFO":
                    debugLevel = DebugLevel.DBG_LVL_INFO;
                    break;
                case "ENTRY":
                    debugLevel = DebugLevel.DBG_LVL_ENTRY;
                    break;
                case "ERROR":
                    debugLevel = DebugLevel.DBG_LVL_ERROR;
                    break;
                case "WARNING":
                    debugLevel = DebugLevel.DBG_LVL_WARNING;
                    break;
                case "NONE":
                default:
                    debugLevel = DebugLevel.DBG_LVL_NO;
                    break;
            }
            if (debugModule != null) {
                debugLogMap.put(debugModule, debugLevel);
            }
        }
    }

    // Describes the DRM in use and its security levels for diagnostics.
    public final String getDrmInfo() throws LicenseException {
        // The name comes from getBuildName or getVersion depending on the native check and is
        // lower-cased for the marker search; any failure leaves it empty, which yields the NA
        // label.
        String capabilities = "";
        try {
            capabilities = (Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(retryLimit) ? getBuildName(context)
                    : getVersion(context)).toLowerCase();
        } catch (Exception e) {
        }
        // Reading level names through obtainWidevineDrm, obtainVoDrm or createDrmProvider builds
        // the agent if needed and sets drmType (and drmMode) as a side effect, so this report can
        // change DRM state.
        switch (drmType) {
            case DRM_TYPE_PLAYREADY: {
                String securityLevel;
                if (3 == playReadyMode) {
                    // Mode 3 reports the device and session level names of the scheme-3 provider,
                    // making it PlayReady-typed with drmMode 3.
                    String sessionLevel = createDrmProvider(3).getSecurityLevelName();
                    securityLevel = "Device:" + createDrmProvider(3).getRequestTypeName()
                            + ",Session:" + sessionLevel;
                } else {
                    StringBuilder builder = new StringBuilder("Embedded:");
                    boolean isPlayReady = capabilities.contains(PR_MOD) || capabilities.contains(WVPR_MOD)
                            || capabilities.contains(PRWV_MOD) || capabilities.contains(PLR_MOD);
                    boolean isGeneral = capabilities.contains(GENERAL_MOD);
                    // Example: a name containing "_pr_" gives SL2000, one also containing
                    // "_general_" gives SL150, and one with none of the four markers gives NA.
                    securityLevel = builder.append(isPlayReady ? isGeneral ? "SL150" : "SL2000" : "NA").toString();
                }
                return "\nDRM: " + "PlayReady -> Security level : " + securityLevel;
            }
            case DRM_TYPE_NONE:
                return "\nDRM: Clear content";
            case DRM_TYPE_WIDEVINE: {
                String sessionLevel = ((MediaDrmSession) obtainWidevineDrm()).getSecurityLevelName();
                return ParcelListWriter.concat("\nDRM: ", "Widevine -> Security level, Device:",
                        ((MediaDrmSession) obtainWidevineDrm()).getRequestTypeName(), ",Session:", sessionLevel);
            }
            case DRM_TYPE_VODRM: {
                // -1 means the value was not read. Without a current session both read 0. A
                // missing "maturityLevel" key leaves contentMR at -1.
                int maturityLevel = -1;
                int contentMaturity = -1;
                int sessionMaturity = -1;
                String sessionLevel = ((MediaDrmSession) obtainVoDrm()).getSecurityLevelName();
                String deviceLevel = ((MediaDrmSession) obtainVoDrm()).getRequestTypeName();
                try {
                    DrmSession session = obtainVoDrm().currentSession;
                    if (session != null) {
                        // The current session of the voDrm agent is assumed to be a VoDrmSession;
                        // any other type throws ClassCastException.
                        VoDrmSession voSession = (VoDrmSession) session;
                        HashMap<String, String> keyStatus = voSession.queryKeyStatus(voSession.sessionId);
                        if (keyStatus.containsKey(MATURITY_LEVEL)) {
                            maturityLevel = Integer.parseInt(keyStatus.get(MATURITY_LEVEL));
                        }
                    } else {
                        maturityLevel = 0;
                    }
                    contentMaturity = maturityLevel;
                    Objects.requireNonNull(obtainVoDrm());
                    // Reached only if nothing above threw (a closed session's key query throws
                    // IllegalStateException); otherwise sessionMR stays -1 in the text.
                    sessionMaturity = 0;
                } catch (IllegalStateException e) {
                }
                return new StringBuilder("\nDRM: ").append("voDrm -> Security level, Device:").append(deviceLevel)
                        .append(",Session:").append(sessionLevel)
                        .append(",sessionMR:").append(sessionMaturity)
                        .append(",contentMR:").append(contentMaturity).toString();
            }
            case DRM_TYPE_VERIMATRIX:
                return "\nDRM: Verimatrix -> Security level : Software";
            default:
                return "\nDRM: Unknown";
        }
    }

    public final void maybeStartTicker() {
        // Throttles restarts to one per 10 s and never starts in state 9. Because nextTickerStart
        // starts at 0, the first call passes the time check.
        if (System.currentTimeMillis() >= nextTickerStart && 9 != state) {
            nextTickerStart = System.currentTimeMillis() + 10000L;
            // The old thread is flagged cancelled before the interrupt, so if its ping still
            // completes it skips logEvent.
            if (null != activationThread) {
                activationThread.cancelled = true;
                activationThread.interrupt();
                activationThread = null;
            }
            activationThread = new NetworkInfoThread();
            activationThread.start();
        }
    }

    public final void setQuality(int qualityLevel) {
        // While the native check holds, level 2 is sent as 1, and appliedQuality records the level
        // actually sent.
        if (QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            if (2 == qualityLevel) {
                qualityLevel = 1;
            }
        }
        REZFQTRFNUFCRTA3NEFGRkJBQTlGMDcxNEFFOUM0MUE(qualityLevel); // Native app call
        if (null != playerView) {
            try {
                // The view gets the same native float that getVolume returns; a rejected value or
                // a missing overlay is ignored.
                playerView.setPlaybackRate(NUUwODM1RUMxRUUyNDA3QzhGOTBDRjAxMURBRTlGRTQ());
            } catch (IllegalArgumentException e) {
            } catch (NullPointerException e) {
            }
            // The last two arguments are the two native values reportStats prints after "r:" as
            // AxB.
            playerView.resizeVideo(qualityLevel, RjAyNzJGMjIwODYwNDFCQ0E4MDcwRUE5OUIxQjA5M0U(),
                    Q0ZCRThGNDg1MDI3NEVERUFEMzZENzk3MjMwNUY5MDU());
        }
        appliedQuality = qualityLevel;
    }

    // Copies the "dc=" asset files once into the app files directory and passes that directory on.
    public final void prepareAssetPath(String assetPath) {
        Context theContext = context;

        // Only paths containing "/android_asset/" are copied; any other path, or a null context,
        // goes to native unchanged at the end.
        if (null != assetPath && assetPath.contains(ANDROID_ASSET_NATIVE_PLACEHOLDER) && theContext != null) {
            File filesDir = theContext.getFilesDir();
            if (!verboseLogging) {
                String trimmedAssetPath = assetPath.replaceAll(ANDROID_ASSET_PLACEHOLDER, "")
                        .replaceAll(ANDROID_ASSET_NATIVE_PLACEHOLDER, "");
                InputStream in = null;
                OutputStream out = null;
                AssetManager assets = theContext.getAssets();

                String[] assetFiles;
                try {
                    // AssetManager.list takes the folder without its trailing slash, so "certs/"
                    // is listed as "certs" and the root as "".
                    assetFiles = assets.list(trimmedAssetPath.length() > 0
                            && trimmedAssetPath.charAt(trimmedAssetPath.length() - 1) == '/'
                            ? trimmedAssetPath.substring(0, trimmedAssetPath.length() - 1) : trimmedAssetPath);
                } catch (IOException e) {
                    // A listing failure passes null to native and returns; verboseLogging stays
                    // false, so a later call tries the copy again.
                    assetPath = null;
                    NkM0MkM1RDBEM0E5NEYzMTlGQjI0Q0FEQ0RDQjZCNjg(assetPath);
                    return;
                }
                if (assetFiles.length > 0) {
                    String assetFile;
                    for (String s : assetFiles) {
                        assetFile = s;
                        // Only names starting with "dc=" are copied, each to
                        // filesDir/tmpforqp/<name>, overwriting an older copy.
                        if (null != assetFile && assetFile.startsWith("dc=")) {
                            try {
                                in = assets.open(trimmedAssetPath.length() > 0 && !trimmedAssetPath.endsWith("/")
                                        ? trimmedAssetPath + "/" + assetFile : trimmedAssetPath + assetFile);
                                File outFile = new File(filesDir.getAbsolutePath()
                                        + APP_FILES_SUBDIR + "/"
                                        + assetFile);
                                File outDir = outFile.getParentFile();
                                // mkdir creates just the one level tmpforqp; filesDir itself
                                // already exists.
                                outDir.mkdir();
                                out = new FileOutputStream(outFile);
                                byte[] bits = new byte[1024];
                                int read;
                                while ((read = in.read(bits)) > 0) {
                                    out.write(bits, 0, read);
                                }
                                out.close();
                                out = null;
                                in.close();
                            } catch (IOException e) {
                                // out is still set only when the failure came after the output
                                // file was opened, so only then is the partial file deleted.
                                if (out != null) {
                                    new File(filesDir.getAbsolutePath() + APP_FILES_SUBDIR + "/" + assetFile).delete();
                                }
                            } finally {
                                try {
                                    if (in != null) {
                                        in.close();
                                    }
                                } catch (IOException ignored) {
                                }
                                try {
                                    if (out != null) {
                                        out.close();
                                    }
                                } catch (IOException ignored) {
                                }
                                in = null;
                                out = null;
                            }
                        }
                    }
                }
                // Set even if some copies failed, so those files are not retried during this
                // process.
                verboseLogging = true;
            }
            // Once copying has run, or was skipped by the flag, native gets the copy directory
            // instead of the asset path.
            assetPath = filesDir.getAbsolutePath() + APP_FILES_SUBDIR;
        }
        NkM0MkM1RDBEM0E5NEYzMTlGQjI0Q0FEQ0RDQjZCNjg(assetPath);
    }

    public final void configurePorts(Context theContext) {
        // Each port is resolved once: below 0 means not yet set, and a -1 from DeviceTierResolver
        // falls back to 49999 for the first and 99999 for the second.
        if (videoPort < 0) {
            videoPort = DeviceTierResolver.getAdaptationValue(theContext, false);
            if (videoPort == -1) {
                videoPort = 49999;
            }
        }

        if (videoInfoPort < 0) {
            videoInfoPort = DeviceTierResolver.getAdaptationValue(theContext, true);
            if (videoInfoPort == -1) {
                videoInfoPort = 99999;
            }
        }

        int audioPort = audioTrack;

        boolean workAround;
        workAround = Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(maxRetries);
        // When the native check with maxRetries fails, the third value is the screen height, with
        // heights under 720 replaced by 640: 1080 stays 1080, 600 becomes 640. When it holds,
        // audioTrack is sent as is.
        if (!workAround) {

            audioPort = DeviceProfiler.getScreenInfo(theContext).screenHeight;
            if (AUDIO_TRACK_THRESHOLD > audioPort) {
                audioPort = 640;
            }
        }

        audioTrack2 = audioPort;
        RUM2MUFGQURBRTFGNEEzMEEwOTZEMTNBMUFENEEwRkY(videoPort, videoInfoPort, audioPort);
    }

    public final String getWifiInfo() {
        WifiManager wifi =
                (WifiManager)
                        context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        // Also refreshes the network type sent to native, as a side effect of building this text.
        updateNetworkType();
        String result = null;
        // Null without connection info; the SSID part is left out when the platform hides it as
        // "<unknown ssid>", giving e.g. "\nWIFI: RSSI:-60(dbm) LinkSpeed:72Mbps".
        if (null != wifiInfo) {
            final String SSID_UNKNOWN = "<unknown ssid>";
            result =
                    !SSID_UNKNOWN.equals(wifiInfo.getSSID())
                            ? ("\nWIFI: SSID:" + wifiInfo.getSSID() + " RSSI:")
                            : "\nWIFI: RSSI:";
            result +=
                    wifiInfo.getRssi()
                            + "(dbm)"
                            + " LinkSpeed:"
                            + wifiInfo.getLinkSpeed()
                            + "Mbps";
        }
        return result;
    }
    public static int bufferLimit = 8;
    public static int counter = 0;
    public static String subtitleTrackName;
    public static String buildInfo;
    public static String audioTrackName;
    public static String activeTrackName;
    /** Subtitle languages whose text files usually come in a legacy code page. */
    public static final String[] localeTags = {"ar", "fa", "ru", "uk", "bg", "sr", "el", "he", "tr", "pl", "cs", "hu",
            "ro", "th", "vi", "zh", "ja", "ko"};
    /** Code page of each entry of localeTags, at the same index. */
    public static final String[] charsetByLocale = {"windows-1256", "windows-1256", "windows-1251", "windows-1251",
            "windows-1251", "windows-1251", "windows-1253", "windows-1255", "windows-1254", "windows-1250",
            "windows-1250", "windows-1250", "windows-1250", "windows-874", "windows-1258", "GBK", "Shift_JIS", "EUC-KR"};
    /**
     * GL view taken from the overlay in attachView; cleared when the view is detached and in
     * release2.
     */
    private VideoSurfaceView2 renderer = null;
    /**
     * The SurfaceTexture, from the TextureView or the GL frame texture, that the current Surface
     * was built from; kept so a later bind of the texture path can reuse it.
     */
    private Object pendingSession = null;
    private Surface surface;
    /**
     * Last value from event 20005; attachView passes it again to showSurface when a view is
     * rebound.
     */
    public int cachedPosition = -1;
    public boolean activated = false;
    /**
     * Passed to setQuality at the end of each attachView with a view and to resizeVideo on the
     * prepared event; reportStats shows it as dispMode.
     */
    public int bufferState = 0;
    public boolean playing = false;
    public int frameHeight = -1;
    public int bufferPercent2 = -1;
    public int defaultFailBuffer = -1;
    /**
     * External subtitle tracks in the order addSubtitleSource added them; selectTrack for kinds
     * other than 1, releaseSources, release2 and reset drop the list.
     */
    public SubtitleTrack[] subtitleTracks = null;
    public double playbackRate = 1.0;
    public boolean frozen = false;
    public String contentType2 = null;
    public String[] urlList = null;
    /**
     * 1 by default and after releaseDrm; the obtain methods set 3 when they build an agent,
     * createDrmProvider sets the scheme it served, and the 3003 and 1400 events branch on 3.
     */
    public int drmMode = 1;
    public PlayReadyProvisionedDrm playReadyDrm = null;
    public PlayReadyMediaDrm playReadyAgent = null;
    public VoDrmAgent voDrmAgent = null;
    public WidevineAgent widevineAgent = null;
    public int requestCounter = 0;
    public KeyRequestThread keyRequestThread = null;
    public int displayMode = 0;
    public String audioLanguage = null;
    public String contentUrl = null;
    public boolean connected = false;
    public CopyOnWriteArraySet<ControllerBinder> stateListeners;
    public CopyOnWriteArraySet<PlaybackListener> playbackListeners;
    public CopyOnWriteArraySet<CompletionCallback> completionCallbacks;
    public CopyOnWriteArraySet<TrackListener> trackListeners;

    public interface EventFilter {
        boolean accept(int eventType, int eventCode);
    }

    public interface StateBinder {
        void link(int i);
    }

    public final void reportStats(boolean z) {
        // decoderName holds the DRM description DrmCallback stored from getDrmInfo; it is appended
        // at the end of the text when set.
        String str = this.decoderName;
        PlayerView playerView2 = this.playerView;
        int i = 0;
        if (playerView2 != null) {
            try {
                StatsListenerHolder.Position position = null;
                // true builds the overlay text and false clears it; every exception inside is
                // swallowed, so the overlay may stay stale but the caller never sees a failure.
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
                    // Values divided by 1024 are shown as kbps, e.g. 2097152 prints as 2048.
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
                    // getStatsHolder points the holder's weak reference at this player first, so
                    // the frame-drop query reads this player; a failure leaves the count at 0.
                    StatsListenerHolder holder2 = getStatsHolder();
                    Objects.requireNonNull(holder2);
                    try {
                        i = holder2.listener.get().nativeMP_getFrameDrop();
                    } catch (Exception unused) {
                    }
                    sb.append(i);
                    sb.append(NjkwRDhBRkYzM0EwNDlFQUE1NEVBMkRBMTE5ODZDRTgK());
                    String sb2 = sb.toString();
                    // Codec names are added only when stateListeners exists, which the Context
                    // constructor always creates; getCodecName(3) is the audio and (2) the video
                    // entry.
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
                    // IPTV counters are read only for the HW/TUNER_HAL label that
                    // detectDecoderType stores in cachePath for decoder type 9.
                    if (cachePath != null && cachePath.equalsIgnoreCase("HW/TUNER_HAL")) {
                        try {
                            StatsListenerHolder holder3 = getStatsHolder();
                            Objects.requireNonNull(holder3);
                            position = holder3.listener.get().getTrackInfo();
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
                            // Loss in percent: left 2000 and top 10 give 0.5; with left 0 it
                            // prints -1.0 instead of dividing by zero.
                            sb6.append(position.left > 0 ? (((float) position.top) * 100.0f) / ((float) position.left) : -1.0f);
                            sb6.append(",fec:");
                            sb6.append(position.slot);
                            sb2 = sb6.toString();
                        }
                    }
                    PlayerView playerView3 = this.playerView;
                    if (playerView3 != null) {
                        AppSession playerOverlayLayout = playerView3.contentView;
                        if (playerOverlayLayout != null) {
                            playerOverlayLayout.showWatermark(sb2);
                        }
                    }
                } else if (playerView2 != null) {
                    AppSession playerOverlayLayout2 = playerView2.contentView;
                    if (playerOverlayLayout2 != null) {
                        playerOverlayLayout2.showWatermark(null);
                    }
                }
            } catch (Exception unused3) {
            }
        }
    }

    public final void releaseDrm() {
        DrmSessionBase drmSessionBase;
        // The agent must be fetched before drmType is reset below, because getDrmAgent selects it
        // by drmType.
        MediaDrmSession drmAgent = getDrmAgent();
        if (drmAgent != null) {
            synchronized (drmAgent) {
                // Release runs on the agent's own thread; an agent already marked released is
                // skipped. The check and start happen under the agent's lock so two callers cannot
                // both start one.
                if (!drmAgent.released) {
                    drmAgent.new ReleaseThread().start();
                }
            }
        }
        // The session base is chosen by drmType too; its content cache is deleted before it is
        // released.
        switch (drmType) {
            case DRM_TYPE_PLAYREADY:
                drmSessionBase = playReadyDrm;
                break;
            case DRM_TYPE_WIDEVINE:
                drmSessionBase = widevineAgent;
                break;
            case DRM_TYPE_VODRM:
                drmSessionBase = voDrmAgent;
                break;
            default:
                drmSessionBase = null;
                break;
        }
        if (drmSessionBase != null) {
            DrmHelper.deleteContentCache(drmSessionBase);
            drmSessionBase.release();
        }
        // Afterwards every DRM reference is null and drmMode is back to 1, so the next use builds
        // fresh agents.
        drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
        drmMode = 1;
        playReadyDrm = null;
        cencDrm = null;
        playReadyAgent = null;
        voDrmAgent = null;
        widevineAgent = null;
        decoderName = null;
    }

    private String drmVendor = null;
    public int bufferedBytes = 0;
    public int bufferedChunks = 0;
    public int maxBufferedBytes = 0;
    public boolean demoMode = false;
    public boolean debugMode = false;
    public boolean demoActive = false;
    public int bufferCount = 0;
    public String decoderName = null;

    public final VoDrmAgent obtainVoDrm() {
        if (voDrmAgent == null) {
            // Built once with drmMode 3 and the current content URL; every call, new agent or not,
            // switches drmType to DRM_TYPE_VODRM.
            VoDrmAgent agent = voDrmAgent = new VoDrmAgent(context, this);
            drmMode = 3;
            agent.setContentId(contentUrl);
        }
        drmType = DrmSessionBase.ClientConfig.DRM_TYPE_VODRM;
        return voDrmAgent;
    }

    public final WidevineAgent obtainWidevineDrm() {
        if (widevineAgent == null) {
            // Same pattern as obtainVoDrm: built once with drmMode 3, and each call sets drmType
            // to DRM_TYPE_WIDEVINE.
            WidevineAgent agent = widevineAgent = new WidevineAgent(context, this);
            drmMode = 3;
            agent.setContentId(contentUrl);
        }
        drmType = DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE;
        return widevineAgent;
    }

    public final int queryDrmStatus(DrmSessionBase.ClientConfig clientConfig) {
        int i;
        // Gives the session status, or the agent's lastErrorCode when that status is 0, and 0 when
        // no agent of the kind exists. The lookups go through createDrmProvider or the obtain
        // methods, so drmType switches to the queried kind.
        if (DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY == clientConfig) {
            if (playReadyAgent != null || playReadyDrm != null) {
                // Like PlayReadyMediaDrm.createSession, the provider of the current mode must be
                // a MediaDrmSession, or the cast throws ClassCastException.
                i = ((MediaDrmSession) createDrmProvider(drmMode)).getStatus();
                if (i == 0) {
                    i = ((MediaDrmSession) createDrmProvider(drmMode)).lastErrorCode;
                }
                return i;
            }
        } else {
            if (DrmSessionBase.ClientConfig.DRM_TYPE_WIDEVINE == clientConfig && widevineAgent != null) {
                i = ((MediaDrmSession) obtainWidevineDrm()).getStatus();
                if (i == 0) {
                    i = ((WidevineAgent) obtainWidevineDrm()).lastErrorCode;
                }
                return i;
            }
            if (DrmSessionBase.ClientConfig.DRM_TYPE_VODRM == clientConfig && voDrmAgent != null) {
                i = ((MediaDrmSession) obtainVoDrm()).getStatus();
                if (i == 0) {
                    i = ((VoDrmAgent) obtainVoDrm()).lastErrorCode;
                }
                return i;
            }
        }
        return 0;
    }

    public final int selectTrack(String str, int i) throws UnsupportedOperationException {
        // Pending view updates are cancelled first, which clears attached; only a 0 result from
        // native sets it again and posts a new update.
        cancelPendingUpdates();
        // Any kind other than 1 forgets the cached external subtitle list before native is asked.
        if (1 != i) {
            subtitleTracks = null;
        }
        int selectTrackNative = RkYxQzg4QUUwNkMwNDk0QTg3MUFGNkU4MDc0QUQzRTc(str, i);
        if (selectTrackNative == 0) {
            attached = true;
            postPendingUpdate();
            // For kind 1 the language is matched case-insensitively against localeTags: "RU"
            // selects windows-1251, and a tag outside the list keeps defaultCharset.
            if (i == 1) {
                activeTrackName = defaultCharset;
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
                // Kinds 2, 3 and 6 take a name from the static fields subtitleTrackName, buildInfo
                // and audioTrackName; any other kind uses defaultCharset.
                activeTrackName = i == 2 ? subtitleTrackName : i == 3 ? buildInfo : i == 6 ? audioTrackName : defaultCharset;
            }
        }
        return selectTrackNative;
    }

    public final int[] getBufferRange() {
        // Native gives {start, end, ...} or null; null or a start of -1 becomes {0, v}, where v is
        // the native value getPlaybackState also returns.
        int[] readBufferRange = RUVBQ0EzNjlBRkU1NEEyNTk2NjgxOTI1NTZCQjU0MUM();
        if (readBufferRange == null || -1 == readBufferRange[0]) {
            readBufferRange = new int[]{0, 0, 0};
            readBufferRange[2] = M0E2Q0E3Q0IyMkVBNDFFNDhEMTFFNkExOEIyNzBGNDk();
            readBufferRange[1] = readBufferRange[2];
        }
        // Only the first two entries are returned; a shorter native array is padded with 0.
        return Arrays.copyOfRange(readBufferRange, 0, 2);
    }

    public final void attachView(PlayerView playerView2, int i) {
        // Before playback only the view is stored, and this return also skips the final
        // clearState; the full bind runs on a call made while playing is true.
        if (!playing && playerView2 != null) {
            playerView = playerView2;
            return;
        }
        if (playerView2 != null) {
            // The native decoder type for the current capabilities: 1 uses a TextureView, 7 or 9 a
            // SurfaceView and 8 the GL frame texture; any other type ends the i == 0 setup early.
            int attachDecoder = RDNEMkM2NUU0REYyNDhFNTlFMUY3NzI0OUQzRTcwMkY(audioCapabilities, bitrate, false);
            playerView = playerView2;
            if (demoMode) {
                AppSession playerOverlayLayout2 = playerView2.contentView;
                if (playerOverlayLayout2 != null && !playerOverlayLayout2.demoMode) {
                    playerOverlayLayout2.demoMode = true;
                    playerOverlayLayout2.showWatermark(null);
                }
            }
            PlayerView currentView = playerView;
            if (currentView != null) {
                // The warning is shown while connected is true, which case 14000 with arg1 14001
                // sets; otherwise any earlier text is cleared.
                boolean notRegistered = connected;
                try {
                    // Unregistered apps get a warning line on the overlay
                    if (notRegistered && context != null) {
                        String message = context.getPackageName() + " IS NOT REGISTERED";
                        PlayerView warnedView = playerView;
                        if (warnedView != null) {
                            AppSession warnedOverlay = warnedView.contentView;
                            if (warnedOverlay != null) {
                                warnedOverlay.showSubtitle(message);
                            }
                        }
                    } else {
                        AppSession currentOverlay = currentView.contentView;
                        if (currentOverlay != null) {
                            currentOverlay.showSubtitle(null);
                        }
                    }
                } catch (Exception unused) {
                }
            }
            AppSession playerOverlayLayout3 = playerView.contentView;
            // A view with a scaled video view refreshes keep-screen-on before the surface work
            // starts.
            if (playerOverlayLayout3 != null && playerOverlayLayout3.scaledVideoView != null) {
                clearState();
            }
            boolean showSurface = false;
            boolean surfaceReady = false;
            // i is 0 for ordinary binds and 1 for the attach event 12000; both take the GL or
            // reset step, but only 0 builds the output Surface.
            if (i == 0 || 1 == i) {
                AppSession viewOverlay;
                if (playerView2.isReady() && (viewOverlay = playerView2.contentView) != null && viewOverlay.glSurfaceView != null) {
                    PlayerView attachedView = playerView;
                    AppSession attachedOverlay = attachedView.contentView;
                    VideoSurfaceView2 glView;
                    if (attachedOverlay != null) {
                        glView = attachedOverlay.glSurfaceView;
                    } else {
                        glView = null;
                    }
                    renderer = glView;
                    // The GL view releases this player's controller when its surface goes away.
                    if (controller == null) {
                        controller = new com.telvanex.voplayer.PlayerController();
                    }
                    glView.observer = new com.telvanex.voplayer.PlayerController.SurfaceCallback(controller);
                    PlayerView previous = secondaryView;
                    // The surface is shown again only when a different view was bound before; type
                    // 8 is not ready yet because its frame texture is checked later.
                    showSurface = previous != null && previous != attachedView;
                    surfaceReady = 8 != attachDecoder;
                } else {
                    try {
                        EventHandler eventHandler = handler;
                        AppSession glOverlay = playerView2.contentView;
                        if (glOverlay != null) {
                            glOverlay.resetGlView(eventHandler);
                        }
                        renderer = null;
                        // Without a usable GL view the overlay resets its GL view, the renderer is
                        // dropped and the surface is always shown again.
                        showSurface = true;
                    } catch (IllegalArgumentException unused2) {
                    }
                }
            }
            if (i == 0) {
                CodecCapabilities capabilities = audioCapabilities;
                // Building a Surface needs Android version 16 or later in the capabilities and a
                // positive native check for them and the bitrate; otherwise surfaceReady keeps its
                // value from the GL step.
                if (16 <= capabilities.androidVersion && QkUxQTcyRjI0QjU4NDMzM0IyNzlBNkExMUZDNEZFMUU(capabilities, bitrate)) {
                    Surface newSurface;
                    if (7 != attachDecoder && 9 != attachDecoder) {
                        if (1 == attachDecoder) {
                            // A texture kept from an earlier bind is reused; otherwise the
                            // TextureView's current SurfaceTexture is taken, and a missing one
                            // ends the call before any native binding.
                            Object session = pendingSession;
                            if (session != null) {
                                try {
                                    EventHandler eventHandler = handler;
                                    AppSession playerOverlayLayout4 = playerView2.contentView;
                                    if (playerOverlayLayout4 != null) {
                                        playerOverlayLayout4.createTextureView(eventHandler, session);
                                    }
                                } catch (IllegalArgumentException | NullPointerException e) {
                                }
                            } else {
                                SurfaceTexture surfaceTexture;
                                try {
                                    surfaceTexture = (SurfaceTexture) (pendingSession = ((TextureView) playerView2.getOverlayView()).getSurfaceTexture());
                                } catch (NullPointerException e3) {
                                    return;
                                }
                                if (surfaceTexture == null) {
                                    return;
                                }
                            }
                            // A Surface is built only once the TextureView reports its texture
                            // available; otherwise native is not rebound on this call.
                            if (!isTextureAvailable()) {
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
                                // With no frame texture yet, the overlay is asked to drain its GL
                                // frame and this bind stays not ready.
                                if (frameTexture == null) {
                                    try {
                                        EventHandler eventHandler2 = handler;
                                        AppSession playerOverlayLayout5 = playerView2.contentView;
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
                        // The SurfaceView path drops any kept texture; the overlay creates a
                        // SurfaceView when the view has none.
                        pendingSession = null;
                        if (playerView2.getVideoSurface() == null) {
                            EventHandler eventHandler3 = handler;
                            AppSession playerOverlayLayout6 = playerView2.contentView;
                            if (playerOverlayLayout6 != null) {
                                playerOverlayLayout6.createSurfaceView(eventHandler3);
                            }
                        }
                        if (!isSurfaceValid()) {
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
            // Only a ready surface is handed to native; the view bound before then loses its
            // texture view and is marked inactive.
            if (surfaceReady) {
                OThBQTI5QkYzNkI5NDJGNDkxRERGNzM3Qjg1RjAzODE(audioCapabilities, bitrate);
                PlayerView playerView5 = secondaryView;
                if (playerView5 != null && playerView5 != playerView) {
                    try {
                        AppSession playerOverlayLayout9 = playerView5.contentView;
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
                // secondaryView remembers the view last bound to native, which the GL step and
                // attachPlayer compare against.
                secondaryView = playerView;
            }
            // The quality level is sent again on every bind with a view, which also resizes the
            // video.
            setQuality(bufferState);
        } else {
            // A null view unbinds: the view, the renderer for i 0 or 1, and the surface are
            // dropped before the same native call runs.
            PlayerView currentView = playerView;
            if (currentView != null) {
                AppSession playerOverlayLayout = currentView.contentView;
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
        // Runs after both branches, so keep-screen-on follows the final view.
        clearState();
    }

    /**
     * Prepares the player for playback; activation continues on a
     * background thread when a handler is set.
     */
    public final void prepare() {
        // The content id, DRM type and content fields are logged first; a failure while collecting
        // them logs a placeholder instead.
        HashMap<String, String> dbgBag = new HashMap<>();

        try {
            dbgBag.put("p1", contentId);
            dbgBag.put("p2", drmType.toString());
            dbgBag.put("p3", contentType2);
            dbgBag.put("p4", contentType);
        } catch (Exception fBag) {
            dbgBag.put("px", "error to retreive them...");
        }

        PlayerManager.logMap(tag, dbgBag);

        // Continues only in states 1, 2 or 10 of the native state table; any other state returns
        // without an error.
        int initState = getDrmState();

        if (2 != initState && 1 != initState && 10 != initState) {
            return;
        }

        // No data source set; in this class only setDataSource fills contentId.
        if (contentId == null) {
            throw new IllegalStateException("Exception 30003");
        }

        // While the native check holds, a lifecycle must be attached, or prepare fails with 30005.
        if (lifecycle == null && QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            throw new IllegalStateException("Exception 30005");
        }

        // dynamicFlag, set through setOption(4), skips this check.
        if (!dynamicFlag) {
            // Detects builds whose class names were left unobfuscated.
            boolean sessionCheck = QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()
                    && Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(retryLimit);

            // Because && binds tighter than ?:, the ternary tests the whole conjunction: prepare
            // throws when AdPlayer's class name contains "layer" and either SubtitleText's name
            // lacks "ubtitl" or sessionCheck holds.
            if (!((!SubtitleText.class.getName().contains("ubtitl") ? true : sessionCheck)
                    && AdPlayer.class.getName().contains("layer") ? Boolean.FALSE : Boolean.TRUE)) {
                throw new IllegalStateException("Proguard mapping failed!");
            }
        }

        String packageName = getSessionKey(context);
        // A session key containing "demo_" turns on demo mode and shows the watermark once per
        // overlay; demoMode also appears in the stats text.
        if (packageName != null && packageName.contains("demo_")) {
            demoMode = true;

            if (playerView != null) {
                AppSession demoOverlay = playerView.contentView;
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
            // audioTier is 1 with an AC3 decoder and 2 with an EC3 decoder; EC3 wins when both
            // exist.
            int audioTier = 0;

            boolean hasAc3 = caps.codecNameAC3 != null;
            if (hasAc3) {
                audioTier = 1;
            }

            boolean hasEac3 = caps.codecNameEC3 != null;
            if (hasEac3) {
                audioTier = 2;
            }

            // With six or more channels the encodings are scanned and the last match wins: 5 gives
            // 3 when the tier is 0, 6 gives 4 when it is below 2. Tier 0 with {5, 6} gives 4, with
            // {6, 5} gives 3; tier 2 ignores them.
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

            // The result is at least the tier, e.g. AC3 alone with no multichannel match gives 1;
            // null capabilities give 0.
            dolbyLevel = Math.max(dolbyLevel, audioTier);
        }

        RERGRDQ5MjE4RTZCNDcxNEJGODU4QzQ1NkZFRUY2Nzk("DolbyAudio", new Integer(dolbyLevel));

        // Removing first moves this player to the end of the list instead of adding it twice.
        instances.remove(this);
        instances.add(this);

        // The current audio setting is sent to native again; native refusing it is ignored.
        boolean audioVal = audioEnabled;
        try {
            audioEnabled = audioVal;
            MEUyQTZFQzM5NEY3NEVGMDlGRERGQ0YxN0QyMUFFM0U(audioVal);
        } catch (IllegalStateException ife) {

        } catch (UnsupportedOperationException uoe) {

        }

        // A new section filter is created on every prepare and handed to native; release2 releases
        // and clears it.
        casSectionFilter = new CasSectionFilter(context, this);
        casSectionFilter.setVOMediaCasAgent(null);

        nativeMP_setTunerHandler(casSectionFilter);

        // The native call runs only when keyRequested is already true.
        if (keyRequested) {
            keyRequested = true;
            RThBQTg4OURFMzk3NEVFQkFFNEQ5MzY0RENDQURGNTkK(true);
        }

        // State 2 marks activation in progress; ActivateThread and StartThread return it to 1 on
        // failure, and reset waits up to 1 s for it to leave 2.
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
        PlayerManager.logTagged(tag, "java4");

        cancelPendingUpdates();

        // The receiver is unregistered and its weak link cleared, but networkReceiver still points
        // at it; finalize then skips the unregister because appContext is already null.
        ConnectivityReceiver netRx = networkReceiver;
        if (netRx != null) {
            if (netRx.appContext != null) {
                try {
                    netRx.appContext.unregisterReceiver(netRx);
                } catch (IllegalArgumentException iae) {
                }
                netRx.appContext = null;
            }
            netRx.sessionRef.clear();
        }

        // While the native check holds, the view gets the same -1/20004 click that checkError and
        // handleCompletion send.
        if (QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            PlayerView uiView = playerView;
            if (uiView != null) {
                uiView.handleClick(-1, 20004);
            }
        }

        setPlaying(false);
        clearState();

        // All eight listener sets are emptied, not nulled, so a late event finds empty sets
        // instead of null.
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
        // State 9 makes maybeStartTicker and detectDecoderType refuse further work.
        state = 9;

        instances.remove(this);

        nextTickerStart = 0L;
        NetworkInfoThread netThread = activationThread;

        int targetIdx = -1;
        if (netThread != null) {
            netThread.cancelled = true;
            netThread.interrupt();
            activationThread = null;
        }

        // Finds the last slot whose weak reference is the same object as instanceRef.
        for (int k = 0; k < instanceRefs.length; k++) {
            if (instanceRefs[k] == instanceRef) {
                targetIdx = k;
            }
        }

        // When no slot holds instanceRef the array is left as is, because index -1 fails the bound
        // check. Otherwise the array shrinks by exactly one slot.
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
        adManager.setBuffer(null, 0);
        active = false;

        // Each native value falls back to bufferDepth or defaultFailBuffer when it is -1; an
        // exception from either call leaves both at -1, so both fall back.
        int liveSuccess = -1;
        int liveFail = -1;

        try {
            liveSuccess = QTYyMjcyNzI1ODY2NDUxMjlCNThDRjI4NTAzQjlENzM();
            liveFail = Rjg1NkNBRDFCQ0JGNDI4NDg4MEJFNkY3RTNFQjYyQkY();
        } catch (Exception det) {
            liveSuccess = -1;
        }

        int finalSuccess = -1 == liveSuccess ? bufferDepth : liveSuccess;
        int finalFail = -1 == liveFail ? defaultFailBuffer : liveFail;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored values default to -2 when absent, so on the first release real values always
        // differ from them.
        successBuffer = prefs.getInt("SUCCESS_BUFFER", -2);
        int rawFail = prefs.getInt("FAIL_BUFFER", -2);

        Context benchCtx = context;
        // The pairs (-1, -1) and (0, 0) count as no data and never start a benchmark.
        boolean invalidInput = -1 == finalSuccess && -1 == finalFail || 0 == finalSuccess && 0 == finalFail;

        if (!invalidInput) {

            int peripheralEngine = successBuffer;
            int peripheralNetwork = rawFail;

            // Example: current values 3 and 5 against stored 3 and 4 differ, so the device profile
            // is refreshed and a benchmark task starts with the fail value before the success
            // value.
            if (peripheralEngine != finalSuccess || peripheralNetwork != finalFail) {
                DeviceProfiler.refresh();
                String benchPath = getVersion(benchCtx);

                Context benchCtxE = context;
                new CodecBenchmark.BenchmarkTask(benchCtxE, benchPath, finalFail, finalSuccess).start();
            }
        }

        cancelPendingUpdates();
        NUQ0MDk2QjI3RjBBNEIwMjkwN0Q5OUQ5MUUwNkM3NDg();
        subtitleTracks = null;
        inAdBreak = false;
        // Workers are flagged before the DRM agents are released, so their next cancellation check
        // ends them.
        releaseWorkers();
        releaseDrm();
        if (pendingSession != null) {
            pendingSession = null;
        }
        adsEnabled = false;
        statsHolder = null;

        AdWakeLock eventRef = adWakeLock;
        if (eventRef != null) {
            eventRef.reset();
            adWakeLock = null;
        }

        CasSectionFilter handlerRef = casSectionFilter;
        if (handlerRef != null) {
            handlerRef.release();
            casSectionFilter = null;
        }

        PlayerManager.logTagged(tag, "java8");
    }

    /**
     * Stops pending work and restores the player to its idle state.
     */
    public final void reset() {
        // released stays true while messages are cleared and the wait below runs, so a waiting
        // StartThread gives up and returns state 2 to 1; it is set back to false afterwards.
        released = true;
        cancelPendingUpdates();

        EventHandler core = handler;
        if (core != null) {
            // A queued 11001, 11002 or prepared (1) message means activation had not finished;
            // since all messages are removed next, state goes back to 1.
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

        // Up to 20 sleeps of 50 ms wait for ActivateThread or StartThread to move state off 2; an
        // interrupt only shortens one sleep.
        for (int yield = 0; state == 2 && yield < 1000; yield += 50) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ie) {
            }
        }

        cancelPendingUpdates();
        messagesEnabled = false;
        released = false;
        muted = true;
        setPlaying(false);
        trackList = null;
        // These two native values are the fallbacks release2 later uses for its benchmark
        // comparison.
        bufferDepth = QTYyMjcyNzI1ODY2NDUxMjlCNThDRjI4NTAzQjlENzM();
        defaultFailBuffer = Rjg1NkNBRDFCQ0JGNDI4NDg4MEJFNkY3RTNFQjYyQkY();
        QjczODQ2ODQwOTU3NDNBMkE0OThENDA1Mzg1QURCMzU();
        subtitleTracks = null;
        // release shows the overlay's fallback surface again when enabled is set, before the view
        // is detached.
        if (enabled) {
            release();
        }
        // A null view unbinds the current view from native and clears keep-screen-on.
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
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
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
        // The ad settings go back to their field defaults, except waitCallback and the two
        // disableTunnel flags, which reset leaves as they are.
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
        nextTickerStart = 0L;
        NetworkInfoThread netInject = activationThread;
        if (netInject != null) {
            netInject.cancelled = true;
            netInject.interrupt();
            activationThread = null;
        }
        // cacheDir and dataSource are sent to native again only when they are set.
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
        DrmProvisioner drmProvisioner = DrmProvisioner.instance;
        boolean androidXAvailable = DrmHelper.useAndroidXDependencies();

        QzA0MkYyRDlCQ0E2NDg1ODgxNjBGNTE1NjIwOTkxQTM(contextRef, dataSourceVirtual, androidXAvailable);
        RjNGRjZGMzAxMkVBNEZGNUFGNTUwMjVFOTExRkE4NzY(context.getPackageName());
        if (!VOPlatformAnalyzer.isExcludedDevice()) {
            ODg4NDEyNzc4NTRFNEE4NkJDRTAyRjFBMERFM0Y5ODI(false);
        }
        configurePorts(context);

        // setOption(3) gets TRUE when the native check fails, which records startTime; FALSE
        // clears startTime and the stats overlay.
        Boolean dynamicMode = Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(retryLimit) ?
                Boolean.FALSE : Boolean.TRUE;
        setOption(3, dynamicMode);
        adManager.setBuffer(null, 0);
        AdWakeLock eventTarget = adWakeLock;
        if (eventTarget != null) {
            eventTarget.reset();
            adWakeLock = null;
        }

        // initialized also decides, in attachPlayer, whether the view allows secure activity.
        initialized = true;
        state = 1;
    }

    /**
     * Signals the background workers to stop, waiting up to two seconds
     * while a DRM operation is still active.
     */
    public final void releaseWorkers() {
        KeyRequestThread activeKeyThread = keyRequestThread;

        if (activeKeyThread != null) {
            // The flag is written under the thread's own lock to match its synchronized
            // isCancelled; the thread is not interrupted or joined and stops at its next check.
            synchronized (activeKeyThread) {
                activeKeyThread.cancelled = true;
            }
            keyRequestThread = null;
        }

        // While drmActive is set, waits up to 2 s on drmLock; a notify on drmLock ends it early
        // and an interrupt ends it without an error.
        if (drmActive) {
            try {
                synchronized (drmLock) {
                    drmLock.wait(2000L);
                }
            } catch (InterruptedException ignored) {
            }
        }

        PersonalizationThread activeAdWorker = personalizationThread;
        if (activeAdWorker != null) {
            synchronized (activeAdWorker) {
                activeAdWorker.cancelled = true;
            }
            personalizationThread = null;
        }
    }

    /**
     * Shows the overlay's fallback surface again and restores the alpha
     * of the overlay surfaces.
     */
    public final void release() {
        PlayerView view = playerView;

        // Nothing changes unless the overlay has a blankSurfaceView; then that view and any GL
        // view take the overlay's alpha, and the GL view stops rendering.
        if (view != null) {
            try {
                AppSession overlay = view.contentView;
                if (overlay != null) {
                    SurfaceView fallback = overlay.blankSurfaceView;
                    if (fallback != null) {
                        fallback.setAlpha(overlay.glAlpha);
                        overlay.blankSurfaceView.setVisibility(View.VISIBLE);
                        VideoSurfaceView2 glSurface = overlay.glSurfaceView;
                        if (glSurface != null) {
                            glSurface.setRenderingEnabled(false);
                            overlay.glSurfaceView.setAlpha(overlay.glAlpha);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void finalize() {
        // Runs when the player is garbage collected; it repeats part of release2's cleanup and
        // unregisters the receiver only if release2 has not already cleared appContext.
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
            // Builds the same figures as reportStats under shorter labels and writes them to the
            // log; any exception drops the whole line.
            String dbgSuffix = NjkwRDhBRkYzM0EwNDlFQUE1NEVBMkRBMTE5ODZDRTgK();
            QzA1NkYwQUNGNkVGNEEyREI5ODBDMUI5MENCNzQ3Mjk();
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
            if (stateListeners != null) {
                logLine = logLine + "ac: " + getCodecName(3);
                logLine = logLine + ", vc: " + getCodecName(2);
            }
            String nameRef = decoderName;
            // CDN host and content fields, plus lastError and mediaTitle for DRM_TYPE_VERIMATRIX,
            // are added only when decoderName is set.
            if (nameRef != null) {
                logLine = logLine + nameRef +
                        "\nDCr: " + cdnHost;
                logLine = logLine + "\nLUrl: " + contentType2;
                logLine = logLine + "\nLCdt: " + contentType;
                if (DrmSessionBase.ClientConfig.DRM_TYPE_VERIMATRIX == drmType) {
                    logLine = logLine + "\nVCn: " + lastError;
                    logLine = logLine + "\nVBa: " + mediaTitle;
                }
            }
            PlayerManager.logLine(logLine + " ]\n");
        } catch (Exception ignored) {
        }
    }

    public final void startStream() {
        PlayerManager.logTagged(tag, "java1");
        // setPlaying(true) sets drmRequired before the native start, so keep-screen-on turns on
        // once prepared is also true.
        setPlaying(true);
        clearState();
        NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3Qzk();
        // RTP/UDP streams report the width of the buffered range
        if (this.contentId != null && (this.contentId.toLowerCase().startsWith("rtp://") || this.contentId.toLowerCase().startsWith("udp://"))) {
            int[] bufferRange = getBufferRange();
            if (bufferRange != null && bufferRange.length == 2) {
                // Example: a range {1000, 4000} dispatches 3000 as the event value.
                dispatchEvent(bufferRange[1] - bufferRange[0]);
            }
        }
    }

    public final void setLicenseIds(String[] strArr) {
        // urlList is stored even without a provisioned DRM object; the joined text goes to native
        // only when playReadyDrm and the array are both set.
        this.urlList = strArr;
        PlayReadyProvisionedDrm drm = this.playReadyDrm;
        if (drm != null && strArr != null) {
            String str = null;
            synchronized (drm) {
                if (strArr.length >= 1) {
                    String str2 = "";
                    for (int i = 0; i < strArr.length; i++) {
                        // Null entries are replaced with "" in the caller's own array. Each entry
                        // is followed by "; ", so {"a", null, "b"} becomes "a; ; b; ", and an
                        // empty array sends null.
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
	public static WeakReference instanceRef;
	private static boolean initialized2 = false;
	public static Boolean capabilityFlag;
	private long handle = 0L;
	public boolean started = false;
	public int currentIndex = -1;
	public boolean paused = false;
    public MessageHandler eventHandler = null;
	public TrackInfo[] tracks = null;
	public PlayerComponent voComponent = null;
	public StatsListenerHolder statsHolder = null;
	public final Object cryptoLock = new Object();
	public boolean cryptoSetupInProgress = false;
	public MediaCrypto videoCrypto = null;
	public MediaCrypto audioCrypto = null;
	public WorkerThread workerThread = null;
	public String sourcePath = null;
	public PlaybackStateObserver stateObserver = null;
	public CopyOnWriteArraySet<InfoListener> infoListeners;

	// Returns the shared holder, pointed at this player through a fresh weak reference.
	public final StatsListenerHolder getStatsHolder() {
		// Created once per player on first use.
		if (statsHolder == null)
			statsHolder = new StatsListenerHolder();
		try {
			StatsListenerHolder cnew2 = statsHolder;
			Reference previous = cnew2.listener;
			// The previous weak reference is cleared so only the newest one points at this player;
			// an exception returns null, which callers reject with requireNonNull.
			if (previous != null) {
				previous.clear();
			}
			cnew2.listener = new WeakReference<>(this);
			return statsHolder;
		} catch (Exception e) {
			return null;
		}
	}

	// Re-applies the context and, once initialized, tells the observer whether the state lies in 4..8.
	public final void refreshState() {
		prepareContext(context);
		if (initialized2) {
			PlaybackStateObserver observer = stateObserver;
			if (observer != null) {
				int current = state;
				observer.h(current == 4 || current == 5 || current == 6 || current == 7 || current == 8);
			}
		}
	}

	public AdPlayer() {
	}

	/**
	 * A player for the given context, with every listener set empty, so callers can register
	 * before the first prepare.
	 */
	public AdPlayer(Context context) {
		this.context = context;
		// Only these eight sets are created; callbacks, playbackListeners, completionCallbacks,
		// trackListeners, infoListeners and listeners stay null, and the no-argument constructor
		// leaves all of them null.
		stateListeners = new CopyOnWriteArraySet<>();
		progressListeners = new CopyOnWriteArraySet<>();
		errorListeners = new CopyOnWriteArraySet<>();
		completionListeners = new CopyOnWriteArraySet<>();
		readyListeners = new CopyOnWriteArraySet<>();
		completionListeners2 = new CopyOnWriteArraySet<>();
		eventListeners = new CopyOnWriteArraySet<>();
		progressListeners2 = new CopyOnWriteArraySet<>();
	}

	public static int readSize(AdPlayer player) {
		// Number of bytes case 2004 allocates for the next frame; 0 or less means no frame.
		return player.MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDISize();
	}

	public static long getHandle(AdPlayer player) {
		// EventHandler drops every message while this is 0.
		return player.handle;
	}

	private native void AEREMzlFM05MkY1RjY0MjlBNNEFCNTQY2QTk3QjgMDA(Buffer p0, int p1, int p2);

	private native int AEREMzlFM05MkY3QjgMDA1RjY0MjlBNNEFCNTQY2QTk(int p0);

	private native int ARjY0MjlBNEREMzlFM05MkY1NEFCNTQY2QTk3QjgMDA(int p0);

	private native int ARjY0MjlBNEREMzlFM0Y2QTk3QjgMDA5MkY1NEFCNTQ();

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		// Gives 0 when the package lookup fails.
		try {
			String packageName = context.getPackageName();
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		// Null when the package cannot be found, as getVersionCode gives 0 then.
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int getFlag(AdPlayer player, int callbackDuckInt) {
		// KeyRequestThread uses this as the audio header size of track callbackDuckInt.
		return player.ARjY0MjlBNEREMzlFM05MkY1NEFCNTQY2QTk3QjgMDA(callbackDuckInt);
	}

	public static String getBuildInfo() {
		// Joins release, incremental build and SDK level with no separator, e.g. "13", "abc1" and
		// 33 give "13abc133".
		return Build.VERSION.RELEASE + Build.VERSION.INCREMENTAL + Build.VERSION.SDK_INT;
	}

	public static Context getContext(AdPlayer player) {
		return player.context;
	}

	private native Object GyQUM4NkVGNDg3RDIy0OTYwMEJCQTU25NDMTMKTZhNEO();

	public static void writeBuffer(AdPlayer player, Buffer buffer, int off, int len) {
		// KeyRequestThread calls this as (player, buffer, size, trackIndex), so off carries the
		// size and len the track index; queueBuffer, queueBuffer2 and setBufferRange are called
		// the same way.
		player.JgMDA1RjY0Mjl4EREMzlFM05MkY3QBNNEFCNTQY2QTk(buffer, off, len);
	}

	private native void JarSoAlignedRkJDRjJEMkFGRTZDNDgzOUIwMEVFRjgwNTQ4Q0ZDNTc090405();

	private native void JgMDA1RjY0Mjl4EREMzlFM05MkY3QBNNEFCNTQY2QTk(Buffer p0, int p1, int p2);

	private native int Jgl4EREMzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjk(int p0);

	public static int queryValue(AdPlayer player, int index) {
		// KeyRequestThread uses this as the video header size of track index.
		return player.AEREMzlFM05MkY3QjgMDA1RjY0MjlBNNEFCNTQY2QTk(index);
	}

	public static void notifyNative(AdPlayer player) {
		player.QzUwODQ2RThFM0YwNDVBQTk0RTRDRUY0RTcyNkM5RTM();
	}

	public static void queueBuffer(AdPlayer player, Buffer buffer, int off, int len) {
		// Fills the video header buffer for KeyRequestThread.
		player.MjkMzlFM05MkY3QBNNEFCNTQjY2QTMDA1RjY0gl4ERE(buffer, off, len);
	}

	public static void queueBuffer2(AdPlayer player, Buffer buffer, int off, int len) {
		// Fills the audio header buffer for KeyRequestThread.
		player.AEREMzlFM05MkY1RjY0MjlBNNEFCNTQY2QTk3QjgMDA(buffer, off, len);
	}

	public static void setBufferRange(AdPlayer player, Buffer buffer, int off, int len) {
		// Fills the video key-id buffer for KeyRequestThread.
		player.MzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjkjgl4ERE(buffer, off, len);
	}

	public static void dispatchEvent(AdPlayer player, int event, int detail) {
		player.NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDc(event, detail);
	}

	public static void setNativeFlag(AdPlayer player, boolean flag) {
		player.OUZDQUI4QkQ4Rjg5NDFDM0EzQ0IzQzIyQTUxMUEyNzgK(flag);
	}

	private native int M0E2Q0E3Q0IyMkVBNDFFNDhEMTFFNkExOEIyNzBGNDk();

	private native void M0E3RUFBMzFCRTU2NERCQzhGNkU3MEQ4MDVCN0Q2OUI(String p0);

	private native void M0VGN0REMzk0Q0EwNERFNkI4QTY5MjkzNzNDRjk4MTg(int p0);

	private native void MDA5MkY4RjY0MjlBNEREMzlFM0Y2QTk3Qjg1NEFCNTQ(Buffer p0, int p1);

	private native int MDA5MkY4RjY0MjlBNEREMzlFM0Y2QTk3Qjg1NEFCNTQSize();

	private native void MDFDRUQ1OEI5NDE3NEY4QkI2MTg5Rjg0REE2QkMwRkU(int p0, boolean p1) throws IllegalArgumentException,
			UnsupportedOperationException;

	private native int MDFGNkRBNEE1RDZCNEY4NEE1NTJFNkIwQ0QwQjM2RUY();

	private native int MDFGNkRBNEE1RDZCNEY4NEE1NTJFNkIwQ0QwQjM2RUYAbsolute();

	private native void MDQzMUY3MjVCNjI4NDIzMUFCRjg5RDQ1RDE2NEM2NkM(String p0, int p1) throws IOException,
			UnsupportedOperationException;

	private native void MDY2RjAyREQzOUMwNDg3RkIwRjEyQjQ3MjQ3NDZBODQ(boolean p0) throws IllegalStateException;

	private native void MDY4MUQ4MjQ0OUM0NDMwRUFBOUY3MDE5QzU0NjE5Mzg(Buffer p0);

	private native void MDdBNTA0OTY3QzdCNEZFRThBMjYzNEZEQzBENzY5Mzk(String p0);

	private native void MEMzOTI0NkE5NThENDMxRTg0QUU4RkNBNkE4MkVCOEE(int p0);

	private native void MEUyQTZFQzM5NEY3NEVGMDlGRERGQ0YxN0QyMUFFM0U(boolean p0) throws UnsupportedOperationException;

	private native void MTUwRTdENjdCMDg5NERFMjg3NzBDRjcxQkUwRjg5NTI(String p0);

	private native void MTc2NkVBOTEwNTVGNDgzOEJENDNBRTYwODI0MzRDMzE();

	private native boolean MTdCN0I4NEM0QkRENEMzNTg4NjQ3ODA4NUEwM0Y3Qjc();

	private native int MThFRUNFMEZFMzA2NDU3MzlGODBFNTMyMkMyRDM3MUU(int p0) throws UnsupportedOperationException;

	private native void MTk2Q0ZGRjY4ODZCNDFCNzg2MUVBMzBCMkNFQzMxNDgK(int p0, Object[] p1);

	private native boolean MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDI(Object p0);

	private native int MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDISize();

	private native int MUE1OEZBQTE5Q0I3NDM3MDk3MDBBNEUzRTAxNDIyOTc(boolean p0);

	private native int MUJERjY4RTEwQjdBNDhDMjkzNzEwNTg2OUQ0NDA0NTQ();

	private native void MUU0OEQ3QTlEMjlCNDNCQTg3NTBENzg5NjhFMzM5NjE(int p0);

	private native void MUUyOTVGQzNGNzhFNEE0RkEzQjU0QkYyREU3Mzk1N0E(int p0, boolean p1, int p2);

	private native boolean MUY4MjFGQkJFQjUwNDA3OUE3REE5Mzg2NjkwOUM1NTc();

	private native void MjBCNDAwNEREMDYxNEMxRUI3NjlGQUExRjg4RjIyNjc(boolean p0) throws UnsupportedOperationException;

	private native void MjEyNDdCMzA2Qzk5NEFFNkFBM0I0MjQ0NjVBNDU5NTcK();

	private native int MjNENjlBNTMzNDcyNEZFQUI1QTI3NjJDNzQ3OEMwMUQ();

	private native void MjNFRDdDRUNGODkzNDBENjhCRUM3RDBGNjM4M0I3ODMK(String p0);

	private native int MjQ2NTAyQzU0NzNCNDg1N0FFMUM3NTQ5M0EwMzM3OEU(boolean p0) throws UnsupportedOperationException;

	private native void MjcxNTYzREU2MjlDNDEwM0FDMzgwQjUxRDM4RUU3Qjg(String p0);

	private native void MjgxMDZENTk1Q0JDNDhERUE4Q0JDNTNBOUFDQjVCRDA(int p0, String p1);

	private native void MjkMzlFM05MkY3QBNNEFCNTQjY2QTMDA1RjY0gl4ERE(Buffer p0, int p1, int p2);

	private native void MkI0Nzc4NDA3ODZFNDgzQUIyQjY1NzM1N0QzRTkyNTI(Buffer p0, int p1, int p2, int p3);

	private native void MkVBQzYxMzFDMkY4NDYyOTg2ODdGMTRFRkZEMEEzRDcK(Object p0);

	private native void MzM0NjhCMzY2ODYxNEIwN0E4OTRBRTY2OTg3RjgwMjA(String p0);

	private native void MzQ5MkI2OTQxQ0UwNDgyQUExQjg3QjFDNUZGQzgxODM(int p0, int p1, int p2);

	private native void MzQxMjk3MTVEMUE3NENCNEFCQzM3N0E3MUJDMjQ4OTA(String p0, int p1);

	private native void MzU4NDEyOURDMDQzNDQ0Qzg3RkU1OTdFREM1RjczNjI(float p0, float p1, float p2);

	private native void MzY3QkUxRkE2RDc3NDFDMTg3RDdBNUIzQ0U3QzIyQzA(int p0);

	private native void MzhGMzI0MjQ2NDZBNDdGMzgwQzM4QUE5NDYwMERCRTE(Buffer p0);

	private native void MzkwNDdDNERCNjlBNDM1MTg1RDIzMzNBRTg5MEI4OUQ(String p0);

	private native void MzlFM05MkY3QBNNEFCNTQY2QTMDA1RjY0Mjkjgl4ERE(Buffer p0, int p1, int p2);

	public static boolean isValidFlag(int mode) {
		// Public entry to the static native feature check; PersonalizationThread passes
		// maxAttempts.
		return Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(mode);
	}

	private native void N0I3ODcxNjA5NUNFNEVGRTgwQThCNkZBNjU4RDBBM0E(boolean p0);

	private native void N0NEREQxRkM4NkFBNEZDNTk4RTM5MUNGMDIwMDVENjE(int p0);

	private native Object[] N0U2M0I0RDFBQkQzNEE5N0IwNUI4NzFDREMzNDk3RjUK();

	private native void N0U3NzVGQTlGMkEzNERBRDgyQTY5OTU4MUM2NDEzREU(boolean p0);

	private static native boolean N0UxMEYyODI1QkE0NDNCN0JDMTExQzZCQjhEODE4QjY(String p0, String p1, int p2, int p3,
			boolean p4);

	private native void N0Y2QjA5ODZDNUI2NEMwMjhGRUE5OTRDQzFEQUIxN0I(Buffer p0, int p1);

	private native int N0Y2QjA5ODZDNUI2NEMwMjhGRUE5OTRDQzFEQUIxN0ISize();

	private native void N0YyQjVENTM3NTc1NDkzRkFCQ0FDOUM4MkYwNzY1M0E(Buffer p0, int p1);

	private native int N0YyQjVENTM3NTc1NDkzRkFCQ0FDOUM4MkYwNzY1M0ESize();

	private native void N0ZFN0EwOUQzQzQ4NEExNEI4MDQzNjIxMkRDRTIxQzc(boolean p0, int p1);

	private native int NDJBMUIzNDI3NDFFNEQ4NUEwQURFQzE2NTM0MUY3OEM() throws UnsupportedOperationException;

	private native void NDMwNzdCOEZBN0VENDgxNEFBNzA2QUVCQTQ3NEUxQUM(String p0, int p1, String p2, int p3);

	private native boolean NDQ0MzM0NjU1QjlFNDVDRUE1M0NEQUIzMEQ4OEY3QzU();

	private native void NDUxODFCQ0M1QUZBNEM0MkEwMzI3REE1ODgwRTMyMjg(String p0);

	private static final native void NDYwNDFFQkEzOEQzNDY1NEIxMTI0NjlFNTc0NjNFQUE();

	private native void NDZEQTU2RTQxQkEyNDYzQzkyMTY4MjJEQjQ2N0IzMjY(String p0);

	private native boolean NDZEQjJGODhEMDgwNEQ0NkI5NTQzNDk1MDM0RjBDRDIK();

	private native void NDc2RTQxOEFCQTFDNDY0QjlFNUE2MzkyMzRBRjBERDkK(String p0, String p1);

	private native void NEIzRUM2MUNENjkwNDQ5MEFDOUZBNjk4NzkwMEQ0MUM(float p0);

	private native void NTBCNjY1QzlDQ0VFNDU5MDgxQjI3RTc5NjU2Mzg2QkUK(double p0, double p1);

	private native int NTMwOTE1NkVDQTZENEU2REJBOEJGMTFDODVBQTM0MDg(String p0) throws UnsupportedOperationException;

	private native void NTMxMzM4NzdFNzRBNDVGQjhEODczNjMwMEY5NzQwRTM(int p0);

	private native boolean NTNGMkU0RDIxQTBCNDRGREI3QkExREEyRUQyNkExN0IK(String p0, String p1);

	private native Object[] NTU0MDIwMjlEQUQ0NDMyNUI0NURGRUZDMzJGQjUzM0EK();

	private native void NUQ0MDk2QjI3RjBBNEIwMjkwN0Q5OUQ5MUUwNkM3NDg();

	private native void NUQwODJBOEQxREZDNEU3MjhCOUU0MTk4OTdGMjVGOTA(int p0);

	private native void NUU5OTFGOUQ0OUVENDQxMTkyNjA5QTJEOENBNzE0NDE(int p0, int p1) throws IllegalArgumentException,
			UnsupportedOperationException;

	private native float NUUwODM1RUMxRUUyNDA3QzhGOTBDRjAxMURBRTlGRTQ();

	private native void NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDc(int p0, int p1);

	private native void NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDcSection(int p0, int p1, boolean p2);

	private native void NjFiZmY5MzkwNmRkNDFhMWI1MzFjY2UxZTk3ZWU1ODIK(boolean p0);

	private native void NjczNjY1OUMyMTY4NEExMUJDRjk2NjY4RjJBNTY2MTMK(boolean p0, Object p1);

	private native String NjhFOTY0RERBMEFCNDJGNzgzOUJGRUFERTk1RkE4RTAK();

	private native void Njk2N0E1RjM1ODcxNDlCQkE2MDMyNjIzQTM5NjRFQzYK(Object p0);

	private native String NjkwRDhBRkYzM0EwNDlFQUE1NEVBMkRBMTE5ODZDRTgK();

	private native void NkE1NTg1QjBGMUYwNDU3NEFDMTRDNTM3RkMyNkZBN0E(int p0);

	private native void NkM0MkM1RDBEM0E5NEYzMTlGQjI0Q0FEQ0RDQjZCNjg(String p0);

	private native void NkVGM0VCOEMyNDJENDQwNjk0OENDNUU5Q0I1RTc0MTM(Object p0) throws IllegalArgumentException,
			UnsupportedOperationException;

	private native void NkY0MkY3QzM3QTdBNDk2NkI2OTQ3MTcyNzAwOTQ1OUE(String p0);

	private native void NkY4MUJEMDcwQzVDNDZGQ0E3NDRGNTNFOTczNDIzMzA(String p0);

	private native void NkZBMkVFQTgxOUY3NDNEQzgwODkwNTZBNzk4NjcxMjk(int p0, int p1);

	private native int NzI3MDVFQzVBMzc3NEE5NTk4REY4M0NGNkM4QTdBQzIK();

	private native int NzIxQjI5RTQ5RjY2NDczMThFQUNEOUNCMDIyMjE2MjE();

	private native int NzM2NjgyQUM4NkVGNDg3RDk1MTJDQjczNjAwQTk5RDUK();

	private native int NzMzM0I3MkJDMjczNEEyQUEyRjIyRTI0QjNEQkU2QTc(int p0);

	private native int NzQ4OTQ5MTlDOTFENDQ1MDg4QzE4QTNBNUI2M0NDNEU();

	private native void NzQxOUJFMDY1OTQ4NDU3NUJFNjMwNzlGRTA2Qjk0QjI();

	private static native boolean Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(int p0);

	private native void NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3Qzk();

	private native void NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3QzkAt(double p0, int p1);

	private native int Nzk2RDVGQTMzNjE3NDUxNjg1MjE2RDVCQkM2NDU3NDI(int p0);

	// Hands both crypto sessions to native code, then wakes any thread waiting on the lock.
	public static void configureCrypto(AdPlayer player) {
		// cryptoSetupInProgress is true only while the native call runs and is cleared before the
		// notify, so woken threads see it false.
		player.cryptoSetupInProgress = true;
		MediaCrypto video = player.videoCrypto;
		// Each side asks its MediaCrypto whether a secure decoder is needed for its MIME type; a
		// null crypto counts as not needed.
		boolean videoSecure = video != null ? video.requiresSecureDecoderComponent("video/avc") : false;
		MediaCrypto audio = player.audioCrypto;
		boolean audioSecure = audio != null ? audio.requiresSecureDecoderComponent("audio/mp4a-latm") : false;
		player.QkVGQjU2QzZBMkE2NDgyRTgwQUYxRjEzOUQ5OTAxNDg(player.videoCrypto, player.audioCrypto, videoSecure,
				audioSecure);
		player.cryptoSetupInProgress = false;
		synchronized (player.cryptoLock) {
			player.cryptoLock.notifyAll();
			return;
		}
	}

	private native void ODE3MjU3ODA4QzY5NEFFM0I0NzhFRUQyOTgzN0VCRjA(String p0);

	private final native void ODI1MEMzNDZDN0JBNDBERUJFRkUyNjM4QUFGN0I2OUI(Object p0, String p1);

	private native int ODQ4MUVGQkIzQTVCNEJBRjg4NTNDM0YzOUIyNTVDNEM();

	private native void ODU5MDJDRUI1REJGNENBN0I1Mzk0MDcxNzNGRjc1Qzg();

	private native void ODVGQkJCOEUzODE1NEFGRkFCRUMzNTA0OTkzOERGRjU(String p0);

	private native void ODYxNjhCNEVDRkZENDMzRjk0QkUwNkIyNjc4NjU2REY();

	private native long ODZEMEI1MzlBNjAzNEQyQjg4QjkxQzI3REIyOUE0NUIK();

	private native int ODdGQTQzQTNGOUFGNEIwRUE0QzdEMzZCODI5ODVEODM();

	private native void ODg4NDEyNzc4NTRFNEE4NkJDRTAyRjFBMERFM0Y5ODI(boolean p0);
    /**
     * Set by setOption(3, TRUE) and cleared by setOption(3, FALSE) and reset.
     */
    public long startTime = 0L;
    public Timing[] trackList = null;
    public final Object lock = new Object();
    public boolean drmActive = false;
    /**
     * prepare requires this while the native check holds; removeLifecycleObserver clears it.
     */
    public Lifecycle lifecycle = null;

    public CopyOnWriteArraySet<ProgressListener> progressListeners2;

    /**
     * Error filters for case 100: only the last filter's answer decides whether
     * completionListeners run.
     */
    public CopyOnWriteArraySet<EventFilter> completionListeners2;
    public static Boolean autoPlay;
    public static boolean loaded = false;
    /**
     * handleCompletion calls release when this and enabled are both set.
     */
    public boolean pending = false;
    public int surfaceIndex = -1;
    public EmptyMarker options = null;
    /**
     * Created lazily by attachView for the GL view's surface callback; releaseCodec releases and
     * clears it.
     */
    public com.telvanex.voplayer.PlayerController controller = null;
    public ConnectivityReceiver receiver = null;

    public static void ensureVersionLoaded(Context license) {
        // License copy and version load happen together and only while cachedVersion is null;
        // after a failed load it stays null and every later call tries again.
        if (cachedVersion == null) {
            installLicense(license);
            // The native call gets the license path, which is still null when the copy failed.
            QjM0NUNDMjRFMEJDNDQzNzgzREI4OUVFMEQzQzM0NkQ(dataSource);
            // Trimmed after the call so a padded result is kept without surrounding whitespace.
            if (cachedVersion != null) cachedVersion = cachedVersion.trim();
        }
    }

    /**
     * Shared by getVersion, getVersionTag, getDrmInfo and loadLibrary; null means the version has
     * not loaded yet.
     */
    private static String cachedVersion = null;
    /**
     * Returned by both getSessionKey overloads; only the Context overload loads the version first.
     */
    private static String sessionKeyB = null;
    private static String buildName = null;
    /**
     * prepare makes its native call only when this is already true.
     */
    public boolean keyRequested = false;
    /*
     * Error code reported when the failure status cannot be parsed.
     */
    public static final int MEDIA_ERROR_COMPONENT = 8002;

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
        n.MTc2NkVBOTEwNTVGNDgzOEJENDNBRTYwODI0MzRDMzE();
    }

    public static ByteBuffer createInfoBuffer(AdPlayer p) {
        Objects.requireNonNull(p);
        // A 16-byte direct buffer that native fills; KeyRequestThread uses the bytes left in it
        // for the ${KEYID} macro.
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
        // Runs from events 11001 and 11002: it binds the current view again, sets state 3 and
        // makes the native call; a released player skips all of it.
        if (!p.released) {
            try {
                p.attachView(p.playerView, 0);
                if (p.pending && p.enabled) {
                    p.release();
                }
                p.state = 3;
                if (autoPlay) {
                    p.logDebugInfo();
                }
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
                int e = MEDIA_ERROR_COMPONENT;
                // the native status code is carried in the message as "status=0x<hex>"
                try {
                    // Example: a message "failed status=0x80000001" yields the int -2147483647; a
                    // message without the marker fails at parts[1] and keeps 8002, which
                    // dispatchError sends as (8000, 8002).
                    String[] parts = ex.getMessage().split("status=0x");
                    if (parts != null)
                        e = new BigInteger(parts[1], 16).intValue();
                } catch (Exception e1) {}
                p.dispatchError(e);
            } catch (Exception ignored) {}
        }
        // Also reached after success, but then state is already 3; it only resets a state still at
        // 2, that is when the player was released or the work failed early.
        if (2 == p.state) {
            p.state = 1;
        }
    }

    public static ByteBuffer createStateBuffer(AdPlayer p) {
        Objects.requireNonNull(p);
        ByteBuffer b = ByteBuffer.allocateDirect(16);
        if (b != null)
            p.MzhGMzI0MjQ2NDZBNDdGMzgwQzM4QUE5NDYwMERCRTE(b);
        return b;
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
        // Returns bufferedBytes and then adds one; updatePosition and the track events use it as
        // the cursor into trackList.
        return p.bufferedBytes++;
    }

    public static String getSessionKey(Context context) {
        // prepare uses this to detect session keys containing "demo_".
        ensureVersionLoaded(context);
        return sessionKeyB;
    }

    public static String getBuildName(Context context) {
        ensureVersionLoaded(context);
        return buildName;
    }

    public static String getVersionTag(Context context) {
        String version = getVersion(context);
        // Keeps the text after the prefix and turns dots into underscores: "<prefix>3.1.0" gives
        // "3_1_0", and "2.5" with no prefix gives "2_5".
        return (version.contains("VOPlayer-") ? version.split("VOPlayer-")[1] : version).replace(".", "_");
    }

    public static String getVersion(Context context) {
        if (cachedVersion == null) {
            ensureVersionLoaded(context);
            if (cachedVersion != null) cachedVersion = cachedVersion.trim();
        }
        return cachedVersion;
    }

    public static void updateDrmStatus(AdPlayer p) {
        // Sends the DRM type's ordinal and its status; the status query may build or select an
        // agent and switch drmType.
        int status = p.queryDrmStatus(p.drmType);
        p.Q0U5NzJGRUEwMkQ4NDczNTlGNTVGOEYzMDZFRTkwRkYK(p.drmType.ordinal(), status);
    }

    private native int nativeMP_getFrameDrop();

    private native String nativeMP_getRealtimeEventReport();

    private native void nativeMP_setContentProtectionKeyIdStatus(byte[] licenseID, int status);

    private native void nativeMP_setRealtimeEventReportBackendURL(String url);

    private native void nativeMP_setTunerHandler(Object handler);

    private native void nativeMP_setUpdateRightsMode(int drmType);

    public static void checkError(AdPlayer p) {
        // While the native check holds, the view gets the -1/20004 click; the prepared event calls
        // this first.
        if (p.QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            com.telvanex.voplayer.PlayerView view = p.playerView;
            if (view != null) {
                view.handleClick(-1, 20004);
            }
        }
    }
    public static AudioManager audioManager = null;
    public static String globalTag = null;
    public static int defaultMode = 1;
    public static boolean debugConfigRead = false;
    public static boolean debugConfigApplied = false;
    /**
     * Codes for the native feature check: readDebugConfig passes FEATURE_DEBUG, resolveDefaultMode
     * CHECK_CODE and createDrmProvider DRM_CHECK_CODE.
     */
    public static int FEATURE_DEBUG = 3;
    public static int CHECK_CODE = 5;
    public static int DRM_CHECK_CODE = 7;
    /* Maximum number of external sources that can be added */
    public static int maxSources = 10;
    public static int activeCount = 0;
    /**
     * Charset providerFor uses for subtitles without an encoding hint; addSubtitleSource sets it
     * to defaultCharset.
     */
    public static String activeCharset;
    /**
     * Set only through setPlaying; clearState keeps the screen on only while this and prepared are
     * true.
     */
    public boolean drmRequired;
    public CodecCapabilities deviceInfo = null;
    public int frameWidth = -1;
    public int repeatMode = 1;
    public int bufferDepth = -1;
    /**
     * Handler of the periodic view refresh: postPendingUpdate sends message 0 and
     * cancelPendingUpdates removes it.
     */
    public Handler refreshHandler = null;
    public boolean messagesEnabled = false;
    /**
     * attachPlayer clears the view's subtitles when the last bound view returns while this is set,
     * then clears it.
     */
    public boolean stopped = false;
    public int renderState = 0;
    public PlaybackMonitor playbackMonitor = null;
    public final Object lock2 = new Object();
    public final Object drmLock = new Object();
    public boolean onDemand = false;
    public String cdnHost = null;
    public String[] altUrlList = null;
    public int bufferCount2 = 0;
    public int drmStatus = 0;
    public String licenseServer = null;
    public int licenseFlags = 0;
    public String mediaTitle = null;
    public String serverHost = null;
    public String licenseUrl = null;
    public String mimeType = null;
    /**
     * Created by the first 17000/17004 event that finds none.
     */
    public ThumbnailManager thumbnailManager = null;
    public Handler uiHandler = null;
    public VOLifecycleObserver lifecycleObserver = null;
    /**
     * Run on message 6.
     */
    public CopyOnWriteArraySet<Callback> errorListeners;
    /**
     * onBufferingUpdate receivers for message 3, which pass arg1 on.
     */
    public CopyOnWriteArraySet<StateListener> progressListeners;
    /**
     * Run at the end of playback (message 2) and on errors no filter handled.
     */
    public CopyOnWriteArraySet<CompletionCallback> completionListeners;

    public static void logEvent(AdPlayer srcPlayer, int id, String message, int x, int y, int z) {
        // NetworkInfoThread reports RSSI, BSSID, link speed, frequency and ping time through this.
        srcPlayer.QjJERUEyNkVBQUM4NEMxNzkzNEQ3QTIxQ0I5RDk4MzMK(id, message, x, y, z);
    }

    public static int resolveDefaultMode() {
        /* Resolved once through the feature check */
        if (1 == defaultMode) {
            defaultMode = Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(CHECK_CODE) ? 2 : 3;
        }

        /* The result */
        return defaultMode;
    }

    public static boolean checkObject(AdPlayer srcPlayer, Object source) {
        // Native fills the given object; case 2004 delivers the frame only when this returns true.
        return srcPlayer.MTkxRTBBQjcwREQ5NDI4Q0JBRTREMTA5MjFDNTZCMDI(source);
    }

    public static void stopPlayback(AdPlayer srcPlayer) {
        srcPlayer.NzQxOUJFMDY1OTQ4NDU3NUJFNjMwNzlGRTA2Qjk0QjI();
    }

    /**
     * Updates the connection type (ETHERNET / WIFI / CELLULAR) and the current SSID.
     */
    public final void updateNetworkType() {

        String maxSel = null;
        String lowSel = null;
        try {

            // Wired is checked first, then Wi-Fi, then mobile, and the first connected type wins:
            // with Ethernet and Wi-Fi both up, ETHERNET is reported with no SSID.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo ethernet = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

            if ((ethernet != null) && (ethernet.isAvailable()) && (ethernet.isConnected())) {
                maxSel = "ETHERNET";
            } else if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
                // The SSID comes from a Wi-Fi entry in the CONNECTED state; if none is found, WIFI
                // is reported with a null SSID.
                NetworkInfo[] allNetworks = cm.getAllNetworkInfo();
                for (NetworkInfo info : allNetworks) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo currentWifi = wifiManager.getConnectionInfo();
                        wifiManager.getDhcpInfo();
                        if (info.getState() == NetworkInfo.State.CONNECTED) {
                            lowSel = currentWifi.getSSID();
                        }
                    }
                }

                maxSel = "WIFI";

            } else if ((mobile != null) && (mobile.isAvailable()) && (mobile.isConnected())) {
                maxSel = "CELLULAR";
            }
        } catch (Exception e) {
            // Failures are swallowed unless debugMode is set; then they propagate to the caller,
            // such as getWifiInfo.
            if (debugMode) {
                throw e;
            }
        }

        // Native is told only when some type was found; an offline device leaves the last report
        // in place.
        if (maxSel != null) {
            NDc2RTQxOEFCQTFDNDY0QjlFNUE2MzkyMzRBRjBERDkK(maxSel, lowSel);
        }
    }

    /**
     * Returns the current state of the DRM handling system.
     */
    public final int getDrmState() {
        // Native gives an index into PlayerStateUtils.newIntArray(); prepare and the stats text
        // read this mapped value, not the state field.
        return PlayerStateUtils.newIntArray()[ODdGQTQzQTNGOUFGNEIwRUE0QzdEMzZCODI5ODVEODM()];
    }

    // Provides a SubtitleText instance filled by the native code, decoded with the charset it
    // announces.
    public final SubtitleText providerFor(int trackId) throws UnsupportedEncodingException {

        final SubtitleText txt = new SubtitleText();

        // A false answer from native means no cue for this id, so null is returned.
        if (!RDNEQkFDODc4RjI2NEI5QUEzMUI0NDBCMjNFQTI5NjE(txt, trackId)) {

            return null;
        }

        switch (txt.getIndex()) {
            // no encoding hint: the active charset is used, unless it is UTF-8 and the data
            // does not decode cleanly as UTF-8, then Cp1252.
            case 0: // fallthrough
            case 1:
                // Example: the single byte 0xE9 decodes to U+FFFD, which re-encodes with the
                // default charset (UTF-8 on Android) to three bytes, so the lengths differ and
                // Cp1252 is used; plain ASCII keeps the active charset.
                boolean useActive = !(activeCharset.equals("UTF-8")
                        && new String(txt.getData(), "UTF-8").getBytes().length != txt.getData().length);

                txt.setText(txt.getData(), useActive ? activeCharset : "Cp1252");

                break;
            case 2:
                txt.setText(txt.getData(), "UTF-8");
                break;
            case 3:
                txt.setText(txt.getData(), "UTF-16LE");
                break;
            default:
                // Any other hint uses Java's "unicode" charset, an alias of UTF-16 that reads a
                // byte-order mark.
                txt.setText(txt.getData(), "unicode");
        }

        return txt;

    }

    /**
     * Returns the current track list.
     */
    public final TrackInfo[] getTrackList() {
        return (TrackInfo[]) RDNEQkFDODc4RjI2NEI5QUEzMUI0NDBCMjNFQTI5NjETracks();
    }

    public final int getErrorCode() {
        return Q0ZCRThGNDg1MDI3NEVERUFEMzZENzk3MjMwNUY5MDU();
    }

    public final int getStatusCode() {
        return RjAyNzJGMjIwODYwNDFCQ0E4MDcwRUE5OUIxQjA5M0U();
    }

    public final void setPreferredLanguages(String[] URLs) {

        /* Keep this list of urls if needed later */
        altUrlList = URLs;

        /* Only forwarded when the PlayReady provisioned DRM exists */
        if (playReadyDrm != null) {

            if (URLs != null) {

                for (int idx = 0; idx < URLs.length; ++idx) {

                    /* Check that this entry is valid */
                    if (URLs[idx] != null) {

                        // Each non-null URL goes to native separately; KeyRequestThread also
                        // rewrites entries of altUrlList in place.
                        RjVDMDU0MDhDMzlFNDA0QTg4OTQ1N0ExQkUxQTk1Q0E(URLs[idx]);
                    }
                }
            }
        }
    }

    /**
     * Keeps the screen on while prepared and playing.
     */
    public final void clearState() {

        View view = playerView;
        if (view != null) {
            view.setKeepScreenOn(prepared && drmRequired);
        }
    }

    public final void setPlaying(boolean isPlaying) {
        /* Update the state */
        drmRequired = isPlaying;

        clearState();
    }

    public final void setContentType(String type) {

        // Stored even when null; only non-null values reach native. logDebugInfo prints it as
        // LCdt.
        contentType = type;
        if (type != null) {
            RUJDNDhENUIxOTA5NDM4MjkwRDQ3NkExNzA4QTdBOTQ(type);
        }
    }

    public final boolean isReady() {
        return MUY4MjFGQkJFQjUwNDA3OUE3REE5Mzg2NjkwOUM1NTc();
    }

    /**
     * Set the mime type.
     */
    public final void setMimeType(String mime) {

        mimeType = mime;
        if (mime != null) {
            MTUwRTdENjdCMDg5NERFMjg3NzBDRjcxQkUwRjg5NTI(mime);
        }
    }

    public final void releaseSources() throws UnsupportedOperationException {
        // Cancelling updates clears attached; the external subtitle list is dropped after the
        // native release.
        cancelPendingUpdates();
        RTVDNUYxOEY5QjU5NEIyQUIwQkUyMkRBMzA2NUY5Rjg();
        subtitleTracks = null;
    }

    public final void setCdnHost(String host) {

        cdnHost = host;
        if (host != null) {
            NkY0MkY3QzM3QTdBNDk2NkI2OTQ3MTcyNzAwOTQ1OUE(host);
        }
    }

    /**
     * Retrieves the current track info.
     */
    public final StatsListenerHolder.Position getTrackInfo() {
        // reportStats prints left, top and slot of this result after its "rcpt", "loss" and "fec"
        // labels.
        return (StatsListenerHolder.Position) GyQUM4NkVGNDg3RDIy0OTYwMEJCQTU25NDMTMKTZhNEO();
    }

    public final boolean isFeatureSupported(int feature) {
        // 3 and 4 are never supported, 6 follows FeatureFlags.videoSurfaceViewEnabled, 9 is
        // refused only on TV devices below API 29, and every other value is supported.
        switch (feature) {
            case 3:
            case 4:
                return false;
            case 6:
                return FeatureFlags.videoSurfaceViewEnabled;
            case 9:
                /* Not supported on TV devices before Android 10 */
                if (Build.VERSION.SDK_INT < 29) {
                    CodecCapabilities info = deviceInfo;
                    if (info != null && info.isTV) {
                        return false;
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Adds an external source and appends it to the list of sources.
     */
    public final SubtitleTrack addSubtitleSource(String source) throws IOException, UnsupportedOperationException {
        cancelPendingUpdates();
        // Indices are 1-based and grow by one: no list gives 1, three tracks give 4, and
        // maxSources (10) tracks make the call fail with 30004.
        SubtitleTrack[] tracks = subtitleTracks;
        int index;
        if (tracks == null) {
            index = 1;
        } else if (tracks.length < maxSources) {
            index = tracks.length + 1;
        } else {
            index = -1;
        }
        if (index < 0) {
            throw new IllegalStateException("Exception 30004");
        }
        Object lock = SubtitleTrack.lock;
        new WeakReference<>(this);
        SubtitleTrack track = new SubtitleTrack(index);
        // Native registers the source first; if it throws, subtitleTracks keeps its old contents.
        MDQzMUY3MjVCNjI4NDIzMUFCRjg5RDQ1RDE2NEM2NkM(source, index);
        activeCharset = defaultCharset;
        // attached is set so that notifySourcesChanged actually posts 11004.
        attached = true;
        notifySourcesChanged();
        // The array is copied one longer each time, with the new track last.
        SubtitleTrack[] newTracks = new SubtitleTrack[index];
        for (int i = 0; i < index - 1; i++) {
            newTracks[i] = subtitleTracks[i];
        }
        newTracks[index - 1] = track;
        subtitleTracks = newTracks;
        return track;
    }

    public final void pause() {
        PlayerManager.logTagged(tag, "java2");
        // drmRequired goes false before the native pause, so keep-screen-on is dropped right away.
        setPlaying(false);
        RjM3RURFNzE2NTRENDBEREI5MkIzRTBCQjk0QkMyOUM();
    }

    public final void sendCommand(int command) {
        // Also zeroes bufferCount2; sendDefaultCommand sends 20006 without that reset.
        M0VGN0REMzk0Q0EwNERFNkI4QTY5MjkzNzNDRjk4MTg(command);
        bufferCount2 = 0;
    }

    public final void cancelPendingUpdates() {
        Handler handler = refreshHandler;
        // Only message 0 is removed, and the view's refresh is stopped only when a refresh handler
        // exists; attached and stopped are always cleared.
        if (handler != null) {
            handler.removeMessages(0);
            PlayerView view = playerView;
            if (view != null) {
                view.stopRefresh();
            }
        }
        attached = false;
        stopped = false;
    }

    /**
     * The counterpart of cancelPendingUpdates: queues message 0 on the refresh handler and has the
     * view re-apply its layout.
     */
    public final void postPendingUpdate() {
        Handler handler = refreshHandler;
        if (handler != null) {
            handler.sendEmptyMessage(0);
        }
        PlayerView view = playerView;
        if (view != null) {
            view.refresh();
        }
    }

    public final boolean isSurfaceValid() {
        PlayerView view = playerView;
        // Each link from view to Surface must be non-null and the Surface valid; waitForSurface
        // and the 11001 event poll this.
        return view != null && view.getVideoSurface() != null && playerView.getVideoSurface().getHolder() != null
                && playerView.getVideoSurface().getHolder().getSurface() != null
                && playerView.getVideoSurface().getHolder().getSurface().isValid();
    }

    /**
     * Gets the current volume
     */
    public final float getVolume() {
        return NUUwODM1RUMxRUUyNDA3QzhGOTBDRjAxMURBRTlGRTQ();
    }

    public final boolean isTextureAvailable() {
        PlayerView view = playerView;
        if (view != null) {
            // Used by waitForSurface, attachView and the 11001 event; false without a view or an
            // overlay view.
            TextureView textureView = (TextureView) view.getOverlayView();
            if (textureView != null) {
                return textureView.isAvailable();
            }
        }
        return false;
    }

    /**
     * Reads the debug level configuration file (lines of "module;level") once and applies it.
     */
    public final void readDebugConfig() {
        // Skipped entirely while the native check holds; otherwise it runs once per process,
        // because debugConfigRead is set even when no file was found.
        if (Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(FEATURE_DEBUG)) {
            return;
        }
        if (!debugConfigRead) {
            BufferedReader reader = null;
            try {
                // The public Downloads copy is tried first, then filesDir/voplayer_debuglogs.cfg.
                String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        + "/voplayer_debuglogs.cfg";
                reader = new BufferedReader(new FileReader(path));
            } catch (Exception e) {}
            if (reader == null) {
                try {
                    String path = context.getFilesDir() + "/voplayer_debuglogs.cfg";
                    reader = new BufferedReader(new FileReader(path));
                } catch (Exception e) {}
            }
            if (reader != null) {
                HashMap<DebugModule, DebugLevel> levels = null;
                boolean closed = false;
                try {
                    levels = new HashMap<>(0);
                    // Each line is searched for digits;digits: "16;5" sets DBG_MODULE_DRM to
                    // DBG_LVL_DEV, while a line without a match or with an index outside the enums
                    // is skipped.
                    Pattern pattern = Pattern.compile("(\\d+);(\\d+)");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            Matcher matcher = pattern.matcher(line);
                            if (matcher != null) {
                                matcher.find();
                                int module = Integer.valueOf(matcher.group(1));
                                int level = Integer.valueOf(matcher.group(2));
                                levels.put(DebugModule.values()[module], DebugLevel.values()[level]);
                            }
                        } catch (Exception e) {}
                    }
                    reader.close();
                    closed = true;
                } catch (Exception e) {
                    /* The reader is closed below */
                } finally {
                    if (!closed) {
                        try {
                            reader.close();
                        } catch (Exception e) {}
                    }
                }
                // Levels are applied only after a clean read; applyDebugLevels runs while
                // debugConfigApplied is still false, and setting it then blocks later calls.
                if (closed) {
                    try {
                        applyDebugLevels(levels);
                        debugConfigApplied = true;
                    } catch (Exception e) {}
                }
            }
            debugConfigRead = true;
        }
    }

    /**
     * Maps a native error code to an error message sent to the event handler.
     */
    public final void dispatchError(int code) {
        Handler handler = this.handler;
        if (handler != null) {
            boolean send = true;
            Message message = handler.obtainMessage(100);
            // Two codes map to (4000, 4002) and (4000, 4004), the next two are dropped, and any
            // other code becomes (8000, code); 8002 gives (8000, 8002), as the default would.
            switch (code) {
                case -2121990136:
                    message.arg1 = 4000;
                    message.arg2 = 4002;
                    break;
                case -2121989880:
                    message.arg1 = 4000;
                    message.arg2 = 4004;
                    break;
                case -2113929212:
                case -2113929211:
                    send = false;
                    break;
                case 8002:
                    message.arg1 = 8000;
                    message.arg2 = 8002;
                    break;
                default:
                    message.arg1 = 8000;
                    message.arg2 = code;
                    break;
            }
            if (send) {
                // what 100 reaches case 100, which puts state back to 1, resets native and runs
                // the error filters.
                handler.sendMessage(message);
            }
        }
    }

    /** Shows the video surface with the status the native player sent (event 20005), kept for re-binds. */
    public static void updateSurfaceView(AdPlayer player, Object obj) {
        // The value is stored even while suspended, so a later attachView can still show it.
        player.cachedPosition = ((int[]) obj)[0];
        PlayerView view = player.playerView;
        if (view != null && !player.suspended) {
            view.showSurface(player.cachedPosition);
        }
    }

    /** Releases the controller of the native decoder; the next attach creates a new one. */
    public static void releaseCodec(AdPlayer player) {
        com.telvanex.voplayer.PlayerController current = player.controller;
        if (current != null) {
            com.telvanex.voplayer.PlayerController.release(current);
            player.controller = null;
        }
    }

    /**
     * On a position report (event 1001) moves the track cursor past each further timed track whose
     * delay lies below the stream position, as the prepared event does for the whole list.
     */
    /** Moves the track cursor up to the current position, as the prepared and track events do. */
    public final void refreshPosition() {
        updatePosition(this);
    }

    /** Marks a seek as started; the native seek follows. */
    public final void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /** Keeps the context that the engine's later calls use. */
    public final void prepareContext(Context context) {
        this.context = context;
    }

    public static void updatePosition(AdPlayer player) {
        Timing[] tracks = player.trackList;
        if (tracks != null) {
            // Advances the cursor while the next entry's delay is below the stream position:
            // delays {0, 500, 2000} at position 1000 move a cursor at 0 to 2. It stops at the
            // first entry not below, whatever follows.
            int pos = player.getStreamStatus();
            while (player.bufferedBytes < player.trackCount && tracks[player.bufferedBytes].delay < pos) {
                getSeekPosition(player);
            }
        }
    }

    /** Reports a thumbnail or overlay event the view could not render as a component error. */
    public final void reportRenderingError() {
        dispatchError(MEDIA_ERROR_COMPONENT);
    }

    /** Posts DRM error code as an error event (category 3100) to the event handler. */
    public final void notifyError(int code) {
        EventHandler target = handler;
        if (target != null) {
            // With code 3112 while drmMode is 3, case 100 also removes the agent's keys.
            target.sendMessage(target.obtainMessage(100, 3100, code));
        }
    }

    public final void refreshOverlay() {
        if (QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            PlayerView view = playerView;
            if (view != null) {
                AppSession overlay = view.contentView;
                if (overlay != null) {
                    overlay.refresh();
                }
            }
        }
    }

    /**
     * Starts loading the thumbnails of the sprite just applied. A manager whose tiles are already
     * buffered (state 6) loads the new sprite with prefetch on, as its own state change does.
     */
    public final void refreshThumbnails() {
        ThumbnailManager thumbnails = thumbnailManager;
        if (thumbnails != null) {
            thumbnails.startLoading(6 == thumbnails.state);
        }
    }

    public final void dispatchEvent(int event) {
        PlayerManager.logTagged(tag, "java3: " + event);
        ThumbnailManager thumbnails = thumbnailManager;
        // Every message that passes through case 200 also reaches native with its detail; this
        // overload always sends 0 as the detail.
        NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDc(event, 0);
    }

    /**
     * Returns the DRM provider for the given scheme, creating it on first use.
     */
    public final DrmAgent createDrmProvider(int drmScheme) {
        int[] schemes = EnumSwitchMaps.drmSchemeIndex;
        DrmAgent provider = null;
        // drmScheme is a 1-based index into EnumSwitchMaps.drmSchemeIndex. 0 throws NullPointerException,
        // and a value beyond the array throws ArrayIndexOutOfBoundsException.
        if (drmScheme == 0) {
            throw new NullPointerException();
        }
        // Mapped value 1 gives playReadyAgent; 2 and 3 give cencDrm while the native check holds
        // and playReadyDrm otherwise; each object is built once and reused.
        switch (schemes[drmScheme - 1]) {
            case 1:
                if (playReadyAgent == null) {
                    playReadyAgent = new PlayReadyMediaDrm(context, this);
                }
                provider = playReadyAgent;
                break;
            case 2:
            case 3:
                if (Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(DRM_CHECK_CODE)) {
                    if (cencDrm == null) {
                        cencDrm = new DrmUrlConfig();
                    }
                    provider = cencDrm;
                    break;
                }
                if (playReadyDrm == null) {
                    playReadyDrm = new PlayReadyProvisionedDrm(context, this);
                }
                provider = playReadyDrm;
                break;
            default:
                break;
        }
        if (provider != null) {
            // drmType is set to DRM_TYPE_PLAYREADY for every provider returned, including
            // playReadyAgent. An unmapped scheme returns null and leaves drmType and drmMode
            // unchanged.
            drmType = DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY;
            this.drmMode = drmScheme;
        }
        return provider;
    }

    /** Returns the track id for the given name, or -1 if the name is null. */
    public final int getTrackId(String in) throws UnsupportedOperationException {
        return in != null ? NTMwOTE1NkVDQTZENEU2REJBOEJGMTFDODVBQTM0MDg(in) : -1;
    }

    public final void setServerHost(String host) {
        serverHost = host;
        if (host != null) {
            M0E3RUFBMzFCRTU2NERCQzhGNkU3MEQ4MDVCN0Q2OUI(host);
        }
    }

    /**
     * Sets the data source.
     *
     * @param path the path or URI of the data source.
     * @throws IllegalArgumentException if the path is null or empty
     */
    public final void setDataSource(String path) throws IOException, IllegalArgumentException {
        PlayerManager.logTagged(tag, "java6: " + path);
        if (path == null) {
            throw new IllegalArgumentException("Exception 30000");
        }
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Exception 30001");
        }
        path.contains(" ");
        // contentId is stored before the native call, so it stays set even if native rejects the
        // path; prepare and startStream read it.
        contentId = path;
        Q0M0MTM5NDMyRDUyNDY5NDg4NEUxQjRBMDhDNTkyRkQ(path);
    }

    public final void notifySourcesChanged() {
        Handler handler = this.handler;
        if (handler != null && attached) {
            // Removing first keeps at most one 11004 queued; case 11004 refreshes the subtitle
            // size limit.
            handler.removeMessages(11004);
            Message message = handler.obtainMessage(11004);
            handler.sendMessage(message);
        }
    }

    /**
     * Returns the list of audio tracks available.
     */
    public final SourceInfo[] getAudioTracks() {
        return (SourceInfo[]) QUQ3Qzg3NEREOENFNDZEN0E2RUQ3NTIzM0Y2MjEwRDU();
    }

    public final void applyDebugLevels(Map<DebugModule, DebugLevel> levels) throws IllegalArgumentException, UnsupportedOperationException {
        if (debugConfigApplied) {
            return;
        }
        if (levels != null) {
            for (DebugModule module : levels.keySet()) {
                // Sends enum ordinals, so the order of DebugModule and DebugLevel is part of what
                // native receives.
                NUU5OTFGOUQ0OUVENDQxMTkyNjA5QTJEOENBNzE0NDE(module.ordinal(), levels.get(module).ordinal());
            }
        }
    }

    public final void sendDefaultCommand() {
        M0VGN0REMzk0Q0EwNERFNkI4QTY5MjkzNzNDRjk4MTg(20006);
    }

    public final Timing[] getSubtitleTracks() {
        return (Timing[]) QzE3NEU1Q0ZGNEI3NDE4RUIxMzUwM0YxRkZERjFFN0E();
    }
    public static WeakReference[] instanceRefs;
    public static int nextInstanceId = 1;
    public static int bufferingThreshold = 3;
    public static int bufferingTimeout = 5;
    public static int rebufferLimit = 6;
    public static int instanceCount = 0;
    public DecoderConfig decoderConfig = null;
    public PlaybackController playbackController = null;
    public int pendingCount = 0;
    public int startLevel = -1;
    private String drmVersion = null;
    public String customData = null;
    public boolean statsEnabled = false;
    public String drmLicenseUrl = null;
    public DrmAgent defaultAgent = null;
    public boolean drmStarted = false;
    public PersonalizationThread personalizationThread = null;
    public DrmCallback drmListener = new DrmCallback();
    public String sessionToken = null;
    public boolean initialized = true;
    public EventHandler workerHandler;
    public CopyOnWriteArraySet<Callback> callbacks;
    public CopyOnWriteArraySet<ReadyListener> readyListeners;

    public interface ProgressListener {
        void onSizeChanged(int width, int height);
    }

    public interface ReadyListener {
        void onPrepared();
    }

    public interface Callback {
        void onComplete();
    }

    public interface EventListener {
        boolean onEvent(int eventType, int eventCode, Object payload);
    }

    public interface ControllerBinder {
        void onReady(AdPlayer player);
    }

    /** Listener kinds and parts the player only holds; nothing calls members on them. */
    public interface Listener {
    }

    public interface PlaybackListener {
    }

    public interface TrackListener {
    }

    public interface InfoListener {
    }

    public static final class WorkerThread {
    }

    public static final class PlaybackMonitor {
    }

    public static final class DecoderConfig {
    }

    public static final class PlaybackController {
    }

    public static final class PlayerConfig {
    }

    public static final class TrackRenderer {
    }

    /**
     * Carried in obj for type 11000 events 11013 to 11018 and handed to listeners; the constructor
     * keeps none of its values.
     */
    public static final class ErrorDetails {
        public ErrorDetails(String str, int i, int i2, int i3, int i4, int i5, String str2, int i6) {
        }
    }

    /**
     * reset restores every field here except waitCallback and the two disableTunnel flags.
     */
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

    /**
     * Carried in obj for events 11007 and 11008; id is what endAdBanner receives.
     */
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

		public int id;
		public String path;
		public String label;
		public int version;
		public int maxLen;
		public int flags;
		public boolean defaultTrack;
		public boolean drm;
		public boolean forced;
    }

    public static final class EmptyMarker {
    }

    /**
     * Thumbnail sprite carried by event 17000/17004 and handed to ThumbnailManager.setSprite.
     */
    public static final class SampleBatch {
        public SampleItem[] items;
        public long timestamp;
        public int count;

        public SampleBatch(SampleItem[] sampleItems, long j, int i, int i2) {
            this.items = sampleItems;
            this.timestamp = j;
            this.count = i;
        }

		public SampleItem[] chunks;
		public long duration;
    }

    public static final class SampleItem {
        public String value;
        public String name;

        public SampleItem(String str, String str2, String str3, int i, int i2, double d) {
            this.value = str;
            this.name = str2;
        }
    }

    /**
     * The order is relied on: readDebugConfig indexes values() by the number in the file and
     * applyDebugLevels sends ordinals to native, so inserting or moving a constant changes which
     * module a file line or native call means.
     */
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
        // Example: setOption(2, TRUE) sends (1, true) to native. 1 and values above 5 go to
        // native, 3 starts or stops the stats timer, 4 sets dynamicFlag, 5 does nothing; a null
        // Boolean throws when unboxed.
        switch (selector) {
            case 1:
                enabled.booleanValue();
                MDFDRUQ1OEI5NDE3NEY4QkI2MTg5Rjg0REE2QkMwRkU(selector - 1, enabled.booleanValue());
                break;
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

    public final void setSuspended(boolean on) throws UnsupportedOperationException {
        this.suspended = on;
        MjBCNDAwNEREMDYxNEMxRUI3NjlGQUExRjg4RjIyNjc(on);
    }

    public final int detectDecoderType() {
        // A released player (state 9) returns -1 without asking native.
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
        // cachePath gets the label, or null for an unmapped type; reportStats and logDebugInfo
        // show it, and HW/TUNER_HAL turns on the IPTV stats.
        this.cachePath = decoder;
        return type;
    }

    public final void setTargetLevel(int level) throws UnsupportedOperationException {
        this.apiLevel = level;
        // maxLevel only shrinks: from 5, level 3 sets it to 3, while from the initial -1 it never
        // changes. A negative level makes no native call.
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

    public final String getCodecName(int codec) {
        int[] mediaTypes = EnumSwitchMaps.mediaTypeIndex;
        // 0 stands for a missing media type
        if (codec == 0) {
            throw new NullPointerException();
        }
        String name;
        // codec is 1-based into mediaTypeIndex; the native call runs first and drmVersion is read
        // after it, and an empty or null result gives the fixed fallback name.
        switch (mediaTypes[codec - 1]) {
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

    public final int queryCryptoLevel() {
        int status;
        try {
            // A successful query also tries to restart the Wi-Fi ticker, which allows one restart
            // per 10 s; an IllegalStateException gives 0 and no restart.
            status = MDFGNkRBNEE1RDZCNEY4NEE1NTJFNkIwQ0QwQjM2RUY();
            maybeStartTicker();
        } catch (IllegalStateException e) {
            status = 0;
        }
        return status;
    }

    public final void deliverBuffer(FrameBuffer frame) {
        if (this.playerView != null) {
            try {
                // A null frame clears the overlay by showing an empty 0x0 frame; any exception is
                // dropped.
                if (frame != null) {
                    ByteBuffer rgb = frame.getBuffer();
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    int offset = frame.getOffset();
                    int stride = frame.getStride();
                    AppSession contentView = this.playerView.contentView;
                    if (contentView != null) {
                        contentView.showFrame(rgb, width, height, offset, stride);
                        return;
                    }
                    return;
                }
                AppSession contentView = this.playerView.contentView;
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
     * A null url is still stored and still copied into the Widevine agent's content id; only the
     * native call is skipped.
     */
    public final void setContentUrl(String url) {
        this.contentUrl = url;
        if (url != null) {
            MzM0NjhCMzY2ODYxNEIwN0E4OTRBRTY2OTg3RjgwMjA(url);
        }
        MediaDrmSession widevine = this.widevineAgent;
        if (widevine != null) {
            widevine.contentId = url;
        }
    }

    public final MediaDrmSession getDrmAgent() {
        // drmTypeIndex maps the type's ordinal: 1, 3 and 4 pick an agent, 2 or any other value
        // gives null.
        switch (EnumSwitchMaps.drmTypeIndex[this.drmType.ordinal()]) {
            case 1:
                return this.playReadyAgent;
            case 2:
            default:
                return null;
            case 3:
                return this.widevineAgent;
            case 4:
                return this.voDrmAgent;
        }
    }

    public final void removeLifecycleObserver() {
        // lifecycle is cleared even without an observer; prepare then fails with 30005 while the
        // native check holds.
        if (this.lifecycle != null && this.lifecycleObserver != null) {
            this.lifecycle.removeObserver(this.lifecycleObserver);
        }
        this.lifecycle = null;
    }

    public final int getPlaybackState() {
        return M0E2Q0E3Q0IyMkVBNDFFNDhEMTFFNkExOEIyNzBGNDk();
    }

    public final int getStreamStatus() {
        return MUJERjY4RTEwQjdBNDhDMjkzNzEwNTg2OUQ0NDA0NTQ();
    }

    public final void attachPlayer(PlayerView v) {
        if (v != null) {
            // initialized, which reset sets, decides whether the view allows secure activity.
            v.setActivitySecureAllowed(initialized);
        }
        // The subtitle message handler is created once and kept across views.
        if (this.eventHandler == null) {
            this.eventHandler = new MessageHandler(this);
        }
        attachView(v, 0);
        if (v == null) {
            deliverBuffer(null);
        } else {
            // Returning to the last bound view after a stop clears its subtitles.
            if (v == this.secondaryView && this.stopped) {
                v.clearSubtitles();
            }
            this.stopped = false;
        }
        postPendingUpdate();
    }

    public final PlaybackStats createSessionInfo() {
        PlaybackStats stats = new PlaybackStats();
        // Returns null while the native availability check fails, dropping the stats object
        // allocated above.
        if (!QTkwMDRDQTRDRDc0NDA2REIzRDM2RDM4MzM2MUYwQUQ()) {
            return null;
        }
        stats.rawStats = NjhFOTY0RERBMEFCNDJGNzgzOUJGRUFERTk1RkE4RTAK();
        stats.rawStatsExtra = OTkyRUY4MTZGMDEzNEZEMjhGNDY5RTExNDIwRDAzMEYK();
        return stats;
    }

    public final PlaybackStats getValidSessionInfo() {
        if (!QTkwMDRDQTRDRDc0NDA2REIzRDM2RDM4MzM2MUYwQUQ()) {
            return null;
        }
        PlaybackStats stats = createSessionInfo();
        if (stats == null) {
            return null;
        }
        // A missing or empty session id rejects the stats.
        String sessionId = (String) stats.getStat("SES_SESSION_ID");
        if (sessionId == null || sessionId.length() == 0) {
            return null;
        }
        try {
            // Float values are truncated: a duration of -0.5 reads as 0 and passes, -1 fails; the
            // content duration may go down to -2.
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

    public final void setPosition(double pos) {
        // Marks seeking and refreshes keep-screen-on before the native seek; the second argument
        // is always 0.
        setSeeking(true);
        clearState();
        NzhDNzRDNjlFRTQxNDVBNUIzNUVGQTFBQTlGRTQ3QzkAt(pos, 0);
    }

    public final void setDrmType(DrmSessionBase.ClientConfig type, int format) {
        this.drmType = type;
        // The status is read after drmType changes, and the query may itself switch drmType to the
        // queried kind. format is 1-based, so 0 throws.
        int mode = queryDrmStatus(type);
        int ordinal = type.ordinal();
        // 0 stands for a missing format
        if (format == 0) {
            throw new NullPointerException();
        }
        MzQ5MkI2OTQxQ0UwNDgyQUExQjg3QjFDNUZGQzgxODM(ordinal, format - 1, mode);
    }

    /**
     * Handles every message posted in this class on its looper; owner is the player whose handle
     * gates them.
     */
    public final class EventHandler extends Handler {
        public AdPlayer owner;

        /**
         * Holds this handler's lock, so two calls cannot create the workers concurrently. Workers
         * start when there is no agent or the device supports the agent's scheme; otherwise
         * notifyError(3101) runs instead.
         */
        public final synchronized void startWorkers() {
            MediaDrmSession drm = AdPlayer.this.getDrmAgent();
            if (drm == null || MediaDrm.isCryptoSchemeSupported(drm.uuid)) {
                synchronized (AdPlayer.this.drmListener) {
                    AdPlayer.this.drmListener.pending = true;
                }
                // A running key request thread is left alone: a new one is built only when none
                // exists or the old one terminated, and only a NEW thread is started.
                if (AdPlayer.this.keyRequestThread == null
                        || AdPlayer.this.keyRequestThread.getState() == Thread.State.TERMINATED) {
                    AdPlayer.this.keyRequestThread = new KeyRequestThread();
                }
                if (AdPlayer.this.keyRequestThread != null
                        && AdPlayer.this.keyRequestThread.getState() == Thread.State.NEW) {
                    AdPlayer.this.keyRequestThread.start();
                }
                // The personalization thread is started once, until releaseWorkers clears it.
                if (AdPlayer.this.personalizationThread == null) {
                    AdPlayer.this.personalizationThread = new PersonalizationThread(this.owner);
                    AdPlayer.this.personalizationThread.start();
                    return;
                }
                return;
            }
            AdPlayer.this.notifyError(3101);
        }

		@Override
		public final void handleMessage( Message msg )
		{
			Message reported = msg;
			// block all events once the native player is gone
			if( 0L == AdPlayer.getHandle( this.owner ) )
				return;
			switch( msg.what )
			{
				// Errors: state goes to 1, prepareLock waiters wake, native is reset and the codes
				// are logged before the listeners run.
				case 100: // error event
				{
					AdPlayer.this.state = 1;
					synchronized( AdPlayer.this.prepareLock )
					{
						AdPlayer.this.prepareLock.notify();
					}
					AdPlayer.resetNative( AdPlayer.this );
					AdPlayer.reportError( AdPlayer.this, this.owner, msg.arg1, msg.arg2 );
					if( ( 3100 == msg.arg1 ) && ( 3112 == msg.arg2 ) && ( 3 == AdPlayer.this.drmMode ) )
					{
						MediaDrmSession session = AdPlayer.this.getDrmAgent();
						if( null != session ) session.removeKeys();
					}
					boolean handled = false;
					CopyOnWriteArraySet<EventFilter> filters = AdPlayer.this.completionListeners2;
					if( null != filters )
						for (EventFilter filter : filters)
						{
							// Each filter overwrites handled, so only the last filter's answer
							// decides whether the completion callbacks run.
							handled = filter.accept( msg.arg1, msg.arg2 );
						}
					CopyOnWriteArraySet<CompletionCallback> callbacks = AdPlayer.this.completionListeners;
					if( ( null != callbacks ) && !handled )
						for (CompletionCallback callback : callbacks)
						{
							callback.onComplete();
						}
					AdPlayer.this.setPlaying( false );
					return;
				}
				case 200: // player info event
				{
					int code = msg.arg2;
					// These five codes go to the decoder-type branch at the end. Other messages
					// are matched by type first, then by code, and the first matching branch wins:
					// type 1200 with code 1001 only reaches the 1200 listeners.
					if( ( 8003 != code ) && ( 10001 != code ) && ( 10002 != code )
							&& ( 11001 != code ) && ( 11002 != code ) )
					{
						int type = msg.arg1;
						if( 1200 == type )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, obj );
								}
						}
						else if( 1300 == type )
						{
							// Type 1300 carries the rate times 100 in the code: 150 becomes 1.5.
							AdPlayer.this.playbackRate = code / 100.0;
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									if( null != msg.obj )
										listener.onEvent( msg.arg1, 0, null );
								}
						}
						else if( 1400 == type )
						{
							// Type 1400: a stored drmError is sent as an error event; otherwise
							// listeners hear it only in drmMode 3 before any DRM agent exists.
							int error = AdPlayer.this.drmError;
							if( 0 != error )
							{
								AdPlayer.this.notifyError( error );
								return;
							}
							if( 3 != AdPlayer.this.drmMode )
								return;
							if( null != AdPlayer.this.getDrmAgent() )
								return;
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									listener.onEvent( msg.arg1, msg.arg2, null );
								}
						}
						else if( 8008 == code )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									if( null != msg.obj )
									{
										// On 8008 the stats overlay refreshes whenever periodic
										// stats are on (statsReportTime above 0), without the
										// due-time check 1001 uses.
										if( 0L < AdPlayer.this.statsReportTime )
										{
											AdPlayer.this.statsReportTime = System.currentTimeMillis() + 500L;
											AdPlayer.this.reportStats( true );
										}
										AdPlayer.this.refreshPosition();
										int[] info = (int[]) msg.obj;
										AudioCapabilities audioCapabilities = new AudioCapabilities( info[0], info[1] );
										listener.onEvent( msg.arg1, msg.arg2, audioCapabilities );
									}
								}
						}
						else if( 11102 == code )
						{
							int value = 0;
							Object obj = msg.obj;
							if( null != obj )
								value = ( (int[]) obj )[0];
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									listener.onEvent( msg.arg1, msg.arg2, value );
								}
						}
						else if( 8005 == code )
						{
							// 8005 sets state 5 and returns before the generic forwarding.
							AdPlayer.this.state = 5;
							if( AdPlayer.playbackLoggingEnabled )
								AdPlayer.this.logDebugInfo();
							return;
						}
						else if( 2004 == code )
						{
							if( null != AdPlayer.this.playerView )
							{
								// 2004: a frame of readSize bytes goes into a new direct buffer
								// and is shown only if native fills it; other queued 2004 messages
								// are removed so frames do not pile up.
								int size = AdPlayer.readSize( AdPlayer.this );
								if( size > 0 )
								{
									ByteBuffer buffer = ByteBuffer.allocateDirect( size );
									if( null != buffer )
									{
										AdPlayer.this.frameBuffer.setBuffer( buffer, size );
										if( AdPlayer.checkObject( AdPlayer.this, AdPlayer.this.frameBuffer ) )
											AdPlayer.this.deliverBuffer( AdPlayer.this.frameBuffer );
									}
								}
							}
							this.owner.handler.removeMessages( 2004 );
							return;
						}
						else if( 2005 == code )
						{
							AdPlayer.this.frameBuffer.setBuffer( null, 0 );
							AdPlayer.this.deliverBuffer( null );
							this.owner.handler.removeMessages( 2005 );
							return;
						}
						else if( 3003 == code ) // DRM error
						{
							// 3003: hasDrmError is set; with no stored error, drmMode 3 starts the
							// DRM workers on API 18 and above (error 3101 below), and other modes
							// report 3107.
							AdPlayer.this.hasDrmError = true;
							int error = AdPlayer.this.drmError;
							if( 0 == error )
							{
								if( 3 == AdPlayer.this.drmMode )
								{
									if( AndroidVersion.sdkInt >= 18 )
										startWorkers();
									else
										AdPlayer.this.notifyError( 3101 );
								}
								else
									AdPlayer.this.notifyError( 3107 );
							}
							else
								AdPlayer.this.notifyError( error );
						}
						else if( 1001 == code )
						{
							AdPlayer.updatePosition( AdPlayer.this );
							// 1001 also refreshes the stats overlay once its due time has passed
							// and schedules the next refresh 500 ms later.
							long reportTime = AdPlayer.this.statsReportTime;
							if( ( 0L < reportTime ) && ( reportTime <= System.currentTimeMillis() ) )
							{
								AdPlayer.this.statsReportTime = System.currentTimeMillis() + 500L;
								AdPlayer.this.reportStats( true );
							}
							AdPlayer.this.refreshPosition();
						}
						else if( 1002 == code )
						{
							// 1002 reloads the track list and advances the cursor once for each
							// entry whose delay is already below the position.
							AdPlayer.this.trackState = 1;
							AdPlayer.this.trackList = AdPlayer.this.getSubtitleTracks();
							Timing[] tracks = AdPlayer.this.trackList;
							if( null != tracks )
							{
								AdPlayer.this.trackCount = tracks.length;
								AdPlayer.this.trackState = 1;
								int pos = AdPlayer.this.getStreamStatus();
								// getSeekPosition runs once for each track whose delay is already
								// below the current stream position.
								for( int i = 0; i < AdPlayer.this.trackCount; i++ )
									if( AdPlayer.this.trackList[i].delay < pos )
										AdPlayer.getSeekPosition( AdPlayer.this );
							}
						}
						else if( ( null != AdPlayer.this.playerView ) && AdPlayer.this.throttleEvents
								&& ( ( 2100 == type ) || ( 2200 == type ) ) )
						{
							// forward through the throttling handler, replacing pending ones
							Message pendingStart = Message.obtain( null, 0, 2100, code );
							Message pendingEnd = Message.obtain( null, 0, 2200, msg.arg2 );
							AdPlayer.this.delayedHandler.removeMessages( 0, pendingStart );
							AdPlayer.this.delayedHandler.removeMessages( 0, pendingEnd );
							reported = Message.obtain( null, 0, msg.arg1, msg.arg2 );
							AdPlayer.this.delayedHandler.sendMessage( reported );
						}
						else if( AdPlayer.this.throttleEvents && ( 2200 == msg.arg1 ) )
						{
							// Reached only without a view, since throttled 2200 messages with a
							// view take the branch above; the hide is remembered in
							// pendingBufferingEnd.
							AdPlayer.this.pendingBufferingEnd = true;
						}
						else if( ( null != AdPlayer.this.playerView )
								&& ( ( 11007 == msg.arg2 ) || ( 11008 == msg.arg2 ) ) )
						{
							// Called before the add or remove so the view's overlay is set up for the track
							// list to change.
							AdPlayer.this.playerView.reset();
							// 11007 starts and 11008 ends an ad banner using the StreamInfo in
							// obj; 11008 passes its id.
							if( 11007 == msg.arg2 )
							{
								Object obj = msg.obj;
								if( null != obj )
									AdPlayer.this.playerView.beginAdBanner( (StreamInfo) obj );
							}
							if( 11008 == msg.arg2 )
							{
								Object obj = msg.obj;
								if( null != obj )
								{
									StreamInfo info = (StreamInfo) obj;
									AdPlayer.this.playerView.endAdBanner( info.id );
								}
							}
						}
						else if( ( 1010 == msg.arg2 ) || ( 1006 == msg.arg2 ) )
						{
							ThumbnailManager thumbnails = AdPlayer.this.thumbnailManager;
							// 1006 and 1010 mark thumbnails not ready, 1005 marks them ready and
							// clears adPlaying, 1004 sets adPlaying.
							if( null != thumbnails )
								thumbnails.setReady( false );
						}
						else if( 1005 == msg.arg2 )
						{
							ThumbnailManager thumbnails = AdPlayer.this.thumbnailManager;
							if( null != thumbnails )
								thumbnails.setReady( true );
							AdPlayer.this.adPlaying = false;
						}
						else if( 1004 == msg.arg2 )
						{
							AdPlayer.this.adPlaying = true;
						}
						else if( 20005 == msg.arg2 )
						{
							AdPlayer.updateSurfaceView( AdPlayer.this, msg.obj );
						}
						else if( 1018 == msg.arg2 )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, obj );
								}
						}
						else if( ( 11301 == msg.arg2 ) || ( 11302 == msg.arg2 ) )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, (ProgressInfo) obj );
								}
						}
						else if( ( 11202 == msg.arg2 ) || ( 11203 == msg.arg2 ) )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, (BufferInfo) obj );
								}
						}
						else if( ( 17000 == msg.arg1 ) && ( 17004 == msg.arg2 ) )
						{
							// 17000/17004 delivers a thumbnail sprite and needs obj and the loaded
							// library. An idle manager (state 1, no prefetch) takes it and starts
							// loading; states 2 to 6 take it and reload only in 6; state 1 with
							// prefetch drops it; with no manager a new one is built around it.
							if( ( null == msg.obj ) || !AdPlayer.isLibraryLoaded( AdPlayer.this ) )
								return;
							ThumbnailManager thumbnails = AdPlayer.this.thumbnailManager;
							if( ( null != thumbnails ) && ( 1 == thumbnails.state ) && !thumbnails.prefetch )
							{
								thumbnails.setSprite( (SampleBatch) msg.obj );
								AdPlayer.this.refreshThumbnails();
							}
							else if( null != thumbnails )
							{
								int thumbnailState = thumbnails.state;
								if( ( 2 == thumbnailState ) || ( 3 == thumbnailState ) || ( 4 == thumbnailState )
										|| ( 5 == thumbnailState ) || ( 6 == thumbnailState ) )
								{
									thumbnails.setSprite( (SampleBatch) msg.obj );
									if( 6 == AdPlayer.this.thumbnailManager.state )
										AdPlayer.this.refreshThumbnails();
								}
								return;
							}
							else
							{
								EmptyMarker marker = new EmptyMarker();
								AdPlayer.this.thumbnailManager = new ThumbnailManager( this.owner, marker );
								SampleBatch batch = (SampleBatch) msg.obj;
								AdPlayer.this.thumbnailManager.setSprite( batch );
							}
						}
						else if( 1000 == msg.arg1 )
						{
							if( 1016 == msg.arg2 )
							{
								CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
								if( null != listeners )
									for (EventListener listener : listeners)
									{
										listener.onEvent( msg.arg1, msg.arg2, msg.obj );
									}
							}
							else if( 1017 == msg.arg2 )
							{
								CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
								if( null != listeners )
									for (EventListener listener : listeners)
									{
										listener.onEvent( msg.arg1, msg.arg2, msg.obj );
									}
							}
						}
						else if( ( 4001 == msg.arg2 ) || ( 4002 == msg.arg2 ) )
						{
							// 4001 and 4002 are counted in bufferCount, which reportStats prints
							// as "error network".
							AdPlayer.this.bufferCount++;
						}
						else if( 22000 == msg.arg1 )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
									{
										int option = msg.arg2;
										// 22000 passes the MediaOption only for 22006 and 22007
										// with an obj; all other cases pass null.
										if( ( 22006 == option ) || ( 22007 == option ) )
										{
											listener.onEvent( msg.arg1, option, (MediaOption) obj );
											continue;
										}
									}
									listener.onEvent( msg.arg1, msg.arg2, null );
								}
						}
					}
					else
					{
						// decoderType is refreshed and shown on the view; only 8003 then sends the
						// DRM status to native.
						AdPlayer.this.decoderType = AdPlayer.this.detectDecoderType();
						int detectedType = AdPlayer.this.decoderType;
						PlayerView view = AdPlayer.this.playerView;
						if( null != view )
						{
							try
							{
								view.showSurface( detectedType );
							}
							catch( Exception e ) {}
						}
						// updateDrmStatus runs for 8003 only.
						if( 8003 == msg.arg2 )
							AdPlayer.updateDrmStatus( AdPlayer.this );
					}

					// generic forwarding of the events not delivered above
					CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
					if( null != listeners )
					{
						int reportedCode = reported.arg2;
						// Generic forwarding: 1006 and 1010 go out as 1013, types 1500 and 1600
						// keep their obj, the types and codes handled above are skipped, and type
						// 11000 with codes 11013 to 11018 carries ErrorDetails.
						if( ( 1010 != reportedCode ) && ( 1006 != reportedCode ) )
						{
							int reportedType = reported.arg1;
							if( ( 1600 != reportedType ) && ( 1500 != reportedType ) )
							{
								if( ( 3003 != reportedCode ) && ( 20000 != reportedType ) && ( 22000 != reportedType )
										&& ( 1200 != reportedType ) && ( 1300 != reportedType ) && ( 8008 != reportedCode )
										&& ( 11102 != reportedCode ) && ( 1400 != reportedType ) && ( 11202 != reportedCode )
										&& ( 11203 != reportedCode ) && ( 11301 != reportedCode ) && ( 11302 != reportedCode )
										&& ( 1016 != reportedCode ) && ( 1017 != reportedCode ) )
								{
									if( ( null != reported.obj ) && ( 11000 == reportedType )
											&& ( ( 11013 == reportedCode ) || ( 11014 == reportedCode ) || ( 11015 == reportedCode )
											|| ( 11018 == reportedCode ) || ( 11016 == reportedCode ) || ( 11017 == reportedCode ) ) )
									{
										for (EventListener listener : listeners)
										{
											listener.onEvent( reported.arg1, reported.arg2, (ErrorDetails) reported.obj );
										}
									}
									else
									{
										for (EventListener listener : listeners)
										{
											listener.onEvent( reported.arg1, reported.arg2, null );
										}
									}
								}
							}
							else
							{
								for (EventListener listener : listeners)
								{
									listener.onEvent( reported.arg1, reported.arg2, reported.obj );
								}
							}
						}
						else
						{
							// 1006 and 1010 are forwarded as 1013
							for (EventListener listener : listeners)
							{
								listener.onEvent( reported.arg1, 1013, null );
							}
						}
					}
					// Every message that gets here is also reported to native with its type and
					// code.
					AdPlayer.dispatchEvent( AdPlayer.this, reported.arg1, reported.arg2 );
					return;
				}
				case 14000: // counter event
				{
					// 14000 with arg1 14001 sets connected, which makes attachView show the
					// package warning.
					if( 14001 == msg.arg1 )
						AdPlayer.this.connected = true;
					return;
				}
				case 1: // prepared event
				{
					// Prepared: state 4, the check click, the track list and cursor, then waiters
					// and binders wake before the view is sized.
					AdPlayer.this.state = 4;
					AdPlayer.checkError( AdPlayer.this );
					AdPlayer.this.trackList = AdPlayer.this.getSubtitleTracks();
					Timing[] tracks = AdPlayer.this.trackList;
					if( null != tracks )
					{
						AdPlayer.this.trackCount = tracks.length;
						AdPlayer.this.trackState = 1;
						int pos = AdPlayer.this.getStreamStatus();
						for( int i = 0; i < AdPlayer.this.trackCount; i++ )
							if( AdPlayer.this.trackList[i].delay < pos )
								AdPlayer.getSeekPosition( AdPlayer.this );
					}
					synchronized( AdPlayer.this.prepareLock )
					{
						AdPlayer.this.prepareLock.notify();
					}
					CopyOnWriteArraySet<ControllerBinder> binders = AdPlayer.this.stateListeners;
					if( null != binders )
						for (ControllerBinder binder : binders)
						{
							binder.onReady( this.owner );
						}
					PlayerView view = AdPlayer.this.playerView;
					if( null != view )
					{
						try
						{
							// The view gets the same native float that getVolume returns.
							view.setPlaybackRate( AdPlayer.this.getVolume() );
						}
						catch( IllegalArgumentException | NullPointerException e ) {}
						AdPlayer.this.playerView.resizeVideo( AdPlayer.this.bufferState, AdPlayer.this.getErrorCode(),
								AdPlayer.this.getStatusCode() );
						AdPlayer.updateVideoSize( AdPlayer.this );
					}
					if( AdPlayer.playbackLoggingEnabled )
						AdPlayer.this.logDebugInfo();
					return;
				}
				case 2: // playback-ended event
				{
					// End of playback: state 8 and the completion callbacks, then keep-screen-on
					// is dropped.
					AdPlayer.this.state = 8;
					CopyOnWriteArraySet<CompletionCallback> callbacks = AdPlayer.this.completionListeners;
					if( null != callbacks )
						for (CompletionCallback callback : callbacks)
						{
							callback.onComplete();
						}
					AdPlayer.this.setPlaying( false );
					return;
				}
				case 3: // buffering update
				{
					CopyOnWriteArraySet<StateListener> listeners = AdPlayer.this.progressListeners;
					if( null != listeners )
						for (StateListener listener : listeners)
						{
							listener.onBufferingUpdate( msg.arg1 );
						}
					return;
				}
				case 4:
				{
					CopyOnWriteArraySet<ReadyListener> listeners = AdPlayer.this.readyListeners;
					if( null != listeners )
						for (ReadyListener listener : listeners)
						{
							listener.onPrepared();
						}
					return;
				}
				case 5: // video size event
				{
					CopyOnWriteArraySet<ProgressListener> listeners = AdPlayer.this.progressListeners2;
					if( null != listeners )
						for (ProgressListener listener : listeners)
						{
							listener.onSizeChanged( msg.arg1, msg.arg2 );
						}
					PlayerView view = AdPlayer.this.playerView;
					if( null != view )
					{
						int width = msg.arg1;
						int height = msg.arg2;
						AppSession scaler = view.contentView;
						if( null != scaler )
						{
							// Dimensions must be stored before updateVideoLayout, which reads them.
							scaler.videoHeight = height;
							scaler.videoWidth = width;
							scaler.updateVideoLayout();
							PlayerView target = scaler.playerView;
							if( null != target )
								target.updateLayoutParams();
						}
					}
					return;
				}
				case 6:
				{
					CopyOnWriteArraySet<AdPlayer.Callback> callbacks = AdPlayer.this.errorListeners;
					if( null != callbacks )
						for (AdPlayer.Callback callback : callbacks)
						{
							callback.onComplete();
						}
					return;
				}
				case 11001: // init event
				{
					// 11001 from ActivateThread: with state still 2, a TextureView or SurfaceView
					// that is not ready makes StartThread wait and post 11002; otherwise
					// handleCompletion runs at once.
					AdPlayer.notifyNative( AdPlayer.this );
					if( 2 == AdPlayer.this.state )
					{
						boolean startNow = false;
						PlayerView view = AdPlayer.this.playerView;
						if( null != view )
						{
							TextureView textureView = (TextureView) view.getOverlayView();
							if( ( !AdPlayer.this.isTextureAvailable() && ( null != textureView ) )
									|| ( !AdPlayer.this.isSurfaceValid() && ( null == textureView ) ) )
								new StartThread().start();
							else
								startNow = true;
						}
						else
							startNow = true;
						if( startNow )
							AdPlayer.handleCompletion( AdPlayer.this );
					}
					return;
				}
				case 11002: // play event
				{
					AdPlayer.handleCompletion( AdPlayer.this );
					return;
				}
				case 11003:
				{
					throw new NullPointerException();
				}
				case 11004: // video size event
				{
					AdPlayer.updateVideoSize( AdPlayer.this );
					return;
				}
				case 12000: // attach-to-view event
				{
					Object obj = msg.obj;
					// 12000 binds obj as the view with i = 1, which skips building the output
					// Surface.
					if( null != obj )
						this.owner.attachView( (PlayerView) obj, 1 );
					return;
				}
				case 12001:
				{
					AdPlayer.releaseCodec( AdPlayer.this );
					// 12001 and 12002 release the controller; a thread waiting on attachLock or
					// detachLock is woken instead of a rebind, otherwise the current view is bound
					// again.
					if( AdPlayer.this.waitingForAttach )
					{
						synchronized( AdPlayer.this.attachLock )
						{
							AdPlayer.this.attachLock.notify();
						}
					}
					else
						AdPlayer.this.attachView( AdPlayer.this.playerView, 0 );
					return;
				}
				case 12002:
				{
					AdPlayer.releaseCodec( AdPlayer.this );
					if( AdPlayer.this.waitingForDetach )
					{
						synchronized( AdPlayer.this.detachLock )
						{
							AdPlayer.this.detachLock.notify();
						}
					}
					else
						AdPlayer.this.attachView( AdPlayer.this.playerView, 0 );
					return;
				}
				default:
					return;
			}
		}

        public EventHandler(AdPlayer owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }
    }

    public static final class MessageHandler extends Handler {
        public WeakReference<AdPlayer> owner;

        public MessageHandler(AdPlayer player) {
            this.owner = new WeakReference<>(player);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The weak reference lets the player be collected while messages are queued; any
            // Throwable from the subtitle drawing is swallowed.
            AdPlayer controller = this.owner.get();
            if (controller != null) {
                try {
                    handleSubtitleMessage(controller, msg);
                } catch (Throwable th) {
                }
            }
        }
    }

    public class VOLifecycleObserver implements LifecycleEventObserver {
        public AdPlayer controller;

        @Override // androidx.lifecycle.LifecycleEventObserver
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Only stop and start change suspension; other lifecycle events are ignored.
            if (Lifecycle.Event.ON_STOP == event) {
                this.controller.setSuspended(true);
            } else if (Lifecycle.Event.ON_START == event) {
                this.controller.setSuspended(false);
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without a throws clause; the method
        // never returns normally.
        throw (T) thrown;
    }
	public static int checkCode = 5;
	public static Boolean playbackLoggingEnabled;
	public static String debugTag;
	public int lastState = -1;
	public PlayerConfig playerConfig = null;
	public int decoderType = -1;
	public TrackRenderer trackRenderer = null;
	public int bufferPercent = -1;
	public int seekTarget = -1;
	public boolean seeking = false;
	/**
	 * When throttleEvents is set, 2100/2200 type events go through this handler as what 0.
	 */
	public Handler delayedHandler = null;
	public boolean throttleEvents = false;
	public boolean pendingBufferingEnd = false;
	public FrameBuffer frameBuffer = null;
	/**
	 * 0 turns periodic stats off; a positive value is the next time in ms at which event 1001
	 * refreshes the overlay.
	 */
	public long statsReportTime = 0L;
	public int trackState = 0;
	/**
	 * Length of trackList as of the last prepared or 1002 event; bounds updatePosition's cursor.
	 */
	public int trackCount = 0;
	/**
	 * Notified on the prepared event and on errors.
	 */
	public final Object prepareLock = new Object();
	/**
	 * Notified by 12001 and 12002 respectively while the matching waiting flag is set.
	 */
	public final Object attachLock = new Object();
	public final Object detachLock = new Object();
	public boolean waitingForDetach = false;
	public boolean waitingForAttach = false;
	public DrmAgent drmAgent = null;
	/**
	 * A non-zero value is reported instead of starting DRM work on 3003 and 1400.
	 */
	public int drmError = 0;
	public boolean hasDrmError = false;
	public int retryCount = 0;
	public String userAgent = null;
	public boolean adPlaying = false;
	public String sessionId;

	public final class StartThread extends Thread {

		@Override
		public final void run()
		{
			// waitForSurface returns false once released, which is how reset stops this thread; a
			// timeout still returns true and posts 11002.
			if( AdPlayer.waitForSurface( AdPlayer.this ) )
			{
				Handler target = AdPlayer.this.handler;
				if( null != target )
				{
					Message msg = target.obtainMessage( 11002 );
					AdPlayer.this.handler.sendMessage( msg );
					return;
				}
			}
			AdPlayer player = AdPlayer.this;
			if( 2 == player.state )
				player.state = 1;
		}
    }

    /**
     * Argument to the native check in PersonalizationThread.
     */
    public static int maxAttempts = 6;

    public CasSectionFilter casSectionFilter = null;

    /**
     * Sent to native again on each prepare; reset sets it back to true.
     */
    public boolean audioEnabled = true;

    /**
     * Emptied with setBuffer(null, 0) in release2 and reset.
     */
    public FrameBuffer adManager = null;

    /**
     * Set by KeyRequestThread to true unless the agent status is 4; while true DrmCallback turns
     * status 0 into event 3002 instead of crypto setup and ignores statuses 3 and 8.
     */
    public boolean inAdBreak = false;

    public AdConfig adConfig = null;

    public static final class Pair {

        public int value = 1;

        /**
         * Both arguments index PlayerStateUtils.newIntArray(). Out-of-range indexes throw
         * ArrayIndexOutOfBoundsException, and only the second one's value is kept.
         */
        public Pair(int first, int second) {
            int firstValue = PlayerStateUtils.newIntArray()[first];
            value = PlayerStateUtils.newIntArray()[second];
        }
    }

    public static final class IntTriple {
        public int first;
        public int second;
        public int third;
    }

    public static final class Marker {
    }

    public final class PersonalizationThread extends Thread {

        public boolean cancelled = false;

        public AdPlayer owner;

        public PersonalizationThread(AdPlayer owner) {
            this.owner = owner;
        }

        public final synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final void run() {
            if (isCancelled()) {
                return;
            }
            // Works only when both switch maps give 1 for the current drmMode and drmType and the
            // native check with maxAttempts holds; any other case ends the thread.
            switch (EnumSwitchMaps.personalizationIndex[CodecEnumIndex.ordinal(drmMode)]) {
            case 1:
                switch (EnumSwitchMaps.drmTypeIndex[drmType.ordinal()]) {
                case 1: {
                    if (!isValidFlag(maxAttempts)) {
                        return;
                    }
                    if (isCancelled()) {
                        return;
                    }
                    // A separate provisioned DRM object is built here; the player's playReadyDrm
                    // is not touched.
                    final PlayReadyProvisionedDrm playReadyDrm = new PlayReadyProvisionedDrm(getContext(AdPlayer.this), this.owner);
                    boolean provisioned = true;
                    try {
                        synchronized (playReadyDrm) {
                            playReadyDrm.initialize(getContext(AdPlayer.this));
                            ErrorCode status = JniDrmManager.getDrmStatus(playReadyDrm.config);
                            // SUCCESS and ERROR_DRM_PROVISIONING_NOT_SET continue; any other
                            // status goes to DrmHelper.throwVOException, and a LicenseException
                            // from it ends the thread quietly.
                            switch (status) {
                            case SUCCESS:
                            case ERROR_DRM_PROVISIONING_NOT_SET:
                                break;
                            default:
                                DrmHelper.throwVOException(status);
                                break;
                            }
                            // Any status but SUCCESS leads to personalization after one more
                            // cancellation check.
                            if (status != ErrorCode.SUCCESS) {
                                provisioned = false;
                            }
                        }
                        if (!provisioned) {
                            synchronized (playReadyDrm) {
                                playReadyDrm.personalizationServerUrl = "https://personalization.example/PersoServer/Personalization";
                            }
                            if (isCancelled()) {
                                return;
                            }
                            playReadyDrm.personalize();
                        }
                    } catch (LicenseException ex) {
                    }
                    return;
                }
                default:
                    return;
                }
            default:
                return;
            }
        }
    }

    public final class KeyRequestThread extends Thread {

        public boolean cancelled = false;

        public final synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final void run() {
            if (isCancelled()) {
                return;
            }
            // The agent is read once; a later change of DRM type is not seen by this run.
            final MediaDrmSession agentSession = AdPlayer.this.getDrmAgent();
            if (isCancelled()) {
                return;
            }
            boolean decoded = false;
            ByteBuffer psShInfo = null;
            // The info buffer supplies the bytes for the ${KEYID} macro; the state buffer is used
            // only when no info buffer comes back.
            if (!isCancelled() && (psShInfo = createInfoBuffer(AdPlayer.this)) == null) {
                psShInfo = createStateBuffer(AdPlayer.this);
            }
            if (psShInfo != null) {
                final byte[] psSh = new byte[psShInfo.remaining()];
                psShInfo.get(psSh);
                if (altUrlList != null) {
                    // Expand the ${KEYID} macro and base64-encode the #b64{...}#b64 sections of each URL
                    for (int j = 0; j < altUrlList.length; j++) {
                        String url = altUrlList[j];
                        if (url == null) {
                            continue;
                        }
                        // The macro becomes the text form of those bytes, upper-cased.
                        if (url.contains("${KEYID}")) {
                            decoded = true;
                            url = url.replace("${KEYID}", AndroidVersion.fromBytes(psSh).toString().toUpperCase());
                        }
                        // Sections are encoded from the last one backward: "a#b64{xy}#b64" becomes
                        // "aeHk=". A "#b64{" at index 0 is not encoded and stops the loop.
                        int end = url.lastIndexOf("}#b64");
                        while (end > 0) {
                            final int start = url.lastIndexOf("#b64{", end);
                            if (start > 0) {
                                final byte[] sector = Base64.encode(url.substring(start + 5, end).getBytes(), Base64.NO_WRAP);
                                url = url.replace(url.substring(start, end + 5), new String(sector));
                                decoded = true;
                                end = url.lastIndexOf("}#b64");
                            }
                            else {
                                break;
                            }
                        }
                        if (decoded) {
                            altUrlList[j] = url;
                        }
                    }
                }
            }
            // The rewritten list reaches the agent only if some URL changed.
            if (decoded) {
                if (agentSession != null) {
                    agentSession.setServerUrls(altUrlList);
                }
            }
            if (isCancelled()) {
                return;
            }
            // For each track four sizes are read (audio header, video header, audio key id, video
            // key id), each capped at KeyInfo.MAX_KEY_SIZE; a size of 0 or less leaves that field
            // unset.
            final int trackCount = queryNativeState(AdPlayer.this);
            for (int i = 0; i < trackCount; ++i) {
                if (isCancelled()) {
                    return;
                }
                KeyInfo keyInfo = new KeyInfo();
                int headerAudioSize = getFlag(AdPlayer.this, i);
                Integer maxKeySize = KeyInfo.MAX_KEY_SIZE;
                if (maxKeySize.intValue() < headerAudioSize) {
                    headerAudioSize = maxKeySize;
                }
                if (headerAudioSize > 0) {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(headerAudioSize);
                    if (buffer != null) {
                        // The size goes as the second int and the track index as the third.
                        queueBuffer2(AdPlayer.this, buffer, headerAudioSize, i);
                        keyInfo.audioHeader = keyInfo.readRemaining(buffer);
                    }
                }
                int headerVideoSize = queryValue(AdPlayer.this, i);
                if (maxKeySize.intValue() < headerVideoSize) {
                    headerVideoSize = maxKeySize;
                }
                if (headerVideoSize > 0) {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(headerVideoSize);
                    if (buffer != null) {
                        queueBuffer(AdPlayer.this, buffer, headerVideoSize, i);
                        keyInfo.videoHeader = keyInfo.readRemaining(buffer);
                    }
                }
                int kidAudioSize = getTrackFlag2(AdPlayer.this, i);
                if (maxKeySize.intValue() < kidAudioSize) {
                    kidAudioSize = maxKeySize;
                }
                if (kidAudioSize > 0) {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(kidAudioSize);
                    if (buffer != null) {
                        writeBuffer(AdPlayer.this, buffer, kidAudioSize, i);
                        keyInfo.audioKid = keyInfo.readRemaining(buffer);
                    }
                }
                int kidVideoSize = getTrackIndexValue(AdPlayer.this, i);
                if (maxKeySize.intValue() < kidVideoSize) {
                    kidVideoSize = maxKeySize;
                }
                if (kidVideoSize > 0) {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(kidVideoSize);
                    if (buffer != null) {
                        setBufferRange(AdPlayer.this, buffer, kidVideoSize, i);
                        keyInfo.videoKid = keyInfo.readRemaining(buffer);
                    }
                }
                if (isCancelled()) {
                    return;
                }
                // Each filled KeyInfo is queued on the agent; nothing is sent until
                // processPendingRequests below.
                if (agentSession != null) {
                    agentSession.queueRequest(keyInfo);
                }
            }
            if (agentSession != null) {
                // inAdBreak becomes false only when the agent's status is 4.
                AdPlayer.this.inAdBreak = agentSession.status != 4;
                final DrmCallback listener = AdPlayer.this.drmListener;
                // The callback is set under the agent's lock before processing, so status reports
                // from this run reach DrmCallback.
                synchronized (agentSession) {
                    agentSession.callback = listener;
                }
                try {
                    if (isCancelled()) {
                        return;
                    }
                    agentSession.processPendingRequests();
                } catch (LicenseException ex2) {
                }
            }
        }
    }

    public final class DrmCallback implements MediaDrmSession.SessionCallback {

        public boolean pending = false;

        @Override
        public final void dispatchStatus(int status) {
            // The whole dispatch holds this callback's lock; the nested lock on this is
            // re-entrant.
            synchronized (this) {
                switch (status) {
                case 0:
                    // Status 0 outside inAdBreak stores the DRM description in decoderName; if
                    // startWorkers armed pending, it is cleared and both MediaCrypto objects are
                    // read under the agent's lock and handed to native.
                    if (!inAdBreak) {
                        try {
                            decoderName = getDrmInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isPending()) {
                            synchronized (this) {
                                pending = false;
                            }
                            MediaDrmSession drmSession = getDrmAgent();
                            if (drmSession != null) {
                                MediaCrypto primary;
                                synchronized (drmSession) {
                                    DrmSession session = drmSession.currentSession;
                                    if (session != null) {
                                        primary = session.getMediaCrypto(2);
                                    } else {
                                        primary = null;
                                    }
                                }
                                crypto = primary;
                                MediaCrypto secondary = null;
                                synchronized (drmSession) {
                                    DrmSession session = drmSession.currentSession;
                                    if (session != null) {
                                        secondary = session.getMediaCrypto(1);
                                    }
                                }
                                secondaryCrypto = secondary;
                                configureCrypto(AdPlayer.this);
                            }
                        }
                    } else {
                        // While inAdBreak is set, status 0 is reported as info event 3000/3002
                        // instead of setting up crypto.
                        handler.sendMessage(handler.obtainMessage(200, 3000, 3002, null));
                    }
                    break;
                case 1:
                    // Statuses 1, 4, 5, 16 and 17 become error events 3102, 3109, 3105, 3113 and
                    // 3114, but only while pending; 2, 6, 7 and 9 always post info 3001, 3007,
                    // 3008 and 3010; 3 and 8 post 3002 and 3009 outside inAdBreak.
                    if (isPending()) {
                        notifyError(3102);
                    }
                    break;
                case 2:
                    handler.sendMessage(handler.obtainMessage(200, 3000, 3001, null));
                    break;
                case 3:
                    if (!inAdBreak) {
                        handler.sendMessage(handler.obtainMessage(200, 3000, 3002, null));
                    }
                    break;
                case 4:
                    if (isPending()) {
                        notifyError(3109);
                    }
                    break;
                case 5:
                    if (isPending()) {
                        notifyError(3105);
                    }
                    break;
                case 6:
                    handler.sendMessage(handler.obtainMessage(200, 3000, 3007, null));
                    break;
                case 7:
                    handler.sendMessage(handler.obtainMessage(200, 3000, 3008, null));
                    break;
                case 8:
                    if (!inAdBreak) {
                        handler.sendMessage(handler.obtainMessage(200, 3000, 3009, null));
                    }
                    break;
                case 9:
                    handler.sendMessage(handler.obtainMessage(200, 3000, 3010, null));
                    break;
                case 16:
                    if (isPending()) {
                        notifyError(3113);
                    }
                    break;
                case 17:
                    if (isPending()) {
                        notifyError(3114);
                    }
                    break;
                default:
                    break;
                }
            }
        }

        public final synchronized boolean isPending() {
            return pending;
        }
    }

    // Reports the Wi-Fi link state and the gateway ping time
    public final class NetworkInfoThread extends Thread {

        public boolean cancelled = false;

        @Override
        public final void run() {
            final WifiManager wifiManager = (WifiManager) getContext(AdPlayer.this).getSystemService(Context.WIFI_SERVICE);

            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            final DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            // Stops unless the Wi-Fi association is COMPLETED.
            if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED)
            {
                return;
            }
            final int rssi = wifiInfo.getRssi();
            String bssid = wifiInfo.getBSSID();
            final int rxLinkSpeed = wifiInfo.getLinkSpeed();
            final int freq = wifiInfo.getFrequency();
            int pingTime = 0;
            if (dhcpInfo != null) {
                final int gateway = dhcpInfo.gateway;
                // The gateway int holds the first address byte in its lowest 8 bits, so the fields
                // are taken from low to high.
                final String host = String.format("%d.%d.%d.%d", gateway & 0xff, (gateway >> 8) & 0xff, (gateway >> 16) & 0xff, (gateway >> 24) & 0xff);
                if (host != null) {
                    Process process = null;
                    try {
                        final Runtime runtime = Runtime.getRuntime();
                        // Times are kept modulo 100000 ms and a wrap is undone by adding 100000:
                        // start 99990 and end 20 give 100020 - 99990 = 30 ms.
                        final int currentTime = ((int)System.currentTimeMillis()) % 100000;
                        final int min = 100000;
                        process = runtime.exec("/system/bin/ping -c 1 " + host);
                        process.waitFor();
                        final int elapsedTime = ((int)System.currentTimeMillis()) % 100000;
                        pingTime = (elapsedTime > currentTime ? elapsedTime : min + elapsedTime) - currentTime;
                    } catch (java.lang.Exception ex) {
                        ex.printStackTrace();
                    } finally {
                        if (process != null) {
                            // destroy runs even after a failed exec or wait.
                            process.destroy();
                        }
                    }
                }
            }
            // A cancel that arrived during the ping skips the report.
            if (cancelled) {
                return;
            }
            // The compared BSSID is the value the platform reports when the real one is hidden, so
            // it is sent as null.
            if (bssid == null || bssid.equals("02:00:00:00:00:00")) {
                bssid = null;
            }
            logEvent(AdPlayer.this, rssi, bssid, rxLinkSpeed, freq, pingTime);
        }
    }

    public static final class ConnectivityReceiver extends BroadcastReceiver {

        public Context appContext = null;

        public boolean hdmiConnected = true;

        public WeakReference<AdPlayer> sessionRef;

        public ConnectivityReceiver(AdPlayer player) {
            if (player != null) {
                sessionRef = new WeakReference<AdPlayer>(player);
                Context context = getContext(player);
                if (context != null) {
                    appContext = context.getApplicationContext();
                }
                if (appContext != null) {
                    // registerReceiver returns the last sticky HDMI audio intent, which is handled
                    // at once so the initial plug state is known.
                    final Intent intent = appContext.registerReceiver(this, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
                    if (intent != null) {
                        onReceive(appContext, intent);
                    } else {
                        boolean isTV = player.secondaryView != null && player.secondaryView.isTV;
                    }
                }
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean connected = true;
            // An intent without the extra counts as plugged (1); only 0 means unplugged.
            final int plugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1);
            if (plugged == 0) {
                connected = false;
            }
            // setNativeFlag is called only on a change. Because hdmiConnected starts true, an initial
            // plugged report does not call it.
            if (connected != hdmiConnected) {
                hdmiConnected = connected;
                final AdPlayer player = sessionRef.get();
                if (player != null) {
                    setNativeFlag(player, hdmiConnected);
                }
            }
        }
    }
}
