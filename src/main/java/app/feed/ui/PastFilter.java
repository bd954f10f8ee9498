package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class PastFilter extends FeedFilters.FilterNode {
    public final long timestamp;

    public PastFilter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean matches(FeedItemLocationAll item) {
        // timestamp is passed to isExpiredAt as the time argument. The filter matches when that
        // call reports expired.
        return FeedItemFormatter.isExpiredAt(item, timestamp);
    }
}
