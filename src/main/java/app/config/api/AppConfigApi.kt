package app.config.api

import com.alrelio.diamondcore.configuration.network.AppConfigurationResponse
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AppConfigApi {
    /**
     * Unlike the other APIs this is not suspend, and the response comes wrapped in an Observable.
     */
    @GET
    fun getConfiguration(@Url url: String): Observable<Response<AppConfigurationResponse>>
}
