/*
 * Fetches one channel's EPG for a time window and turns it into a flat list sorted by start time.
 * The network result is unwrapped, and each "program" item is copied once per location so that
 * every copy carries exactly one location. Parents are linked on the raw result and again on the
 * copies.
 */
package app.epg2

import com.alrelio.diamondcore.base.data.model.FeedItem
import epg.network.EpgServiceProvider
import app.result2.Resource
import util.FocusUtils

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

        // Any non-success resource, or a success with null data, returns null rather than an empty
        // list.
        val epg = (epgResource as? Resource.Success)?.data ?: return null

        FeedItem.linkParents(epg)

        // Split each program into one item per location
        val programs = ArrayList<FeedItem>().also { destination ->
            FocusUtils.filterByKind(epg, "program").forEach { epgItem ->
                // The kind follows from the id, so each copy keeps the program's id, elements
                // and parental guidance with just one of its locations.
                val episodes = epgItem.locations
                    ?.map { episode ->
                        FeedItem(
                            id = epgItem.id,
                            elements = epgItem.elements,
                            locations = listOf(episode),
                            parentalGuidance = epgItem.parentalGuidance
                        )
                    } ?: emptyList()
                // For example, a program with three locations adds three items, and a program with
                // null locations adds none.
                destination += episodes
            }
        }

        // The copies are new objects, so linking runs again on them.
        FeedItem.linkParents(programs)

        // sortedWith is stable, so items with equal start times keep their split order.
        return programs.sortedWith(comparator = StartTimeComparator)
    }

    private object StartTimeComparator : Comparator<FeedItem> {

        override fun compare(feedItem1: FeedItem, feedItem2: FeedItem): Int {
            // An item with no location or no start date counts as time 0 and sorts first.
            val day1 = feedItem1.firstLocation()?.startDate?.time ?: 0L
            val day2 = feedItem2.firstLocation()?.startDate?.time ?: 0L
            return day1.compareTo(day2)
        }
    }
}
