/*
 * Declares the Retrofit calls used by SubscriptionApi, each taking a full URL through @Url.
 */
package app.subscription

import com.alrelio.subscription.network.PaywallTemplateResponse
import com.alrelio.subscription.network.UserInfo
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface SubscriptionService {
    /**
     * Only the user-info request sends this fixed header.
     */
    @Headers("ntgAuthTokenNeeded: alrelio")
    @GET
    fun getUserInfo(@Url url: String): Call<UserInfo>

    @GET
    fun getPaywallTemplate(@Url url: String): Call<PaywallTemplateResponse>
}
