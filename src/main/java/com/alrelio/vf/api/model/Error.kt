package com.alrelio.vf.api.model

import app.result2.TechnicalErrorProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Error body of the VOD store API (read by ErrorJsonAdapter); code selects the delivery mode the
 * player shows, variables carries the stream limit for code 10002. As an HTTP error's cause it gives
 * that error's technical text.
 */
@JsonClass(generateAdapter = true)
data class Error(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "variables") val variables: ErrorVariables? = null,
) : TechnicalErrorProvider {
    override fun technicalError(): String = "$code:$message"
}
