/*
 * Holds the ZenvaVel help pages, read from the JSON key list.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZenvaVel(
    @Json(name = "list") val list: List<Page>,
)
