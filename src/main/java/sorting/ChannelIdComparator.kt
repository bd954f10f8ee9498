package sorting

import app.authority.ChannelsManager
import ordering.ChannelComparator

/**
 * Orders channel ids (epg ids) as their channels are ordered by [ChannelComparator]; an id with no
 * loaded channel counts as a channel of its own with the default number.
 */
object ChannelIdComparator : Comparator<String> {
    override fun compare(first: String, second: String): Int {
        val firstChannel = ChannelsManager.findChannelByKey(first)
        val secondChannel = ChannelsManager.findChannelByKey(second)
        if (firstChannel == null || secondChannel == null) return compareValues(first, second)
        return ChannelComparator.compare(firstChannel, secondChannel)
    }
}
