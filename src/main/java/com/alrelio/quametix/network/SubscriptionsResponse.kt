/*
 * Top-level response holding an optional list of subscription wrappers.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionsResponse(
    @Json(name = "list") val list: List<SubscriptionDetailWrapper>? = null,
)
