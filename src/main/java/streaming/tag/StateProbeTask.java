/*
 * Timer task for live streams that reads the owner's stateSource each run and reports only edges.
 * Leaving PLAY sends STOP, and entering PLAY sends PLAY; each is followed by startPolling with
 * that state.
 */
package streaming.tag;

import player2.PlayerInterface;
import request.StreamingRequest;

public final class StateProbeTask extends ProbeTask {
    public StateProbeTask(StreamingTagImpl streamingTagImpl) {
        owner = streamingTagImpl;
    }

    @Override
    public final void reset(int position) {
        // The position is ignored here. Clearing active lets the next PLAY reading be reported
        // again.
        active = false;
    }

    @Override
    public final void run() {
        if (!disabled) {
            PlayerInterface.StateProvider provider = owner.stateSource;
            if (provider != null) {
                PlayerInterface.PlaybackState state = provider.getState();
                // Any state other than PLAY, including null, counts as having left playback.
                if (active && PlayerInterface.PlaybackState.PLAY != state) {
                    active = false;
                    owner.sendEvent(PlayerInterface.PlaybackState.STOP, StreamingRequest.EventType.EVENT);
                    owner.startPolling(PlayerInterface.PlaybackState.STOP);
                } else if (!active && PlayerInterface.PlaybackState.PLAY == state) {
                    active = true;
                    owner.sendEvent(PlayerInterface.PlaybackState.PLAY, StreamingRequest.EventType.EVENT);
                    owner.startPolling(PlayerInterface.PlaybackState.PLAY);
                }
            }
        }
    }
}
