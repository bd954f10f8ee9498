/*
 * Holds the player screen's display state as a data-binding observable: loading flag, button
 * visibility, titles and synopsis, channel and program item, seek and zap abilities, artwork URIs
 * and resolution flags. As a data class, its equality covers all of these properties, and reset
 * returns one instance to its starting values.
 */
package player

import androidx.databinding.BaseObservable
import app.feed2.Channel
import com.alrelio.diamondcore.base.data.model.FeedItem

data class PlayerData(
    var loading: Boolean = false,
    var showChannelListButton: Boolean = false,
    var showBackToLiveButton: Boolean = false,
    var backToLiveOnComplete: Boolean = false,
    var title: CharSequence? = null,
    var subtitle: CharSequence? = null,
    var synopsis: String? = null,
    var channel: Channel? = null,
    var programFeedItem: FeedItem? = null,
    var seriesId: String? = null,
    var canSeekStream: Boolean = false,
    var canZap: Boolean = false,
    var artUris: List<String>? = null,
    var resolutionHd: Boolean = false,
    var resolution4k: Boolean = false,
) : BaseObservable() {

    /**
     * Sets every property back to its constructor default, so the same instance can be reused for
     * the next item.
     */
    fun reset() {
        loading = false
        showChannelListButton = false
        showBackToLiveButton = false
        backToLiveOnComplete = false
        title = null
        subtitle = null
        synopsis = null
        channel = null
        programFeedItem = null
        seriesId = null
        canSeekStream = false
        canZap = false
        artUris = null
        resolutionHd = false
        resolution4k = false
    }
}
