/*
 * Immutable value that pairs an episode feed item with a series id as an ItemConfig. Equality,
 * hashing and the text form are built from just these two fields, so two instances with equal
 * fields count as the same config.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;

import com.alrelio.diamondcore.base.data.model.FeedItem;


public final class ConfigPlayer extends ItemConfig {
  public final FeedItem episodeFeedItem;
  public final String seriesId;

  public ConfigPlayer(FeedItem episodeFeedItem, String seriesId) {
    super();
    this.episodeFeedItem = episodeFeedItem;
    this.seriesId = seriesId;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ConfigPlayer)) {
      return false;
    }
    ConfigPlayer configPlayer = (ConfigPlayer) obj;
    return Intrinsics.areEqual(episodeFeedItem, configPlayer.episodeFeedItem) && Intrinsics.areEqual(seriesId, configPlayer.seriesId);
  }

  @Override
  public final int hashCode() {
    // Null fields hash as 0; the item's hash is multiplied by 31 before the series hash is added,
    // so swapping values changes the result.
    int result = (episodeFeedItem != null ? episodeFeedItem.hashCode() : 0) * 31;
    return result + (seriesId != null ? seriesId.hashCode() : 0);
  }

  @Override
  public final String toString() {
    return "ConfigPlayer(episodeFeedItem=" + episodeFeedItem + ", seriesId=" + seriesId + ")";
  }
}
