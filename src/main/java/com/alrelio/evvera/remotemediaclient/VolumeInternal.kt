/*
 * Holds a volume level the JSON must supply and a muted flag defaulting to false.
 */
package com.alrelio.evvera.remotemediaclient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VolumeInternal(
    @Json(name = "volume") val volume: Int,
    @Json(name = "muted") val muted: Boolean = false
)
