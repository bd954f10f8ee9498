/*
 * Streaming tagger that turns player state changes into StreamingRequest messages posted to
 * StatsManager's handler. notifyEvent checks release, mode, session authorization, connectivity
 * and the transition from lastEvent, then sends, throttles or drops the request. A Handler drives
 * three messages: what 0 re-posts itself every second while polling, what 1 sends a POLLING event
 * and schedules the next one, and what 2 closes a one-second throttle window. For live configs, a
 * probe on a one-second Timer detects transitions itself, and a connectivity receiver resends PLAY
 * when the network returns.
 */
package streaming.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import androidx.core.view.inputmethod.a_2;
import logging.Logger2;
import network.NetworkUtils;
import player2.PlayerInterface;
import request.StreamingRequest;
import session.Session;
import session.SessionCache;
import stats.StatsManager;

public final class StreamingTagImpl extends BaseTag implements PlayerInterface {
    public boolean closed = false;
    public BroadcastReceiver connectivityReceiver;
    public boolean connected = true;
    /**
     * Last accepted non-polling event. While it is null, only PLAY is accepted; after that,
     * transitions are checked with canChangeTo.
     */
    public PlayerInterface.PlaybackState lastEvent;
    public Handler.Callback messageCallback;
    public PlayerInterface.StreamType streamType;

    public int previousPosition = 0;
    public int channel;
    public PlayerInterface.MediaMetadata config;
    public int currentPosition = 0;
    public boolean polling;
    public Handler handler;
    public String mediaName;
    public int mode;
    public ProbeTask probeTask;
    public Timer probeTimer;
    /**
     * Request sent at the start of the current throttle window; it is set whenever message 2 is
     * posted.
     */
    public StreamingRequest queuedRequest;
    public boolean released = false;
    /**
     * Sequence number added as cmsRK to each request. It is reset to 1 after a seek event.
     */
    public int requestCounter = 1;
    public PlayerInterface.ViewMode sendingMode = PlayerInterface.ViewMode.FULL;
    /**
     * Latest request held back during the throttle window. It is sent when the window closes, but
     * only if its event differs from queuedRequest's.
     */
    public StreamingRequest pendingRequest;
    public PlayerInterface.StateProvider stateSource;
    /**
     * Set once a time-shifted PAUSE has been reported as STOP, so later pauses pass through
     * unchanged.
     */
    public boolean stopSent;
    public PlayerInterface.Marker timeSource;
    public int priority;
    public String url;

