/*
 * A single row in the channel list. It holds one channel and its current feed item and fetches
 * that channel's EPG through SharedEpg. In filter mode 1 it marks itself selected when its channel
 * is the list's current one. The owning list presenter attaches itself through attachView,
 * setPageIndex sets filterMode (which is also passed to requestEpg), and update starts each
 * refresh.
 */
package channellist.presenter

import app.feed2.Channel
import tile.TileDataPresenter2
import com.alrelio.diamondcore.base.data.model.FeedItem
import epg.SharedEpg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChannelListTilePresenterImpl: TileDataPresenter2<FeedPresenter.FeedItemListener>(), FeedScreen {
    /**
     * Here this forwards a click with the channel and its feed item to the view, and only when a
     * channel is set.
     */
    override fun hideLoading() {
        if (isViewAttached()) {
            val channel = this.channel
            if (channel != null) {
                view?.onItemClicked(channel, feedItem)
            }
        }
    }

    override fun getTitle(): String? = channel?.epgId

    var listPresenter: ChannelView? = null
    override fun attachView(channelListPresenter: ChannelView) {
        listPresenter = channelListPresenter
    }

    var filterMode: Int = 0
    override fun setPageIndex(i: Int) {
        filterMode = i
    }

    var channel: Channel? = null

    var feedItem: FeedItem? = null

    init {
        state.omitUnavailableProgram = true
    }

    override fun update(coroutineScope: CoroutineScope) {
        val epgId = channel?.epgId
        // Without a channel, the row is cleared and the metadata reset with null inputs.
        if (epgId == null) {
            if (isViewAttached()) {
                view?.clear()
            }
            getMetadata(coroutineScope, null, null, null, true) {}
            return
        }
        val selectedChannel = listPresenter?.selectedChannel
        if (isViewAttached()) {
            view?.setSelected((filterMode == 1 && selectedChannel != null) && epgId == selectedChannel.epgId)
        }
        // The item as it was before the request. In the callback it is compared by identity: a new
        // instance reloads metadata through getMetadata, and the same instance only calls
        // loadMetadata.
        val cellFeedItem = feedItem

        coroutineScope.launch {
            SharedEpg.requestEpg(coroutineScope, epgId, filterMode, feedItem) { newFeedItem ->
                feedItem = newFeedItem
                if (cellFeedItem !== newFeedItem) {
                    getMetadata(coroutineScope, newFeedItem, null, null, true) {}
                } else {
                    loadMetadata()
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
    }
}
