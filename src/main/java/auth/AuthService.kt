/*
 * Declares a Retrofit service for authentication: a POST that sends a challenge request body to
 * the authenticate endpoint, and a GET that builds its URL from four values.
 */
package auth

import com.alrelio.diamondcore.auth.network.AlrelioTokenChallengeRequest
import com.alrelio.diamondcore.auth.network.AlrelioTokenResponse
import com.alrelio.diamondcore.auth.network.TokenChallengeResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthService {

    @POST("authenticate")
    fun authenticate(@Body challengeRequest: AlrelioTokenChallengeRequest): Call<TokenChallengeResponse>

    /**
     * Retrofit URL-encodes each path value before putting it into this template, and the returned
     * Call runs only once the caller executes or enqueues it.
     */
    @GET("challenge/{applicationId}/{challenge}/{hmac}/{subscriberId}")
    fun fetchChallenge(
        @Path("applicationId") applicationId: String,
        @Path("challenge") challenge: String,
        @Path("hmac") hmac: String,
        @Path("subscriberId") subscriberId: String
    ): Call<AlrelioTokenResponse>
}
