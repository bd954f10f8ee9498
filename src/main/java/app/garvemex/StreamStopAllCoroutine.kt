/*
 * Stops the device's streams, or only those matching a channel when one is given, and returns
 * nothing. It fetches the stream list and picks a stop URL, preferring "streamStopV2" and falling
 * back to "streamStop". It starts one async stop request per stream in the caller's scope, then
 * awaits each request in turn and logs the failures.
 */
package app.garvemex

import app.result2.HttpError
import app.result2.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.awaitResponse
import timber.log.Timber

internal class StreamStopAllCoroutine(
    private val domain: String?,
    private val userName: String?,
    private val deviceId: String?,
    private val channelUid: String?,
    private val token: String?,
    private val api: GarveMex
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // If domain, user name, device id or token is missing, the call ends before any network
        // request; channelUid alone may be null.
        if (domain == null) return
        if (userName == null) return
        if (deviceId == null) return
        if (token == null) return
        val response = api.getStreamList(domain, userName, deviceId, token)
        // If neither URL resolves, the call returns after the list request without stopping any
        // stream.
        val streamStopUrl = api.getStreamUrl(domain, deviceId, "streamStopV2") ?: api.getStreamUrl(domain, deviceId, "streamStop") ?: return
        response.data
            ?.streams
            ?.mapNotNull {
                // A non-null channelUid keeps only streams whose appId or deviceUid equals it,
                // while a null one keeps every stream.
                if (channelUid != null && channelUid != it.appId && channelUid != it.deviceUid) {
                    return@mapNotNull null
                }
                val streamId = it.id ?: return@mapNotNull null
                // Each request starts in the given scope as soon as it is created, so the stops
                // run concurrently, and the forEach below only awaits them in list order.
                coroutineScope.async {
                    api.garveMexService.streamStop(
                        streamStopUrl + streamId,
                        userName,
                        deviceId,
                        token
                    ).awaitResponse()
                }
            }
            .orEmpty()
            .takeUnless { it.isEmpty() }
            ?.forEach {
                // A non-2xx response becomes an HttpError that keeps only the last value of each
                // header. A thrown exception is also turned into an error, so one failed stop does
                // not stop the loop from awaiting the rest.
                val s = try {
                    val result = it.await()
                    if (result.isSuccessful) {
                        Resource.Success(result.body())
                    } else {
                        Resource.Error(
                            HttpError(
                                result.raw().request.url.toString(),
                                result.code(),
                                result.message(),
                                result.errorBody(),
                                result.headers().toMultimap().mapValues { entry -> entry.value.lastOrNull() }
                            )
                        )
                    }
                } catch (e: Exception) {
                    Resource.Error(e)
                }
                if (s is Resource.Error<*>) {
                    Timber.e(s.exception, "streamStopAll")
                }
            }
    }
}
