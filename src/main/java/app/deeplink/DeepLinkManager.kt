/*
 * Resolves a pending deep link into a feed item and opens it, and forwards hub-opening arguments
 * to a context. open builds a result directly from the link's own fields for internal links, or
 * fetches the asset on the IO dispatcher otherwise. It then derives a kind and channel, loads
 * locations with retry, and gives the first item to ItemOpener. ItemOpener may call back into
 * openHubChannel, which packs its arguments into a Bundle under the keys below.
 */
package app.deeplink

import android.content.Context
import androidx.core.os.bundleOf
import app.hub.StateRestorable
import app.locations.StubLocationsRepository
import deeplink.api.DeepLinkServiceProvider
import app.result2.Resource
import app.retry.RetryOperator
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.network.FeedServiceResponse
import com.alrelio.diamondcore.deeplink.network.DeepLinkResponse
import com.alrelio.diamondcore.deeplink.network.DeepLinkResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Bundle keys under which openHubChannel passes each argument to restoreState.
 */
private const val KEY_OPEN_HUB_CHANNEL_ID = "open_hub_channel_id"
private const val KEY_OPEN_HUB_CHANNEL_DATA = "open_hub_channel_data"
private const val KEY_OPEN_HUB_HUB_KEY = "open_hub_hub_key"
private const val KEY_OPEN_HUB_CHANNEL_HUB_IMAGE_URL = "open_hub_channel_hub_image_url"
private const val KEY_OPEN_HUB_CHANNEL_HUB_ENDPOINT = "open_hub_channel_hub_endpoint"
private const val KEY_OPEN_HUB_CHANNEL_HUB_FEED_ITEM = "open_hub_channel_hub_feed_item"

object DeepLinkManager {
    suspend fun open(context: Context, deepLink: PendingDeepLink, tvMode: Boolean) {
        val response = if (deepLink.internalDeepLink) {
            DeepLinkResult().apply {
                id = deepLink.value
                kind = deepLink.kind?.let { listOf(it) }
                channelId = deepLink.channelId
            }
        } else {
            // Any exception from the fetch becomes Resource.Error, so a failed fetch ends as a
            // null response and open returns quietly instead of throwing.
            val resource = try {
                withContext(Dispatchers.IO) {
                    DeepLinkServiceProvider.getDeepLinkAsset(deepLink)
                }
            } catch (e: Exception) {
                Resource.Error(e)
            }
            if (resource is Resource.Success<*>) {
                (resource.data as DeepLinkResponse?)?.result
            } else {
                null
            }
        }
        // A null result or an empty id stops here, which is what makes the !! dereferences below
        // hold.
        if (response?.id.isNullOrEmpty()) return

        // Only the first listed kind is used; with no kinds, an id containing "://videofutur/"
        // gives "vod" and any other id gives "catchup".
        val kind = if (!response!!.kind.isNullOrEmpty()) {
            response.kind!!.first()
        } else {
            if (response.id!!.contains("://videofutur/")) "vod" else "catchup"
        }
        // An explicit channelId wins; otherwise a videofutur id gets the fixed videofutur channel
        // and any other id passes null.
        val channelId = response.channelId?.let { listOf(it) } ?:
                if (response.id!!.contains("://videofutur/")) listOf("channel://videofutur/videofutur") else null

        // subscribeOn puts the request on the IO scheduler, while observeOn makes flatMap and
        // ItemOpener run on the main thread.
        StubLocationsRepository.DEFAULT.loadLocations(response.id!!, kind, channelId)
            .retryWhen(RetryOperator.RetryWithDelay())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            // The first item of the locations feed is handed to the opener
            .flatMap { locationsResponse: Response<FeedServiceResponse> ->
                val items = locationsResponse.body()?.feedItems
                // A missing body or an empty feed becomes an error, which the empty error consumer
                // drops, so nothing is opened.
                if (items != null && !items.isEmpty()) {
                    // Parents are linked across the whole list before only the first item is
                    // emitted.
                    FeedItem.linkParents(items)
                    Observable.just(items.first())
                } else {
                    Observable.error(Exception("Locations feed is nul or empty"))
                }
            }
            // Errors of the locations request are ignored
            .subscribe(ItemOpener(context, tvMode), Consumer<Throwable> { })
    }

    /**
     * Only a context implementing StateRestorable acts on the call; any other context ignores it,
     * and null arguments are put into the bundle as they are.
     */
    fun openHubChannel(context: Context, channelId: String?, data: ArrayList<String>?, hubKey : String?, image : String?, endpoint: PlatformApiEndpoint?, item: FeedItem?) {
        if (context is StateRestorable) {
            context.restoreState(bundleOf(
                KEY_OPEN_HUB_CHANNEL_ID to channelId,
                KEY_OPEN_HUB_CHANNEL_DATA to data,
                KEY_OPEN_HUB_HUB_KEY to hubKey,
                KEY_OPEN_HUB_CHANNEL_HUB_IMAGE_URL to image,
                KEY_OPEN_HUB_CHANNEL_HUB_ENDPOINT to endpoint,
                KEY_OPEN_HUB_CHANNEL_HUB_FEED_ITEM to item
            ))
        }
    }
}
