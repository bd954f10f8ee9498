/*
 * Holds a device registration reply read from JSON, in which applicationId and logoutURL (JSON key
 * logoutUrl) may be null and the other four strings are required.
 */
package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterResponse(
    @Json(name = "applicationId") val applicationId: String?,
    @Json(name = "subscriberId") val subscriberId: String,
    @Json(name = "deviceKey") val deviceKey: String,
    @Json(name = "authDeviceUrl") val authDeviceUrl: String,
    @Json(name = "upgradeDeviceUrl") val upgradeDeviceUrl: String,
    @Json(name = "logoutUrl") val logoutURL: String?
)
