/*
 * Models a response whose result holds a single Location under the key location; the location
 * property is null when either level is missing.
 */
package com.alrelio.diamondcore.base.network

import com.alrelio.diamondcore.base.data.model.Location
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationServiceResponse : ServiceResponse<LocationServiceResponse.Data>() {
    val location
        get() = result?.location

    @JsonClass(generateAdapter = true)
    data class Data(@Json(name = "location") val location: Location? = null)
}
