package com.alrelio.vf.api.model

import com.squareup.moshi.Json

/** The store's answer to a stream creation: the stream with its granted ticket. */
data class CreatedStream(
    @Json(name = "stream") val stream: Stream? = null,
)
