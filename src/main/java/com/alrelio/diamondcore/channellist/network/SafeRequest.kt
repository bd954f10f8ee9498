package com.alrelio.diamondcore.channellist.network

import app.player.source.PlatformRequests
import app.result2.Resource2
import com.alrelio.diamondcore.base.network.NtgError
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * Runs the call and never throws: the body comes back as the data (state 2, or 4 when there is
 * none). An HTTP error comes back as the error, with the platform's NtgError read from the error
 * body through retrofit's converters as its extra; a failed call comes back with its exception.
 */
internal suspend fun <T> safeExecuteRequestAsync(call: Call<T>, retrofit: Retrofit): Resource2<T> =
    try {
        val response = call.awaitResponse()
        if (response.isSuccessful) {
            Resource2(response.body(), null, 0)
        } else {
            val ntgError = try {
                response.errorBody()?.let {
                    retrofit.responseBodyConverter<NtgError>(NtgError::class.java, arrayOf()).convert(it)
                }
            } catch (e: Exception) {
                null
            }
            Resource2<T>(null, ntgError, 2).apply {
                error = PlatformRequests.endpointResolver.mapHttpError(response)
            }
        }
    } catch (e: Exception) {
        Resource2<T>(null, null, 2).apply { error = e }
    }
