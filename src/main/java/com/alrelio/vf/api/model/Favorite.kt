/*
 * Identifies one favorite by titId, which defaults to null.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Favorite(

    @Json(name = "titId")
    val titId: String? = null
)
