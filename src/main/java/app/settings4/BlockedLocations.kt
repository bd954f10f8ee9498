package app.settings4

import app.authority.ChannelsManager
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll

/**
 * Whether the location plays on a channel that the user has blocked; a missing location, or one
 * whose channel is unknown, is not blocked.
 */
fun isBlockedLocation(location: FeedItemLocationAll?): Boolean {
    val channel = ChannelsManager.findChannelByKey(location?.channelEpgId ?: return false) ?: return false
    return channel.isBlocked()
}
