/*
 * Response model for a scheduled recording, with an id, a nested description and a list of
 * recordings. Every field is nullable and defaults to null, so a partial or empty JSON object
 * still parses.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The server's "records" member maps to recordings.
 */
@JsonClass(generateAdapter = true)
data class ScheduledRecordingInfo(
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "description")
        val description: Description? = null,
        @Json(name = "records")
        val recordings: List<Recording>? = null
) {
    /**
     * Margins are kept as strings here, unlike the Long seconds sent in the create request. toUtc
     * is a var, so it can be changed after parsing.
     */
    @JsonClass(generateAdapter = true)
    data class Description(
            @Json(name = "kind")
            val kind: String? = null,
            @Json(name = "channelId")
            val channelId: String? = null,
            @Json(name = "targetScheduledEventId")
            val targetScheduledEventId: String? = null,
            @Json(name = "requestedScheduledEventId")
            val requestedScheduledEventId: String? = null,
            @Json(name = "seriesId")
            val seriesId: String? = null,
            @Json(name = "startMargin")
            val startMarginDuration: String? = null,
            @Json(name = "endMargin")
            val endMarginDuration: String? = null,
            @Json(name = "toUtc")
            var toUtc: String? = null
    )
}
