/*
 * Tracks one session's playback as an item listener. Loading state 0 arms reporting, and player
 * events then start, stop or end a repeating timer. Each report reads the session's player to
 * compute a position and percent, then sends them with the item's metadata. Ending events pass the
 * session and this tracker to onFinished so the caller can unregister it.
 */
package player;

import android.content.Context;

import app.audio2.PlayerControl;
import app.audio2.PlayerSession;
import app.sylenix.SyleNixManager;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;
import com.alrelio.diamondcore.base.data.model.Metric;
import kotlin.jvm.functions.Function2;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Reports playback progress to SyleNixManager on a timer and at pause and stop, then calls
 * onFinished when playback ends.
 */
public final class ViewingHistoryTracker implements PlayerControl.ItemListener {
    public final Function2<PlayerSession, PlayerControl.ItemListener, Unit> onFinished;
    public final PlayerSession session;
    public boolean started;
    /**
     * At most one timer runs: each start event cancels the previous timer before creating a new
     * one.
     */
    public Timer timer;
    public String mediaTitle = null;
    public String mediaSubtitle = null;
    public String mediaId = null;
    public String mediaUrl = null;
    public final long duration;
    /**
     * startOffset and minimumOffset: the larger of the two is the zero point for reported
     * positions.
     */
    public final long startOffset;
    public final long minimumOffset;

    /**
     * Builds a tracker only for item types 1 and 3 and returns null for any other. coverUrl
     * becomes mediaUrl, minBookmarkSaveTime becomes startOffset, and initialSeekPosition becomes
     * minimumOffset.
     */
    public static final class ViewingHistoryTrackerFactory implements PlaybackSessionFactory {
        @Override // player.PlaybackSessionFactory
        public final PlayerControl.ItemListener createListener(PlayerSession session, Function2<? super PlayerSession, ? super PlayerControl.ItemListener, Unit> finishListener, Context context, CoroutineScope coroutineScope, int itemType, String playerClassName, String playbackUrl, PlayerViewModel.PlaybackTarget targetPlayer, Map<String, ? extends Object> customArgs, String coverUrl, String title, String subtitle, String recordingId, long duration, boolean enableSyleNix, long minBookmarkSaveTime, long initialSeekPosition, Metric.Property propertyCreate) {
            Intrinsics.checkNotNullParameter(session, "session");
            Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
            Intrinsics.checkNotNullParameter(playbackUrl, "playbackUrl");
            Intrinsics.checkNotNullParameter(targetPlayer, "targetPlayer");
            if (itemType == 1 || itemType == 3) {
                return new ViewingHistoryTracker(session, finishListener, title, subtitle, recordingId, coverUrl, duration, minBookmarkSaveTime, initialSeekPosition);
            }
            return null;
        }
    }

