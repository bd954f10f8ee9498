package app.deeplink

import android.content.Context
import androidx.core.os.bundleOf
import app.hub.StateRestorable
import app.locations.StubLocationsRepository
import app.player.source.PlatformRequests
import app.result2.Resource
import app.retry.RetryOperator
import ar.p_2
import bo.s_2
import com.bumptech.glide.h_2
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.network.FeedServiceResponse
import com.alrelio.diamondcore.deeplink.network.DeepLinkResponse
import com.alrelio.diamondcore.deeplink.network.DeepLinkResult
import gn.e_2
import jn.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nn.g_2
import pn.m_2
import pn.r_2
import retrofit2.Response
import java.util.Objects

private const val KEY_OPEN_HUB_CHANNEL_ID = "open_hub_channel_id"
private const val KEY_OPEN_HUB_CHANNEL_DATA = "open_hub_channel_data"
private const val KEY_OPEN_HUB_HUB_KEY = "open_hub_hub_key"
private const val KEY_OPEN_HUB_CHANNEL_HUB_IMAGE_URL = "open_hub_channel_hub_image_url"
private const val KEY_OPEN_HUB_CHANNEL_HUB_ENDPOINT = "open_hub_channel_hub_endpoint"
private const val KEY_OPEN_HUB_CHANNEL_HUB_FEED_ITEM = "open_hub_channel_hub_feed_item"

object DeepLinkManager {
    suspend fun open(context: Context, deepLink: PendingDeepLink, tvMode: Boolean) {
        // Internal deep links already carry their target, so no platform request is made for them.
        val response = if (deepLink.internalDeepLink) {
            DeepLinkResult().apply {
                id = deepLink.value
                kind = deepLink.kind?.let { h_2.w(it) }
                channelId = deepLink.channelId
            }
        } else {
            // Any exception from the request becomes an error resource. The response then stays
            // null and the handler returns below.
            val resource = try {
                withContext(Dispatchers.IO) {
                    PlatformRequests.getInstance().getDeepLinkAsset(deepLink)
                }
            } catch (e: Exception) {
                Resource.Error(e)
            }
            if (resource is Resource.Success) {
                (resource.data as DeepLinkResponse?)?.result as DeepLinkResult?
            } else {
                null
            }
        }
        // A missing or empty id ends handling silently. This covers both failed requests and empty
        // results.
        if (response?.id.isNullOrEmpty()) return

        // When the result has no kind, the id decides it: "vod" for videofutur ids, "catchup"
        // otherwise.
        val kind = if (!response!!.kind.isNullOrEmpty()) {
            s_2.c0(response.kind!!)
        } else {
            if (p_2.V(response.id!!, "://videofutur/")) "vod" else "catchup"
        }
        // With no channel in the result, videofutur ids get the fixed videofutur channel. All
        // other ids get null.
        val channelId = response.channelId?.let { h_2.w(it) } ?:
                if (p_2.V(response.id!!, "://videofutur/")) h_2.w("channel://videofutur/videofutur") else null

        val locations = r_2(
            StubLocationsRepository.DEFAULT.loadLocations(response.id!!, kind, channelId),
            RetryOperator.RetryWithDelay()
        ).i(fn.b_2.b()).m(vn.a_2.b)
        // Errors of the locations request are ignored
        val observer = g_2(ItemOpener(context, tvMode), c_2<Throwable> { })
        Objects.requireNonNull(observer, "observer is null")
        try {
            // The first item of the locations feed is handed to the opener
            locations.a(m_2.a_2(observer) { locationsResponse: Any? ->
                val items = ((locationsResponse as Response<*>).body() as FeedServiceResponse?)?.items
                // A null or empty feed becomes an error, which opens nothing.
                if (items != null && !items.isEmpty()) {
                    FeedItem.prepareItems(items)
                    s_2.c0(items)
                } else {
                    e_2.d(Exception("Locations feed is nul or empty"))
                }
            })
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // Any other throwable is reported, then rethrown as a NullPointerException that keeps
            // it as the cause.
            q4.b_2.c0(e)
            un.a_2.a(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
    }

    fun openHubChannel(context: Context, channelId: String?, data: ArrayList<String>?, hubKey : String?, image : String?, endpoint: PlatformApiEndpoint?, item: FeedItem?) {
        // Contexts that are not StateRestorable ignore the request, so nothing is opened.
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
