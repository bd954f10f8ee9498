package com.alrelio.diamondcore.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper from the devices list
 */
@JsonClass(generateAdapter = true)
data class DevicesList (
    /** List of devices */
    @Json(name = "devices") val devices: List<Device>
)
