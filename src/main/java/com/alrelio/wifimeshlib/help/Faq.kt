/*
 * Holds the FAQ help pages, read from the JSON key list.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Faq(
    @Json(name = "list") val list: List<Page>,
)
