/*
 * Holds an optional result map from string keys to string lists, defaulting to null.
 */
package com.alrelio.diamondcore.rights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CommercialOffersResponse(@Json(name = "result") val result: Map<String, List<String>>? = null)
