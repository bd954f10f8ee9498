/*
 * Filter node matching a location by its own id or, through FocusUtils.matchesId, by its parent
 * feed item.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;
import util.FocusUtils;

public final class ItemIdFilter extends FeedFilters.FilterNode {
    public final String itemId;

    public ItemIdFilter(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        // A null itemId never matches, so the filter then excludes everything.
        if (this.itemId == null) {
            return false;
        }
        FeedItem item = location.getParentFeedItem();
        return this.itemId.equals(location.getId()) || FocusUtils.matchesId(item, this.itemId);
    }
}
