/*
 * Requests a short code from the auth service, then fetches that code's response using the code
 * and its bearer token, keeping each successful body in shared companion fields. getResponseData
 * needs the ShortCodeData that getShortCode yields, so getShortCode comes first. Both calls run
 * through makeRequest, and failures are returned as they are.
 */
package app.result

import android.content.Context
import app.auth.api.AuthServices
import app.auth.api.ShortCodeApi
import com.alrelio.diamondcore.auth.ShortCodeBody
import com.alrelio.diamondcore.auth.ShortCodeData
import com.alrelio.diamondcore.auth.ShortCodeResponseData

class ShortCodeRepository(
    context: Context,
    private val authClient: AuthServices,
    private val serviceUrl: String
) :
    BaseRepository(context) {

    suspend fun getShortCode(body: ShortCodeBody): ApiOutcome<ShortCodeData> {
        val apiCallResult = makeRequest {
            val shortCodeApi: ShortCodeApi = authClient.shortCodeService
            val header = mapOf("Accept" to "application/json", "Accept-Charset" to "utf-8")
            shortCodeApi.createShortCode(serviceUrl, header, body)
        }
        when (apiCallResult) {
            is ApiOutcome.Success -> {

                // A null response or body overwrites the cached value with null instead of keeping
                // the previous one.
                lastShortCodeData = apiCallResult.response?.body()
            }
            is ApiOutcome.Failure -> {
            }
        }
        return apiCallResult
    }

    suspend fun getResponseData(auth: ShortCodeData): ApiOutcome<ShortCodeResponseData?> {
        val apiCallResult = makeRequest {
            val shortCodeApi: ShortCodeApi = authClient.shortCodeService
            // serviceUrl is joined with no separator, so it must end with a slash: a base ending
            // in api/ and code AB12 give api/response/AB12.
            val url = "${serviceUrl}response/${auth.shortCode}"
            val header = mapOf(
                "Accept" to "application/json",
                "Accept-Charset" to "utf-8",
                "Authorization" to "Bearer ${auth.auth}"
            )
            shortCodeApi.fetchShortCode(url, header)
        }
        when (apiCallResult) {
            is ApiOutcome.Success -> {
                // Any reply other than HTTP 200 is reported as a success without data
                if (apiCallResult.response?.code() != 200) {
                    return ApiOutcome.Success(null)
                }

                lastResponseData = apiCallResult.response?.body()
            }
            is ApiOutcome.Failure -> {
            }
        }
        // Generic type arguments are erased at runtime, so this cast only re-types the outcome and
        // performs no check.
        @Suppress("UNCHECKED_CAST")
        return apiCallResult as ApiOutcome<ShortCodeResponseData?>
    }

    companion object {
        /**
         * Shared by every repository instance, written after a successful call and cleared once the
         * registration it led to is stored.
         */
        var lastShortCodeData: ShortCodeData? = null

        /**
         * Set only after an HTTP 200 reply; any other status leaves the previous value in place.
         */
        var lastResponseData: ShortCodeResponseData? = null
    }
}
