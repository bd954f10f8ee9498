/*
 * Wraps optional ConfigActions under the actions JSON key, null when absent.
 */
package com.alrelio.diamondcore.home.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigResponse(
    @field:Json(name = "actions")
    val actions: ConfigActions? = null
)
