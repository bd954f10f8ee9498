/*
 * Request body for creating a scheduled recording: five required values plus three optional
 * strings that default to null, with JSON member names set by @Json where they differ from the
 * property names.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Fields 6, 7 and 8 (channelEpgId, fromUtc, endUtc) can be omitted when constructing, so building
 * an instance needs only kind, id, fromBeginning and both margins.
 */
@JsonClass(generateAdapter = true)
data class ScheduledRecordingCreateRequest(
        @Json(name = "scheduledRecordKind")
        val kind: String,
        @Json(name = "target")
        val id: String,
        @Json(name = "fromBeginning")
        val fromBeginning: Boolean,
        @Json(name = "startMargin")
        val startMarginDurationSecs: Long,
        @Json(name = "endMargin")
        val endMarginDurationSecs: Long,
        @Json(name = "channelId")
        val channelEpgId: String? = null,
        @Json(name = "fromUtc")
        val fromUtc: String? = null,
        @Json(name = "endUtc")
        val endUtc: String? = null
)
