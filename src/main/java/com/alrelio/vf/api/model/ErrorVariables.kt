/*
 * Holds an API error's variables, with maxNbStreams as nullable text.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorVariables(

    @Json(name = "maxNbStreams")
    val maxNbStreams: String?
)
