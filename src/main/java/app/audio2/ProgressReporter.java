package app.audio2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.d_2;
import androidx.leanback.app.l_2$b;

import playback.ControlGlue;
import playback.GlueHost;


/**
 * Polls the player timeline once a second while playing and passes only changed values to the
 * callback.
 */
public class ProgressReporter extends AbstractPlayerListener {
    public boolean buffering;
    public final PlayerControl player;
    public final d_2 progressRunnable;
    public final Handler handler;
    public long lastPosition;
    public long lastEdge;
    public long lastWindowDuration;

    public ProgressReporter(PlayerControl player) {
        super();
        Intrinsics.checkNotNullParameter(player, "player");
        this.player = player;
        // Bound to the main looper, so reposted ticks always run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        player.addListener(this);
        // The -1 starting values make the first tick report any real position, edge or duration.
        this.lastPosition = -1L;
        this.lastEdge = -1L;
        this.lastWindowDuration = -1L;
        this.progressRunnable = new d_2(this, 21);
    }

    @Override
    public void onPlayerChanged(PlayerControl player) {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        ControlGlue controlGlue = ((ControlGlue.AdapterCallback) this.callback).this$0;
        controlGlue.videoWidth = width;
        controlGlue.videoHeight = height;
        GlueHost.VideoSizeCallback videoSizeCallback = controlGlue.videoSizeCallback;
        if (videoSizeCallback != null) {
            ((l_2$b) videoSizeCallback).this$0.z.m1(width, height);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(int ready) {
        // The timer restarts only while the state is 5.
        if ((ready == 0 || ready == 1) && this.player.getState() == 5) {
            setProgressTimer(true);
        }
    }

    @Override
    public void onLoadingChanged(int loading) {
        // A value of 0 passes true, and 100 passes false.
        if (loading == 0 || loading == 100) {
            this.callback.onLoadingStateChanged(this, loading == 0);
        }
    }

    @Override
    public void onEvent(int arg, int event, Object payload) {
        // Every handled event except 5 cancels the pending tick. An unknown event leaves both the
        // timer and the buffering flag as they are.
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
                this.callback.onPlayStateChanged(this);
                return;
            case 6:
                setProgressTimer(false);
                this.callback.onPlayStateChanged(this);
                return;
            case 7:
                setProgressTimer(false);
                this.callback.onPlayStateChanged(this);
                return;
            case 8:
                setProgressTimer(false);
                this.callback.onPlayCompleted(this);
                return;
            case 9:
                setProgressTimer(false);
                this.callback.onError(this, -1, null);
                return;
            default:
                return;
        }
    }

    @Override
    public void seekToPosition(long position) {
        PlayerControl.PositionProvider provider = this.player.getTimeline();
        provider.refresh();
        // The refresh comes first so that the clamp uses the current window.
        this.player.seekTo(PlayerControl.PositionProvider.PositionHelper.clampPosition(provider, position, false, 2, null));
    }

    @Override
    public void onDetach() {
        setProgressTimer(false);
        this.player.removeListener(this);
    }

    @Override
    public long getLiveDuration() {
        return this.lastWindowDuration;
    }

    @Override
    public long getPosition() {
        return this.lastPosition;
    }

    @Override
    public long getLiveEdge() {
        return this.lastEdge;
    }

    @Override
    public boolean isBuffering() {
        return this.buffering;
    }

    @Override
    public void pausePlayback() {
        this.player.pause();
    }

    @Override
    public void resumePlayback() {
        this.player.play();
    }

    @Override
    public boolean isEnded() {
        return this.player.isEnded();
    }

    public final void setBuffering(boolean buffering) {
        // The callback fires only when the flag actually flips.
        if (buffering != this.buffering) {
            this.buffering = buffering;
            this.callback.onBufferingStateChanged(this);
        }
    }

    public final void setProgressTimer(boolean start) {
        if (start) {
            tickProgress();
        } else {
            this.handler.removeCallbacks(this.progressRunnable);
        }
    }

    public final void tickProgress() {
        // Cancels first, so that starting the timer again never leaves two tick loops pending.
        this.handler.removeCallbacks(this.progressRunnable);
        PlayerControl.PositionProvider provider = this.player.getTimeline();
        provider.refresh();
        long currentPosition = provider.getCurrentPosition();
        if (currentPosition != this.lastPosition) {
            this.lastPosition = currentPosition;
            this.callback.onPositionChanged(this);
        }
        // Live streams report the live edge and window duration separately; others report only the duration
        if (Intrinsics.areEqual(this.player.getStreamType(), "live")) {
            long liveEdgePosition = provider.getLiveEdgePosition();
            if (liveEdgePosition != this.lastEdge) {
                this.lastEdge = liveEdgePosition;
                this.callback.onLiveEdgeChanged(this);
            }
            long duration = provider.getDuration();
            if (duration != this.lastWindowDuration) {
                this.lastWindowDuration = duration;
                this.callback.onLiveDurationChanged(this);
            }
        } else {
            long duration2 = provider.getDuration();
            // Non-live streams store their duration in lastEdge and report it as an edge change.
            // lastWindowDuration keeps its last value.
            if (duration2 != this.lastEdge) {
                this.lastEdge = duration2;
                this.callback.onLiveEdgeChanged(this);
            }
        }
        // Reposts itself every 1000 ms until cancelled.
        this.handler.postDelayed(this.progressRunnable, 1000L);
    }
}
