/*
 * Wraps a single responseData object, which the nullable type allows to be null.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeResponseData(
    @Json(name = "responseData") val responseData: ShortCodeResponseDataContent?
)
