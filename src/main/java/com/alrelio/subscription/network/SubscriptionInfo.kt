/*
 * Holds a plan identifier and a status as strings, each null when its key is missing.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SubscriptionInfo(
  @Json(name = "planId")
  public val planId: String? = null,
  @Json(name = "status")
  public val status: String? = null,
)
