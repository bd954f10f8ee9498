package app.player2;

import app.audio2.PlayerControl;
import app.audio2.ProgressReporter;
import app.util.ViewHelpers;

public final class PlayerAdapter extends ProgressReporter {

    public PlayerAdapter(PlayerControl player) {
        super(player);
        // This runs after super(player), so a null player reaches the superclass constructor
        // before it is checked.
        ViewHelpers.checkNotNullParam(player, "player");
    }
}
