/*
 * Builds the flat list of detail rows in two sections: recordings first, then scheduled
 * recordings. For each section it gathers the locations of every feed item, sorts them by start
 * date, and starts one async job per location to load metadata and have the view model create a
 * checkable item. A non-empty section gets a header job with its count at index 0. All jobs run in
 * the caller's scope and are awaited together.
 */
package app.lorrelio

import android.app.Application
import app.metadata.MetadataInteractor
import app.resources4.StringResources
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.npvr.model.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class DetailsBuilder(
    private val recordingItems: List<FeedItem>,
    private val futureItems: List<FeedItem>,
    private val viewModel: NpvrDetailsViewModel
) {

    /**
     * Takes the recording and future item lists and uses the [viewModel] to build each [Item] from them, prepending a header for each section.
     */
    suspend fun build(scope: CoroutineScope): List<Item> {
        // The order of this list is the display order, since awaitAll keeps it.
        val recordingDeferredItems = mutableListOf<Deferred<Item>>()
        val flattenedRecordingLocations: MutableList<FeedItemLocationAll> = mutableListOf()

        //Create a list of all FeedItemLocation sorted by startDate.
        recordingItems.forEach { item ->
            item.locations?.let { locations ->
                flattenedRecordingLocations.addAll(locations)
            }
        }
        // A null start date counts as 0, so it sorts first; the sort is stable, so equal dates
        // keep their feed order.
        val sortedLocations = flattenedRecordingLocations.sortedWith(StartTimeComparator())
        for (location in sortedLocations) {
            val parentFeedItem = location.parentFeedItem
            // A location with no parent feed item yields no row and is left out of the header
            // count.
            parentFeedItem?.also {
                val deferredItem = scope.async {
                    val metadata = MetadataInteractor.getMetadata(it.id)
                    viewModel.createItem(it.id, location.channelEpgId, program = metadata, location = location, fallbackLocation = null, checkable = true)
                }
                recordingDeferredItems.add(deferredItem)
            }
        }
        if (recordingDeferredItems.isNotEmpty()) {
            // The count is read before the header is added, so three location rows give "(3)".
            val count = recordingDeferredItems.size
            recordingDeferredItems.add(
                0, scope.async {
                    Item(
                        Item.Companion.Kind.HEADER,
                        viewModel.getApplication<Application>().getString(StringResources.s_npvr_recordings_section_title),
                        "($count)"
                    )
                }
            )
        }
        val futureDeferredItems = mutableListOf<Deferred<Item>>()
        val futureRecordingLocations: MutableList<FeedItemLocationAll> = mutableListOf()
        futureItems.forEach { item ->
            item.locations?.let { locations ->
                futureRecordingLocations.addAll(locations)
            }
        }
        // Same ordering rule as the recordings section.
        val sortedFutureLocations = futureRecordingLocations.sortedWith(ScheduledStartTimeComparator())
        for (location in sortedFutureLocations) {
            val parentFeedItem = location.parentFeedItem
            parentFeedItem?.also {
                val deferredItem = scope.async {
                    val metadata = MetadataInteractor.getMetadata(it.id)
                    viewModel.createItem(it.id, location.channelEpgId, program = metadata, location = location, fallbackLocation = null, checkable = true)
                }
                futureDeferredItems.add(deferredItem)
            }
        }
        if (futureDeferredItems.isNotEmpty()) {
            val count = futureDeferredItems.size
            futureDeferredItems.add(
                0, scope.async {
                    Item(
                        Item.Companion.Kind.HEADER,
                        viewModel.getApplication<Application>().getString(StringResources.s_npvr_scheduled_recordings_section_title),
                        "($count)"
                    )
                }
            )
        }

        // Results come back in list order, so each header comes before its rows; for example, two
        // recordings and one future give five items. If any job throws, awaitAll throws too.
        return (recordingDeferredItems + futureDeferredItems).awaitAll()
    }
}
