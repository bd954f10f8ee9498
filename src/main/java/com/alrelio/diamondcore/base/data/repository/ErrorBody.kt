/*
 * Carries the error code and message from an error response body, and lets callers test the code
 * against two fixed values.
 */
package com.alrelio.diamondcore.base.data.repository

import androidx.annotation.Keep
import app.result2.TechnicalErrorProvider

@Keep
data class ErrorBody(
    val error: String?,
    val message: String?
) : TechnicalErrorProvider {

    fun isCredentialError(): Boolean {
        return error == INVALID_CREDENTIAL
    }

    fun isMissingParamsError(): Boolean {
        return error == MISSING_PARAMETERS
    }

    companion object {
        const val INVALID_CREDENTIAL = "invalidCredentials"
        const val MISSING_PARAMETERS = "missingParameters"
    }

    /**
     * A null message becomes the four-letter string "null", never a null result.
     */
    override fun technicalError(): String {
        return message.toString()
    }
}
