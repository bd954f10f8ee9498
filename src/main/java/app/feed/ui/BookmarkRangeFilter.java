/*
 * Keeps feed entries whose watch progress falls inside a percent range, using the bookmark status
 * that the bookmarks manager finds for the parent feed item's id. Entries without a status match.
 * "program" statuses are checked against the range, and every other type is rejected.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

import app.feed2.ContentSource;
import app.sylenix.SyleNixManager;

public final class BookmarkRangeFilter extends FeedFilters.FilterNode {
    public final SyleNixManager bookmarks;
    public final Double minPercent;
    public final Double maxPercent;

    public BookmarkRangeFilter(SyleNixManager bookmarks, final Double minPercent, final Double maxPercent) {
        this.bookmarks = bookmarks;
        this.minPercent = minPercent;
        this.maxPercent = maxPercent;
    }

    @Override
    public boolean matches(FeedItemLocationAll item) {
        FeedItem tgt = item.getParentFeedItem();
        // A missing parent feed item is looked up with a null id.
        ContentSource bookmark = bookmarks.findStatus((tgt == null) ? null : tgt.getId());
        if (null == bookmark) {
            return true;
        }
        if ("program".equals(bookmark.type)) {
            // elapsed time
            long elapsedMillis = bookmark.getElapsedMillis(null, item.getId());
            // percent
            long durationMillis = FeedItemFormatter.parseDurationMillis(item.getEndpointDuration());
            // Progress is clamped to 0..100. For example, 30 minutes elapsed of a 60 minute
            // duration gives 50.0, which a 40..60 range keeps.
            double percent = Math.max(0, Math.min(100, elapsedMillis * 100.0 / durationMillis));
            // Both bounds are inclusive.
            return (minPercent <= percent) && (percent <= maxPercent);
        }
        if ("series".equals(bookmark.type)) {
            return false;
        }
        return false;
    }
}
