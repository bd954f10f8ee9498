// Stand-in for the Android TV program-guide library's guide model (not served by any registry), in the
// package its callers import: the channel rows, each row's scheduled items, the window the data covers
// and the visible range; listeners are told when the data changes.
package app.drawable

import guideentity.ChannelRow
import guideentity.ScheduledItem

class GuideTimeline<T> {
    companion object {
        /** Gaps shorter than this between two items are closed by stretching the first one. */
        const val gapThreshold = 2L * 60 * 1000
        /** The shortest item shown, so each one keeps a cell that can take focus. */
        const val minSlotLength = 2L * 60 * 1000
    }

    interface Listener {
        fun onDataChanged()
    }

    val rows = mutableListOf<ChannelRow>()
    val itemsByChannel = mutableMapOf<String, List<ScheduledItem<T>>>()
    val listeners = mutableListOf<Listener>()
    var windowStart = 0L
    var windowEnd = 0L
    var rangeStart = 0L
        private set
    var rangeEnd = 0L
        private set

    val channels: List<ChannelRow> get() = rows
    val schedulesByChannel: Map<String, List<ScheduledItem<T>>> get() = itemsByChannel

    fun setRange(start: Long, end: Long) {
        rangeStart = start
        rangeEnd = end
    }
}
