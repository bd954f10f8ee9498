/*
 * Trims in place, on the computation thread, the locations of each item that has a score entry,
 * then passes the same list to FeedRanker.scoreItems and returns it.
 */
package app.feed3

import app.feed2.ContentSource
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.LocalFeed
import com.alrelio.diamondcore.base.domain.interactor.AbstractInteractor

internal class ScoredItemFilter(
    val interactor: FeedRanker,
    val scores: Map<String, ContentSource>,
    val feed: LocalFeed
) : Function1<List<FeedItem>, List<FeedItem>> {

    override fun invoke(feedItems: List<FeedItem>): List<FeedItem> {
        AbstractInteractor.assertThreadComputation()
        for (feedItem in feedItems) {
            // Items with no entry in scores keep all their locations.
            val contentSource = scores.get(feedItem.id) ?: continue
            // Keep only the locations known to the item's content source
            val itemsToKeep = contentSource.locations?.keys ?: emptySet()
            val children = feedItem.locations ?: continue
            // For example, locations a, b, c with keys {b} leave [b]. A source with null locations
            // removes them all.
            feedItem.locations = children.filter { childItem -> itemsToKeep.contains(childItem.id) }
        }
        FeedRanker.scoreItems(interactor, feed, feedItems, scores)
        return feedItems
    }
}
