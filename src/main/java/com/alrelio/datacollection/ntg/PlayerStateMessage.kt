/*
 * Player state report that fixes the base message type to v1_playerState. It adds stream, channel,
 * program and location ids, playback position and durations, state, error details and a session
 * GUID.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
class PlayerStateMessage(
    serialNumber: Int,
    timestamp: Date,
    @Json(name = "streamType")
    val streamType: String?,
    @Json(name = "channelId")
    val channelId: String?,
    @Json(name = "programId")
    val programId: String?,
    @Json(name = "locationId")
    val locationId: String?,
    @Json(name = "position")
    val position: Long,
    @Json(name = "programDuration")
    val programDuration: Long,
    @Json(name = "state")
    val state: String?,
    @Json(name = "errorDetails")
    val errorDetails: String?,
    @Json(name = "sessionDuration")
    val sessionDuration: Long,
    @Json(name = "playbackDuration")
    val playbackDuration: Long,
    @Json(name = "sessionGuid")
    val sessionGuid: String?
) : NtgMessageBase(MESSAGE_TYPE, serialNumber, timestamp) {
    companion object {
        /**
         * Passed up to NtgMessageBase for every instance, so messageType never comes from
         * constructor arguments or input JSON.
         */
        const val MESSAGE_TYPE = "v1_playerState"
    }
}
