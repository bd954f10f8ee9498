/*
 * Request body for the entitlement endpoint, holding four nullable strings serialized under their
 * own names.
 */
package com.alrelio.diamondcore.entitlement.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EntitlementRequest(
    @Json(name = "applicationId") val applicationId: String?,
    @Json(name = "customData") val customData: String?,
    @Json(name = "service") val service: String?,
    @Json(name = "url") val url: String?
)
