/*
 * Retrofit endpoints that fetch EPG feed data from a full URL with per-request headers, returning
 * either an RxJava Observable or a Call awaited from coroutines.
 */
package epg.network

import com.alrelio.diamondcore.base.network.FeedServiceResponse
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface EpgService {

    @GET
    fun getEpg(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Observable<Response<FeedServiceResponse>>

    @GET
    fun fetchEpg(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Call<FeedServiceResponse>
}
