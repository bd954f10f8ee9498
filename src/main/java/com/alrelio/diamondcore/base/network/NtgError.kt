/*
 * Describes a service error and reports its two codes as a technical error string.
 */
package com.alrelio.diamondcore.base.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.result2.TechnicalErrorProvider

@JsonClass(generateAdapter = true)
data class NtgError(
    @Json(name = "code") val code: Int?,
    @Json(name = "ntgCode") val infoCode: Int?,
    @Json(name = "message") val message: String?
) : TechnicalErrorProvider {
    /**
     * For example, 500 and 12 give 500:12; a null code prints as null.
     */
    override fun technicalError(): String = "${code}:${infoCode}"
}
