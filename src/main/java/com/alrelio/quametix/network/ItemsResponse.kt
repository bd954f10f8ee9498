/*
 * Holds a decoded response whose "list" key carries ItemDetailWrapper entries; a missing key
 * leaves it null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemsResponse(
    @Json(name = "list") val list: List<ItemDetailWrapper>? = null
) {
    override fun toString(): String {
        return "ItemsResponse(list=$list)"
    }
}
