/*
 * Describes one plan decoded from JSON: every string and map field is nullable and defaults to
 * null, and price defaults to 0. It implements Price by exposing currencyCode directly and serving
 * amountCents from price.
 */
package com.alrelio.quametix.network

import app.billing.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanDetail(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "currency_code") override val currencyCode: String? = null,
    @Json(name = "period_unit") val periodUnit: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "channel") val channel: String? = null,
    @Json(name = "meta_data") val metaData: Map<String, Any>? = null,
) : Price {
    override fun toString(): String {
        return "PlanDetail(id=$id, name=$name, description=$description, price=$price, currencyCode=$currencyCode, periodUnit=$periodUnit, status=$status, channel=$channel, metaData=$metaData)"
    }

    /**
     * Returns price unchanged, so a plan whose JSON omitted price reports an amount of 0.
     */
    override val amountCents: Int
        get() = this.price
}
