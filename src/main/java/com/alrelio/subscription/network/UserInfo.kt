/*
 * Holds a user's id, email, payment details and list of subscriptions, every field nullable and
 * defaulting to null when its key is absent.
 */
package com.alrelio.subscription.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserInfo(
  @Json(name = "id")
  public val id: String? = null,
  @Json(name = "email")
  public val email: String? = null,
  @Json(name = "paymentInfo")
  public val paymentInfo: PaymentInfo? = null,
  @Json(name = "subscriptions")
  public val subscriptions: List<SubscriptionInfo>? = null,
)
