/*
 * Recording reference holding only its id, read from JSON key id.
 */
package com.alrelio.diamondcore.npvr.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recording(
        @Json(name = "id") var id: String? = null
)
