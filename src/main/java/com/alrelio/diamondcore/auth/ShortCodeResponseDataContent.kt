/*
 * Carries the registration fields nested under responseData; unlike RegisterResponse,
 * applicationId must be non-null here, and only logoutUrl may be null.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShortCodeResponseDataContent(
    @Json(name = "applicationId") val applicationId: String,
    @Json(name = "authDeviceUrl") val authDeviceUrl: String,
    @Json(name = "deviceKey") val deviceKey: String,
    @Json(name = "subscriberId") val subscriberId: String,
    @Json(name = "upgradeDeviceUrl") val upgradeDeviceUrl: String,
    @Json(name = "logoutUrl") val logoutUrl: String?
)
