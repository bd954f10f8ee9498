/*
 * Holds the PlanDetailWrapper entries from a response's "list" key, or null when that key is
 * absent.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlansResponse(
    @Json(name = "list") val list: List<PlanDetailWrapper>? = null
) {
    override fun toString(): String {
        return "PlansResponse(list=$list)"
    }
}
