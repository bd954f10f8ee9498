/*
 * Filter node that compares a location's availability end with a fixed base time plus a tolerance.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import java.util.Date;

/**
 * Matches locations whose availability ends no later than the base time plus the tolerance.
 */
public final class EndTimeFilter extends FeedFilters.FilterNode {
    public final long baseTimeMillis;
    public final double toleranceFactor;

    public EndTimeFilter(long baseTimeMillis, double toleranceFactor) {
        this.baseTimeMillis = baseTimeMillis;
        this.toleranceFactor = toleranceFactor;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        Date endpointEndDate = location.getAvailabilityEndDate();
        // A missing end date counts as 0, so such locations pass whenever baseTimeMillis plus
        // toleranceFactor is at least 0.
        long endpointEnd = endpointEndDate == null ? 0 : endpointEndDate.getTime();
        return this.baseTimeMillis + this.toleranceFactor >= endpointEnd;
    }
}
