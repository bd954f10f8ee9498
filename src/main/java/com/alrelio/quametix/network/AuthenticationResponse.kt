/*
 * Moshi model wrapping the nested in_app_detail object, which is null when that key is absent.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AuthenticationResponse(

    @Json(name = "in_app_detail")
    val in_app_detail: AuthenticationDetail? = null,

    )
