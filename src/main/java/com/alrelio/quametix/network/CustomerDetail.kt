/*
 * Moshi model for a customer: id, first and last name and email, each a nullable string defaulting
 * to null when absent.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerDetail(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "first_name")
    val first_name: String? = null,

    @Json(name = "last_name")
    val last_name: String? = null,

    @Json(name = "email")
    val email: String? = null,

    )
