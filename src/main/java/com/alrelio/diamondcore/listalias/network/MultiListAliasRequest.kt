package com.alrelio.diamondcore.listalias.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "list" holds an array of string arrays, for example [["a","b"],["c"]].
 */
@JsonClass(generateAdapter = true)
data class MultiListAliasRequest(
    @Json(name = "list") val strings: List<List<String>>
)
