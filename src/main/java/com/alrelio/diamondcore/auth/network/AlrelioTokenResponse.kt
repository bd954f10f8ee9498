/*
 * A token result with defaulted status, token and expiry, where the expiry is compared as epoch
 * milliseconds.
 */
package com.alrelio.diamondcore.auth.network

import auth.AuthToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlrelioTokenResponse(
    @Json(name = "status") @JvmField val status: Int = 0,
    @Json(name = "token") @JvmField var token: String? = null,
    @Json(name = "expirationDate") @JvmField var expirationDate: Long = 0
) : AuthToken {

    override val isValid: Boolean
        get() {
            val now = System.currentTimeMillis()
            // A null or empty token makes the result invalid. So does the default expirationDate
            // of 0, since it is already in the past.
            return !token.isNullOrEmpty() && (now < expirationDate)
        }
}
