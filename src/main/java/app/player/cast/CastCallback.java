package app.player.cast;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Only a status update reacts, by applying the client status again.
 */
public final class CastCallback extends RemoteMediaClient.Callback {
    public final PlayerCast player;

    public CastCallback(PlayerCast playerCast) {
        super();
        this.player = playerCast;
    }

    @Override
    public final void onStatusUpdated() {
        PlayerCast.updateStatus(this.player);
    }
}
