package app.navigation;

import com.alrelio.wifimeshlib.network.MeshApi.TimeRange;

import java.util.Comparator;

import app.common.Preconditions;

/**
 * Compares {@link TimeRange} instances based on their start time used as sort key.
 */
public final class TimeRangeStartComparator<T> implements Comparator<T> {
    /**
     * Both elements must be TimeRange; any other type fails the cast with ClassCastException.
     */
    @Override
    public int compare(T o1, T o2) {
        TimeRange timeRange1 = (TimeRange) o1;
        TimeRange timeRange2 = (TimeRange) o2;
        return Preconditions.compareLongs(timeRange1.start, timeRange2.start);
    }
}
