/*
 * Declares a Retrofit call that fetches a device description from any absolute URL.
 */
package app.upnp

import com.alrelio.evvera.upnp.UpnpDeviceDescription
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface DescriptionService {
    @GET
    fun fetchDescription(@Url url: String): Call<UpnpDeviceDescription>
}
