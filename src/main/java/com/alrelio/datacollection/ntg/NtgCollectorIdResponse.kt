/*
 * Collector id reply with a nullable collectorId and an Int status, defaulting to null and 0 when
 * absent.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NtgCollectorIdResponse(
    @Json(name = "collectorId")
    val collectorId: String? = null,
    @Json(name = "status")
    val status: Int = 0
)
