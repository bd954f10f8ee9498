/*
 * Relays AdPlayer size changes to the owning player's handler as message 5, with width and height
 * in arg1 and arg2, so they are processed on the handler's thread rather than the caller's.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;

import app.audio2.BasePlayer;
import app.player.AdPlayer;

public final class PlayerProgressForwarder implements AdPlayer.ProgressListener {
    public final VoPlayer owner;

    public PlayerProgressForwarder(VoPlayer voPlayer) {
        this.owner = voPlayer;
    }

    @Override
    public final void onSizeChanged(int width, int height) {
        BasePlayer this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Handler handler = this$0.handler;
        handler.sendMessage(handler.obtainMessage(5, width, height));
    }
}
