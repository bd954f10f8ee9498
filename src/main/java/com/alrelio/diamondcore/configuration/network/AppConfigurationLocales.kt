/*
 * Configuration model holding the optional localised serviceBaseline translations, which are null
 * when the JSON omits them.
 */
package com.alrelio.diamondcore.configuration.network

import com.alrelio.diamondcore.base.data.model.Translation
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigurationLocales(
    @Json(name = "serviceBaseline") val serviceBaseline: List<Translation>? = null,
)
