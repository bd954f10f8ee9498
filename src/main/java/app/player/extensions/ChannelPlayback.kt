@file:JvmName("ChannelPlayback")

package app.player.extensions

import app.feed2.Channel
import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision
import epg.ChannelRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Tunes the TV player to [channel] (zapping with left/right, or a card of the channel row): the
 * switch goes through the PIN check and runs in [scope]. Returns false when the fragment is no
 * longer attached, so the caller can leave the key to the default handling.
 */
fun playChannel(fragment: PlayerFragmentForTelevision, scope: CoroutineScope, channel: Channel): Boolean {
    val context = fragment.context ?: return false
    ChannelRepository.INSTANCE.switchChannel(context, scope, channel, null)
    return true
}
