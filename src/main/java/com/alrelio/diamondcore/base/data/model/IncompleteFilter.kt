package com.alrelio.diamondcore.base.data.model

/**
 * Returns whether the item is incomplete or not.
 */
internal object IncompleteFilter : kotlin.Function1<FeedItem, Boolean> {
    /**
     * Lets firstLocation() skip children that filtering has emptied.
     */
    override fun invoke(item: FeedItem): Boolean = !item.isComplete()
}
