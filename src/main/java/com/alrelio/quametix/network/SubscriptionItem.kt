/*
 * Holds one subscription item's price id and type, both optional and null by default.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionItem(
    @Json(name = "item_price_id") val item_price_id: String? = null,
    @Json(name = "item_type") val item_type: String? = null,
)
