/*
 * A challenge result whose status defaults to 0 and whose challenge defaults to null when either
 * is missing from the JSON.
 */
package com.alrelio.diamondcore.auth.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenChallengeResponse(
    @Json(name = "status") @JvmField val status: Int = 0,
    @Json(name = "challenge") @JvmField val challenge: String? = null
)
