/*
 * Response body from the entitlement endpoint, holding stream and license URLs, custom data and a
 * DRM token as nullable strings.
 */
package com.alrelio.diamondcore.entitlement.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EntitlementResponse(
    @Json(name = "streamUrl") val streamUrl: String?,
    @Json(name = "laUrl") val laUrl: String?,
    @Json(name = "customData") val customData: String?,
    @Json(name = "vuDrmToken") val vuDrmToken: String?
)
