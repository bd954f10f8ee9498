package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body to sent in the device registration request
 */
@JsonClass(generateAdapter = true)
data class RegisterBody (
    /** Name of the device that is creating the call [String] */
    @Json(name = "deviceName") val deviceName: String?,
    /** Model of the device that is creating the call [String] */
    @Json(name = "deviceModel") val deviceModel: String?,
    /** Operative system of the device that is creating the call [String] */
    @Json(name = "deviceOS") val deviceOS: String?,
    /** Operative system version of the device that is creating the call [String] */
    @Json(name = "deviceOSVersion") val deviceOSVersion: String?,
    /** Application version that is creating the call [String] */
    @Json(name = "appVersion") val appVersion: String?
)
