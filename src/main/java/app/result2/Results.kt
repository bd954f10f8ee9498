package app.result2

import retrofit2.Call
import retrofit2.awaitResponse

/**
 * Runs the call and gives its body, status code and headers as a [Result.Success]. A status outside
 * 2xx gives a [Result.Failure] holding an [HttpError]; a call that cannot complete gives one holding
 * its exception.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> Call<T>.toResult(): Result<T> {
    val response = try {
        awaitResponse()
    } catch (e: Exception) {
        return Result.Failure<T>(e, 0)
    }
    val headers = response.headers().associate { it.first to it.second }
    return if (response.isSuccessful) {
        Result.Success(response.body(), response.code(), headers)
    } else {
        val error = HttpError(response.raw().request.url.toString(), response.code(), response.message(),
            response.errorBody()?.string(), headers)
        Result.Failure<T>(error, 0)
    }
}

/**
 * The result as a [Resource]: a [Result.Success] gives its data, anything else a
 * [Resource.Error] holding the failure's exception.
 */
fun <T> Result<T>.toResource(): Resource<T> {
    val value: T? = data
    return if (this is Result.Success<*>) Resource.Success(value) else Resource.Error(exception)
}
