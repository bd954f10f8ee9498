/*
 * Immutable card configuration that holds a card type, a platform endpoint, an episode feed item
 * and a series id. equals compares all four fields null-safely through Intrinsics.areEqual, and
 * hashCode folds the same four fields. Two configs built from equal data therefore compare and
 * hash alike.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint;



public final class EndpointCardConfig extends ItemConfig {
    public final String cardType;
    public final PlatformApiEndpoint endpoint;
    public final FeedItem episodeFeedItem;
    public final String seriesId;

    public EndpointCardConfig(String cardType, PlatformApiEndpoint endpoint, FeedItem episodeFeedItem, String seriesId) {
        this.cardType = cardType;
        this.endpoint = endpoint;
        this.episodeFeedItem = episodeFeedItem;
        this.seriesId = seriesId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // instanceof also rejects null and every other ItemConfig subclass, and the final class
        // keeps equals symmetric.
        if (!(other instanceof EndpointCardConfig))
            return false;

        EndpointCardConfig otherExact = (EndpointCardConfig) other;

        return Intrinsics.areEqual(cardType, otherExact.cardType) &&
                Intrinsics.areEqual(endpoint, otherExact.endpoint) &&
                Intrinsics.areEqual(episodeFeedItem, otherExact.episodeFeedItem) &&
                Intrinsics.areEqual(seriesId, otherExact.seriesId);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Each field is folded in as result * 31 + hash, with null counting as 0, so a config with
        // every field null hashes to 0.
        result = 31 * result + ((cardType == null) ? 0 : cardType.hashCode());
        result = 31 * result + ((endpoint == null) ? 0 : endpoint.hashCode());
        result = 31 * result + ((episodeFeedItem == null) ? 0 : episodeFeedItem.hashCode());
        result = 31 * result + ((seriesId == null) ? 0 : seriesId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The printed prefix is ConfigCard1 rather than the class name.
        return "ConfigCard1(cardType=" + cardType + ", endpoint=" + endpoint + ", episodeFeedItem=" + episodeFeedItem + ", seriesId=" + seriesId + ")";
    }
}
