/*
 * Declares suspend Retrofit calls to register a device, list devices and delete one. Each caller
 * passes the full URL and headers, and gets back the raw Response wrapper to check status and body
 * itself.
 */
package app.auth.api

import com.alrelio.diamondcore.auth.DevicesList
import com.alrelio.diamondcore.auth.RegisterBody
import com.alrelio.diamondcore.auth.RegisterResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DeviceRegistrationApi {
    @POST
    suspend fun registerDevice(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body registerBody: RegisterBody
    ): Response<RegisterResponse>

    @GET
    suspend fun fetchDevices(@Url url: String, @HeaderMap headers: Map<String, String>): Response<DevicesList>

    /**
     * With Response<Void>, only the status and headers come back; no body is deserialized.
     */
    @DELETE
    suspend fun deleteDevice(@Url url: String, @HeaderMap headers: Map<String, String>): Response<Void>

}
