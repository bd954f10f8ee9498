/*
 * Passes AdPlayer buffering updates straight to the owning VoPlayer's onBufferProgress, unchanged
 * and unchecked, so the percent keeps whatever range the engine reports.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import app.audio2.BasePlayer;
import app.player.AdPlayer;

public final class PlayerEventForwarder implements AdPlayer.StateListener {
    public final VoPlayer owner;

    public PlayerEventForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        BasePlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBufferProgress(percent);
    }
}
