/*
 * Retrofit endpoints for list alias lookups; each call takes its full URL via @Url and its headers
 * via @HeaderMap. The single form returns an RxJava Observable of the raw Response, so non-2xx
 * codes arrive as values; the multi form returns a Call for the caller to await.
 */
package listalias

import com.alrelio.diamondcore.listalias.network.ListAliasRequest
import com.alrelio.diamondcore.listalias.network.ListAliasResponse
import com.alrelio.diamondcore.listalias.network.MultiListAliasRequest
import com.alrelio.diamondcore.listalias.network.MultiListAliasResponse
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ListAliasService {

    @POST
    fun postListAlias(
            @HeaderMap headers: Map<String, String>,
            @Url url: String,
            @Body body: ListAliasRequest): Observable<Response<ListAliasResponse>>

    @POST
    fun postMultiListAlias(
            @HeaderMap headers: Map<String, String>,
            @Url url: String,
            @Body body: MultiListAliasRequest
    ): Call<MultiListAliasResponse>
}
