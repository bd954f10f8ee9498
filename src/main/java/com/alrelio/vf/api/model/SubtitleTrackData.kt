package com.alrelio.vf.api.model

import com.squareup.moshi.Json

/**
 * One subtitle track of a created stream. Captions are skipped by the player; the advanced part
 * gives the file url, its mime type and the track id.
 */
data class SubtitleTrackData(
    @Json(name = "isCaption") val isCaption: Boolean = false,
    @Json(name = "language") val language: String? = null,
    @Json(name = "advanced") val advanced: Advanced? = null,
) {
    data class Advanced(
        @Json(name = "id") val id: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "mime") val mime: String? = null,
    )
}
