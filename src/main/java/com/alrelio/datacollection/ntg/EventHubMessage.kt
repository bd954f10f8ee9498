/*
 * JSON form of a message: a nullable Body string plus UserProperties, which defaults to null.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventHubMessage(
    @Json(name = "Body")
    val body: String?,
    @Json(name = "UserProperties")
    val userProperties: UserProperties? = null
)
