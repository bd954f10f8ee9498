/*
 * Holds the authentication block of a Moshi-parsed response; every field is optional, with strings
 * defaulting to null and identityExpiration to 0.
 */
package com.alrelio.vf.api.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Authentication(
    @Json(name = "subId") val subId: String? = null,
    @Json(name = "identity") val identity: String? = null,
    @Json(name = "identityExpiration") val identityExpiration: Long = 0,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "customerId") val customerId: String? = null

)
