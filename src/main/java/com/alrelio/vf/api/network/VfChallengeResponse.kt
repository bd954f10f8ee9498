package com.alrelio.vf.api.network

import km.Json
import km.JsonClass

/**
 * challenge has no default and is non-null, so parsing needs a non-null string.
 */
@JsonClass(generateAdapter = true)
data class VfChallengeResponse(
    @Json(name = "challenge") val challenge: String
)
