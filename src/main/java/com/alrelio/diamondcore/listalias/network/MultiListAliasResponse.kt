/*
 * Holds the optional "result" list of strings of a response, which defaults to null.
 */
package com.alrelio.diamondcore.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MultiListAliasResponse(
    @Json(name = "result") val result: List<String>? = null
)
