/*
 * Moshi model for an authentication detail; every field is a nullable string that defaults to null
 * when its key is absent.
 */
package com.alrelio.quametix.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class AuthenticationDetail(

    @Json(name = "resource_id")
    val resource_id: String? = null,

    @Json(name = "app_id")
    val app_id: String? = null,

    @Json(name = "app_name")
    val app_name: String? = null,

    @Json(name = "webhook_url")
    val webhook_url: String? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "product_catalog_version")
    val product_catalog_version: String? = null,

    )
