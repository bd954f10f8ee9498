/*
 * Binds tile data onto views and decides what a tile click does. Each bind method takes one view
 * plus tile data or a plain value and sets its image, badge, progress, title or visibility, hiding
 * or clearing the view when the data is absent. Clicks either start channel playback directly or
 * go through AppUtils.resolveWidgetClickAction, whose result type picks between opening a card
 * screen (TV or phone variant), opening a hub through openHub, or starting playback. The class
 * holds no state, so its methods can be called in any order.
 */
package app.tile

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.alrelio.diamondcore.R
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.ui.card.CardActivity
import com.alrelio.diamondcore.ui.card.tv.CardActivityTV
import com.alrelio.diamondcore.ui.common.ChannelLogoView

import app.authority.AuthoritiesManager
import app.authority.ParentalControl
import app.feed.ui.EndpointCardConfig
import app.feed.ui.HubConfig
import app.feed.ui.EndpointHubConfig
import app.feed.ui.ConfigPlayer
import app.feed.ui.KeyedCardConfig
import app.feed2.Channel
import app.hub.StateRestorable
import app.imaging.applyEffects
import app.subscription2.AppUtils
import app.util.setVisibleOrGone
import data.image.ImageUrlProvider
import config.AppConfig
import tile.TileData

import timber.log.Timber

import java.util.ArrayList

class TileBinder {

    /**
     * A String imageUrl is loaded as a bitmap with effects applied, a Drawable is shown as it is,
     * and anything else clears the image; the lock icon with id tile_image_lock in the same parent
     * is shown or hidden alongside.
     */
    fun bindImage(imageView: ImageView, tileData: TileData?) {
        if (imageView.context == null)
            return
        var url = tileData?.imageUrl
        if (url is String) {
            try {
                val requestBuilder = ImageUrlProvider.getInstance().requestManager
                    .asBitmap().load(url)
                // When the PIN has been checked and the tile is within its event window, a
                // different set of effect arguments is used; the && means isWithinEventWindow runs
                // only once pinChecked is true.
                val pinProtect = ParentalControl.pinChecked && tileData!!.isWithinEventWindow()
                if (pinProtect) {
                    requestBuilder
                        .applyEffects(true, 25, 5)
                        .into(imageView)
                } else {
                    // The first applyEffects argument is true only when progress can be shown and
                    // contentKind is neither 4 nor 5.
                    val keepRatio =
                        tileData!!.canShowProgress()
                                && tileData.contentKind != 4
                                && tileData.contentKind != 5
                    requestBuilder
                        .applyEffects(keepRatio, 8, 2)
                        .into(imageView)
                }

                // The parent is cast to ViewGroup, so the image view must sit inside one; a
                // missing lock icon is skipped. This step runs inside the try, so a failure while
                // starting the load leaves the lock icon untouched.
                val lockImageView = (imageView.parent as ViewGroup)
                    .findViewById<ImageView>(R.id.tile_image_lock)
                if (lockImageView != null) {
                    lockImageView.setVisibleOrGone(tileData!!.canShowProgress())
                }
            } catch (e: Exception) {
                // Any failure is logged at debug level and swallowed, leaving the view as it was.
                Timber.d(e)
            }
        } else if (url is Drawable) {
            // A square drawable, e.g. 48x48, is centred without scaling; a non-square one such as
            // 64x32 is cropped to fill the view.
            imageView.scaleType = if (url.intrinsicWidth == url.intrinsicHeight)
                ImageView.ScaleType.CENTER
            else
                ImageView.ScaleType.CENTER_CROP
            imageView.setImageDrawable(url)
        } else {
            imageView.setImageDrawable(null)

            // With no image the lock icon is hidden as well.
            val lockImageView = (imageView.parent as ViewGroup)
                .findViewById<ImageView>(R.id.tile_image_lock)
            if (lockImageView != null)
                lockImageView.setVisibleOrGone(false)
        }
    }

    /**
     * The channel is the parent of the original location's feed item and the episode is the EPG
     * location's feed item; either may be null.
     */
    fun onTileClick(view: View, tileData: TileData?) {
        val channel = (tileData?.originalLocationRef)?.parentFeedItem?.parent
        val episode = (tileData?.epgLocationRef)?.parentFeedItem
        // With no EPG episode and a parent whose kind is "channel", playback starts on that
        // channel without resolving an action.
        if (episode == null && channel != null && channel.kind == "channel") {
            AuthoritiesManager.startPlayback(view.context, null, channel, false)
        } else {
            // The tile's section decides the click action.
            val action = AppUtils.resolveWidgetClickAction(
                tileData?.originalLocationRef?.parentFeedItem?.findSection(),
                channel, episode
            )
            // Card actions return early when they carry no episode feed item; on TV the card also
            // gets the widget key from getWidgetKey.
            if (action is KeyedCardConfig) {
                val episode = action.episodeFeedItem
                    ?: return
                val context = view.context
                if (AppConfig.getInstance(context).isTv) {
                    val widgetKey = getWidgetKey(tileData)
                    CardActivityTV.launch(context, episode, action.seriesId, action.cardType, action.key, widgetKey)
                } else {
                    CardActivity.startCardActivity(context, episode, action.seriesId, action.cardType, action.key)
                }
            } else if (action is EndpointCardConfig) {
                val episode = action.episodeFeedItem
                    ?: return
                val context = view.context
                if (AppConfig.getInstance(context).isTv) {
                    val widgetKey = getWidgetKey(tileData)
                    CardActivityTV.launchWithEndpoint(context, episode, action.seriesId, action.cardType, action.endpoint, widgetKey)
                } else {
                    CardActivity.startCardActivityWithEndpoint(context, episode, action.seriesId, action.cardType, action.endpoint)
                }
            } else if (action is HubConfig) {
                // channelIds is copied into an ArrayList for the hub bundle, and the hub image URL
                // is requested at 400x300 for the action's feed item.
                openHub(
                    view.context, action.feedItem?.id, ArrayList<String>(action.channelIds!!),
                    action.hubKey, ImageUrlProvider.getInstance().getImageUrl(action.feedItem?.id, 400, 300, true),
                    null, null
                )
            } else if (action is EndpointHubConfig) {
                // An endpoint hub passes no channel list or hub key, only the endpoint and feed
                // item.
                openHub(
                    view.context, action.id, null,
                    null, ImageUrlProvider.getInstance().getImageUrl(action.feedItem?.id, 400, 300, true),
                    action.endpoint, action.feedItem
                )
            } else if (action is ConfigPlayer) {
                // Playback starts without playFromStart; an action of any other type does nothing.
                AuthoritiesManager.startPlayback(view.context, action.seriesId, action.episodeFeedItem, false)
            }
        }
    }

