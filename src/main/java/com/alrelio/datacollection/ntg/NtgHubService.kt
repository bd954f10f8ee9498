/*
 * Declares the two HTTP calls the event hub client makes, both taking their full URL at call time:
 * a post of the message list with an authorization header, and a get of the collector id carrying
 * a custom header.
 */
package com.alrelio.datacollection.ntg

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

internal interface NtgHubService {
    @Headers(
        "Content-Type: application/vnd.microsoft.servicebus.json"
    )
    @POST
    fun postMessages(@Url uri: String,
                     @Header("Authorization") authorization: String,
                     @Body body: List<EventHubMessage>): Call<Void>

    @Headers("ntgAuthTokenNeeded: alrelio")
    @GET
    fun fetchCollectorId(@Url uri: String): Call<NtgCollectorIdResponse>
}
