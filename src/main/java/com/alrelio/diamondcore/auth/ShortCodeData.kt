/*
 * Holds an auth string, a short code and its expiration date, all of which must be present and
 * non-null in JSON.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeData(
    @Json(name = "auth") val auth: String,
    @Json(name = "shortCode") val shortCode: String,
    @Json(name = "expirationDate") val expirationDate: String
)
