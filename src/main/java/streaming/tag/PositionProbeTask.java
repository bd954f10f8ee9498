/*
 * Timer task that infers play, pause and seek for a replay stream. Each run samples the owner's
 * timeSource and compares the change in reading with the wall-clock time since the previous run.
 * It reports transitions through the owner's notifyEvent and startPolling. reset clears active and
 * reseeds the last reading.
 */
package streaming.tag;

import androidx.core.view.inputmethod.a_2;
import player2.PlayerInterface;
import request.StreamingRequest;

public final class PositionProbeTask extends ProbeTask {
    /**
     * Wall-clock millis of the previous run. Zero means there was no earlier run, so the first
     * sample assumes one second elapsed and no movement.
     */
    public long lastTime = 0;
    public int lastPosition = 0;

    public PositionProbeTask(StreamingTagImpl streamingTagImpl) {
        owner = streamingTagImpl;
    }

    @Override
    public final void reset(int position) {
        active = false;
        lastPosition = position;
    }

    @Override
    public final void run() {
        float elapsed;
        int delta;
        long currentTimeMillis = System.currentTimeMillis();
        long previousTime = lastTime;
        if (!disabled) {
            PlayerInterface.Marker marker = owner.timeSource;
            if (marker != null) {
                int positionSeconds = ((a_2) marker).b();
                if (previousTime != 0) {
                    // Example: runs 1000 ms apart with readings 10 then 11 give elapsed 1.0 and
                    // delta 1. When inactive, that reports PLAY from position 10.
                    elapsed = ((float) (currentTimeMillis - previousTime)) / 1000.0f;
                    delta = positionSeconds - lastPosition;
                } else {
                    elapsed = 1.0f;
                    delta = 0;
                }
                if (active) {
                    // A jump beyond the elapsed time or a backward move is treated as a seek
                    if (((float) delta) > elapsed + 0.9 || delta < 0) {
                        owner.notifyEvent(PlayerInterface.PlaybackState.PAUSE, StreamingRequest.EventType.EVENT, lastPosition);
                        owner.notifyEvent(PlayerInterface.PlaybackState.PLAY, StreamingRequest.EventType.EVENT, positionSeconds);
                        owner.startPolling(PlayerInterface.PlaybackState.PLAY);
                    } else if (delta == 0) {
                        owner.notifyEvent(PlayerInterface.PlaybackState.PAUSE, StreamingRequest.EventType.EVENT, positionSeconds);
                        owner.startPolling(PlayerInterface.PlaybackState.PAUSE);
                        active = false;
                    }
                } else if (((float) delta) > 0.0f && ((float) delta) <= elapsed + 0.9) {
                    owner.notifyEvent(PlayerInterface.PlaybackState.PLAY, StreamingRequest.EventType.EVENT, lastPosition);
                    owner.startPolling(PlayerInterface.PlaybackState.PLAY);
                    active = true;
                }
                lastPosition = positionSeconds;
            }
        }
        // Updated even when disabled or when there is no marker, so the next elapsed time is
        // measured from this run.
        lastTime = currentTimeMillis;
    }
}
