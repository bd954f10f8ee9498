/*
 * Pairs an optional customer block with an optional SubscriptionDetail; each is null when its key
 * is missing.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionDetailWrapper(
    @Json(name = "customer")
    val customer: CustomerDetail? = null,
    @Json(name = "subscription")
    val subscription: SubscriptionDetail? = null
)
