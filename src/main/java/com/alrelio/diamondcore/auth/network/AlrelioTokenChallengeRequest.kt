/*
 * Holds two required strings, serialized under the JSON keys subscriberId and applicationId.
 */
package com.alrelio.diamondcore.auth.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlrelioTokenChallengeRequest(
    @Json(name = "subscriberId") val subscriberId: String,
    @Json(name = "applicationId") val applicationId: String
)
