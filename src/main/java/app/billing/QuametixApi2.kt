/*
 * Declares a Retrofit service for the billing backend's v2 endpoints. Four GET calls list plans,
 * items, subscriptions and item prices. Two form-encoded POST calls submit a purchase or app
 * details under an SDK key path segment. Each method takes its Authorization header value from the
 * caller and returns an unexecuted Call, so no request is sent until the caller runs execute or
 * enqueue.
 */
package app.billing

import com.alrelio.quametix.network.AuthenticationResponse
import com.alrelio.quametix.network.ItemPricesResponse
import com.alrelio.quametix.network.ItemsResponse
import com.alrelio.quametix.network.PlansResponse
import com.alrelio.quametix.network.ReceiptResponse
import com.alrelio.quametix.network.SubscriptionsResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface QuametixApi2 {

    /**
     * sortBy is sent as the value of the literal query key sort_by[desc]. The Authorization value
     * goes out exactly as given, so any scheme prefix must already be in the string.
     */
    @GET("v2/plans")
    fun getPlans(@Header("Authorization") authorization: String,
                 @Query("sort_by[desc]") sortBy: String): Call<PlansResponse>

    @GET("v2/items")
    fun getItems(@Header("Authorization") authorization: String,
                   @Query("limit") limit: String,
                   @Query("sort_by[desc]") sortBy: String): Call<ItemsResponse>

    /**
     * limit is typed as a String and is sent unchanged, so the caller must supply a numeric
     * string.
     */
    @GET("v2/subscriptions")
    fun getSubscriptions(@Header("Authorization") authorization: String,
                         @Query("limit") limit: String,
                         @Query("customer_id[is]") customerId: String): Call<SubscriptionsResponse>

    @GET("v2/item_prices")
    fun getItemPrices(@Header("Authorization") authorization: String,
                          @Query("limit") limit: String,
                          @Query("sort_by[desc]") sortBy: String): Call<ItemPricesResponse>

    @FormUrlEncoded
    @POST("v2/in_app_subscriptions/{sdkKey}/process_purchase_command")
    fun processPurchase(@Header("Authorization") authorization: String,
                        @Header("platform") platform: String,
                        @Path("sdkKey") sdkKey: String,
                        @FieldMap data: Map<String, String>): Call<ReceiptResponse>


    @FormUrlEncoded
    @POST("v2/in_app_details/{sdkKey}/verify_app_detail")
    fun verifyAppDetail(@Header("Authorization") authorization: String,
                        @Header("platform") platform: String,
                        @Path("sdkKey") sdkKey: String,
                        @FieldMap data: Map<String, String>): Call<AuthenticationResponse>

}
