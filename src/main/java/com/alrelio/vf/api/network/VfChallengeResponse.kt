/*
 * Carries the challenge string, a required non-null field with no default.
 */
package com.alrelio.vf.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VfChallengeResponse(
    @Json(name = "challenge") val challenge: String
)
