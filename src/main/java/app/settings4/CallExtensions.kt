package app.settings4

import app.result2.HttpError
import app.result2.Result
import com.alrelio.diamondcore.base.network.NtgError
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.Response
import retrofit2.awaitResponse

/**
 * Runs the call without blocking the caller and hands back its outcome: the body with the status
 * code and the first value of each header, or the failure. An error status gives an [HttpError]
 * whose cause is the error body read as [NtgError] through [retrofitClient]'s converters (null
 * when it cannot be read); network and conversion errors are returned, not thrown.
 */
suspend fun <T> Call<T>.executeAsync(retrofitClient: Retrofit): Result<T> {
    return try {
        val response = awaitResponse()
        val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
        if (response.isSuccessful) {
            Result.Success(response.body(), response.code(), headers)
        } else {
            val error = HttpError(
                response.raw().request.url.toString(),
                response.code(),
                response.message(),
                response.errorBody(),
                headers
            )
            error.cause = (error.rawErrorBody as? ResponseBody)?.let { body ->
                try {
                    retrofitClient.nextResponseBodyConverter<NtgError>(null, NtgError::class.java, arrayOf()).convert(body)
                } catch (e: Throwable) {
                    null
                }
            }
            @Suppress("UNCHECKED_CAST")
            Result.Failure<T>(error, 0) as Result<T>
        }
    } catch (e: Throwable) {
        @Suppress("UNCHECKED_CAST")
        Result.Failure<T>(e, 0) as Result<T>
    }
}

/** The response's headers, the first value of each. */
fun <T> Response<T>.getStringHeaders(): Map<String, String> =
    headers().toMultimap().mapNotNull { (name, values) -> values.firstOrNull()?.let { name to it } }.toMap()

/**
 * Runs the call: a success with its body (only a Void call may have none), an HTTP error as a
 * Failure of HttpError, any thrown error as a Failure of it.
 */
suspend inline fun <reified T> Call<T>.makeRequest(): Result<T> {
    return try {
        val response = awaitResponse()
        val headers = response.getStringHeaders()
        if (response.isSuccessful) {
            val data = response.body()
            if (data == null && T::class != Void::class) {
                Result.Failure<T>(Exception("body is empty"), 0)
            } else {
                @Suppress("UNCHECKED_CAST")
                Result.Success(data as T, response.raw().code, headers)
            }
        } else {
            Result.Failure<T>(HttpError(response.raw().request.url.toString(), response.raw().code,
                response.raw().message, response.errorBody(), headers), 0)
        }
    } catch (e: Throwable) {
        Result.Failure<T>(e, 0)
    }
}
