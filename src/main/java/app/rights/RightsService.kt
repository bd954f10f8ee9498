/*
 * Declares three Retrofit GET calls. Each takes its full URL at call time through @Url and returns
 * an unexecuted Call of its response type.
 */
package app.rights

import com.alrelio.diamondcore.rights.CommercialOffersResponse
import com.alrelio.diamondcore.rights.DefaultRightsResponse
import com.alrelio.diamondcore.rights.UserRightsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

internal interface RightsService {
    /**
     * Only the user-rights call carries the ntgAuthTokenNeeded header.
     */
    @GET
    @Headers("ntgAuthTokenNeeded: alrelio")
    fun getUserRights(@Url url: String): Call<UserRightsResponse>

    @GET
    fun getDefaultRights(@Url url: String): Call<DefaultRightsResponse>

    @GET
    fun getCommercialOffers(@Url url: String): Call<CommercialOffersResponse>
}
