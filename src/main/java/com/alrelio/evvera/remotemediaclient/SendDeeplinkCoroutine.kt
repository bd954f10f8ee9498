/*
 * Sends deeplink data to the box's launch endpoint through the local service, on the IO
 * dispatcher. The reply is wrapped into a Result carrying the status code and headers, or into a
 * Failure holding an HttpError or the thrown error. That Result is never returned to the caller.
 */
package com.alrelio.evvera.remotemediaclient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse
import app.result2.HttpError
import app.result2.Result
import timber.log.Timber

suspend fun RemoteMediaClient.sendDeeplink(data: String) {
    // Without a local service the function returns at once and sends nothing.
    val service = localService ?: return
    try {
        withContext(Dispatchers.IO) {
            val call = service.launchApp(data)
            val result: Result<Unit?> = try {
                // awaitResponse suspends until the reply arrives. Network and conversion errors
                // are thrown here and turned into a Failure by the catch below.
                val response = call.awaitResponse()
                if (response.isSuccessful) {
                    val body = response.body()
                    // only the first value of each header is kept
                    val headers = response.headers().toMultimap().mapValues { it.value.first() }
                    if (Unit::class == Void::class) {
                        Result.Success(body, response.code(), headers)
                    } else if (body == null) {
                        // A 2xx reply with a null body still counts as a failure.
                        Result.Failure(Exception("body is empty"))
                    } else {
                        Result.Success(body, response.code(), headers)
                    }
                } else {
                    // A non-2xx reply keeps its URL, code, message, error body and the first value
                    // of each header.
                    Result.Failure(
                        HttpError(
                            response.raw().request.url.toString(),
                            response.code(),
                            response.message(),
                            response.errorBody(),
                            response.headers().toMultimap().mapValues { it.value.first() }
                        )
                    )
                }
            } catch (t: Throwable) {
                Result.Failure(t)
            }
            result is Result.Success
        }
    } catch (ex: Exception) {
        // Exceptions that escape the IO block, such as cancellation, are only logged at debug
        // level.
        Timber.d(ex)
    }
}
