package com.alrelio.vf.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class VfAuthResponse(
    @Json(name = "product") val product: String? = null,
    @Json(name = "authentication") val authentication: Authentication? = null
) {
    // True when the identity still has at least 30 seconds before it expires
    val valid = authentication?.run {
        // This runs once at construction, so a kept response never turns invalid; now + 29_999
        // already gives false.
        identityExpiration - Date().time >= 30_000
    } ?: false
}
