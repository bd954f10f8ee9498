/*
 * Holds the ItemPrice under the JSON key item_price, or null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ItemPriceWrapper(@Json(name = "item_price") val item: ItemPrice? = null)
