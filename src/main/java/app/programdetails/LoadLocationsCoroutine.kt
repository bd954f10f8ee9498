/*
 * Suspending wrapper that asks LocationsInteractor2 for a feed item's locations; a null feed item
 * passes null on.
 */
package app.programdetails

import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.Location
import app.buttonsbar.LocationsInteractor2

internal class LoadLocationsCoroutine (private val feedItem: FeedItem?) {
    suspend operator fun invoke(): List<Location>? {
        return LocationsInteractor2.getLocations(feedItem?.locations)
    }
}