    public StreamingTagImpl(String tagKey, String mediaName, String url, int channel, PlayerInterface.StreamType streamType, PlayerInterface.Marker marker, PlayerInterface.MediaMetadata mediaMetadata, int mode) {
        super(tagKey);
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Resends only when the network comes back after being down while the last event
                // was PLAY. lastEvent is nulled first so that PLAY passes the transition check,
                // which accepts PLAY when lastEvent is null.
                if (NetworkUtils.isConnected(context) && !StreamingTagImpl.this.connected && StreamingTagImpl.this.lastEvent == PlayerInterface.PlaybackState.PLAY) {
                    Logger2.log(6, "connectivity : " + NetworkUtils.isConnected(context) + " isConnected : " + StreamingTagImpl.this.connected + " mLastStreamingEvent : " + StreamingTagImpl.this.lastEvent);
                    StreamingTagImpl.this.lastEvent = null;
                    if (StreamingTagImpl.this.sendEvent(PlayerInterface.PlaybackState.PLAY, StreamingRequest.EventType.EVENT)) {
                        StreamingTagImpl.this.startPolling(StreamingTagImpl.this.lastEvent);
                    }
                }
                // Updated on every broadcast, so the next change from down to up is detected.
                StreamingTagImpl.this.connected = NetworkUtils.isConnected(context);
            }
        };
        this.messageCallback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message message) {
                if (StreamingTagImpl.this.released) {
                    return false;
                }
                int what = message.what;
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            return false;
                        }
                        // Closes the throttle window. A held-back request goes out only if its
                        // event differs from the one already sent, and both slots are cleared
                        // either way.
                        if (StreamingTagImpl.this.pendingRequest != null && StreamingTagImpl.this.pendingRequest.getEvent() != StreamingTagImpl.this.queuedRequest.getEvent()) {
                            Logger2.log(4, String.format(Locale.getDefault(), "StreamingTagger( %d ) processing throttled Event( %s )", new Object[]{Integer.valueOf(StreamingTagImpl.this.id), StreamingTagImpl.this.pendingRequest.getEvent().name()}));
                            StreamingTagImpl.this.sendRequest(StreamingTagImpl.this.pendingRequest);
                        }
                        StreamingTagImpl.this.pendingRequest = null;
                        StreamingTagImpl.this.queuedRequest = null;
                        StreamingTagImpl.this.handler.removeMessages(2);
                        return true;
                    } else if (StreamingTagImpl.this.sendEvent(StreamingTagImpl.this.lastEvent, StreamingRequest.EventType.POLLING)) {
                        // The interval grows with accumulated time: under 20 s the step is 10 s,
                        // from 20 s to 40 s it is 20 s, and above that it is 60 s, with total
                        // capped at 60 s. Example: 10000 gives total 20000, then 40000, then
                        // 60000, and after that each step is 60000.
                        long longValue = ((Long) message.obj).longValue();
                        long step = 20000;
                        if (longValue < 20000) {
                            step = 10000;
                        } else if (longValue > 40000) {
                            step = 60000;
                        }
                        long total = longValue + step;
                        StreamingTagImpl.this.schedulePolling(total <= 60000 ? total : 60000, step);
                    } else {
                        // A failed POLLING send ends polling and removes messages 0 and 1.
                        StreamingTagImpl.this.stopPolling();
                    }
                    return true;
                } else {
                    // Message 0 only reschedules itself every second while polling; stopPolling
                    // removes it.
                    Message obtain = Message.obtain(StreamingTagImpl.this.handler, 0);
                    StreamingTagImpl.this.handler.sendMessageDelayed(obtain, 1000);
                    return true;
                }
            }
        };
        // Without a StatsManager context the receiver is not registered, and the tag gets no
        // connectivity callbacks.
        Context context = StatsManager.context;
        if (context != null) {
            context.registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // An empty or null name disables the tag, but construction continues and all fields are
        // still stored.
        if (mediaName == null || mediaName.isEmpty()) {
            String message = "ERROR : mediaName cannot be null or empty in StreamingTagImpl constructor";
            Logger2.log(2, message);
            Logger2.log(6, message);
            this.enabled = false;
        }
        this.mediaName = mediaName;
        this.priority = 100;
        this.url = url;
        this.channel = channel;
        this.streamType = streamType;
        this.timeSource = marker;
        this.stateSource = null;
        this.config = mediaMetadata;
        this.mode = mode;
        this.handler = new Handler(this.messageCallback);
        // config must be non-null here. Live configs get a probe only for REPLAY or LIVE; any
        // other type returns early with no timer. Non-live configs leave probeTask null.
        if (this.config.isLive) {
            if (PlayerInterface.StreamType.REPLAY.equals(this.streamType)) {
                Logger2.log(2, "Init probe with position callback");
                this.probeTask = new PositionProbeTask(this);
            } else if (PlayerInterface.StreamType.LIVE.equals(this.streamType)) {
                Logger2.log(2, "Init probe with state callback");
                this.probeTask = new StateProbeTask(this);
            } else {
                return;
            }
            // Cancels any earlier timer, then runs the probe immediately and every second after
            // that.
            stopProbeTimer();
            Timer timer = new Timer();
            this.probeTimer = timer;
            timer.scheduleAtFixedRate(this.probeTask, 0, 1000);
        }
    }

    public final void setLifecycleEvent(PlayerInterface.PlaybackState playbackState) {
        // Live configs accept only STOP here because the probe task reports the other transitions.
        if (playbackState != PlayerInterface.PlaybackState.STOP && this.config.isLive) {
            Logger2.log(6, "Automatic mode: only STOP accepted");
            return;
        }
        if (this.enabled && sendEvent(playbackState, StreamingRequest.EventType.EVENT)) {
            startPolling(this.lastEvent);
        }
    }

    public final void sendRequest(StreamingRequest streamingRequest) {
        Message message;
        // Post-increment, so the first request carries cmsRK 1.
        int i = this.requestCounter;
        this.requestCounter = i + 1;
        streamingRequest.addParam("cmsRK", String.valueOf(i), -1, streamingRequest.params);
        StatsManager.register(streamingRequest, true);
        Logger2.log(4, String.format(Locale.getDefault(), "%s %s", new Object[]{"Add Request", streamingRequest.toString()}));
        // What 3 is used when StatsManager has no connection and what 2 otherwise; their handling
        // belongs to StatsManager's handler.
        if (StatsManager.connection == null) {
            message = StatsManager.handler.obtainMessage(3, streamingRequest);
        } else {
            message = StatsManager.handler.obtainMessage(2, streamingRequest);
        }
        message.sendToTarget();
    }

    public final void startPolling(PlayerInterface.PlaybackState playbackState) {
        // Null or STOP only stops polling. Any other state starts polling once, and the polling
        // flag keeps repeated calls from stacking messages.
        if (playbackState == null || playbackState == PlayerInterface.PlaybackState.STOP) {
            stopPolling();
        }
        if (playbackState != null && playbackState != PlayerInterface.PlaybackState.STOP && !this.polling) {
            this.polling = true;
            Logger2.log(4, "StartPolling");
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0), 1000);
            // COMPACT mode keeps the one-second message 0 loop but schedules no POLLING. Otherwise
            // the first poll fires after 10 s carrying total 10 s.
            if (this.sendingMode != PlayerInterface.ViewMode.COMPACT) {
                schedulePolling(10000, 10000);
            }
        }
    }

    public final void stopPolling() {
        if (this.polling) {
            Logger2.log(4, "StopPolling");
            // Removes polling message 1 and the message 0 loop; the throttle message 2 is left
            // alone.
            this.handler.removeMessages(1);
            this.handler.removeMessages(0);
            this.polling = false;
        }
    }

    /**
     * total is the accumulated polling time carried in the message, and delay is when the message
     * fires.
     */
    public final void schedulePolling(long total, long delay) {
        Logger2.log(4, String.format(Locale.getDefault(), "SendPolling Total time %d in %d sec", new Object[]{Long.valueOf(total / 1000), Long.valueOf(delay / 1000)}));
        this.handler.sendMessageDelayed(Message.obtain(this.handler, 1, Long.valueOf(total)), delay);
    }

    public final boolean notifyEvent(PlayerInterface.PlaybackState playbackState, StreamingRequest.EventType eventType, int i) {
        PlayerInterface.PlaybackState event = playbackState;
        // A mode of 2 makes every call return false before anything else is checked.
        if (this.released || this.mode == 2) {
            return false;
        }
        Logger2.log(4, String.format(Locale.getDefault(), "StreamingTagger( %d ) notify Event( %s ) EventType( %s ) SendingMode( %s )", new Object[]{Integer.valueOf(this.id), playbackState.name(), eventType.name(), this.sendingMode}));
        Session session = SessionCache.getSession(this.id, this.sessionKey);
        if (session != null && !session.access.isAuthorized(session.offline)) {
            Logger2.log(4, "Cannot send request due to auth...");
            return false;
        }
        boolean online = NetworkUtils.isConnected(StatsManager.context);
        // Offline sends are forced to COMPACT, which drops POLLING events and PLAY requests below.
        PlayerInterface.ViewMode viewMode = online ? this.sendingMode : PlayerInterface.ViewMode.COMPACT;
        // A pause on a time-shifted live stream is reported once as a stop
        if (this.streamType == PlayerInterface.StreamType.LIVE_TIME_SHIFTING && playbackState == PlayerInterface.PlaybackState.PAUSE && !this.stopSent) {
            this.stopSent = true;
            event = PlayerInterface.PlaybackState.STOP;
        }
        StreamingRequest.EventType polling = StreamingRequest.EventType.POLLING;
        int accepted;
        if (eventType == polling && viewMode == PlayerInterface.ViewMode.COMPACT) {
            Logger2.log(4, "Do not process POLLING requests in COMPACT mode");
            accepted = 0;
        } else {
            if (eventType == polling) {
                accepted = 1;
            } else if ((this.lastEvent != null || event != PlayerInterface.PlaybackState.PLAY) && (this.lastEvent == null || !this.lastEvent.canChangeTo(event))) {
                accepted = 0;
            } else {
                accepted = 1;
            }
            if (accepted == 0) {
                Logger2.log(4, String.format(Locale.getDefault(), "Cannot send Event( %s ) after Event( %s )", new Object[]{event, this.lastEvent}));
            }
        }
        if (accepted != 0) {
            // Accepted events shift the stored positions even when no request is built.
            this.previousPosition = this.currentPosition;
            this.currentPosition = i;
            // A COMPACT PLAY builds no request but still records lastEvent, so later transitions
            // are checked against it.
            if (viewMode != PlayerInterface.ViewMode.COMPACT || event != PlayerInterface.PlaybackState.PLAY) {
                StreamingRequest streamingRequest = new StreamingRequest(this, event, eventType, online, viewMode);
                if (eventType == polling) {
                    sendRequest(streamingRequest);
                } else if (event instanceof PlayerInterface.PlaybackState.SeekEvent) {
                    sendRequest(streamingRequest);
                    this.pendingRequest = null;
                    this.queuedRequest = null;
                    this.handler.removeMessages(2);
                } else if (this.queuedRequest == null) {
                    sendRequest(streamingRequest);
                    this.queuedRequest = streamingRequest;
                    this.pendingRequest = null;
                    this.handler.removeMessages(2);
                    this.handler.sendEmptyMessageDelayed(2, 1000);
                } else {
                    // Within an open window only the latest event is kept, replacing any earlier
                    // pending one.
                    Logger2.log(4, String.format(Locale.getDefault(), "StreamingTagger( %d ) throttle Event( %s ) EventType( %s ) SendingMode( %s )", new Object[]{Integer.valueOf(this.id), playbackState.name(), eventType.name(), this.sendingMode}));
                    this.pendingRequest = streamingRequest;
                }
            } else {
                this.lastEvent = event;
                Logger2.log(4, String.format(Locale.getDefault(), "Cannot send Event( %s ) EventType( %s ) in SendingMode( %s )", new Object[]{event, eventType, viewMode}));
            }
            if (eventType != StreamingRequest.EventType.POLLING) {
                // A seek restarts the request sequence and zeroes both positions, overriding the
                // values set above.
                if (event instanceof PlayerInterface.PlaybackState.SeekEvent) {
                    this.requestCounter = 1;
                    this.currentPosition = 0;
                    this.previousPosition = 0;
                }
                this.lastEvent = event;
            }
            // Checks the state as passed in, so a time-shifted PAUSE turned into STOP skips this
            // branch. A live STOP ends polling and reseeds the probe with this position.
            if (playbackState == PlayerInterface.PlaybackState.STOP && this.config.isLive) {
                stopPolling();
                if (this.probeTask != null) {
                    this.probeTask.reset(i);
                }
            }
            return true;
        }
        return false;
    }

    public final void stopProbeTimer() {
        if (this.probeTimer != null) {
            Logger2.log(2, "Stop listener");
            this.probeTimer.cancel();
            this.probeTimer.purge();
            this.probeTimer = null;
        }
    }

    public final boolean sendEvent(PlayerInterface.PlaybackState playbackState, StreamingRequest.EventType eventType) {
        int position;
        // Uses b() on the marker cast to a_2 as the position, or 0 when there is no marker.
        PlayerInterface.Marker marker = this.timeSource;
        if (marker != null) {
            position = ((a_2) marker).b();
        } else {
            position = 0;
        }
        return notifyEvent(playbackState, eventType, position);
    }

    public final void requireConfig() {
        // Throws NullPointerException when config is null.
        Objects.requireNonNull(this.config);
    }
}
