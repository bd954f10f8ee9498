/*
 * Provides the shared player behaviour that concrete players extend. State changes go through
 * setState, which posts an event message to a main-looper Handler and then, depending on the new
 * state, fires a tracking request, seeks or plays, or starts or stops a once-per-second position
 * timer. The Handler fans each message out to the registered listeners, so the listener callbacks
 * issued by this class run on the main thread. The timer chain PositionPollTask to EndOfMediaCheck
 * sends message 4 once the position reaches the item's stop time, and handling it stops playback
 * and moves to state 8.
 */
package app.audio2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kotlin.Pair;

import okhttp3.OkHttpClient;
import logging.Logger2;
import app.result2.GetRequester;
import androidx.leanback.media.PlayerAdapter;
import app.player2.VoPlayer;

import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BasePlayer implements PlayerControl {
    /**
     * Bound to the main looper, so messages sent from any thread, including the position timer's
     * thread, are handled on the main thread.
     */
    public final Handler handler;
    /**
     * Copy-on-write, so a listener may add or remove listeners while a broadcast loop iterates
     * over its snapshot.
     */
    public final CopyOnWriteArrayList<PlayerControl.PlayerListener> listeners;
    /**
     * Application context saved by prepareSource; detach passes it to getAttachView.
     */
    public Context appContext;
    public View view;
    public OkHttpClient httpClient;
    /**
     * Created in setState on entering state 5 with a positive stop time; cancelPositionTimer
     * cancels it and sets it back to null.
     */
    public Timer positionTimer;
    /**
     * Starts at 0 and changes only through setState here; initialize and onBufferProgress branch
     * on it.
     */
    public int state;
    public PlayerControl.MediaItem mediaItem;
    /**
     * Set by prepareSource and reported by isReady.
     */
    public boolean attached;
    /**
     * Captured from getPlaybackOffset on the first full buffer in state 5; getLivePosition
     * subtracts it and isBuffering adds it to the 5000 ms margin.
     */
    public long startPosition;
    /**
     * Guards the one-time capture in onBufferProgress; release and canPlayItem clear it, so each
     * item captures again.
     */
    public boolean positionReported;
    public String userAgent;

    /**
     * Keeps the last window passed to setWindow and derives the live-window bounds from it;
     * subclasses supply the remaining PositionProvider methods.
     */
    public abstract static class PlaybackTiming<P> implements PlayerControl.PositionProvider {
        public final P owner;
        public long startTimeMs;
        public long bufferedPosition;
        public long durationMs;
        public long seekOffset;
        public long totalBuffered;
        public long timeRemainder;

        public PlaybackTiming(P owner) {
            this.owner = owner;
        }

        @Override
        public final void setWindow(long currentPosition, long bufferedPosition, long durationMs,
                                    long seekOffsetMs, long totalBufferedMs,
                                    long bufferRemainderMs) {
            this.startTimeMs = currentPosition;
            this.bufferedPosition = bufferedPosition;
            this.durationMs = durationMs;
            this.seekOffset = seekOffsetMs;
            this.totalBuffered = totalBufferedMs;
            this.timeRemainder = bufferRemainderMs;
        }

        @Override
        public final long getTimeshiftStart() {
            return startTimeMs;
        }

        @Override
        public final long getLiveWindowStart() {
            // Clamped at zero: totalBuffered 30000 and timeRemainder 45000 give 0, not -15000.
            return Math.max(0L, totalBuffered - timeRemainder);
        }

        @Override
        public final long getLiveWindowEnd() {
            // Duration less the seek offset, floored at zero; 600000 and 120000 give 480000.
            return Math.max(0L, durationMs - seekOffset);
        }
    }

    public BasePlayer() {
        super();
        this.listeners = new CopyOnWriteArrayList<>();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message message) {
                // message.what selects the callback: 1 is a state event with old and new state in
                // arg1 and arg2, 2 a loading percent, 3 a play-when-ready event, 4 the end of
                // media, and 5 a video size.
                switch (message.what) {
                    case 1:
                        for (PlayerControl.PlayerListener listener
                                : listeners) {
                            listener.onEvent(message.arg1, message.arg2, message.obj);
                        }
                        break;
                    case 2:
                        for (PlayerControl.PlayerListener listener
                                : listeners) {
                            listener.onLoadingChanged(message.arg1);
                        }
                        break;
                    case 3:
                        for (PlayerControl.PlayerListener listener
                                : listeners) {
                            listener.onPlayWhenReadyChanged(message.arg1);
                        }
                        break;
                    case 4:
                        // End of the media item reached
                        stop();
                        // setState(8) falls into the default branch, which cancels the position
                        // timer so no further end checks are posted.
                        setState(8, null);
                        break;
                    case 5:
                        for (PlayerControl.PlayerListener listener
                                : listeners) {
                            listener.onVideoSizeChanged(message.arg1, message.arg2);
                        }
                        break;
                    default:
                        // An unknown type is only logged; listeners are not called.
                        Logger2
                                .tree
                                .error(
                                        "handleMessage: unknown message type "
                                                + message.what
                                );
                        break;
                }
            }
        };
    }

    @Override
    public void refresh() {
    }

    @Override
    public PlayerAdapter createPlayerAdapter(Context context) {
        return null;
    }

    @Override
    public String getStreamType() {
        PlayerControl.MediaItem item = this.getCurrentItem();
        // Null when there is no current item.
        return item != null ? item.streamType : null;
    }

    /**
     * Ignores the context and returns the view made by prepareSource.
     */
    public View getAttachView(Context context) {
        return this.view;
    }

    /**
     * Cancels and purges the timer, then drops the reference so the next entry into state 5
     * creates a fresh Timer; a cancelled java.util.Timer cannot schedule new tasks.
     */
    public final void cancelPositionTimer() {
        Timer timer = this.positionTimer;
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }

        this.positionTimer = null;
    }

    public final boolean isStartOver() {
        PlayerControl.MediaItem item = this.getCurrentItem();
        // Comparing with Boolean.TRUE through Objects.equals treats a null isStartOver as false.
        return item != null ? Objects.equals(item.isStartOver, Boolean.TRUE) : false;
    }

    public final void onBufferProgress(int progress) {
        // Only the first 100 percent report made in state 5 records the offset; later reports, and
        // reports in other states, leave startPosition alone.
        if (progress == 100 && this.getState() == 5 && !this.positionReported) {
            this.positionReported = true;
            this.startPosition = this.getPlaybackOffset();
        }

        // Every report, including the one that captures, goes out as message 2, so listeners get
        // onLoadingChanged on the main thread.
        handler.sendMessage(handler.obtainMessage(2, progress, 0));
    }

    @Override
    public void initialize() {
        // Acts as a toggle: state 5 pauses, states 4 and 6 play, and any other state does nothing.
        if (state == 5) {
            pause();
            return;
        }

        if (state == 4 || state == 6) {
            play();
        }
    }

    @Override
    public void prepareSource(Context context, String userAgent,
                              OkHttpClient.Builder factoryOptions) {
        this.attached = true;
        this.appContext = context.getApplicationContext();
        this.userAgent = userAgent;
        // The old holder is unhooked before createView replaces the view, so this player is not
        // left registered on a surface it no longer uses; the new holder is hooked afterwards. The
        // base getSurfaceHolder returns null, so both steps are skipped unless a subclass supplies
        // a holder.
        SurfaceHolder holder = getSurfaceHolder();
        if (holder != null) {
            holder.removeCallback(this);
        }

        view = createView(context);
        holder = getSurfaceHolder();
        if (holder != null) {
            holder.addCallback(this);
        }

        // A new client is built from the given builder on every call; setState uses it for
        // tracking requests.
        httpClient = factoryOptions.build();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
    }

    @Override
    public int getState() {
        return state;
    }

    public long getPlaybackOffset() {
        // The base offset is 0, so onBufferProgress records 0 unless a subclass overrides this.
        return 0L;
    }

    @Override
    public long getLivePosition() {
        long[] range = this.getBufferedRanges();
        int last = range.length - 1;
        // Having no buffered ranges throws UnsupportedOperationException instead of returning a
        // position.
        if (last < 0) {
            throw new UnsupportedOperationException("Empty array can't be reduced.");
        }

        // Last range minus all earlier ones
        long total = range[last];
        for (int index = last - 1; index >= 0; index--) {
            total -= range[index];
        }

        // Example: ranges {1000, 4000, 90000} reduce to 90000 - 4000 - 1000 = 85000; with position
        // 20000 and start position 5000 the result is 60000.
        return total - this.getPosition() - this.getStartPosition();
    }

    @Override
    public boolean hasVideo() {
        // Returns false only for VoPlayer instances; every other subclass reports video.
        return !(this instanceof VoPlayer);
    }

    public long getStartPosition() {
        return startPosition;
    }

    public SurfaceHolder getSurfaceHolder() {
        return null;
    }

    public View createView(Context context) {
        return null;
    }

    @Override
    public void attachView(ViewGroup root) {
        Context context = root.getContext();
        View view = getAttachView(context);
        // A null attach view leaves root unchanged.
        if (view == null) {
            return;
        }

        ViewGroup.MarginLayoutParams params;
        // -1 is MATCH_PARENT for both dimensions. The params class must match the root, and only
        // FrameLayout, LinearLayout and RelativeLayout roots are handled; any other root throws.
        if (root instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(-1, -1);
        } else if (root instanceof LinearLayout) {
            params = new LinearLayout.LayoutParams(-1, -1);
        } else {
            if (!(root instanceof RelativeLayout)) {
                throw new RuntimeException("Unknown root type " + root);
            }

            params = new RelativeLayout.LayoutParams(-1, -1);
        }

        root.addView(view, params);
    }

    @Override
    public void detach() {
        // Uses the context saved by prepareSource, which is null if prepareSource never ran; the
        // base getAttachView ignores it.
        View attachedView = getAttachView(appContext);
        if (attachedView != null && attachedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) attachedView.getParent()).removeView(attachedView);
        }
    }

    @Override
    public void addListener(PlayerControl.PlayerListener listener) {
        // A listener that is already present, judged by equals, is rejected with a warning, so no
        // listener is registered twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        } else {
            Logger2.tree.warn("addListener() called twice with listener " + listener);
        }
    }

    @Override
    public void removeListener(PlayerControl.PlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isReady() {
        // True once prepareSource has run; nothing in this class sets it back to false.
        return this.attached;
    }

    @Override
    public boolean isBuffering() {
        // Only a stream of type live can return true; for any other type the ranges are never
        // read.
        boolean isLiveish = Objects.equals(this.getStreamType(), "live");
        boolean nearLiveEdge = false;
        if (isLiveish) {
            long[] range = this.getBufferedRanges();
            int last = range.length - 1;
            if (last < 0) {
                throw new UnsupportedOperationException("Empty array can't be reduced.");
            }

            long total = range[last];
            for (int index = last - 1; index >= 0; index--) {
                total -= range[index];
            }

            // Uses the same reduction as getLivePosition and is true when the distance from the
            // position to that total is within start position plus 5000 ms. Example: total 85000,
            // position 79000 and start position 2000 give 6000 <= 7000, so true.
            if (total - this.getPosition() <= this.getStartPosition() + 5000L) {
                nearLiveEdge = true;
            }
        }
        return nearLiveEdge;
    }

    @Override
    public void release() {
        // Clearing the flag lets the next item capture its start position again.
        this.positionReported = false;
        this.cancelPositionTimer();
    }

    @Override
    public boolean canPlayItem(PlayerControl.MediaItem mediaItem) {
        // The item is stored and the flag reset before validation, so a rejected item still
        // becomes the current item.
        this.mediaItem = mediaItem;
        this.positionReported = false;
        String streamUri = mediaItem.streamUri;
        if (streamUri != null && streamUri.length() != 0) {
            return true;
        } else {
            Logger2.tree.error("setDataSource: URI is empty");
            return false;
        }
    }

    @Override
    public PlayerControl.MediaItem getCurrentItem() {
        return mediaItem;
    }

    @Override
    public Pair<PlayerControl.PlayerState.ErrorCode, String> getErrorInfo(int errorCode, int extra) {
        PlayerControl.PlayerState.ErrorCode code = PlayerControl.PlayerState.ErrorCode.UNKNOWN;
        // Both codes are printed as unsigned hex: 255 and -1 give "0xff, 0xffffffff".
        String message = "0x" + Integer.toHexString(errorCode) + ", 0x" + Integer.toHexString(extra);
        return new Pair<>(code, message);
    }

    public final void setState(int state, Object extra) {
        int oldState = this.state;
        // Repeating the current state does nothing: no event, no tracking request and no timer
        // change.
        if (oldState == state) {
            return;
        }

        this.state = state;
        // The event is posted before the state-specific work below; listeners receive it later on
        // the main thread.
        handler.sendMessage(handler.obtainMessage(1, oldState, state, extra));
        switch (state) {
            case 4: {
                final PlayerControl.MediaItem item = getCurrentItem();
                if (item != null) {
                    String trackingUrl = item.trackingUrl;
                    if (trackingUrl != null) {
                        // The tracking URL is requested on every entry into state 4 when the item
                        // has one.
                        GetRequester.enqueueGet(trackingUrl, httpClient);
                    }
                }

                // Seek to the item's start time unless it is 0 or -1
                final PlayerControl.MediaItem item2 = getCurrentItem();
                // A null item also takes the seek path and clamps position 0. Whenever a start
                // position is set, the method returns without calling play().
                if (!(item2 != null && item2.streamStartTimeMs == 0L)) {
                    final PlayerControl.MediaItem item3 = getCurrentItem();
                    if (!(item3 != null && item3.streamStartTimeMs == -1L)) {
                        PlayerControl.PositionProvider timeline = this.getTimeline();
                        PlayerControl.MediaItem currentItem = this.getCurrentItem();
                        setStartPosition(timeline.clampPosition(
                                currentItem != null ? currentItem.streamStartTimeMs : 0L, true));
                        return;
                    }
                }

                play();
                break;
            }
            case 5: {
                final PlayerControl.MediaItem item = getCurrentItem();
                // No item, or a stop time of 0 or less, means no timer is started.
                long timeMs = item != null ? item.streamStopTimeMs : 0L;
                if (timeMs > 0L) {
                    // Cancelling first also nulls positionTimer, so the null check below always
                    // creates a new Timer and only one poll task runs.
                    cancelPositionTimer();
                    if (this.positionTimer == null) {
                        this.positionTimer = new Timer("PlayerPositionTimer");
                    }

                    Timer timer = this.positionTimer;
                    // The first run is immediate, then one runs every 1000 ms.
                    timer.scheduleAtFixedRate(new PositionPollTask(this), 0L, 1000L);
                }
                break;
            }
            default:
                // Every state other than 4 and 5 stops polling.
                cancelPositionTimer();
        }
    }

    public final void notifyEvent(int event) {
        // Message 3 delivers onPlayWhenReadyChanged to listeners on the main thread.
        handler.sendMessage(handler.obtainMessage(3, event, 0));
    }
}
