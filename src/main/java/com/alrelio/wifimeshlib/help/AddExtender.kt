/*
 * Holds the add-extender help pages, read from the JSON key list.
 */
package com.alrelio.wifimeshlib.help

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddExtender(
    @Json(name = "list") val list: List<Page>,
)
