/*
 * Declares suspend Retrofit calls to fetch a short code and to create one by POSTing a
 * ShortCodeBody. URL and headers come from the caller, and the raw Response is returned unchecked.
 */
package app.auth.api

import com.alrelio.diamondcore.auth.ShortCodeBody
import com.alrelio.diamondcore.auth.ShortCodeData
import com.alrelio.diamondcore.auth.ShortCodeResponseData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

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
