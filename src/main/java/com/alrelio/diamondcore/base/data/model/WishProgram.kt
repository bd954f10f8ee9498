/*
 * Holds one JSON entry parsed by a Moshi-generated adapter; the JSON key channelId fills the
 * nullable service property.
 */
package com.alrelio.diamondcore.base.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WishProgram(
    @Json(name = "id")
    val id: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "channelId")
    val service: String?,
    @Json(name = "date")
    val date: String
)
