/*
 * Wrapper for a JSON list of scheduled recordings that defaults to null when the member is absent.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScheduledRecordings(
    @Json(name = "scheduledRecordings")
    val scheduledRecordings: List<ScheduledRecording>? = null
)
