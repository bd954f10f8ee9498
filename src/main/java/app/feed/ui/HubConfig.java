/*
 * Hub configuration made of a key, a feed item and a list of channel ids, compared and hashed by
 * all three fields.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;

import java.util.List;



public final class HubConfig extends ItemConfig {
    public final String hubKey;
    public final FeedItem feedItem;
    public final List<String> channelIds;

    public HubConfig(String hubKey, FeedItem feedItem, List<String> channelIds) {
        this.hubKey = hubKey;
        this.feedItem = feedItem;
        this.channelIds = channelIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HubConfig))
            return false;

        HubConfig otherExact = (HubConfig) other;
        // List equality is element-wise and depends on order, so the same ids in a different order
        // make two configs unequal.
        return (Intrinsics.areEqual(hubKey, otherExact.hubKey)
                && Intrinsics.areEqual(feedItem, otherExact.feedItem)
                && Intrinsics.areEqual(channelIds, otherExact.channelIds));
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + ((hubKey == null) ? 0 : hubKey.hashCode());
        result = 31 * result + ((feedItem != null) ? feedItem.hashCode() : 0);
        // channelIds is hashed without a null check, so hashCode requires it to be non-null.
        result = 31 * result + channelIds.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The printed prefix is ConfigHub rather than the class name.
        return "ConfigHub(hubKey=" + hubKey + ", feedItem=" + feedItem + ", channelIds=" + channelIds + ")";
    }
}
