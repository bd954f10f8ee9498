/*
 * Sends a volume value through the main service on the IO dispatcher and builds the same Result
 * shapes as the deeplink sender. withContext<Unit> drops that Result, so the caller never learns
 * whether the change succeeded. Errors end up either in a Failure or in a debug log.
 */
package com.alrelio.evvera.remotemediaclient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.awaitResponse
import app.result2.HttpError
import app.result2.Result
import timber.log.Timber

suspend fun RemoteMediaClient.setVolume(volume: Int) {
    // Returns immediately when no main service is set, so nothing is sent.
    val service = mainService ?: return
    try {
        withContext<Unit>(Dispatchers.IO) {
            val call = service.setVolume(volume)
            try {
                // Suspends until the box answers. Any thrown error becomes a Failure in the catch
                // below.
                val response = call.awaitResponse()
                if (response.isSuccessful) {
                    val body = response.body()
                    // only the first value of each header is kept
                    val headers = response.headers().toMultimap().mapValues { it.value.first() }
                    if (Unit::class == Void::class) {
                        Result.Success(body, response.code(), headers)
                    } else if (body == null) {
                        // A 2xx reply whose body is null is treated as a Failure.
                        Result.Failure(Exception("body is empty"))
                    } else {
                        Result.Success(body, response.code(), headers)
                    }
                } else {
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
        }
    } catch (ex: Exception) {
        // Only errors that escape withContext, such as cancellation, reach this debug log.
        Timber.d(ex)
    }
}
