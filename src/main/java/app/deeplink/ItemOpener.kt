package app.deeplink

import android.content.Context
import app.authority.AuthoritiesManager
import app.feed.ui.EndpointHubConfig
import app.feed.ui.EpisodeCardConfig
import app.feed.ui.HubConfig
import app.feed.ui.KeyedCardConfig
import app.feed.ui.PlayerConfig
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
     * The cast needs a non-null FeedItem. Null or any other type throws here, before any action is
     * resolved.
     */
    override fun accept(feedItem: Any?) {
        val action = AppUtils.resolveWidgetClickAction(null, null, feedItem as FeedItem)
        // Action types not listed below fall through this when without opening anything.
        when(action) {
            is KeyedCardConfig -> {
                // A card config without an episode item opens nothing.
                action.episodeFeedItem?.let { item ->
                    if (tvMode) {
                        // The TV screen takes one extra trailing argument, which is always null
                        // here.
                        CardActivityTV.startCardActivity(context, item, action.seriesId, action.cardType,
                            action.key,null)
                    } else {
                        CardActivity.startCardActivity(context, item, action.seriesId, action.cardType,
                            action.key)
                    }
                }
            }

            is EpisodeCardConfig -> {
                action.episodeFeedItem?.let { item ->
                    if (tvMode) {
                        CardActivityTV.startCardActivityWithEndpoint(context, item, action.seriesId, action.cardType,
                            action.endpoint,null)
                    } else {
                        CardActivity.startCardActivityWithEndpoint(context, item, action.seriesId, action.cardType, action.endpoint)
                    }
                }
            }

            is HubConfig -> DeepLinkManager.openHubChannel(context, action.feedItem?.modelType,
                ArrayList(action.channelIds), action.hubKey, ImageUrlProvider.getInstance().getImageUrl(action.feedItem?.modelType, 400, 300, true),null, null)

            is EndpointHubConfig -> DeepLinkManager.openHubChannel(context, action.id,
                null, null, ImageUrlProvider.getInstance().getImageUrl(action.feedItem?.modelType, 400, 300, true),
                action.endpoint, action.feedItem)

            is PlayerConfig -> AuthoritiesManager.startPlayback(context, action.contentId,action.feedItem,false)
        }
    }
}
