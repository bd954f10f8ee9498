/*
 * Filter node that decides from the parent item's parental age whether a location passes; a
 * missing parent item is rejected.
 */
package app.feed.ui;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll;

public final class ParentalRatingFilter extends FeedFilters.FilterNode {
    public final boolean enabled;
    public final int threshold;

    public ParentalRatingFilter(boolean enabled, int threshold) {
        this.enabled = enabled;
        this.threshold = threshold;
    }

    @Override
    public boolean matches(FeedItemLocationAll location) {
        FeedItem item = location.getParentFeedItem();
        if (item == null)
            return false;
        int itemThreshold = item.getParentalAge();
        // Age 0 always passes, and a disabled filter rejects every other age. Example: threshold
        // -16 passes age 12 but not 16, while threshold 16 passes 16 and 18.
        if (itemThreshold == 0)
            return true;
        if (!this.enabled)
            return false;
        // a negative threshold matches items below its absolute value
        return this.threshold < 0
                ? itemThreshold < Math.abs(this.threshold)
                : itemThreshold >= this.threshold;
    }
}
