/*
 * Listens to one player session and keeps a PlayerState in step with it for data collection.
 * updatePlayState maps integer player events to playback states, times play runs and sends reports
 * through PlayerStateReporter. updateDataCollectionPlayerState refreshes position and play
 * duration from the live player for each report or timer sample. Loading reaching 0 marks the
 * tracker started and restarts sampling through DataCollectionManager, while a change of item
 * resets identifiers, timing and timers.
 */
package app.datacollection.playback;

import android.content.Context;

import app.audio2.PlayerControl;
import app.audio2.PlayerControl.ItemListener;
import app.audio2.PlayerControl.PlayerError;
import app.audio2.PlayerControl.PositionProvider;
import app.audio2.PlayerSession;

import com.alrelio.datacollection.ntg.PlayerStateReporter;
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState;
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState.PlaybackState;
import com.alrelio.datacollection.ntg.PlayerStateReporter.PlayerState.StreamType;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import com.alrelio.diamondcore.base.data.model.Metric;

import java.lang.ref.Reference;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;

import player.PlaybackSessionFactory;
import player.PlayerViewModel;

public final class PlayerStateTracker implements ItemListener {

    public final PlayerSession session;
    /**
     * Called with the session and this tracker after a stop, end or error event.
     */
    public final Function2<PlayerSession, ItemListener, Unit> updateCallback;
    public final PlayerState playerState;

    /**
     * Wall-clock start of the current play run, 0 while not playing; accumulatedPlayMs holds the
     * total of finished runs.
     */
    public long playStartMs;
    public long accumulatedPlayMs;
    /**
     * Set only when the player's loading progress reports 0. Until then, only error transitions
     * are reported.
     */
    public boolean started;

    public PlayerStateTracker(final PlayerSession session,
                              final Function2<? super PlayerSession, ? super ItemListener, Unit> updateCallback,
                              final String contentId, final String title, final String kind, final long startPosition,
                              final boolean isTrailer) {

        this.session = session;
        this.updateCallback = (Function2<PlayerSession, ItemListener, Unit>) updateCallback;

        // A trailer overrides the kind; otherwise the classifier's result picks the type, and
        // unlisted results become Unknown.
        StreamType streamType = isTrailer ? StreamType.Trailer :
                switch (FeedItemLocationAll.KIND_CLASSIFIER.classify(kind)) {
                    case "recording" -> StreamType.Recording;
                    case "catchup" -> StreamType.Catchup;
                    case "scheduledevent" -> StreamType.Live;
                    case "est" -> StreamType.EST;
                    case "tvod" -> StreamType.TVOD;
                    case "svod" -> StreamType.SVOD;
                    default -> StreamType.Unknown;
                };

        // Position is kept in whole seconds by integer division, so 90500 ms becomes 90; each
        // tracker starts in Unknown with a fresh random session GUID.
        playerState = new PlayerState(streamType, contentId, title, kind, startPosition / 1000L,
                PlaybackState.Unknown, UUID.randomUUID().toString());
    }

    /**
     * Updates the tracker's PlayerState in place and returns that same object; if the player
     * reference is absent or cleared, it is returned unrefreshed.
     */
    public static PlayerState updateDataCollectionPlayerState(final PlayerStateTracker tracker) {
        Reference<?> playerRef = tracker.session.getPlayer();
        if (playerRef != null) {
            PlayerControl player = (PlayerControl) playerRef.get();
            if (player != null) {
                PlayerState state = tracker.playerState;
                if (Intrinsics.areEqual(player.getStreamType(), "live")) {
                    // Only live streams are reclassified: Timeshift when ended and not buffering,
                    // Live otherwise.
                    state.setStreamType(!player.isBuffering() && player.isEnded() ? StreamType.Timeshift : StreamType.Live);
                }

                PositionProvider timeline = player.getTimeline();
                // Offset from the live window end, rounded to seconds: position 120000 and window
                // end 125000 give -5000, stored as -5.
                long liveOffset = timeline.getCurrentPosition() - timeline.getLiveWindowEnd();
                state.setPositionSecs(MathKt.roundToInt(liveOffset / 1000.0));
                // Finished runs plus the open one: 30000 accumulated and playing for 4000 ms gives
                // 34000.
                state.setPlaybackDuration(tracker.accumulatedPlayMs + (tracker.playStartMs > 0 ? System.currentTimeMillis() - tracker.playStartMs : 0L));
                return state;
            }
        }
        return tracker.playerState;
    }

