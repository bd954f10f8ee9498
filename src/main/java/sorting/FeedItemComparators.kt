package sorting

import com.alrelio.diamondcore.base.data.model.FeedItem

/**
 * Orders feed items by their first location, as [LocationComparators.DEFAULT] orders locations;
 * an item with no location comes last.
 */
object FeedItemComparators {

    @JvmField
    val DEFAULT: Comparator<FeedItem> = Comparator { first, second ->
        val firstLocation = first.firstLocation()
        val secondLocation = second.firstLocation()
        when {
            firstLocation == null && secondLocation == null -> 0
            firstLocation == null -> 1
            secondLocation == null -> -1
            else -> LocationComparators.DEFAULT.compare(firstLocation, secondLocation)
        }
    }
}
