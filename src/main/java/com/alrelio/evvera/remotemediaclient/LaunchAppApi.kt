/*
 * Retrofit interface that POSTs a plain-text string body to the box's app launch path.
 */
package com.alrelio.evvera.remotemediaclient

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface LaunchAppApi {
    @POST("/apps/AlrelioTV")
    @Headers("Content-Type: text/plain")
    fun launchApp(
        @Body data: String
    ): Call<Unit?>
}