    /**
     * Codes 5 and 6 map to Play and Pause, 7 and 8 to Stop, 9 to Error, and 1 to Stop only when
     * the previous code makes it a stop transition; other codes are ignored.
     */
    public void updatePlayState(final int oldState, final int newState, final Object arg) {
        PlaybackState state;
        switch (newState) {
            case 1:
                if (PlayerControl.states.isStopTransition(oldState, newState)) state = PlaybackState.Stop;
                else return;
                break;

            case 5:
                state = PlaybackState.Play;
                break;

            case 6:
                state = PlaybackState.Pause;
                break;

            case 7:
            case 8:
                state = PlaybackState.Stop;
                break;

            case 9:
                // A null argument yields what=0x0, extra=0x0; an argument that is not a
                // PlayerError throws ClassCastException.
                PlayerError error = (PlayerError) arg;
                playerState.setErrorDetails("what=0x" + Integer.toHexString(error != null ? error.what : 0) +
                        ", extra=0x" + Integer.toHexString(error != null ? error.extra : 0));
                state = PlaybackState.Error;
                break;

            default:
                return;
        }

        // A repeat of the current state changes nothing, so duplicate events neither report nor
        // disturb timing.
        if (playerState.getState() != state) {
            playerState.setState(state);
            if (state == PlaybackState.Play) {
                // Only the first Play of a run records a start; any other state closes an open run
                // into the total.
                if (playStartMs == 0L) playStartMs = System.currentTimeMillis();
            } else {
                if (playStartMs > 0L) {
                    accumulatedPlayMs += System.currentTimeMillis() - playStartMs;
                    playStartMs = 0L;
                }
            }

            // State and timing are already updated here, so they are kept even while reports are
            // held back.
            if (started || newState == 9) {
                PlayerStateReporter observer = PlayerStateReporter.INSTANCE;
                Function0<PlayerState> state2 = () -> updateDataCollectionPlayerState(this);
                // Skipped when configure or startPlayerStateLogging has removed the player-state
                // type from trackedTypeList.
                if (PlayerStateReporter.trackedTypeList.contains("v1_playerState")) {
                    observer.reportPlayerState(state2.invoke(), null);
                }
            }
        }
    }

    @Override
    public void onItemChanged(String playbackSessionId, String prevContentId, String prevTitle, String prevKind, long prevStartPosition) {
        // The current state is mapped back to its event code, with Unknown or null as 1, for the
        // two replays below.
        int oldState;
        switch (playerState.getState() != null ? playerState.getState() : PlaybackState.Unknown) {
            case Play:
                oldState = 5;
                break;
            case Pause:
                oldState = 6;
                break;
            case Stop:
                oldState = 7;
                break;
            case Error:
                oldState = 9;
                break;
            default:
                oldState = 1;
                break;
        }
        // Replays a move to code 1, which may record Stop and close the open run; that run is then
        // discarded by the timing reset below.
        updatePlayState(oldState, 1, null);
        PlayerStateReporter.INSTANCE.cancelTimers();
        // The new identifiers come from the prev arguments, with the start position stored as
        // programme duration in seconds.
        playerState.setChannelId(prevContentId);
        playerState.setProgramId(prevTitle);
        playerState.setProgramDurationSecs(prevStartPosition / 1000L);
        playerState.setSessionGuid(UUID.randomUUID().toString());
        accumulatedPlayMs = 0L;
        playStartMs = 0L;
        DataCollectionManager.INSTANCE.startPlayerStateLogging(() -> updateDataCollectionPlayerState(this));
        // If the first replay recorded Stop, replaying the old code restores the previous state,
        // and a previous Play starts a new run from zero.
        updatePlayState(1, oldState, null);
    }

    @Override
    public void onPlayerChanged(PlayerControl sources) {
    }

    @Override
    public void onEvent(int oldState, int newState, Object arg) {
        updatePlayState(oldState, newState, arg);
        // Runs after updatePlayState, so the final state is reported before timers are cancelled
        // and the callback runs.
        if (newState == 8 || newState == 7 || newState == 9 || PlayerControl.states.isStopTransition(oldState, newState)) {
            PlayerStateReporter.INSTANCE.cancelTimers();
            updateCallback.invoke(session, this);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onPlayWhenReadyChanged(int ready) {
    }

    @Override
    public void onLoadingChanged(int loading) {
        // Each time loading reports 0, the timers are restarted and a fresh Start report is
        // sent.
        if (loading == 0) {
            // Never reset in this class, so after the first load every transition is reported.
            started = true;
            PlayerStateReporter.INSTANCE.cancelTimers();
            DataCollectionManager.INSTANCE.startPlayerStateLogging(() -> updateDataCollectionPlayerState(this));
        }
    }

    public static final class PlayerTrackerFactory implements PlaybackSessionFactory {

        @Override
        public ItemListener createListener(final PlayerSession session, final Function2<? super PlayerSession, ? super ItemListener, Unit> callback,
                                           final Context context, final CoroutineScope coroutineScope, final int sourceIndex,
                                           final String tag, final String playbackUrl, final PlayerViewModel.PlaybackTarget targetPlayer,
                                           final Map<String, ?> userAgents, final String playbackSessionId,
                                           final String contentId, final String title, final String streamType,
                                           final long position, final boolean locked, final long available,
                                           final long expiry, final Metric.Property playCallback) {

            // playbackSessionId becomes the tracker's content id, streamType its kind and locked
            // its trailer flag, while title and position pass through as named.
            return new PlayerStateTracker(session, callback, playbackSessionId, title, streamType, position, locked);
        }

    }
}
