/*
 * Runs a Retrofit call and turns its outcome into an ApiOutcome, picking a user-facing message
 * from string resources for each failure. Subclasses wrap each service call in makeRequest. A 2xx
 * response becomes Success holding the Response. A non-2xx response becomes Failure holding the
 * Response and an Exception whose message depends on the status code and the parsed ErrorBody. A
 * thrown Exception becomes Failure with no Response, and cancellation is passed on to the caller.
 */
package app.result

import android.content.Context
import logging.Logger2
import app.core.R
import com.alrelio.diamondcore.base.data.repository.ErrorBody
import com.google.gson.Gson
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepository(val context: Context) {
    /**
     * Every Exception other than cancellation ends up as an ApiOutcome, so callers branch on the result instead of
     * catching.
     */
    suspend fun <T> makeRequest(block: suspend () -> Response<T>): ApiOutcome<T> =
        try {
            val response = block()
            if (response.isSuccessful) {
                ApiOutcome.Success(response)
            } else {
                // Stays null when the body is absent or is not valid ErrorBody JSON. Any Throwable
                // from parsing is swallowed, so a malformed error body cannot replace the
                // status-based message below.
                var errorBody: ErrorBody? = null
                try {
                    val gson = Gson()
                    errorBody = gson.fromJson(response.errorBody()?.charStream(), ErrorBody::class.java)
                } catch (e: Throwable) {
                    //Do nothing
                }
                Logger2.log("Request failed: ${errorBody?.technicalError()}")
                // Only the status code and the two ErrorBody checks pick the message. For example,
                // a 401 whose body fails isCredentialError, a 404 and a 3xx all end with
                // s_error_generic.
                when (response.code()) {
                    in 500..599 -> {
                        ApiOutcome.Failure(
                            ApiCallResult(
                                response, Exception(context.resources.getString(R.string.s_error_generic))
                            )
                        )
                    }
                    in 400..499 -> {
                        when {
                            response.code() == 400 && errorBody?.isMissingParamsError() == true ->
                                ApiOutcome.Failure(
                                    ApiCallResult(
                                        response, Exception(context.resources.getString(R.string.s_error_and_retry_generic))
                                    )
                                )
                            response.code() == 401 && errorBody?.isCredentialError() == true ->
                                ApiOutcome.Failure(
                                    ApiCallResult(
                                        response, Exception(
                                            context.resources.getString(R.string.s_signin_invalid_credentials_error_message))
                                    )
                                )
                            else ->
                                ApiOutcome.Failure(
                                    ApiCallResult(
                                        response, Exception(context.resources.getString(R.string.s_error_generic))
                                    )
                                )
                        }
                    }
                    else -> {
                        ApiOutcome.Failure(
                            ApiCallResult(
                                response, Exception(context.resources.getString(R.string.s_error_generic))
                            )
                        )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that the coroutine's cancellation reaches its parent instead of being
            // reported as a request Failure.
            throw e
        } catch (e: Exception) {
            // The Response is null here, so callers reading the ApiCallResult of a Failure must
            // handle a missing response.
            ApiOutcome.Failure(ApiCallResult(null, e))
        }
}
