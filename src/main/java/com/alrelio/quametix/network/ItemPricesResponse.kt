/*
 * Holds the ItemPriceWrapper entries under the JSON key list, or null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ItemPricesResponse(@Json(name = "list") val list: List<ItemPriceWrapper>? = null)
