package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Registration response parsing models
@JsonClass(generateAdapter = true)
data class GuestRegistrationResponseData (
    /** Application id [String] */
    @Json(name = "applicationId") val applicationId: String,
    /** Device authorization url [String] */
    @Json(name = "authDeviceUrl") val authDeviceUrl: String,
    /** Device Key [String] */
    @Json(name = "deviceKey") val deviceKey: String,
    /** Subscriber id [String] */
    @Json(name = "subscriberId") val subscriberId: String,
    @Json(name = "upgradeDeviceUrl") val upgradeDeviceUrl: String,
    /** Logout url [String] */
    @Json(name = "logoutUrl") val logoutUrl: String?
)
