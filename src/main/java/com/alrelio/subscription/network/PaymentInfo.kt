/*
 * Billing status of a subscription as read from JSON; deleted defaults to false and the three
 * status strings to null when absent.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentInfo(
    @Json(name = "deleted")
    val deleted: Boolean = false,
    @Json(name = "status")
    val status: String? = null,
    @Json(name = "invoiceStatus")
    val invoiceStatus: String? = null,
    @Json(name = "dunningStatus")
    val dunningStatus: String? = null
)
