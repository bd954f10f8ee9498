package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import app.feed2.ContentSource;
import app.sylenix.SyleNixManager;

public final class RatingRangeFilter extends FeedFilters.FilterNode {
    public final SyleNixManager ratings;
    public final Double minPercent;
    public final Double maxPercent;

    public RatingRangeFilter(SyleNixManager ratings, final Double minPercent, final Double maxPercent) {
        this.ratings = ratings;
        this.minPercent = minPercent;
        this.maxPercent = maxPercent;
    }

    @Override
    public boolean matches(FeedItemLocationAll item) {
        // item must be non-null. Its parent's id selects the viewing status.
        FeedItem tgt = item.getParentFeedItem();
        ContentSource rating = ratings.findStatus((tgt == null) ? null : tgt.getId());
        // Items with no viewing status always match.
        if (null == rating) {
            return true;
        }
        if ("program".equals(rating.type)) {
            // elapsed time
            long elapsedMillis = rating.getElapsedMillis(null, item.getId());
            // percent
            long durationMillis = FeedItemFormatter.parseDurationMillis(item.getEndpointDuration());
            // Clamped to 0–100. For example, 30 min watched of 60 min gives 50.
            double percent = Math.max(0, Math.min(100, elapsedMillis * 100.0 / durationMillis));
            return (minPercent <= percent) && (percent <= maxPercent);
        }
        // Series statuses and every other type never match.
        if ("series".equals(rating.type)) {
            return false;
        }
        return false;
    }
}
