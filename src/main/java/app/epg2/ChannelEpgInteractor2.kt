package app.epg2

import com.alrelio.diamondcore.base.data.model.FeedItem
import epg.network.EpgServiceProvider
import util.filterFocusedChildren

class ChannelEpgInteractor2 {

    suspend fun getEpg(
        channelId: String,
        startTime: Long,
        endTime: Long
    ): List<FeedItem>? {
        val epgResource = EpgServiceProvider.getEpgSync(
            channelList = listOf(channelId),
            startDate = startTime,
            endDate = endTime
        )

        // Null data from the service returns null rather than an empty list, so EpgDataSource
        // skips caching that fetch.
        val epg = epgResource.data ?: return null

        FeedItem.linkParents(epg)

        // Split each program into one item per location
        val programs = ArrayList<FeedItem>().also { destination ->
            epg.filterFocusedChildren("program").forEach { epgItem ->
                val episodes = epgItem.locations
                    ?.map { episode ->
                        FeedItem(id = epgItem.id, type = epgItem.type, locations = listOf(episode)).also {
                            it.metadata = epgItem.metadata
                        }
                    } ?: emptyList()
                destination += episodes
            }
        }

        // Prepared again because the per-location copies are new objects, not the ones prepared
        // above.
        FeedItem.linkParents(programs)

        return programs.sortedWith(comparator = StartTimeComparator)
    }

    private object StartTimeComparator : Comparator<FeedItem> {

        override fun compare(feedItem1: FeedItem, feedItem2: FeedItem): Int {
            // Items without a location or start date sort as time 0, so they come first.
            val day1 = feedItem1.location()?.startDate?.time ?: 0L
            val day2 = feedItem2.location()?.startDate?.time ?: 0L
            return day1.compareTo(day2)
        }
    }
}
