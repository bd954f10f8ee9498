/*
 * Retrofit endpoints that get and release an entitlement; both POST the request as the body to a
 * URL given on each call.
 */
package com.alrelio.diamondcore.entitlement.network

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface EntitlementService {
    @POST
    fun getEntitlement(
        @Url url: String,
        @Body entitlementRequest: EntitlementRequest
    ): Call<EntitlementResponse>

    @POST
    fun releaseEntitlement(
        @Url url: String,
        @Body entitlementRequest: EntitlementRequest
    ): Call<EntitlementResponse>
}
