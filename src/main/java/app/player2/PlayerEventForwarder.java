package app.player2;

import app.audio2.BasePlayer;
import app.player.AdPlayer;
import app.util.ViewHelpers;

public final class PlayerEventForwarder implements AdPlayer.StateListener {
    public final VoPlayer owner;

    public PlayerEventForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        BasePlayer this$0 = this.owner;
        ViewHelpers.checkNotNullParam(this$0, "this$0");
        // The buffering percent is passed through unchanged, with no range check.
        this$0.onBufferProgress(percent);
    }
}
