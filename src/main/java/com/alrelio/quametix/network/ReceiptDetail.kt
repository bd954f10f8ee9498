/*
 * Carries three nullable identifiers read from the JSON keys subscription_id, customer_id and
 * plan_id; any key left out of the input defaults to null, and toString prints all three.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptDetail(
    @Json(name = "subscription_id") val subscription_id: String? = null,
    @Json(name = "customer_id") val customer_id: String? = null,
    @Json(name = "plan_id") val plan_id: String? = null
) {
    override fun toString(): String {
        return "ReceiptDetail(subscription_id=$subscription_id, customer_id=$customer_id, plan_id=$plan_id)"
    }
}
