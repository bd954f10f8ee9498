/*
 * Holds the optional "result" string of a response, which defaults to null.
 */
package com.alrelio.diamondcore.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListAliasResponse(
    @Json(name = "result") val result: String? = null
)
