/*
 * Wraps one PlanDetail decoded from a "plan" key; if the key is missing, plan stays null.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanDetailWrapper(
    @Json(name = "plan") val plan: PlanDetail? = null
) {
    override fun toString(): String {
        return "PlanDetailWrapper(plan=$plan)"
    }
}
