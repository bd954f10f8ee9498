/*
 * Hub configuration that pairs an id with a feed item and a platform endpoint. equals and hashCode
 * both cover all three fields null-safely, so equal instances behave alike as hash keys.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;



public final class EndpointHubConfig extends ItemConfig {
    public final String id;
    public final FeedItem feedItem;
    public final PlatformApiEndpoint endpoint;

    public EndpointHubConfig(String id, FeedItem feedItem, PlatformApiEndpoint endpoint) {
        this.id = id;
        this.feedItem = feedItem;
        this.endpoint = endpoint;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof EndpointHubConfig))
            return false;

        EndpointHubConfig otherExact = (EndpointHubConfig) other;
        // The configs are equal only when every field matches.
        return (Intrinsics.areEqual(id, otherExact.id)
                && Intrinsics.areEqual(feedItem, otherExact.feedItem)
                && Intrinsics.areEqual(endpoint, otherExact.endpoint));
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The fields are folded as (id * 31 + feedItem) * 31 + endpoint, with null fields counting
        // as 0.
        result = 31 * result + ((id == null) ? 0 : id.hashCode());
        result = 31 * result + ((feedItem == null) ? 0 : feedItem.hashCode());
        result = 31 * result + ((endpoint == null) ? 0 : endpoint.hashCode());

        return result;
    }

    @Override
    public String toString() {
        // The printed prefix is ConfigHub1 rather than the class name.
        return "ConfigHub1(id=" + id + ", feedItem=" + feedItem + ", endpoint=" + endpoint + ")";
    }
}
