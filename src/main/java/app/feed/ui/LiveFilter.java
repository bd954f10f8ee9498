package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class LiveFilter extends FeedFilters.FilterNode {
    public final long timestamp;

    public LiveFilter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        long timestamp = this.timestamp;
        // A null location never matches. Otherwise it matches only when availabilityState returns
        // 0 for this timestamp.
        return location != null &&
                FeedItemFormatter.availabilityState(location.getStartDate(), location.getEndpointDuration(), timestamp) == 0;
    }
}
