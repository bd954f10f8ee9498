/*
 * Pairs a required expiration date string with a required map from string keys to string values.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeBody(
    @Json(name = "expirationDate") val expirationDate: String,
    @Json(name = "requestData") val requestData: @JvmSuppressWildcards Map<String, String>
)
