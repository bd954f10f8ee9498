/*
 * Holds one price entry decoded from JSON keys such as item_id and currency_code, each defaulting
 * to null or 0 when absent, and exposes it through Price.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.billing.Price

@JsonClass(generateAdapter = true)
data class ItemPrice(
  @Json(name = "id") val id: String? = null,
  @Json(name = "name") val name: String? = null,
  @Json(name = "item_id") val itemId: String? = null,
  @Json(name = "status") val status: String? = null,
  @Json(name = "price") val price: Int = 0,
  @Json(name = "currency_code") override val currencyCode: String? = null,
  @Json(name = "period_unit") val periodUnit: String? = null
) : Price {

  /**
   * Passes price through with no conversion: a JSON price of 499 gives 499.
   */
  override val amountCents: Int
    get() = price
}
