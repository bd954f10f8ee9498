/*
 * Moshi model for an item: five nullable string fields plus metaData, read from the metadata key
 * as a map of arbitrary JSON values; every field defaults to null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDetail(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "channel")
    val channel: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "metadata")
    val metaData: Map<String,Any?>? = null,

    )
