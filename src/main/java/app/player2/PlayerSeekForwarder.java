/*
 * Relays the AdPlayer prepared callback to the owning VoPlayer as notifyEvent(1) and changes no
 * state itself; the null check on the owner throws before any event if the forwarder was built
 * without one.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import app.audio2.BasePlayer;
import app.player.AdPlayer;

public final class PlayerSeekForwarder implements AdPlayer.ReadyListener {
    public final VoPlayer owner;

    public PlayerSeekForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final void onPrepared() {
        BasePlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This sends notifyEvent(1) on prepare, while PlayerInfoForwarder sends 0 on event
        // 8003.
        this$0.notifyEvent(1);
    }
}
