/*
 * Wraps a Page list that Moshi maps to the JSON key "list".
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StopWifi(
    @Json(name = "list")
    val list: List<Page>,
)
