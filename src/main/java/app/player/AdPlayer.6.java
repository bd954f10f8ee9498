package app.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaCrypto;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.TextureView;
import android.view.View;
import app.core.auth.AuthRequest;
import app.media.PlayerStateUtils;
import com.telvanex.drm.impl.PlayReadyMediaDrm;
import com.telvanex.drm.impl.PlayReadyProvisionedDrm;
import com.telvanex.drm.impl.DrmUrlConfig;
import com.telvanex.voplayer.PlayerOverlayLayout;
import com.telvanex.voplayer.PlayerView;
import com.telvanex.voplayer.SubtitleText;
import com.telvanex.voplayer.ThumbnailManager;
import drm.DrmProvider;
import drm.session.DrmSessionBase;
import plan.OfferPlan;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdPlayer
{
    public static Vector<AdPlayer> instances = new Vector<>();
    public static AudioManager audioManager = null;
    public static String globalTag = null;
    public static boolean verboseLogging = false;
    public static int defaultMode = 1;
    public static boolean debugConfigRead = false;
    public static boolean debugConfigApplied = false;
    public static int FEATURE_DEBUG = 3;
    public static int CHECK_CODE = 5;
    public static int DRM_CHECK_CODE = 7;
    /* Maximum number of external sources that can be added */
    public static int maxSources = 10;
    public static HashMap debugLogMap = null;
    public static int activeCount = 0;
    public static String defaultCharset;
    public static String activeCharset;
    public String dataSourcePath;
    public boolean prepared;
    public boolean drmRequired;
    public PlayerView playerView = null;
    public PlayerView secondaryView = null;
    public boolean enabled = true;
    public DeviceInfo deviceInfo = null;
    public int frameWidth = -1;
    public int repeatMode = 1;
    public int bufferDepth = -1;
    private Context context = null;
    public RefreshHandler refreshHandler = null;
    public boolean messagesEnabled = false;
    public boolean attached = false;
    public OfferPlan[] subtitleTracks = null;
    public boolean stopped = false;
    public int renderState = 0;
    public boolean demoMode = false;
    public boolean debugMode = false;
    public PlaybackMonitor playbackMonitor = null;
    public final Object lock2 = new Object();
    public final Object drmLock = new Object();
    public boolean onDemand = false;
    public MediaCrypto crypto = null;
    public String cdnHost = null;
    public String[] urlList = null;
    public String[] altUrlList = null;
    public DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;
    public int drmMode = 1;
    public PlayReadyProvisionedDrm playReadyDrm = null;
    public DrmUrlConfig cencDrm = null;
    public PlayReadyMediaDrm clearKeyAgent = null;
    public int bufferCount2 = 0;
    public int drmStatus = 0;
    public boolean drmReady = false;
    public String licenseServer = null;
    public String contentId = null;
    public int licenseFlags = 0;
    public String mediaTitle = null;
    public String serverHost = null;
    public String licenseUrl = null;
    public String contentType = null;
    public String mimeType = null;
    public boolean demoActive = false;
    public ThumbnailManager thumbnailManager = null;
    public Handler uiHandler = null;
    public VOLifecycleObserver lifecycleObserver = null;
    public String tag;
    public EventHandler eventHandler;
    public CopyOnWriteArraySet<Callback> errorListeners;
    public CopyOnWriteArraySet<StateListener> progressListeners;
    public CopyOnWriteArraySet<CompletionCallback> completionListeners;
    public CopyOnWriteArraySet<EventListener> eventListeners;
    public CopyOnWriteArraySet<ProgressListener> progressListeners2;

    /**
     * The config file and applyDebugLevels use these ordinals, so reordering or inserting entries
     * changes the meaning of existing levels.
     */
    public enum DebugLevel {
        DBG_LVL_NO,
        DBG_LVL_ERROR,
        DBG_LVL_WARNING,
        DBG_LVL_INFO,
        DBG_LVL_ENTRY,
        DBG_LVL_DEV
    }

    public static void logEvent(AdPlayer srcPlayer, int id, String message, int x, int y, int z) {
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

    public static void queueBuffer(AdPlayer srcPlayer, Buffer impl, int offset, int size) {
        srcPlayer.AEREMzlFM05MkY1RjY0MjlBNNEFCNTQY2QTk3QjgMDA(impl, offset, size);
    }

    public static boolean checkObject(AdPlayer srcPlayer, Object source) {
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

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo ethernet = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

            // Ethernet wins over Wi-Fi and Wi-Fi over cellular; only the first connected type is
            // reported.
            if ((ethernet != null) && (ethernet.isAvailable()) && (ethernet.isConnected())) {
                maxSel = "ETHERNET";
            } else if ((activeNetwork != null) && (activeNetwork.isAvailable()) && (activeNetwork.isConnected())) {
                NetworkInfo[] allNetworks = cm.getAllNetworkInfo();
                for (NetworkInfo info : allNetworks) {
                    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        WifiInfo currentWifi = wifiManager.getConnectionInfo();
                        wifiManager.getDhcpInfo();
                        // The SSID is taken only from a Wi-Fi entry in CONNECTED state, so "WIFI"
                        // can be reported with a null SSID.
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
            // With debugMode the exception propagates. Otherwise it is swallowed, and nothing is
            // reported because no type was chosen.
            if (debugMode) {
                throw e;
            }
        }

        if (maxSel != null) {
            NDc2RTQxOEFCQTFDNDY0QjlFNUE2MzkyMzRBRjBERDkK(maxSel, lowSel);
        }
    }

    /**
     * Returns the current state of the DRM handling system.
     */
    public final int getDrmState() {
        // The returned index must lie within the array from PlayerStateUtils.newIntArray(),
        // otherwise ArrayIndexOutOfBoundsException is thrown.
        return PlayerStateUtils.newIntArray()[ODdGQTQzQTNGOUFGNEIwRUE0QzdEMzZCODI5ODVEODM()];
    }

    // Provides a SubtitleText instance filled by the native code, decoded with the charset it
    // announces.
    public final SubtitleText providerFor(int trackId) throws UnsupportedEncodingException {

        final SubtitleText txt = new SubtitleText();

        // Null is returned when nothing was filled for this track, so callers must handle null.
        if (!RDNEQkFDODc4RjI2NEI5QUEzMUI0NDBCMjNFQTI5NjE(txt, trackId)) {

            return null;
        }

        switch (txt.getIndex()) {
            // no encoding hint: the active charset is used, unless it is UTF-8 and the data
            // does not decode cleanly as UTF-8, then Cp1252.
            case 0: // fallthrough
            case 1:
                // The check decodes as UTF-8 and re-encodes with the default charset, which is
                // UTF-8 on Android. Malformed bytes become U+FFFD, three bytes each, so the
                // lengths differ. Example: the single byte 0xE9 decodes to U+FFFD and re-encodes
                // to 3 bytes; 3 != 1, so Cp1252 is used. A null activeCharset throws
                // NullPointerException here.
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

            // The list is stored even without playReadyDrm, but entries are forwarded only when it
            // exists. Null entries are skipped and the rest go in array order.
            if (URLs != null) {

                for (int idx = 0; idx < URLs.length; ++idx) {

                    /* Check that this entry is valid */
                    if (URLs[idx] != null) {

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
            // drmRequired holds the flag from setPlaying, so the screen is released as soon as
            // either preparation or playback ends.
            view.setKeepScreenOn(prepared && drmRequired);
        }
    }

    public final void setPlaying(boolean isPlaying) {
        /* Update the state */
        drmRequired = isPlaying;

        clearState();
    }

    public final void setContentType(String type) {

        contentType = type;
        // The field is always updated, including to null, but only non-null values are forwarded.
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
        // As in setContentType, null only clears the field.
        if (mime != null) {
            MTUwRTdENjdCMDg5NERFMjg3NzBDRjcxQkUwRjg5NTI(mime);
        }
    }

    public final void releaseSources() throws UnsupportedOperationException {
        cancelPendingUpdates();
        RTVDNUYxOEY5QjU5NEIyQUIwQkUyMkRBMzA2NUY5Rjg();
        // With the list cleared, the next addSubtitleSource starts again at index 1.
        subtitleTracks = null;
    }

    public final void setCdnHost(String host) {

        cdnHost = host;
        // As in setContentType, null only clears the field.
        if (host != null) {
            NkY0MkY3QzM3QTdBNDk2NkI2OTQ3MTcyNzAwOTQ1OUE(host);
        }
    }

    /**
     * Retrieves the current track info.
     */
    public final StatsListenerHolder.Position getTrackInfo() {
        return (StatsListenerHolder.Position) GyQUM4NkVGNDg3RDIy0OTYwMEJCQTU25NDMTMKTZhNEO();
    }

    public final boolean isFeatureSupported(int feature) {
        switch (feature) {
            case 3:
            case 4:
                return false;
            case 6:
                return AuthRequest.enabled;
            case 9:
                /* Not supported on TV devices before Android 10 */
                if (Build.VERSION.SDK_INT < 29) {
                    // A null deviceInfo counts as not a TV, so feature 9 is then reported as
                    // supported.
                    DeviceInfo info = deviceInfo;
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
    public final OfferPlan addSubtitleSource(String source) throws IOException, UnsupportedOperationException {
        cancelPendingUpdates();
        OfferPlan[] tracks = subtitleTracks;
        int index;
        if (tracks == null) {
            index = 1;
        } else if (tracks.length < maxSources) {
            index = tracks.length + 1;
        } else {
            index = -1;
        }
        // With maxSources tracks (10 by default) no slot is free. The exception comes after
        // pending updates were cancelled but before the source is handed over.
        if (index < 0) {
            throw new IllegalStateException("Exception 30004");
        }
        Object lock = OfferPlan.lock;
        new WeakReference<>(this);
        OfferPlan track = new OfferPlan(index);
        // The source is handed over before the array grows, so if this throws, the track list
        // stays as it was. Pending updates are already cancelled and attached is false at that
        // point.
        MDQzMUY3MjVCNjI4NDIzMUFCRjg5RDQ1RDE2NEM2NkM(source, index);
        // Every new source resets the charset used by providerFor to defaultCharset.
        activeCharset = defaultCharset;
        // cancelPendingUpdates cleared attached. It must be set again before notifySourcesChanged,
        // which posts nothing while attached is false.
        attached = true;
        notifySourcesChanged();
        // index is 1-based and equals the new array length. Example: with 3 tracks, index is 4,
        // entries 0 to 2 are copied and the new track lands at position 3.
        OfferPlan[] newTracks = new OfferPlan[index];
        for (int i = 0; i < index - 1; i++) {
            newTracks[i] = subtitleTracks[i];
        }
        newTracks[index - 1] = track;
        subtitleTracks = newTracks;
        return track;
    }

    public final void pause() {
        PlayerLog.e(tag, "java2");
        // Playing is cleared first so the keep-screen-on flag drops before the pause call.
        setPlaying(false);
        RjM3RURFNzE2NTRENDBEREI5MkIzRTBCQjk0QkMyOUM();
    }

    public final void sendCommand(int command) {
        M0VGN0REMzk0Q0EwNERFNkI4QTY5MjkzNzNDRjk4MTg(command);
        // The counter is reset after every command sent here; sendDefaultCommand does not reset
        // it.
        bufferCount2 = 0;
    }

    public final void cancelPendingUpdates() {
        Handler handler = refreshHandler;
        if (handler != null) {
            // Only messages with what 0 are removed, and the view's refresh stops only when a
            // refresh handler exists. attached and stopped are reset in all cases.
            handler.removeMessages(0);
            PlayerView view = playerView;
            if (view != null) {
                view.stopRefresh();
            }
        }
        attached = false;
        stopped = false;
    }

    public final boolean isSurfaceValid() {
        PlayerView view = playerView;
        // Each link is checked because the view, holder or surface may not exist yet; only a valid
        // surface counts.
        return view != null && view.getSurfaceView() != null && playerView.getSurfaceView().getHolder() != null
                && playerView.getSurfaceView().getHolder().getSurface() != null
                && playerView.getSurfaceView().getHolder().getSurface().isValid();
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
            TextureView textureView = (TextureView) view.getTextureView();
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
        // When this check passes, no file is read and debugConfigRead stays false.
        if (Nzg5N0Y2MTU5OTY0NEQ0Mzk3NEM4NTM4MjRCMUQwQjI(FEATURE_DEBUG)) {
            return;
        }
        if (!debugConfigRead) {
            BufferedReader reader = null;
            try {
                // The Downloads file is tried first. The app's files directory is used only if
                // that one cannot be opened.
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
                    Pattern pattern = Pattern.compile("(\\d+);(\\d+)");
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            Matcher matcher = pattern.matcher(line);
                            if (matcher != null) {
                                // Only the first "digits;digits" match in a line is used. A line
                                // without one, or with a number outside an enum's range, throws
                                // and is skipped. Example: "2;3" maps module ordinal 2 to
                                // DBG_LVL_INFO. A later line for the same module replaces an
                                // earlier one.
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
                // Levels are applied only when the whole file was read and closed without error.
                if (closed) {
                    try {
                        applyDebugLevels(levels);
                        debugConfigApplied = true;
                    } catch (Exception e) {}
                }
            }
            // Set even when no file was found, so the lookup is not retried.
            debugConfigRead = true;
        }
    }

    /**
     * Maps a native error code to an error message sent to the event handler.
     */
    public final void dispatchError(int code) {
        Handler handler = eventHandler;
        if (handler != null) {
            boolean send = true;
            Message message = handler.obtainMessage(100);
            // Message 100 carries a category in arg1 and a detail in arg2. Two codes map to
            // category 4000, two are dropped, and any other code goes under 8000 with itself as
            // detail, so 8002 yields 8000/8002 either way.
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
                eventHandler.sendMessage(message);
            }
        }
    }

    public final void refreshOverlay() {
        if (QTlBRjkxNkNGQTZENDJGNUI0QjMzQUEwMTY4NjBGMjY()) {
            PlayerView view = playerView;
            if (view != null) {
                PlayerOverlayLayout overlay = view.overlay;
                if (overlay != null) {
                    overlay.refresh();
                }
            }
        }
    }

    public final void dispatchEvent(int event) {
        PlayerLog.e(tag, "java3: " + event);
        ThumbnailManager thumbnails = thumbnailManager;
        NjFEMDk1RTE1QTE2NEY5Qzg4ODJBNzVBMkE3MzEzNDc(event, 0);
    }

    /**
     * Returns the DRM provider for the given scheme, creating it on first use.
     */
    public final DrmProvider createDrmProvider(int drmScheme) {
        int[] schemes = DrmSwitchMap.schemes;
        DrmProvider provider = null;
        // drmScheme is a 1-based index into DrmSwitchMap.schemes. 0 throws NullPointerException,
        // and a value beyond the array throws ArrayIndexOutOfBoundsException.
        if (drmScheme == 0) {
            throw new NullPointerException();
        }
        switch (schemes[drmScheme - 1]) {
            case 1:
                // Each provider is created once and reused, so later calls with the same mapping
                // return the same instance.
                if (clearKeyAgent == null) {
                    clearKeyAgent = new PlayReadyMediaDrm(context, this);
                }
                provider = clearKeyAgent;
                break;
            case 2:
            case 3:
                // When this check passes, cencDrm is used and playReadyDrm is not created.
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
            // clearKeyAgent. An unmapped scheme returns null and leaves drmType and drmMode
            // unchanged.
            drmType = DrmSessionBase.ClientConfig.DRM_TYPE_PLAYREADY;
            this.drmMode = drmScheme;
        }
        return provider;
    }

    /** Returns the track id for the given name, or -1 if the name is null. */
    public final int getTrackId(String in) throws UnsupportedOperationException {
        // A null name returns -1 without calling the lookup.
        return in != null ? NTMwOTE1NkVDQTZENEU2REJBOEJGMTFDODVBQTM0MDg(in) : -1;
    }

    public final void setServerHost(String host) {
        // As in setContentType, null only clears the field.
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
        PlayerLog.e(tag, "java6: " + path);
        if (path == null) {
            throw new IllegalArgumentException("Exception 30000");
        }
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Exception 30001");
        }
        path.contains(" ");
        // The path is stored before being forwarded, so it is kept even if forwarding throws.
        dataSourcePath = path;
        Q0M0MTM5NDMyRDUyNDY5NDg4NEUxQjRBMDhDNTkyRkQ(path);
    }

    public final void notifySourcesChanged() {
        Handler handler = eventHandler;
        if (handler != null && attached) {
            // Any queued 11004 is removed first, so at most one is pending.
            handler.removeMessages(11004);
            Message message = eventHandler.obtainMessage(11004);
            eventHandler.sendMessage(message);
        }
    }

    /**
     * Returns the list of audio tracks available.
     */
    public final SourceInfo[] getAudioTracks() {
        return (SourceInfo[]) QUQ3Qzg3NEREOENFNDZEN0E2RUQ3NTIzM0Y2MjEwRDU();
    }

    public final void applyDebugLevels(Map<DebugModule, DebugLevel> levels) throws IllegalArgumentException, UnsupportedOperationException {
        // After one successful apply, later calls do nothing, even with new levels.
        if (debugConfigApplied) {
            return;
        }
        if (levels != null) {
            for (DebugModule module : levels.keySet()) {
                // Ordinals, not names, are sent. A null level in the map throws
                // NullPointerException here.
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
}
