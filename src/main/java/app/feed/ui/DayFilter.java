package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class DayFilter extends FeedFilters.FilterNode {
    public final long dayTimestamp;

    public DayFilter(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        long dayTimestamp = this.dayTimestamp;
        // A null location never matches. Otherwise it matches only when availabilityState returns
        // 0 for this day timestamp.
        return location != null &&
                FeedItemFormatter.availabilityState(location.getStartDate(), location.getEndpointDuration(), dayTimestamp) == 0;
    }
}
