/*
 * Retrofit interface that sends a GET to a caller-supplied deep-link URL with caller-supplied
 * headers.
 */
package deeplink.api

import com.alrelio.diamondcore.deeplink.network.DeepLinkResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface DeepLinkApi {
    @GET
    fun requestDeepLink(@HeaderMap headers: Map<String, String>, @Url url: String): Call<DeepLinkResponse>
}
