/*
 * Keeps feed locations that can be played at one fixed instant, given a time-shift allowance. Both
 * values are captured at construction, so repeated matches calls over a list use the same inputs.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class PlayableFilter extends FeedFilters.FilterNode {
    public final Double timeShiftMillis;
    public final long timestamp;

    public PlayableFilter(final Double timeShiftMillis, long timestamp) {
        this.timeShiftMillis = timeShiftMillis;
        this.timestamp = timestamp;
    }

    @Override
    public boolean matches(FeedItemLocationAll item) {
        // All matching is delegated to LocationBadges.isPlayableAt, with both fields passed
        // through unchanged.
        return LocationBadges.isPlayableAt(item, timeShiftMillis, timestamp);
    }
}
