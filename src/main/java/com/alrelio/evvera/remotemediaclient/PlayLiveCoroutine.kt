/*
 * Asks the client's main service to switch to the channel given by url and index, running the call
 * on the IO dispatcher. invoke does nothing when the service is absent. Otherwise request awaits
 * the response and turns it into a Result carrying the status, the body or error, and the headers.
 * It then reduces that Result to true only for a success.
 */
package com.alrelio.evvera.remotemediaclient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers
import app.result2.HttpError
import app.result2.Result
import retrofit2.awaitResponse
import timber.log.Timber

class PlayLiveCoroutine(
    private val url: String,
    private val index: Int,
    private val client: RemoteMediaClient
) {
    suspend operator fun invoke() {
        // Returns before any work, so the non-null assertion on mainService in request depends on
        // this check.
        if (this.client.mainService == null) return
        try {
            // Runs the request on the IO dispatcher; any exception is logged at debug level and is not
            // rethrown.
            withContext(Dispatchers.IO) { request() }
        }
        catch (e: Exception) {
            Timber.d(e)
        }
    }

    /**
     * Every throwable from the call, including network failures, becomes a Result.Failure and
     * therefore false.
     */
    private suspend fun request(): Boolean {
        val call = this.client.mainService!!.zapChannel(this.url, this.index)
        return when (
            try {
                val response = call.awaitResponse()
                val headers = this.headerMap(response.headers())

                when {
                    // A status outside 200–299 yields an HttpError with the request URL, code,
                    // message, error body and headers.
                    !response.isSuccessful -> {
                        Result.Failure(
                            HttpError(
                                response.raw().request.url.toString(),
                                response.code(),
                                response.message(),
                                response.errorBody(),
                                headers
                            )
                        )
                    }
                    // A Unit response counts as a success even without a body
                    Unit::class == Void::class || response.body() != null -> {
                        Result.Success(response.body(), response.code(), headers)
                    }
                    else -> {
                        // Reached when the status was successful but there is no body.
                        Result.Failure(Exception("body is empty"))
                    }
                }
            }
            catch (e: Throwable) {
                Result.Failure(e)
            }) {
            is Result.Success -> true
            else -> false
        }
    }

    // Keeps the first value of each header
    private fun headerMap(headers: Headers): Map<String, String?> {
        // For example, a header sent twice with values a and b maps to a.
        return headers.toMultimap().mapValues { it.value.firstOrNull() }
    }
}
