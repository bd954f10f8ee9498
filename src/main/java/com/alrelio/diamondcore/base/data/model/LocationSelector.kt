package com.alrelio.diamondcore.base.data.model

/**
 * Selects the first location contained in the FeedItem.
 */
internal object LocationSelector : kotlin.Function1<FeedItem, FeedItemLocationAll?> {
    /**
     * Recurses, so a container yields its own cached pick.
     */
    override fun invoke(item: FeedItem): FeedItemLocationAll? = item.firstLocation()
}
