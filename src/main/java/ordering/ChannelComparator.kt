package ordering

import app.feed2.Channel

/** Orders channels by channel number (lcn), then by id, so equal numbers keep a stable order. */
object ChannelComparator : Comparator<Channel> {
    override fun compare(first: Channel, second: Channel): Int {
        val byNumber = first.lcn.compareTo(second.lcn)
        return if (byNumber != 0) byNumber else compareValues(first.id, second.id)
    }
}
