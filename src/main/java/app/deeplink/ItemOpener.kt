/*
 * Turns a feed item into a screen by resolving its click action through AppUtils and dispatching
 * on the action's type to a card screen, a hub or playback. It serves as the success consumer in
 * DeepLinkManager.open, and hub actions route back to DeepLinkManager.openHubChannel.
 */
package app.deeplink

import android.content.Context
import app.authority.AuthoritiesManager
import app.feed.ui.EndpointHubConfig
import app.feed.ui.EndpointCardConfig
import app.feed.ui.HubConfig
import app.feed.ui.KeyedCardConfig
import app.feed.ui.ConfigPlayer
import app.subscription2.AppUtils
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.ui.card.CardActivity
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV
import data.image.ImageUrlProvider
import io.reactivex.functions.Consumer

/**
 * Executor of click action.
 */
class ItemOpener(private val context: Context, private val tvMode: Boolean) : Consumer<Any?> {

    /**
     * The value must be a FeedItem; null or any other type makes the cast throw.
     */
    override fun accept(feedItem: Any?) {
        val action = AppUtils.resolveWidgetClickAction(null, null, feedItem as FeedItem)
        // An action of any other type falls through and nothing is opened.
        when(action) {
            is KeyedCardConfig -> {
                // A card action without an episode item opens nothing; tvMode chooses the TV
                // activity over the phone one.
                action.episodeFeedItem?.let { item ->
                    if (tvMode) {
                        CardActivityTV.launch(context, item, action.seriesId, action.cardType,
                            action.key,null)
                    } else {
                        CardActivity.startCardActivity(context, item, action.seriesId, action.cardType,
                            action.key)
                    }
                }
            }

            is EndpointCardConfig -> {
                action.episodeFeedItem?.let { item ->
                    if (tvMode) {
                        CardActivityTV.launchWithEndpoint(context, item, action.seriesId, action.cardType,
                            action.endpoint,null)
                    } else {
                        CardActivity.startCardActivityWithEndpoint(context, item, action.seriesId, action.cardType, action.endpoint)
                    }
                }
            }

            is HubConfig -> DeepLinkManager.openHubChannel(context, action.feedItem?.id,
                ArrayList(action.channelIds), action.hubKey, ImageUrlProvider.getInstance().getImageUrl(action.feedItem?.id, 400, 300, true),null, null)

            is EndpointHubConfig -> DeepLinkManager.openHubChannel(context, action.id,
                null, null, ImageUrlProvider.getInstance().getImageUrl(action.feedItem?.id, 400, 300, true),
                action.endpoint, action.feedItem)

            is ConfigPlayer -> AuthoritiesManager.startPlayback(context, action.seriesId, action.episodeFeedItem, false)
        }
    }
}
