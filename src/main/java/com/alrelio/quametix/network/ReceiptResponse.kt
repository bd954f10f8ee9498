/*
 * Top-level receipt reply holding one optional ReceiptDetail, which stays null when
 * in_app_subscription is absent.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptResponse(
    @Json(name = "in_app_subscription")
    val in_app_subscription: ReceiptDetail? = null
)
