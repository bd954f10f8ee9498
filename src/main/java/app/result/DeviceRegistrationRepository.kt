/*
 * Calls the device-registration endpoints (list, register, delete) through makeRequest and keeps
 * the latest successful list and registration bodies in companion fields. Each request builds its
 * URL by appending a path to serviceUrl. Its headers come from AuthHelper, with the android id
 * from RegistrationManager as the first argument. getDevicesList and registerDevice update the
 * cache before returning, so the cache already holds the body when the caller sees Success.
 */
package app.result

import android.content.Context
import app.auth.api.AuthServices
import app.auth.api.AuthHelper
import app.auth.api.RegistrationManager
import com.alrelio.diamondcore.auth.DevicesList
import com.alrelio.diamondcore.auth.RegisterBody
import com.alrelio.diamondcore.auth.RegisterResponse

class DeviceRegistrationRepository(
    context: Context,
    val authClient: AuthServices,
    val serviceUrl: String
) : BaseRepository(context) {

    suspend fun getDevicesList(
        androidId: String,
        authToken: String
    ): ApiOutcome<DevicesList> {
        val response = makeRequest {
            // The path is appended directly, so serviceUrl must end with a separator: a base
            // ending in "/v1/" gives ".../v1/devices".
            authClient.getDeviceRegistrationService().fetchDevices(
                "${serviceUrl}devices",
                AuthHelper.instance.buildAuthHeaders(
                    RegistrationManager.getInstance(context).androidId,
                    androidId,
                    authToken
                )
            )
        }
        // A Failure keeps whatever list an earlier call cached. A Success whose body is null sets
        // the cache to null.
        when (response) {
            is ApiOutcome.Success -> { lastDevicesList = response.response?.body() }
            is ApiOutcome.Failure -> { /* no-op */ }
        }
        return response
    }

    suspend fun registerDevice(
        deviceId: String,
        authToken: String,
        body: RegisterBody
    ): ApiOutcome<RegisterResponse> {
        val response = makeRequest {
            // The device segment of the path is this device's android id from RegistrationManager,
            // not the deviceId parameter, which goes only into the headers.
            authClient.getDeviceRegistrationService().registerDevice(
                "${serviceUrl}devices/${RegistrationManager.getInstance(context).androidId}",
                AuthHelper.instance.buildAuthHeaders(
                    RegistrationManager.getInstance(context).androidId,
                    deviceId,
                    authToken
                ),
                body
            )
        }
        when (response) {
            is ApiOutcome.Success -> { lastRegisterResponse = response.response?.body() }
            is ApiOutcome.Failure -> { /* no-op */ }
        }
        return response
    }

    /**
     * Returns the outcome without touching either cached value. Here the path does use the
     * deviceId parameter.
     */
    suspend fun unregisterDevice(
        deviceId: String,
        jwt: String,
        folderId: String
    ) = makeRequest {
        authClient.getDeviceRegistrationService().deleteDevice(
            "${serviceUrl}devices/$deviceId",
            AuthHelper.instance.buildAuthHeaders(
                RegistrationManager.getInstance(context).androidId,
                jwt,
                folderId
            )
        )
    }

    // Cached version of most recent api result (using the companion obj as a singleton)
    companion object {
        /**
         * Shared by every repository instance. The request methods above write these values;
         * the view model clears them once a registration is stored.
         */
        var lastDevicesList: DevicesList? = null

        /**
         * Set only by a successful registerDevice and, like lastDevicesList, keeps its old value
         * on Failure.
         */
        var lastRegisterResponse: RegisterResponse? = null
    }
}
