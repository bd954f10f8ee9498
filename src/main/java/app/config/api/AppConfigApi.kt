package app.config.api

import com.alrelio.diamondcore.configuration.network.AppConfigurationResponse
import gn.e_2
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AppConfigApi {
    /**
     * Unlike the other APIs this is not suspend, and the response comes wrapped in e_2.
     */
    @GET
    fun fetchAppConfiguration(@Url url: String): e_2<Response<AppConfigurationResponse>>
}
