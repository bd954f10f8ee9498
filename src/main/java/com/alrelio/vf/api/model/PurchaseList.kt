/*
 * Holds a JSON purchases array, which defaults to an empty list when absent.
 */
package com.alrelio.vf.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseList(
    @Json(name = "purchases") val purchases: List<Purchase>? = emptyList(),
)
