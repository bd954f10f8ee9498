/*
 * Declares one suspend GET call for guest registration data, used by
 * GuestRegistration.registerGuest with a caller-supplied URL and headers.
 */
package app.auth.api

import com.alrelio.diamondcore.auth.GuestRegistrationResponseData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface GuestRegistrationApi {

    @GET
    suspend fun fetchGuestData(@Url url: String, @HeaderMap headers: Map<String, String>): Response<GuestRegistrationResponseData>

}
