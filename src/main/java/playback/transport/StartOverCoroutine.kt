/*
 * Restarts a feed item from the beginning on a television player fragment. The player type comes
 * from the cast connection type of the fragment's activity, and metadata is fetched for the item's
 * series. Once the metadata arrives, the back-to-live control is shown right after the playback
 * coroutine is launched, without waiting for playback to start.
 */
package playback.transport

import app.cast.CastManager
import app.audio2.PlayerSession
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.ui.player.tv.PlayerFragmentForTelevision
import kotlinx.coroutines.launch
import player.PlayerTypeMapper

suspend fun startOverCoroutine(
    feedItem: FeedItem,
    source: PlayerFragmentForTelevision,
    doAsUser: FeedItemLocationAll
) {
    val session = PlayerSession()
    // The series id, not the item id, is passed as the item to both getMetadata and startPlayback;
    // the item id is given to startPlayback on its own.
    val item = feedItem.seriesId
    val mode = CastManager.helper.getConnectionType(source.activity)
    val playerViewModel = source.viewModel
    val scope = source.coroutineScope
    val state = PlayerTypeMapper.toPlayerType(mode)
    // The player is stopped and the section refreshed before the new playback
    // is launched.
    playerViewModel.getMetadata(scope, item, feedItem, state, true) { metadata ->
        source.player.stop()
        source.refreshSection()
        source.coroutineScope.launch {
            source.viewModel.startPlayback(
                session, item, feedItem.id, doAsUser, true, metadata, state)
        }
        source.controls?.setBackToLiveVisible(true)
    }

}
