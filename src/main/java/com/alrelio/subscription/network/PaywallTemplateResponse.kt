/*
 * Wraps an optional paywall under the key "paywall", defaulting to null when the key is absent.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PaywallTemplateResponse(
  @Json(name = "paywall")
  public val paywall: PaywallTemplate? = null,
)
