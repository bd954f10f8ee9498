package deeplink.api

import app.deeplink.PendingDeepLink
import app.feed.ui.HttpClientProvider
import app.player.source.PlatformRequests
import app.result2.Resource
import com.alrelio.diamondcore.deeplink.network.DeepLinkResponse
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * The platform's "deeplink_program" / "deeplink_series" endpoints: the asset behind a link of the
 * operator's website.
 */
object DeepLinkServiceProvider : PlatformRequests() {

    private val retrofit: Retrofit = clientBuilder
        .client(HttpClientProvider.newClientBuilder(true, true).build())
        .baseUrl("https://www.google.com/")
        .build()
    private val service: DeepLinkApi = retrofit.create(DeepLinkApi::class.java)

    /**
     * Asks the platform for the asset of [deepLink] (its type 2 is a series, any other a program).
     * A failure building the request or an unsuccessful answer gives Resource.Error.
     */
    suspend fun getDeepLinkAsset(deepLink: PendingDeepLink): Resource<DeepLinkResponse> {
        val name = if (deepLink.type == 2) "deeplink_series" else "deeplink_program"
        val request = try {
            createRequestByName(name, mapOf<String, Any>("assetId" to deepLink.value), null)
        } catch (e: Exception) {
            return Resource.Error(e)
        }
        val url = request.url ?: return Resource.Error(Exception("Url is null"))
        val response = service.requestDeepLink(request.headers, url).awaitResponse()
        return if (response.isSuccessful) Resource.Success(response.body()) else Resource.Error(HttpException(response))
    }
}
