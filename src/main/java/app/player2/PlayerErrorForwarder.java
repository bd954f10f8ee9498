/*
 * Turns an AdPlayer error pair (what, extra) into state 9 on the owning VoPlayer, carrying both
 * codes in a PlayerError.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import app.audio2.BasePlayer;
import app.audio2.PlayerControl;
import app.player.AdPlayer;

public final class PlayerErrorForwarder implements AdPlayer.EventFilter {
    public final VoPlayer owner;

    public PlayerErrorForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final boolean accept(int what, int extra) {
        BasePlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setState(9, new PlayerControl.PlayerError(what, extra));
        // Returning true reports every error as handled.
        return true;
    }
}
