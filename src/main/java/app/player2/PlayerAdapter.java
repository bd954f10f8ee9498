/*
 * Adapts a PlayerControl to ProgressReporter, adding only a null check that runs after the
 * superclass constructor.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import app.audio2.PlayerControl;
import app.audio2.ProgressReporter;

public final class PlayerAdapter extends ProgressReporter {

    public PlayerAdapter(PlayerControl player) {
        super(player);
        Intrinsics.checkNotNullParameter(player, "player");
    }
}
