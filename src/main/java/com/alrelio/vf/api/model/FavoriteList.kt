/*
 * Wraps the favorites array, which defaults to an empty list when absent.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteList(

    @Json(name = "favorites")
    val favorites: List<Favorite>? = emptyList()
)
