package com.alrelio.diamondcore.rights

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holder class for the user rights returned from the backend.
 */
@JsonClass(generateAdapter = true)
data class UserRights(
    /**
     * Names of the user's rights.
     */
    @Json(name = "rights") val rights: List<String> = emptyList()
)
