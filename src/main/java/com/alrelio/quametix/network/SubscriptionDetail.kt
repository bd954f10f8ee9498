/*
 * Holds one subscription as read from JSON: the text fields default to null, the six timestamp
 * fields to 0, and the item list to null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every parameter has a default, a JSON object missing any key still yields an instance,
 * through the defaults constructor that SubscriptionDetailJsonAdapter calls.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDetail(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "plan_id")
    val plan_id: String? = null,
    @Json(name = "billing_period_unit")
    val billing_period_unit: String? = null,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "start_date")
    val start_date: Long = 0,
    @Json(name = "trial_end")
    val trial_end: Long = 0,
    @Json(name = "next_billing_at")
    val next_billing_at: Long = 0,
    @Json(name = "pause_date")
    val pause_date: Long = 0,
    @Json(name = "resume_date")
    val resume_date: Long = 0,
    @Json(name = "cancelled_at")
    val cancelled_at: Long = 0,
    @Json(name = "channel")
    val channel: String? = null,
    @Json(name = "subscription_items")
    val subscription_items: List<SubscriptionItem>? = null
)
