/*
 * Pairs a nullable media source type with nullable media info, each null when absent from the
 * JSON.
 */
package com.alrelio.evvera.remotemediaclient

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Info(
    @Json(name = "type") val type: MediaSourceType? = null,
    @Json(name = "info") val mediaInfo: MediaInfo? = null
)
