package com.alrelio.evvera.remotemediaclient

import ms.Call
import qs.Body
import qs.Headers
import qs.POST

internal interface LaunchAppApi {
    /**
     * The string goes out as the raw request body with a text/plain content type.
     */
    @POST("/apps/AlrelioTV")
    @Headers("Content-Type: text/plain")
    fun launchApp(
        @Body data: String
    ): Call<Unit?>
}
