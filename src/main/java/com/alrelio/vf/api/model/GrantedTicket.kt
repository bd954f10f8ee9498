package com.alrelio.vf.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @property url Player URL
 * @property contentUrl Content URL
 * @property signedUrl Signed URL
 * @property laUrl DRM request URL
 * @property keyId DRM Key id
 * @property licenseIssuer DRM request issuer
 * @property status Ticket status
 */
@JsonClass(generateAdapter = true)
data class GrantedTicket(

    /* Player URL */
    @Json(name = "url")
    val url: String? = null,

    /* Content URL */
    @Json(name = "contentUrl")
    val contentUrl: String? = null,

    /* Signed URL */
    @Json(name = "signedURL")
    val signedUrl: String? = null,

    /* DRM request URL */
    @Json(name = "laUrl")
    val laUrl: String? = null,

    /* DRM Key id */
    @Json(name = "keyId")
    val keyId: String? = null,

    /* DRM request issuer */
    @Json(name = "licenceIssuer")
    val licenseIssuer: String? = null,

     /* Ticket status */
    @Json(name = "status")
    val status: String? = null
) {
    /* Stream format */
    var streamFormat: String? = null

    /* request version  */
    var version: Int = 1
}
