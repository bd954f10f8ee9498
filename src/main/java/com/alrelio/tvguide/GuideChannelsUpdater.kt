/*
 * Rebuilds the program guide's timeline from a map of channel id to scheduled items, then tells
 * the fragment whether it has content. update() replaces the timeline's rows and per-channel item
 * lists and computes one visible window from all rows. When that window has positive length, each
 * row is reworked to cover it without holes: items are cut to a 06:00-to-06:00 day, placeholders
 * with itemId -1 pad the ends and larger gaps, and short items are lengthened. The fragment's
 * timeline is changed in place, and its listeners are notified only after every row has been
 * rewritten.
 */
package com.alrelio.tvguide

import java.time.LocalDate
import android.text.SpannedString

import app.authority.ChannelsManager
import com.alrelio.diamondcore.base.data.model.FeedItem
import programguide.GuideFragment
import app.drawable.GuideTimeline
import data.image.ImageUrlProvider
import guideentity.ScheduledItem

/**
 * Takes all of its input at construction. GuideItemsLoader builds one per load and calls update()
 * on Dispatchers.Main.
 */
class GuideChannelsUpdater(
    private val tv: EpgFragmentTV,
    private val map: Map<String, List<ScheduledItem<FeedItem>>>,
    private val selectedDate: LocalDate,
    private val startHour: Int,
    private val endHour: Int
) {
    fun update() {
        // Makes one row per map key. A channel that ChannelsManager cannot find still gets a row,
        // with no lcn and isFavourite false. The lcn is shown with a trailing dot, so 5 becomes
        // "5.".
        val list = map.keys.map { channelId ->
            val channel = ChannelsManager.findChannelByKey(channelId)
            val lcn = channel?.lcn?.toString()
            val favourite = channel?.favourite ?: false
            EpgFragmentTV.SimpleChannel(
                id = channelId,
                isFavourite = favourite,
                lcn = if (lcn != null) SpannedString("$lcn.") else null,
                imageUrl = ImageUrlProvider.getInstance().getProgramImageUrl(channelId, startHour, endHour, true)
            )
        }

        val timeline = tv.getGuideTimeline()
        val zone = tv.getZoneId()
        // Taken before the rows are replaced, so that the visible span length can be restored at
        // the end.
        val oldRange = timeline.rangeEnd - timeline.rangeStart

        // Rows and items are replaced, not merged, so channels missing from the new map disappear.
        timeline.rows.clear()
        timeline.itemsByChannel.clear()
        timeline.rows.addAll(list)
        timeline.itemsByChannel.putAll(map)

        // The window starts as the first non-empty row's first start and last end. It then widens
        // to the earliest first start above 0 and the latest last end other than Long.MAX_VALUE.
        // For example, rows spanning [100, 500] and [50, 700] give a window of [50, 700].
        var windowStart: Long? = null
        var windowEnd: Long? = null
        for (row in timeline.rows) {
            val itemsList = timeline.itemsByChannel[row.id] ?: continue
            if (itemsList.isEmpty()) continue

            val first = itemsList.first()
            val last = itemsList.last()

            if (windowStart == null || windowEnd == null) {
                windowStart = first.start
                windowEnd = last.end
            }

            if (windowStart > first.start && first.start > 0L) {
                windowStart = first.start
            }
            if (windowEnd < last.end && last.end != Long.MAX_VALUE) {
                windowEnd = last.end
            }
        }

        // If no row has items, the window falls back to the timeline's current range.
        timeline.windowStart = windowStart ?: timeline.rangeStart
        timeline.windowEnd = windowEnd ?: timeline.rangeEnd

        // If the window has no positive length, the rows keep their lists exactly as they came in
        // the map.
        if (timeline.windowEnd > timeline.windowStart) {
            for (row in timeline.rows) {
                val rowItemsList = timeline.itemsByChannel[row.id] ?: emptyList()
                val itemsList = rowItemsList.toMutableList()

                // A row with no items becomes a single placeholder over the whole window, with no
                // action and not eligible for recording.
                if (itemsList.isEmpty()) {
                    val newItem = ScheduledItem(
                        itemId = -1L,
                        start = timeline.windowStart,
                        end = timeline.windowEnd,
                        range = ScheduledItem.TimeRange(
                            start = timeline.windowStart,
                            end = timeline.windowEnd
                        ),
                        eligibleForRecording = false,
                        action = null,
                        playableAsset = null
                    )
                    itemsList.add(newItem)
                } else {
                    // The day runs from 06:00 on selectedDate to 06:00 the next day in the
                    // fragment's zone, in epoch milliseconds.
                    val h0 = selectedDate.atStartOfDay(zone).withHour(6)
                    val h1 = h0.plusDays(1L).withHour(6)
                    val dayStartMs = h0.toEpochSecond() * 1000L
                    val dayEndMs = h1.toEpochSecond() * 1000L

                    // Keep only the items overlapping the selected day and clamp them to it
                    val iterator = itemsList.listIterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // Drops items that end before the day starts or start at or after its end.
                        // An item ending exactly at dayStartMs is kept.
                        if (item.end < dayStartMs || item.start >= dayEndMs) {
                            iterator.remove()
                            continue
                        }

                        val isOutsideLeft = item.start < dayStartMs
                        val isOutsideRight = item.end > dayEndMs

                        when {
                            // With a day of [1000, 2000], an item at [900, 1500] becomes [1000,
                            // 1500]: only its start is clipped.
                            isOutsideLeft && item.end < dayEndMs -> {
                                iterator.set(item.copy(start = dayStartMs))
                            }
                            // An item at [900, 2500] becomes [1000, 2000]; both ends are clipped.
                            isOutsideLeft -> {
                                iterator.set(item.copy(start = dayStartMs, end = dayEndMs))
                            }
                            // This item starts inside the day but ends after it, so only its end
                            // is clipped.
                            isOutsideRight -> {
                                iterator.set(item.copy(end = dayEndMs))
                            }
                        }
                    }

                    // Narrows the shared window to the day. The window is shared, so the narrowed
                    // value also applies to every row handled after this one.
                    if (timeline.windowStart < dayStartMs) {
                        timeline.windowStart = dayStartMs
                    }
                    if (timeline.windowEnd > dayEndMs) {
                        timeline.windowEnd = dayEndMs
                    }

                    // Pads the row's tail up to the window end. A last item that reaches the
                    // window end is kept, unless it ends at Long.MAX_VALUE; then a placeholder
                    // from its start to the window end replaces it. Otherwise a placeholder is
                    // appended from the last item's end: with a last end of 1800 and a window end
                    // of 2000, it spans [1800, 2000]. A row that the day filter emptied gets one
                    // placeholder over the whole window.
                    val lastExplicitItem = itemsList.lastOrNull()
                    if (lastExplicitItem != null && timeline.windowEnd <= lastExplicitItem.end) {
                        if (lastExplicitItem.end == Long.MAX_VALUE) {
                            val lastIndex = itemsList.size - 1
                            itemsList.removeAt(lastIndex)
                            val start = lastExplicitItem.start
                            val end = timeline.windowEnd
                            itemsList.add(
                                ScheduledItem(
                                    itemId = -1L,
                                    start = start,
                                    end = end,
                                    range = ScheduledItem.TimeRange(
                                        start = start,
                                        end = end
                                    ),
                                    eligibleForRecording = false,
                                    action = null,
                                    playableAsset = null
                                )
                            )
                        }
                    } else {
                        val start = lastExplicitItem?.end ?: timeline.windowStart
                        val end = timeline.windowEnd
                        itemsList.add(
                            ScheduledItem(
                                itemId = -1L,
                                start = start,
                                end = end,
                                range = ScheduledItem.TimeRange(
                                    start = start,
                                    end = end
                                ),
                                eligibleForRecording = false,
                                action = null,
                                playableAsset = null
                            )
                        )
                    }

                    // Mirrors the tail step at the head. A first item starting at or before the
                    // window start is kept, unless its start is 0 or less; then a placeholder from
                    // the window start to its end replaces it. Otherwise a placeholder from the
                    // window start to the first item's start is put at index 0.
                    val firstExplicitItem = itemsList.firstOrNull()
                    if (firstExplicitItem != null && timeline.windowStart >= firstExplicitItem.start) {
                        if (firstExplicitItem.start <= 0L) {
                            itemsList.removeAt(0)
                            val start = timeline.windowStart
                            val end = firstExplicitItem.end
                            itemsList.add(
                                0,
                                ScheduledItem(
                                    itemId = -1L,
                                    start = start,
                                    end = end,
                                    range = ScheduledItem.TimeRange(
                                        start = start,
                                        end = end
                                    ),
                                    eligibleForRecording = false,
                                    action = null,
                                    playableAsset = null
                                )
                            )
                        }
                    } else {
                        val start = timeline.windowStart
                        val end = firstExplicitItem?.start ?: timeline.windowEnd
                        itemsList.add(
                            0,
                            ScheduledItem(
                                itemId = -1L,
                                start = start,
                                end = end,
                                range = ScheduledItem.TimeRange(
                                    start = start,
                                    end = end
                                ),
                                eligibleForRecording = false,
                                action = null,
                                playableAsset = null
                            )
                        )
                    }

                    // Stretch items over small gaps and fill larger gaps with empty items
                    val fillIterator = itemsList.listIterator()
                    while (fillIterator.hasNext()) {
                        val current = fillIterator.next()
                        if (fillIterator.hasNext()) {
                            // Reads the following item without moving the cursor.
                            val nextItem = itemsList[fillIterator.nextIndex()]
                            val gap = nextItem.start - current.end
                            // A gap below gapThreshold, including a negative gap from overlapping
                            // items, is closed by setting the current item's end to the next
                            // item's start.
                            if (gap < GuideTimeline.gapThreshold) {
                                fillIterator.set(current.copy(end = nextItem.start))
                            } else {
                                // add inserts between current and nextItem and leaves the cursor
                                // after the new placeholder. The next pass therefore compares
                                // nextItem with its successor, and the placeholder is not
                                // revisited.
                                fillIterator.add(
                                    ScheduledItem(
                                        itemId = -1L,
                                        start = current.end,
                                        end = nextItem.start,
                                        range = ScheduledItem.TimeRange(
                                            start = current.end,
                                            end = nextItem.start
                                        ),
                                        eligibleForRecording = false,
                                        action = null,
                                        playableAsset = null
                                    )
                                )
                            }
                        }
                    }

                    // Give every item a minimum length, shifting the following items accordingly
                    var expansion = 0L
                    // expansion is how far the previous item's new end runs past its old end,
                    // which is how far the current item's start must move. With a minSlotLength of
                    // 300, items [0, 100] and [100, 1000] become [0, 300] with expansion 200. The
                    // second item's duration is then 1000 - 300 = 700, so it ends up as [300,
                    // 1000].
                    val protectedStart = itemsList.listIterator()
                    while (protectedStart.hasNext()) {
                        val item = protectedStart.next()
                        val duration = item.end - (item.start + expansion)
                        val isLast = !protectedStart.hasNext()

                        // The last item keeps its shifted start, and its end becomes at least its
                        // shifted start plus minSlotLength.
                        if (isLast && (expansion > 0L || duration < GuideTimeline.minSlotLength)) {
                            val s = item.start + expansion
                            protectedStart.set(
                                item.copy(
                                    start = s,
                                    end = maxOf(s + GuideTimeline.minSlotLength, item.end)
                                )
                            )
                            continue
                        }

                        if (duration < GuideTimeline.minSlotLength) {
                            val s = item.start + expansion
                            val newItem = item.copy(
                                start = s,
                                end = s + GuideTimeline.minSlotLength
                            )
                            protectedStart.set(newItem)
                            // Recomputed from each lengthened item, so a run of short items pushes
                            // each following item further along.
                            expansion = newItem.end - item.end
                        } else if (expansion > 0L) {
                            val s = item.start + expansion
                            // The shifted item is still long enough, so only its start moves and
                            // the push stops here.
                            protectedStart.set(item.copy(start = s))
                            expansion = 0L
                        }
                    }
                }
                // The reworked list replaces the map's list for this channel.
                timeline.itemsByChannel[row.id] = itemsList
            }
        }

        val start = timeline.windowStart
        // Keeps the span length the timeline showed before, now anchored at the new window start.
        timeline.setRange(start = start, end = start + oldRange)
        timeline.listeners.forEach { it.onDataChanged() }

        // Empty is chosen only when the map has no channels at all. Channels whose lists are empty
        // still give Content.
        if (map.isEmpty()) {
            tv.setState(GuideFragment.State.Empty())
        } else {
            tv.setState(GuideFragment.State.Content)
        }
    }
}
