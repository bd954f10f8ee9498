/*
 * Holds the ItemDetail under the JSON key item, or null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDetailWrapper(@Json(name = "item") val item: ItemDetail? = null)
