/*
 * Maps each cast connection type one-to-one onto a PlayerViewModel playback target. Any value
 * outside the three handled throws NoWhenBranchMatchedException, and a null argument fails the
 * not-null check first.
 */
package player;

import app.cast.CastManager;

public final class PlayerTypeMapper {
    public static final PlayerViewModel.PlaybackTarget toPlayerType(CastManager.ConnectionType connectionType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(connectionType, "<this>");
        switch (connectionType) {
            case Local:
                return PlayerViewModel.PlaybackTarget.LocalPlayer;
            case Chromecast:
                return PlayerViewModel.PlaybackTarget.Chromecast;
            case Evvera:
                return PlayerViewModel.PlaybackTarget.Evvera;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
