/*
 * Card configuration that names its target by a string key and also carries a card type, an
 * episode feed item and a series id. equals and hashCode use all four fields null-safely, so
 * configs built from equal data can stand in for each other as keys.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;



public final class KeyedCardConfig extends ItemConfig {
    public final String cardType;
    public final String key;
    public final FeedItem episodeFeedItem;
    public final String seriesId;

    public KeyedCardConfig(String cardType, String key, FeedItem episodeFeedItem, String seriesId) {
        this.cardType = cardType;
        this.key = key;
        this.episodeFeedItem = episodeFeedItem;
        this.seriesId = seriesId;
    }

    @Override
    public String toString() {
        return "ConfigCard(cardType=" + cardType + ", key=" + key + ", episodeFeedItem=" + episodeFeedItem + ", seriesId=" + seriesId + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        // instanceof also rejects null and other ItemConfig subclasses.
        if (!(other instanceof KeyedCardConfig))
            return false;
        KeyedCardConfig otherExact = (KeyedCardConfig) other;
        return Intrinsics.areEqual(cardType, otherExact.cardType)
                && Intrinsics.areEqual(key, otherExact.key)
                && Intrinsics.areEqual(episodeFeedItem, otherExact.episodeFeedItem)
                && Intrinsics.areEqual(seriesId, otherExact.seriesId);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The fields are folded as ((cardType * 31 + key) * 31 + episodeFeedItem) * 31 + seriesId,
        // with null counting as 0.
        result = 31 * result + ((cardType == null) ? 0 : cardType.hashCode());
        result = 31 * result + ((key == null) ? 0 : key.hashCode());
        result = 31 * result + ((episodeFeedItem == null) ? 0 : episodeFeedItem.hashCode());
        result = 31 * result + ((seriesId == null) ? 0 : seriesId.hashCode());
        return result;
    }
}
