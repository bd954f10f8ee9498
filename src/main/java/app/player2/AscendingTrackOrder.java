package app.player2;

import app.player.SourceInfo;

import java.util.Comparator;

/**
 * A comparator for {@link SourceInfo} by their max bitrate in ascending order.
 */
public final class AscendingTrackOrder<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // Used after the dedupe, so audio tracks run from lowest to highest bitrate.
        return Integer.compare(((SourceInfo) t1).maxBitrate, ((SourceInfo) t2).maxBitrate);
    }
}
