/*
 * Retrofit GET endpoint; each caller supplies the full address and the headers.
 */
package avenues

import com.alrelio.diamondcore.base.network.ServiceResponse
import com.alrelio.diamondcore.home.network.ConfigResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface ConfigService {

    @GET
    fun fetchConfig(
        @HeaderMap headers: Map<String, @JvmSuppressWildcards String>,
        @Url url: String
    ): Call<ServiceResponse<ConfigResponse>>

}
