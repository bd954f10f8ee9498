package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaCrypto;
import android.net.DhcpInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.codec.CodecEnumIndex;
import app.enums.EnumValues;
import app.tracks.Track;
import app.util.AndroidVersion;
import com.telvanex.drm.impl.JniDrmManager;
import com.telvanex.drm.impl.PlayReadyProvisionedDrm;
import app.player.AudioCapabilities;
import com.telvanex.voplayer.FrameBuffer;
import com.telvanex.voplayer.KeyInfo;
import drm.error.ErrorCode;
import drm.exception.LicenseException;
import drm.session.DrmHelper;
import drm.session.DrmSession;
import drm.session.DrmSessionBase;
import drm.session.MediaDrmSession;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdPlayer {

    /**
     * Vector synchronizes each call, but iteration still needs external locking.
     */
    public static Vector<AdPlayer> instances = new Vector<AdPlayer>();

    public static boolean verboseLogging = false;

    public static int retryLimit = 3;

    public static int maxAttempts = 6;

    public static boolean debugEnabled = false;

    public static HashMap debugLogMap = null;

    public static String defaultCharset;

    public boolean prepared;

    public int audioTrack = -1;

    public int state2 = -1;

    public AudioCapabilities audioCapabilities = null;

    public boolean enabled = true;

    public float volume = 1.0f;

    public PlayerView secondaryView = null;

    public CasSectionFilter eventHandler2 = null;

    public int bufferState = 0;

    public int maxLevel = -1;

    public int apiLevel = -1;

    public int frameWidth = -1;

    public int audioTrack2 = -1;

    public int repeatMode = 1;

    public int bufferDepth = -1;

    public int defaultFailBuffer = -1;

    public boolean dynamicFlag = false;

    public int state = 1;

    public MessageHandler eventHandler = null;

    public Track[] subtitleTracks = null;

    public boolean stopped = false;

    public boolean audioEnabled = true;

    public FrameBuffer adManager = null;

    public Timing[] trackList = null;

    public int bufferCount = 0;

    public long startTime2 = 0L;

    public StatsListenerHolder drmCallback = null;

    public final Object lock2 = new Object();

    public MediaCrypto crypto = null;

    public MediaCrypto secondaryCrypto = null;

    public String[] altUrlList = null;

    public DrmSessionBase.ClientConfig drmType = DrmSessionBase.ClientConfig.DRM_TYPE_UNKNOWN;

    public String decoderName = null;

    public int drmMode = 1;

    public boolean inAdBreak = false;

    public DrmCallback drmListener = null;

    public String cdnHost = null;

    public AdConfig adConfig = null;

    public boolean keyRequested = false;

    public Lifecycle lifecycle = null;

    public String tag;

    public EventHandler handler;

    public CopyOnWriteArraySet<ProgressListener> progressListeners2;

    public CopyOnWriteArraySet<CompletionCallback> completionListeners;

    public CopyOnWriteArraySet<EventListener> eventListeners;

    public static final class Pair {

        public int value = 1;

        /**
         * Both arguments index EnumValues.values(). Out-of-range indexes throw
         * ArrayIndexOutOfBoundsException, and only the second one's value is kept.
         */
        public Pair(int first, int second) {
            int firstValue = EnumValues.values()[first];
            value = EnumValues.values()[second];
        }
    }

    public static final class IntTriple {
        public int first;
        public int second;
        public int third;
    }

    public interface EventFilter {

        boolean accept(int category, int code);
    }

    public interface Callback {

        void onComplete();
    }

    public final class EventHandler extends Handler {

        public AdPlayer owner;

        public EventHandler(AdPlayer owner, Looper looper) {
            super(looper);
            this.owner = owner;
        }
    }

    public class VOLifecycleObserver implements LifecycleEventObserver {

        public AdPlayer controller;

        @Override
        public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // ON_STOP passes true and ON_START passes false. All other lifecycle events are
            // ignored.
            if (Lifecycle.Event.ON_STOP == event) {
                AdPlayer.setActivated(controller, true);
            } else if (Lifecycle.Event.ON_START == event) {
                AdPlayer.setActivated(controller, false);
            }
        }
    }

    public enum IdType {
        VOPLAYER_ID,
        LEGACY_CSP_ID,
        LEGACY_QUICKPLAYER_ID,
        DEFAULT_ID,
        VOPLAYER_EXTENDED_ID,
        VOPLAYER_LONG_ID;
    }

    public static final class Marker {
    }

    public final class PersonalizationThread extends Thread {

        public boolean cancelled = false;

        public AdPlayer owner;

        public PersonalizationThread(AdPlayer owner) {
            this.owner = owner;
        }

        /**
         * The cancel flag is read under the thread object's lock, so a writer holding the same
         * lock is seen by the next check.
         */
        public final synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final void run() {
            if (isCancelled()) {
                return;
            }
            // Personalization runs only when both lookup tables map to 1. Every other combination
            // leaves the thread without doing anything.
            switch (PdaClient.MPPlayer[CodecEnumIndex.ordinal(drmMode)]) {
            case 1:
                switch (PdaClient.drmTypes[drmType.ordinal()]) {
                case 1: {
                    if (!isValidFlag(maxAttempts)) {
                        return;
                    }
                    if (isCancelled()) {
                        return;
                    }
                    final PlayReadyProvisionedDrm playReadyDrm = new PlayReadyProvisionedDrm(getContext(AdPlayer.this), this.owner);
                    boolean provisioned = true;
                    try {
                        synchronized (playReadyDrm) {
                            playReadyDrm.initialize();
                            ErrorCode status = JniDrmManager.checkProvisioning(playReadyDrm.handle);
                            // SUCCESS and ERROR_DRM_PROVISIONING_NOT_SET are accepted. Any other
                            // status is handed to DrmHelper.throwVOException, and a
                            // LicenseException raised inside the try ends the thread without
                            // reporting.
                            switch (status) {
                            case SUCCESS:
                            case ERROR_DRM_PROVISIONING_NOT_SET:
                                break;
                            default:
                                DrmHelper.throwVOException(status);
                                break;
                            }
                            // The not-set status is the only one that reaches here without
                            // success, and it leads to personalization.
                            if (status != ErrorCode.SUCCESS) {
                                provisioned = false;
                            }
                        }
                        if (!provisioned) {
                            synchronized (playReadyDrm) {
                                playReadyDrm.personalizationUrl = "https://personalization.example/PersoServer/Personalization";
                            }
                            // Cancellation is checked again right before personalize, the longest
                            // step.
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

        /**
         * The cancel flag is read under the thread object's lock. run checks it between each step
         * so a cancel stops before the next request is queued.
         */
        public final synchronized boolean isCancelled() {
            return cancelled;
        }

        @Override
        public final void run() {
            if (isCancelled()) {
                return;
            }
            final MediaDrmSession agentSession = AdPlayer.this.getDrmAgent();
            if (isCancelled()) {
                return;
            }
            boolean decoded = false;
            ByteBuffer psShInfo = null;
            // The info buffer is preferred. The time buffer is read only when the info buffer is
            // null, and no URL rewriting happens if both are null.
            if (!isCancelled() && (psShInfo = createInfoBuffer(AdPlayer.this)) == null) {
                psShInfo = createTimeBuffer(AdPlayer.this);
            }
            if (psShInfo != null) {
                final byte[] psSh = new byte[psShInfo.remaining()];
                psShInfo.get(psSh);
                if (altUrlList != null) {
                    // Expand the ${KEYID} macro and base64-encode the #b64{...}#b64 sections of each URL
                    for (int j = 0; j < altUrlList.length; j++) {
                        String url = altUrlList[j];
                        // The key id is written as the upper-cased string of the buffer bytes.
                        // Every occurrence of the macro in the URL is replaced.
                        if (url.contains("${KEYID}")) {
                            decoded = true;
                            url = url.replace("${KEYID}", AndroidVersion.fromBytes(psSh).toString().toUpperCase());
                        }
                        // Sections are expanded from the last "}#b64" backwards, and the search
                        // restarts after each replacement. For example, "a#b64{xy}#b64" becomes
                        // "aeHk=". Identical sections elsewhere in the URL are replaced by the
                        // same call.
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
                        // Once any URL has changed, this flag stays set, so later URLs in the list
                        // are stored back even if they were not changed.
                        if (decoded) {
                            altUrlList[j] = url;
                        }
                    }
                }
            }
            // The server URLs are pushed to the session only when at least one URL was rewritten.
            if (decoded) {
                if (agentSession != null) {
                    agentSession.setServerUrls(altUrlList);
                }
            }
            if (isCancelled()) {
                return;
            }
            final int trackCount = getPosition(AdPlayer.this);
            for (int i = 0; i < trackCount; ++i) {
                if (isCancelled()) {
                    return;
                }
                KeyInfo keyInfo = new KeyInfo();
                int headerAudioSize = getFlag(AdPlayer.this, i);
                // Each header and key id length is capped at KeyInfo.MAX_KEY_SIZE before
                // allocation. For example, a reported 100 with a cap of 64 reads 64 bytes. Zero or
                // negative lengths leave that KeyInfo field unset.
                Integer maxKeySize = KeyInfo.MAX_KEY_SIZE;
                if (maxKeySize.intValue() < headerAudioSize) {
                    headerAudioSize = maxKeySize;
                }
                if (headerAudioSize > 0) {
                    final ByteBuffer buffer = ByteBuffer.allocateDirect(headerAudioSize);
                    if (buffer != null) {
                        queueBuffer2(AdPlayer.this, buffer, headerAudioSize, i);
                        keyInfo.audioHeader = keyInfo.readRemaining(buffer);
                    }
                }
                int headerVideoSize = getTrackFlag(AdPlayer.this, i);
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
                agentSession.queueRequest(keyInfo);
            }
            if (agentSession != null) {
                // inAdBreak is true for any session status except 4. The status callback reads it
                // to suppress or redirect its notifications.
                AdPlayer.this.inAdBreak = agentSession.status != 4;
                final DrmCallback listener = AdPlayer.this.drmListener;
                // The listener is attached under the session lock before pending requests are
                // processed, so status changes raised by processing reach it.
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
            // Every status is handled under this callback's lock. isPending and the pending reset
            // take the same lock again, which Java allows.
            synchronized (this) {
                switch (status) {
                case 0:
                    if (!inAdBreak) {
                        try {
                            decoderName = getDrmDescription();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The pending flag is cleared before the crypto objects are fetched, so a
                        // later status 0 does not prepare the decoder a second time.
                        if (isPending()) {
                            synchronized (this) {
                                pending = false;
                            }
                            MediaDrmSession drmSession = getDrmAgent();
                            if (drmSession != null) {
                                MediaCrypto primary;
                                synchronized (drmSession) {
                                    DrmSession session = drmSession.session;
                                    if (session != null) {
                                        // The crypto for index 2 is stored in crypto and the one
                                        // for index 1 in secondaryCrypto. Each lookup takes the
                                        // session lock and yields null when no session exists.
                                        primary = session.getMediaCrypto(2);
                                    } else {
                                        primary = null;
                                    }
                                }
                                crypto = primary;
                                MediaCrypto secondary = null;
                                synchronized (drmSession) {
                                    DrmSession session = drmSession.session;
                                    if (session != null) {
                                        secondary = session.getMediaCrypto(1);
                                    }
                                }
                                secondaryCrypto = secondary;
                                prepareSecureDecoder(AdPlayer.this);
                            }
                        }
                    } else {
                        // During an ad break, status 0 posts message 200 with 3000/3002 instead of
                        // preparing the decoder.
                        handler.sendMessage(handler.obtainMessage(200, 3000, 3002, null));
                    }
                    break;
                // Statuses 1, 4, 5, 16 and 17 act only while a request is pending. Statuses 2, 6,
                // 7 and 9 always post, and statuses 3 and 8 post only outside an ad break.
                case 1:
                    if (isPending()) {
                        seekTo(3102);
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
                        seekTo(3109);
                    }
                    break;
                case 5:
                    if (isPending()) {
                        seekTo(3105);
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
                        seekTo(3113);
                    }
                    break;
                case 17:
                    if (isPending()) {
                        seekTo(3114);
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
            // Nothing is logged unless the supplicant has completed association.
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
                // The gateway int holds the first octet in its low byte. For example, 0x0101A8C0
                // formats as 192.168.1.1.
                final String host = String.format("%d.%d.%d.%d", gateway & 0xff, (gateway >> 8) & 0xff, (gateway >> 16) & 0xff, (gateway >> 24) & 0xff);
                if (host != null) {
                    try {
                        final Runtime runtime = Runtime.getRuntime();
                        final int currentTime = ((int)System.currentTimeMillis()) % 100000;
                        final int min = 100000;
                        final Process process = runtime.exec("/system/bin/ping -c 1 " + host);
                        process.waitFor();
                        final int elapsedTime = ((int)System.currentTimeMillis()) % 100000;
                        // Both readings wrap every 100000 ms, so an end reading below the start is
                        // corrected by one window. For example, a start of 99950 and an end of 50
                        // give 100000 + 50 - 99950 = 100 ms.
                        pingTime = (elapsedTime > currentTime ? elapsedTime : min + elapsedTime) - currentTime;
                    } catch (java.lang.Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            // Cancellation is checked only after the ping, so a cancel during the ping still
            // suppresses the log call.
            if (cancelled) {
                return;
            }
            // A null BSSID and this fixed address are both reported as null.
            if (bssid == null || bssid.equals("02:00:00:00:00:00")) {
                bssid = null;
            }
            logEvent(AdPlayer.this, rssi, bssid, rxLinkSpeed, freq, pingTime);
        }
    }

    public final class StartThread extends Thread {

        @Override
        public final void run() {
            // On success, 11002 is posted to the handler. On failure or with no handler, a state
            // of 2 is reset to 1, and any other state is left as it is.
            if (waitForRender(AdPlayer.this)) {
                final Handler handler = AdPlayer.this.handler;
                if (handler != null) {
                    final Message message = handler.obtainMessage(11002);
                    AdPlayer.this.handler.sendMessage(message);
                    return;
                }
            }
            final AdPlayer player = AdPlayer.this;
            if (2 == player.state) {
                player.state = 1;
            }
        }
    }

    public final class ActivateThread extends Thread {

        @Override
        public final void run() {
            // On success, 11001 is posted to the handler. On failure or with no handler, a state
            // of 2 is reset to 1, and any other state is left as it is.
            if (activate(AdPlayer.this)) {
                final Handler handler = AdPlayer.this.handler;
                if (handler != null) {
                    final Message message = handler.obtainMessage(11001);
                    AdPlayer.this.handler.sendMessage(message);
                    return;
                }
            }
            final AdPlayer player = AdPlayer.this;
            if (2 == player.state) {
                player.state = 1;
            }
        }
    }

    public static final class MessageHandler extends Handler {

        public WeakReference<AdPlayer> owner;

        public MessageHandler(AdPlayer owner) {
            this.owner = new WeakReference<AdPlayer>(owner);
        }

        @Override
        public final void handleMessage(Message msg) {
            // The handler holds the player weakly. Messages arriving after the player is collected
            // are dropped, and any Throwable from handling is discarded so the looper keeps
            // running.
            final AdPlayer videoPlayer = owner.get();
            if (videoPlayer != null) {
                try {
                    handleInternalMessage(videoPlayer, msg);
                } catch (Throwable t) {
                }
            }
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
                    // ACTION_HDMI_AUDIO_PLUG is a sticky broadcast, so registering returns the
                    // last plug intent. Feeding it to onReceive syncs the initial state.
                    final Intent intent = appContext.registerReceiver(this, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
                    if (intent != null) {
                        onReceive(appContext, intent);
                    } else {
                        boolean isTV = player.secondaryView.isTV;
                    }
                }
            }
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            boolean connected = true;
            // A missing extra defaults to 1, so only an explicit 0 counts as unplugged.
            final int plugged = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 1);
            if (plugged == 0) {
                connected = false;
            }
            // setSecure is called only on a change. Because hdmiConnected starts true, an initial
            // plugged report does not call it.
            if (connected != hdmiConnected) {
                hdmiConnected = connected;
                final AdPlayer player = sessionRef.get();
                if (player != null) {
                    setSecure(player, hdmiConnected);
                }
            }
        }
    }
}
