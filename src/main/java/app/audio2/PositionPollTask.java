/*
 * Runs once per second on the timer thread started by BasePlayer.setState in state 5, posting an
 * end check for the stop time to the main handler.
 */
package app.audio2;

import java.util.TimerTask;

public final class PositionPollTask extends TimerTask {
    public final BasePlayer owner;

    public PositionPollTask(BasePlayer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        final PlayerControl.MediaItem mediaItem = owner.getCurrentItem();
        long stopTime = mediaItem != null ? mediaItem.streamStopTimeMs : 0L;
        // Nothing is posted when there is no item or its stop time is not positive.
        if (stopTime > 0L) {
            owner.handler.post(new EndOfMediaCheck(owner, stopTime));
        }
    }
}
