/*
 * Adapts a PlayerControl to leanback's PlayerAdapter: it registers as the player's listener when
 * built, turns player events into Callback calls, and polls the player's timeline once a second on
 * the main looper while playback runs. Each poll refreshes the timeline and notifies the callback
 * only for values that differ from the ones it cached, which leanback reads back through the
 * getters. onDetach is the only place that stops polling and unregisters.
 */
package app.audio2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;


public class ProgressReporter extends AbstractPlayerListener {
    public boolean buffering;
    public final PlayerControl player;
    public final Runnable progressRunnable;
    public final Handler handler;
    /**
     * Last values seen by tickProgress, starting at -1 so the first poll reports any real value;
     * the getters return them without asking the player.
     */
    public long lastPosition;
    public long lastEdge;
    public long lastWindowDuration;

    public ProgressReporter(PlayerControl player) {
        super();
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
        // Ticks are posted to the main looper, so every tick after the first runs on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Events can arrive as soon as the reporter is built; onDetach is the matching removal.
        player.addListener(this);
        this.lastPosition = -1L;
        this.lastEdge = -1L;
        this.lastWindowDuration = -1L;
        this.progressRunnable = this::tickProgress;
    }

    @Override
    public void onPlayerChanged(PlayerControl player) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Like every forwarding below, this dereferences getCallback(), so a Callback must be set
        // on this adapter before the player sends events.
        getCallback().onVideoSizeChanged(this, width, height);
    }

    @Override
    public void onPlayWhenReadyChanged(int ready) {
        // A value of 0 or 1 while the player is in state 5 restarts the poll, which ticks at once.
        if ((ready == 0 || ready == 1) && this.player.getState() == 5) {
            setProgressTimer(true);
        }
    }

    @Override
    public void onLoadingChanged(int loading) {
        // Only the end values count: 0 reports that buffering started and 100 that it finished.
        if (loading == 0 || loading == 100) {
            getCallback().onBufferingStateChanged(this, loading == 0);
        }
    }

    @Override
    public void onEvent(int arg, int event, Object payload) {
        // Events 0 to 3 stop polling and clear buffering, 4 stops polling and marks buffering, 5
        // starts polling, 6 and 7 stop it (all three report a play-state change), 8 reports
        // completion and 9 an error with code -1 and no message. Other numbers are ignored.
        switch (event) {
            case 0:
            case 1:
                setProgressTimer(false);
                setBuffering(false);
                return;
            case 2:
            case 3:
                setProgressTimer(false);
                setBuffering(false);
                return;
            case 4:
                setProgressTimer(false);
                setBuffering(true);
                return;
            case 5:
                setProgressTimer(true);
                getCallback().onPlayStateChanged(this);
                return;
            case 6:
                setProgressTimer(false);
                getCallback().onPlayStateChanged(this);
                return;
            case 7:
                setProgressTimer(false);
                getCallback().onPlayStateChanged(this);
                return;
            case 8:
                setProgressTimer(false);
                getCallback().onPlayCompleted(this);
                return;
            case 9:
                setProgressTimer(false);
                getCallback().onError(this, -1, null);
                return;
            default:
                return;
        }
    }

    @Override
    public void seekTo(long position) {
        // The timeline is refreshed first so the clamp works on current values; the clamped value,
        // not the requested one, reaches the player.
        PlayerControl.PositionProvider provider = this.player.getTimeline();
        provider.refresh();
        this.player.seekTo(PlayerControl.PositionProvider.PositionHelper.clampPosition(provider, position, false, 2, null));
    }

    @Override
    public void onDetach() {
        setProgressTimer(false);
        this.player.removeListener(this);
    }

    @Override
    public long getBufferedPosition() {
        return this.lastWindowDuration;
    }

    @Override
    public long getCurrentPosition() {
        return this.lastPosition;
    }

    @Override
    public long getDuration() {
        // For live streams this is the live edge, otherwise the plain duration, as stored by
        // tickProgress; -1 before the first tick.
        return this.lastEdge;
    }

    @Override
    public boolean isPrepared() {
        return this.buffering;
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    @Override
    public void play() {
        this.player.play();
    }

    public boolean isEnded() {
        return this.player.isEnded();
    }

    public final void setBuffering(boolean buffering) {
        // Only a real change calls onPreparedStateChanged, so repeated events 0 to 4 send no extra
        // notifications.
        if (buffering != this.buffering) {
            this.buffering = buffering;
            getCallback().onPreparedStateChanged(this);
        }
    }

    public final void setProgressTimer(boolean start) {
        if (start) {
            // Ticks immediately rather than waiting one second.
            tickProgress();
        } else {
            this.handler.removeCallbacks(this.progressRunnable);
        }
    }

    public final void tickProgress() {
        // Dropping any pending tick first keeps at most one queued, so direct calls from
        // setProgressTimer never start a second loop.
        this.handler.removeCallbacks(this.progressRunnable);
        PlayerControl.PositionProvider provider = this.player.getTimeline();
        provider.refresh();
        long currentPosition = provider.getCurrentPosition();
        if (currentPosition != this.lastPosition) {
            this.lastPosition = currentPosition;
            getCallback().onCurrentPositionChanged(this);
        }
        // Live streams report the live edge and window duration separately; others report only the duration
        if (Intrinsics.areEqual(this.player.getStreamType(), "live")) {
            long liveEdgePosition = provider.getLiveEdgePosition();
            if (liveEdgePosition != this.lastEdge) {
                this.lastEdge = liveEdgePosition;
                getCallback().onDurationChanged(this);
            }
            long duration = provider.getDuration();
            if (duration != this.lastWindowDuration) {
                this.lastWindowDuration = duration;
                getCallback().onBufferedPositionChanged(this);
            }
        } else {
            long duration2 = provider.getDuration();
            // Non-live streams store their duration in lastEdge and report it as a duration change.
            // lastWindowDuration keeps its last value.
            if (duration2 != this.lastEdge) {
                this.lastEdge = duration2;
                getCallback().onDurationChanged(this);
            }
        }
        // Reschedules itself every 1000 ms until setProgressTimer(false) or onDetach removes the
        // pending post.
        this.handler.postDelayed(this.progressRunnable, 1000L);
    }
}
