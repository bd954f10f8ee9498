/*
 * Holds a flat list of strings, sent as JSON under the key "list".
 */
package com.alrelio.diamondcore.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListAliasRequest(
    @Json(name = "list") val strings: List<String>
)
