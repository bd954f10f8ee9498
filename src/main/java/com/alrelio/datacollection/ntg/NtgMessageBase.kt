/*
 * Common JSON header for messages, built on BaseMessage: a type string, a serial number and a
 * timestamp, all required.
 */
package com.alrelio.datacollection.ntg

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import collection.BaseMessage
import java.util.Date

@JsonClass(generateAdapter = true)
open class NtgMessageBase(
    @Json(name = "messageType")
    val messageType: String,
    @Json(name = "serialNumber")
    val serialNumber: Int,
    @Json(name = "timestamp")
    val timestamp: Date
) : BaseMessage()
