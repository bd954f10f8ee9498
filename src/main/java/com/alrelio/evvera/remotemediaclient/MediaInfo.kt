/*
 * Holds a speed value from JSON, defaulting to zero when absent.
 */
package com.alrelio.evvera.remotemediaclient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaInfo(
    @Json(name = "speed") val speed: Int = 0
)
