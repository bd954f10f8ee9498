package app.player2;

import app.player.SourceInfo;

import java.util.Comparator;

/**
 * A comparator for {@link SourceInfo} by their max resolution in descending order.
 */
public final class DescendingTrackOrder<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        // The arguments are swapped for descending order. The widest source sorts first, which
        // decides which duplicate the dedupe keeps.
        return Integer.compare(((SourceInfo) t2).maxResolution, ((SourceInfo) t1).maxResolution);
    }
}