    /**
     * Passes the hub arguments to the context as one bundle through restoreState; when the context
     * is not a StateRestorable, nothing happens. Null arguments are stored as null entries under
     * their keys.
     */
    fun openHub(context: Context, selectedChannelId: String?, channelData: ArrayList<String>?,
                hubKey: String?, imageUrl: String?, endpoint: PlatformApiEndpoint?, episode: FeedItem?) {
        (context as? StateRestorable)?.let { restorable ->
            restorable.restoreState(
                bundleOf(
                    "open_hub_channel_id" to selectedChannelId,
                    "open_hub_channel_data" to channelData,
                    "open_hub_hub_key" to hubKey,
                    "open_hub_channel_hub_image_url" to imageUrl,
                    "open_hub_channel_hub_endpoint" to endpoint,
                    "open_hub_channel_hub_feed_item" to episode)
            )
        }
    }

    /**
     * Returns the id of the first image tagged "no-text", taken from seriesImages when kind is 1
     * and from programImages otherwise; the result is null when the tile, the list or a match is
     * missing.
     */
    private fun getWidgetKey(tileData: TileData?) =
        if (tileData?.kind == 1)
            tileData?.seriesImages?.firstOrNull { it?.tags?.contains("no-text") == true }?.id
        else
            tileData?.programImages?.firstOrNull { it?.tags?.contains("no-text") == true }?.id

    /**
     * A hidden logo also has its channel cleared, so the view keeps no earlier channel.
     */
    fun bindChannelLogo(view: ChannelLogoView, channel: Channel?, visible: Boolean) {
        if (channel != null && visible) {
            view.setVisibleOrGone(true)
            view.setChannel(channel)
        } else {
            view.setVisibleOrGone(false)
            view.setChannel(null)
        }
    }

    // check holds an unboxed enum value (ordinal + 1), 0 meaning none
    fun bindBadge(view: AppCompatImageView, check: Int) {
        // Only 5 and 6 show the badge, each with its own drawable; every other value, including 0,
        // hides it.
        when (check) {
            5 -> {
                view.isVisible = true
                view.setBackgroundResource(R.drawable.hint_future)
            }
            6 -> {
                view.isVisible = true
                view.setBackgroundResource(R.drawable.hint_preview)
            }
            else -> {
                view.isVisible = false
            }
        }
    }

    fun setVisibilityFlag(view: View, value: Boolean?) {
        // A null value counts as false and hides the view.
        view.isVisible = value == true
    }

    fun setVisibilityState(view: View, value: Int) {
        // Only the value 1 shows the view.
        view.isVisible = value == 1
    }

    /**
     * Both values are converted from milliseconds to whole seconds, and the bar is visible only
     * while progress is below the total; e.g. current 30000 and total 120000 give 30 of 120 and a
     * visible bar, while a missing total, or current equal to total, hides it.
     */
    fun bindProgress(progressBar: ProgressBar, current: Long?, total: Long?) {
        val progressSeconds = (current ?: 0L) / 1000
        val maxSeconds = (total ?: 0L) / 1000
        progressBar.isVisible = progressSeconds in 0..<maxSeconds
        // ProgressBar.min exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            progressBar.min = 0
        progressBar.max = maxSeconds.toInt()
        progressBar.progress = progressSeconds.toInt()
    }

    fun bindTitle(view: TextView, tileData: TileData?) {
        view.text = tileData?.title
        // A tile with a subtitle keeps its title to one line; one without lets the title wrap to
        // two.
        if (tileData?.subtitle.isNullOrEmpty()) {
            view.setSingleLine(false)
            view.maxLines = 2
        } else {
            view.setSingleLine()
            view.maxLines = 1
        }
    }

    fun bindDescription(view: TextView, tileData: TileData?) {
        view.text = tileData?.subtitle
        // isInvisible keeps the view's layout space when the subtitle is empty, unlike GONE.
        view.isInvisible = tileData?.subtitle.isNullOrEmpty()
    }
}
