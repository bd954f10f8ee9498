package app.auth.api

import com.alrelio.diamondcore.auth.GuestRegistrationResponseData
import ms.Response
import qs.GET
import qs.HeaderMap
import qs.Url

interface GuestRegistrationApi {

    /**
     * The caller supplies the full URL and the Accept headers.
     */
    @GET
    suspend fun fetchGuestData(@Url url: String, @HeaderMap headers: Map<String, String>): Response<GuestRegistrationResponseData>

}
