package app.auth.api

import com.alrelio.diamondcore.auth.ShortCodeBody
import com.alrelio.diamondcore.auth.ShortCodeData
import com.alrelio.diamondcore.auth.ShortCodeResponseData
import ms.Response
import qs.Body
import qs.GET
import qs.HeaderMap
import qs.POST
import qs.Url

/**
 * Both calls take the full URL and headers from the caller. Only creation sends a request body.
 */
interface ShortCodeApi {

    @GET
    suspend fun fetchShortCode(
        @Url url: String,
        @HeaderMap headers: Map<String, String>
    ): Response<ShortCodeResponseData>

    @POST
    suspend fun createShortCode(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body shortCodeBody: ShortCodeBody
    ): Response<ShortCodeData>

}
