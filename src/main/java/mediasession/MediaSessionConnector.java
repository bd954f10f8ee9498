/*
 * Connects a PlayerControl to a MediaSessionCompat. Player events rebuild a PlaybackStateCompat
 * and push it to the session. Session play, pause and seek callbacks go through a lazily created
 * PlaybackActions to the player. setPlayer swaps the player listener and the session callback
 * together, so the session has a callback only while a player is attached. The advertised actions,
 * masked to 0x306, are checked by hasAction before each callback acts and are written into every
 * state update through the shared stateBuilder.
 */
package mediasession;

import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.audio2.PlayerControl;

public final class MediaSessionConnector {

    public final PlaybackStateCompat.Builder stateBuilder;
    public final PlayerControl.PlayerListener playerListener;
    public final MediaSessionCompat.Callback sessionCallback;
    public final Lazy actionsLazy;
    public final MediaSessionCompat session;
    public PlayerControl player;
    /**
     * Set only in onLoadingChanged, and read only for player state codes that have no explicit
     * mapping.
     */
    public boolean playWhenReady;

    public MediaSessionConnector(final MediaSessionCompat mediaSession) {
        session = mediaSession;
        playerListener =
                new PlayerControl.PlayerListener() {
                    @Override
                    public final void onLoadingChanged(int loading) {
                        // A loading value of exactly 100 clears the flag, and any other value sets
                        // it; the state is then republished.
                        playWhenReady = loading != 100;
                        updatePlaybackState();
                    }

                    @Override
                    public final void onEvent(int arg, int event, Object payload) {
                        // Every player event rebuilds the full state, whatever the arg, event or
                        // payload.
                        updatePlaybackState();
                    }

                    @Override
                    public final void onPlayerChanged(final PlayerControl player) {

                    }

                    @Override
                    public void onVideoSizeChanged(int width, int height) {

                    }

                    @Override
                    public final void onPlayWhenReadyChanged(final int ready) {

                    }
                };
        sessionCallback =
                new MediaSessionCompat.Callback() {
                    @Override
                    public final void onPause() {
                        // With ActionDispatcher, a null player advertises no actions, so hasAction
                        // is false before requireNonNull can be reached.
                        if (hasAction(MediaSessionConnector.this, PlaybackStateCompat.ACTION_PAUSE)) {
                            getActions().pause(Objects.requireNonNull(player));
                        }
                    }

                    @Override
                    public final void onPlay() {
                        if (hasAction(MediaSessionConnector.this, PlaybackStateCompat.ACTION_PLAY)) {
                            getActions().play(Objects.requireNonNull(player));
                        }
                    }

                    @Override
                    public final void onSeekTo(long pos) {
                        if (hasAction(MediaSessionConnector.this, PlaybackStateCompat.ACTION_SEEK_TO)) {
                            getActions().seekTo(Objects.requireNonNull(player), pos);
                        }
                    }
                };
        // The PlaybackActions object is created on the first getActions call, not here.
        actionsLazy = LazyKt.lazy(ActionsFactory.INSTANCE);
        stateBuilder = new PlaybackStateCompat.Builder();
    }

    public final void updatePlaybackState() {
        if (this.player == null) {
            // With no player it publishes state 0 (STATE_NONE) with position, speed and update
            // time all 0; the masked actions come out 0 for ActionDispatcher.
            this.stateBuilder.setActions(0x306L & this.getActions().getActions(this.player)).setState(0, 0L, 0.0F, 0L);
            this.session.setPlaybackState(this.stateBuilder.build());
            return;
        }

        int playbackState;

        // Maps the player's integer state codes to session states; codes 4 and 6 both become
        // paused.
        switch (Objects.requireNonNull(this.player).getState()) {
            case 3:
                playbackState = PlaybackStateCompat.STATE_CONNECTING;
                break;
            case 4:
                playbackState = PlaybackStateCompat.STATE_PAUSED;
                break;
            case 5:
                playbackState = PlaybackStateCompat.STATE_PLAYING;
                break;
            case 6:
                playbackState = PlaybackStateCompat.STATE_PAUSED;
                break;
            case 7:
                playbackState = PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                // Any unmapped code becomes 6, which is PlaybackStateCompat.STATE_BUFFERING, when
                // playWhenReady is set, and STATE_NONE otherwise. Placing default before case 9
                // does not change matching, so 9 still maps to error.
                playbackState = playWhenReady ? 6 : PlaybackStateCompat.STATE_NONE;
                break;
            case 9:
                playbackState = PlaybackStateCompat.STATE_ERROR;
                break;
        }

        // The speed argument is 1.0 when isEnded() is true and 0.0 otherwise; the update time is
        // SystemClock.elapsedRealtime().
        stateBuilder.setActions(0x306L & this.getActions().getActions(this.player)).setState
                (playbackState, Objects.requireNonNull(this.player).getPosition(), Objects.requireNonNull(this.player).isEnded() ? 1.0F : 0.0F, SystemClock.elapsedRealtime());
        session.setPlaybackState(stateBuilder.build());
    }

    public final void setPlayer(final PlayerControl player) {
        PlayerControl previous = this.player;
        // Detaching the old player first stops its events from reaching this connector, and clears
        // the session callback.
        if (previous != null) {
            previous.removeListener(this.playerListener);
            this.session.setCallback(null);
        }

        this.player = player;
        if (player != null) {
            // The session callback is installed only when there is a player whose calls it can
            // forward.
            this.session.setCallback(this.sessionCallback);
            player.addListener(this.playerListener);
        }

        // Publishes right away, including the empty state when player is null.
        this.updatePlaybackState();
    }

    // Only pause, play, seek and play/pause (0x306) are ever exposed to the session.
    public static final boolean hasAction(MediaSessionConnector connector, long action) {
        // For example, ACTION_STOP (1) always gives false, because bit 1 lies outside 0x306.
        return (action & (connector.getActions().getActions(connector.player) & 0x306L)) != 0L;
    }

    public final PlaybackActions getActions() {
        // The first call runs ActionsFactory; later calls return the same instance.
        return (PlaybackActions) this.actionsLazy.getValue();
    }

    /**
     * Strategy used to carry out session commands; getActions returns a PlaybackStateCompat action
     * bitmask.
     */
    public interface PlaybackActions {
        void pause(PlayerControl player);

        void play(PlayerControl player);

        void seekTo(PlayerControl player, long pos);

        long getActions(PlayerControl player);
    }
}
