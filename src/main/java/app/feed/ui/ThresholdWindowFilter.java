package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class ThresholdWindowFilter extends FeedFilters.FilterNode {
    public final Double threshold;
    public final long windowMillis;

    public ThresholdWindowFilter(final Double threshold, long windowMillis) {
        this.threshold = threshold;
        this.windowMillis = windowMillis;
    }

    @Override
    public boolean matches(FeedItemLocationAll item) {
        // All matching is delegated to LocationBadges.isPlayableAt, with both fields passed
        // through unchanged.
        return LocationBadges.isPlayableAt(item, threshold, windowMillis);
    }
}
