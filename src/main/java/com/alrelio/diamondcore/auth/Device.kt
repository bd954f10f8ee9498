package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Representation of a device.
 *
 */
@JsonClass(generateAdapter = true)
data class Device (
    /** Device id [String] */
    @Json(name = "deviceId") val deviceId: String?,
    /** Device Name [String] */
    @Json(name = "deviceName") val deviceName: String?,
    @Json(name = "deviceModel") val deviceModel: String?,
    @Json(name = "deviceOS") val deviceOS: String?,
    @Json(name = "persistent") val persistent: Boolean?,
    @Json(name = "lastConnection") val lastConnection: String?
)
