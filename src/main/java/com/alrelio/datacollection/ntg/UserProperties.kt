/*
 * Holds six optional string properties describing a collector and its device, serialized by
 * UserPropertiesJsonAdapter under keys equal to the property names.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProperties (
    @Json(name = "collectorId") val collectorId: String?,
    @Json(name = "realm") val realm: String?,
    @Json(name = "device") val device: String?,
    @Json(name = "deviceType") val deviceType: String?,
    @Json(name = "appVersion") val appVersion: String?,
    @Json(name = "osVersion") val osVersion: String?,
)
