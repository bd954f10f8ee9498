package app.vfservice

import app.vfservice.GarveMexService.Companion.APP_KEY
import com.alrelio.vf.api.network.VfAuthResponse
import com.alrelio.vf.api.network.VfChallengeResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The VOD store's calls made without the converter registry (GarveMex's second client): the
 * authentication of the account (device UID and HMAC posted to the distributor's "authenticate"
 * URL) and of the device (a challenge for the application id, answered with its HMAC).
 */
interface SecondaryService {
    @POST
    fun challenge(@Url url: String?, @Header(APP_KEY) appKey: String, @Body body: RequestBody): Call<VfChallengeResponse>

    @POST
    fun authenticate(@Url url: String?, @Header(APP_KEY) appKey: String, @Body body: RequestBody): Call<VfAuthResponse>

    @GET("device/{applicationId}/challenge")
    fun challenge(@Header(APP_KEY) appKey: String, @Path("applicationId") applicationId: String): Call<VfChallengeResponse>

    @POST("device/{applicationId}/authenticate")
    fun authenticate(@Header(APP_KEY) appKey: String, @Path("applicationId") applicationId: String,
                     @Query("hmac") hmac: String): Call<VfAuthResponse>
}
