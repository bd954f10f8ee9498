/*
 * Forwards an AdPlayer completion callback to its owning VoPlayer by moving that player to state 8
 * with no error attached.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import app.audio2.BasePlayer;
import app.player.AdPlayer;

public final class PlayerCompletionForwarder implements AdPlayer.CompletionCallback {
    public final VoPlayer owner;

    public PlayerCompletionForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final void onComplete() {
        BasePlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setState(8, null);
    }
}
