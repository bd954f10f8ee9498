/*
 * Holds an optional WidgetConfig.OnItemClick under the onItemClick JSON key, defaulting to null
 * when the key is missing.
 */
package com.alrelio.diamondcore.home.network

import com.alrelio.diamondcore.base.data.model.WidgetConfig
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigActions(
        @field:Json(name = "onItemClick")
        val onItemClick: WidgetConfig.OnItemClick? = null
)
