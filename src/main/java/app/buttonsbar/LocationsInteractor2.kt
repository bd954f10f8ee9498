/*
 * Fetches full Location records on the IO dispatcher, starting one async lookup for each feed
 * location whose channelType is null and awaiting them together. Lookups whose result has no data
 * are dropped, a null input gives an empty list, and any exception is logged and turned into an
 * empty list.
 */
package app.buttonsbar

import app.result2.Result
import data.image.DefaultMetadataServiceProvider
import timber.log.Timber
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

object LocationsInteractor2 {

    suspend fun getLocations(locations: List<FeedItemLocationAll>?): List<Location> = try {
        withContext(Dispatchers.IO) {
            val raw = if (locations != null) {
                val deferred: MutableList<Deferred<Result<Location?>>> = mutableListOf()
                for (location in locations) {
                    val channelType = location.channelType
                    if (channelType == null) {
                        val def = async {
                            // A null id makes !! throw inside the async block; awaitAll rethrows
                            // it and the outer catch returns an empty list.
                            DefaultMetadataServiceProvider.instance.getLocationAsync(location.id!!)
                        }
                        deferred.add(def)
                    }
                }
                deferred.awaitAll()
            } else {
                null
            }
            val result = mutableListOf<Location>()
            if (raw != null) {
                for (resource in raw) {
                    resource.data?.let { result.add(it) }
                }
            }
            // Because these ids come from result itself, each item sorts by the first index of its
            // own id, so the order stays the one awaitAll returned (input order), except that
            // items sharing an id move next to the first of them.
            val locationIds: List<String?> = result.map { location ->
                location.id
            }
            // Orders the locations by the position of their id in the fetched list.
            result.sortedWith { a, b -> (locationIds.indexOf(a.id) - locationIds.indexOf(b.id)) }
        }
    } catch (e: Exception) {
        Timber.e(e)
        emptyList()
    }
}
