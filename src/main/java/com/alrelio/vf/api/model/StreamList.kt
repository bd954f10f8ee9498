package com.alrelio.vf.api.model

import com.squareup.moshi.Json

/** The streams an account has open at the store. */
data class StreamList(
    @Json(name = "streams") val streams: List<Stream>? = null,
)
