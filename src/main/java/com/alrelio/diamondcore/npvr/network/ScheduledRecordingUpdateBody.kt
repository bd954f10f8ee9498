/*
 * Request body for changing a recording's time window; id is required, while fromUtc and toUtc may
 * be null.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledRecordingUpdateBody(
    @Json(name = "scheduledRecordId")
    val id: String,
    @Json(name = "fromUtc")
    val from: String?,
    @Json(name = "toUtc")
    val to: String?
)
