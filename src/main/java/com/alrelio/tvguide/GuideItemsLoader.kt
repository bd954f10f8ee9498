/*
 * Fetches the schedule of each filtered channel that has an epgId, in parallel. Each channel's
 * feed items are turned into ScheduledItem entries, and the resulting map goes to
 * GuideChannelsUpdater on the main thread. The requests run as children of one coroutineScope, so
 * a failure in any of them fails the whole load.
 */
package com.alrelio.tvguide

import java.time.LocalDate
import app.feed.ui.FeedItemFormatter
import epg.ChannelRepository
import guideentity.ScheduledItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import java.util.Date

class GuideItemsLoader(
    private val startMillis: Long,
    private val endMillis: Long,
    private val tv: EpgFragmentTV,
    private val selectedDate: LocalDate,
    private val startHour: Int,
    private val endHour: Int
) {
    suspend operator fun invoke() = kotlinx.coroutines.coroutineScope {
        // Channels without an epgId are skipped and get no row.
        val channels = ChannelRepository.INSTANCE.getFilteredChannels().filter { it.epgId != null }

        val tasks = channels.map { channel ->
            async {
                RequestProgramGuideLoader(channel, startMillis, endMillis).invoke()
            }
        }.awaitAll()

        val map = tasks.map { (channelId, feedItems) ->
            val scheduledItems = feedItems.mapNotNull { feedItem ->
                val context = tv.context
                val playable = feedItem.firstLocation()

                val start: Date?
                val duration: String?

                if (playable != null) {
                    // These kinds use the playable's own start date and duration. Any other kind
                    // reads the scheduled-event fields.
                    val kind = playable.getKind()
                    if (kind in listOf("app", "est", "svod", "tvod", "scheduledevent")) {
                        start = playable.startDate
                        duration = playable.duration
                        playable.matchingScheduledRecordings?.getOrNull(0)
                    } else {
                        start = playable._scheduledEventStartDate
                        duration = playable._scheduledEventDuration
                    }
                } else {
                    start = null
                    duration = null
                }

                // A feed item with no start or no duration is dropped from its row. The end is the
                // start plus the parsed duration in milliseconds.
                if (start != null) {
                    val startMs = start.time
                    val end = if (duration != null) Date(startMs + FeedItemFormatter.parseDurationMillis(duration)) else null
                    if (end != null) {
                        val endMs = end.time
                        val itemId = feedItem.getItemId()
                        val action = GuideItemAction(tv = tv, feedItem = feedItem)

                        return@mapNotNull ScheduledItem(
                            itemId = itemId,
                            start = startMs,
                            end = endMs,
                            range = ScheduledItem.TimeRange(startMs, endMs),
                            eligibleForRecording = true,
                            action = action,
                            playableAsset = feedItem
                        )
                    }
                }
                null
            }
            // A null channel id throws here and aborts the load. If two results share an id, toMap
            // keeps the later one.
            channelId!! to scheduledItems
        }.toMap()

        // The timeline is changed only on the main thread.
        withContext(Dispatchers.Main) {
            GuideChannelsUpdater(tv, map, selectedDate, startHour, endHour).update()
        }
    }
}
