/*
 * Keeps feed locations that are not yet available at one instant, fixed when the filter is built,
 * so every matches call over a list uses the same time.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class FutureFilter extends FeedFilters.FilterNode {
    public final long timestamp;

    public FutureFilter(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        // Matches exactly when FeedItemFormatter.isNotYetAvailableAt returns true for this
        // timestamp.
        return FeedItemFormatter.isNotYetAvailableAt(location, this.timestamp);
    }
}
