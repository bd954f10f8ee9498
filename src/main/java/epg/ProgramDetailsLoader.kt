package epg

import app.audio2.PlayerSession
import app.feed2.Channel
import com.alrelio.diamondcore.base.data.model.FeedItem
import kotlinx.coroutines.CoroutineScope
import player.PlayerViewModel

/**
 * Reloads the programme details of the channel being played once the guide has its current
 * programme: the player screen's view model loads the feed item's metadata into playerData, the
 * session's current item takes it as its metadata, and the screen's onPlaybackReady picks it up.
 */
object ProgramDetailsLoader {
    fun load(scope: CoroutineScope, session: PlayerSession, programId: String?, feedItem: FeedItem, channel: Channel) {
        val viewModel = ChannelRepository.INSTANCE.playerViewModel ?: return
        // Only the player that shows this channel takes its programme.
        if (viewModel.playerData.channel?.epgId != channel.epgId) return
        val item = session.player?.get()?.currentItem ?: return
        // The player already shows this programme.
        if (item.metadata?.firstOrNull()?.programId == programId) return
        viewModel.getMetadata(scope, null, feedItem, PlayerViewModel.PlaybackTarget.LocalPlayer) { metadata ->
            item.metadata = listOfNotNull(metadata)
        }
    }
}