    public ViewingHistoryTracker(PlayerSession session, Function2<? super PlayerSession, ? super PlayerControl.ItemListener, Unit> onFinished, String mediaTitle, String mediaSubtitle, String mediaId, String mediaUrl, long duration, long startOffset, long minimumOffset) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.onFinished = (Function2<PlayerSession, PlayerControl.ItemListener, Unit>) onFinished;
        this.mediaTitle = mediaTitle;
        this.mediaSubtitle = mediaSubtitle;
        this.mediaId = mediaId;
        this.mediaUrl = mediaUrl;
        this.duration = duration;
        this.startOffset = startOffset;
        this.minimumOffset = minimumOffset;
    }

    @Override // app.audio2.PlayerControl.ItemListener
    public final void onItemChanged(String mediaTitle, String mediaSubtitle, String mediaId, String mediaUrl, long duration) {
        this.mediaTitle = mediaTitle;
        this.mediaSubtitle = mediaSubtitle;
        this.mediaId = mediaId;
        this.mediaUrl = mediaUrl;
    }

    public final void cancelTimer() {
        Timer timer = this.timer;
        // Timer.cancel may be called more than once, so repeated calls change nothing. A cancelled
        // Timer cannot be rescheduled, which is why each start event creates a new one.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    public final void reportProgress(boolean forceFinished) {
        // Nothing is sent before loading state 0 has been seen, or when the player reference is
        // missing or cleared.
        if (!this.started) {
            return;
        }
        Reference playerReference = this.session.getPlayer();
        if (playerReference != null) {
            PlayerControl player = (PlayerControl) playerReference.get();
            if (player != null) {
                // Position is measured from the later of the two offsets.
                long position = (forceFinished ? Math.max(this.minimumOffset, this.startOffset) + this.duration : player.getPosition()) - Math.max(this.minimumOffset, this.startOffset);
                // Example: startOffset 30000, minimumOffset 10000, duration 600000 and player
                // position 330000 give position 300000 and percent 50. forceFinished makes
                // position equal the duration and percent 100. A duration of 0 falls back to the
                // player's own duration.
                long totalDuration = this.duration;
                if (totalDuration == 0) {
                    totalDuration = player.getDuration();
                }
                // Percent is clamped to 0..100, so a position before the zero point reports 0.
                // When both durations are 0, percent is 0 and no division happens.
                int percent = forceFinished ? 100 : totalDuration == 0 ? 0 : MathKt.roundToInt(RangesKt.coerceIn((position * 100.0f) / totalDuration, 0.0f, 100.0f));
                String title = this.mediaTitle;
                // Without a title, the subtitle is sent as the title and no subtitle is sent.
                String displayTitle = title == null ? this.mediaSubtitle : title;
                String displaySubtitle = title == null ? null : this.mediaSubtitle;
                SyleNixManager.getInstance().update(this.mediaUrl, displayTitle, displaySubtitle, this.mediaId, position, percent);
            }
        }
    }

    @Override // app.audio2.PlayerControl.ItemListener
    public final void onPlayerChanged(PlayerControl player) {
    }

    @Override // app.audio2.PlayerControl.ItemListener
    public final void onLoadingChanged(int state) {
        // Only state 0 sets started, and nothing sets it back to false.
        if (state == 0) {
            this.started = true;
        }
    }

    @Override // app.audio2.PlayerControl.ItemListener
    public final void onEvent(int state, int event, Object data) {
        boolean finished = false;
        if (event != 1) {
            if (event == 5) {
                // The cast to long happens before multiplying, so the product is computed in long.
                // For example, 30 becomes 30000 ms, and the first report comes one interval after
                // the start.
                long interval = (long) SyleNixManager.getInstance().bookmarkInterval * 1000;
                cancelTimer();
                Timer newTimer = new Timer("ViewingHistoryTimer", false);
                newTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override // java.util.TimerTask, java.lang.Runnable
                    public final void run() {
                        ViewingHistoryTracker.this.reportProgress(false);
                    }
                }, interval, interval);
                this.timer = newTimer;
                return;
            }
            // Event 6 stops the timer and reports without ending. Events 7 and 8 stop, report and
            // notify, with 8 forcing 100 percent. Event 9 stops and notifies without a report. Any
            // other event is ignored.
            if (event != 6) {
                if (event != 7) {
                    if (event != 8) {
                        if (event != 9) {
                            return;
                        }
                        cancelTimer();
                        notifyListener();
                        return;
                    }
                }
                cancelTimer();
                if (event == 8) {
                    finished = true;
                }
                reportProgress(finished);
                notifyListener();
                return;
            }
            cancelTimer();
            reportProgress(false);
            return;
        }
        // Event 1 ends tracking only when PlayerControl.states.isResumable accepts the state and
        // event pair.
        if (PlayerControl.states.isResumable(state, event)) {
            cancelTimer();
            reportProgress(false);
            notifyListener();
        }
    }

    @Override // app.audio2.PlayerControl.ItemListener
    public final void onVideoSizeChanged(int state, int data) {
    }

    @Override // app.audio2.PlayerControl.ItemListener
    public final void onPlayWhenReadyChanged(int state) {
    }

    public final void notifyListener() {
        this.onFinished.invoke(this.session, this);
    }
}
