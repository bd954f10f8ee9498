/*
 * Default PlaybackActions: forwards pause, play and seek directly to the PlayerControl and reports
 * a fixed set of supported session actions.
 */
package mediasession;

import android.support.v4.media.session.PlaybackStateCompat;

import app.audio2.PlayerControl;

public final class ActionDispatcher implements MediaSessionConnector.PlaybackActions {

    @Override
    public final void pause(final PlayerControl player) {
        player.pause();
    }

    @Override
    public final void play(final PlayerControl player) {
        player.play();
    }

    @Override
    public final void seekTo(final PlayerControl player, final long positionMillis) {
        player.seekTo(positionMillis);
    }

    @Override
    public final long getActions(final PlayerControl player) {
        // A null player advertises nothing. Otherwise it returns seek, pause, play and play/pause,
        // which MediaSessionConnector still masks with 0x306.
        return player == null ? 0L : ACTIONS;
    }

    private static final long ACTIONS = PlaybackStateCompat.ACTION_SEEK_TO |
            PlaybackStateCompat.ACTION_PAUSE |
            PlaybackStateCompat.ACTION_PLAY |
            PlaybackStateCompat.ACTION_PLAY_PAUSE;
}
