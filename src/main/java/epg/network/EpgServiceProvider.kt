/*
 * Fetches EPG feed items for a channel list and time window through one Retrofit client built when
 * the object initializes. getEpgSync gets the "epg" request's URL and headers from the inherited
 * createRequestByName, then awaits fetchEpg. It wraps the outcome in a Result and attaches a
 * parsed NtgError to HTTP failures. Finally it maps that Result to a Resource, so callers receive
 * failures as Resource.Error.
 */
package epg.network

import app.feed.ui.HttpClientProvider
import app.player.source.PlatformRequests
import com.alrelio.diamondcore.base.data.model.FeedItem
import com.alrelio.diamondcore.base.network.FeedServiceResponse
import com.alrelio.diamondcore.base.network.NtgError
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.awaitResponse

object EpgServiceProvider : PlatformRequests() {

    private val retrofit: Retrofit
    val service: EpgService

    init {
        // Each call passes its own URL through @Url, which replaces this base URL when absolute.
        retrofit = clientBuilder.client(
            HttpClientProvider.newClientBuilder(true, true).build()
        ).baseUrl("https://www.google.com/").build()
        service = retrofit.create(EpgService::class.java)
    }

    suspend fun getEpgSync(
        channelList: List<String>?,
        startDate: Long,
        endDate: Long
    ): app.result2.Resource<List<FeedItem>> {
        // A null list fails before any request is built; an empty list still proceeds.
        if (channelList == null) {
            return app.result2.Resource.Error(Exception("channelEpgIds is null"))
        }
        val requestData = try {
            // range is the window length; startDate 1000 and endDate 4600 give a range of 3600.
            createRequestByName(
                "epg",
                mapOf(
                    "channelList" to channelList,
                    "startDate" to startDate,
                    "range" to endDate - startDate
                ),
                null
            )
        } catch (e: Exception) {
            return app.result2.Resource.Error(e)
        }

        // A request config without a URL fails without any network call.
        val url = requestData.url
            ?: return app.result2.Resource.Error(Exception("Url is null"))

        val result = try {
            val response = service.fetchEpg(requestData.headers, url).awaitResponse()
            val retrofitResponse = response.raw()
            // Only the first value of each header name is kept.
            val headers = retrofitResponse.headers.toMultimap().mapValues { it.value.first() }

            if (response.isSuccessful) {
                val body = response.body()
                when {
                    FeedServiceResponse::class == Void::class -> app.result2.Result.Success(
                        body,
                        retrofitResponse.code,
                        headers
                    )

                    // A successful response without a body still counts as a failure.
                    body == null -> app.result2.Result.Failure(Exception("body is empty"))
                    else -> app.result2.Result.Success(body, retrofitResponse.code, headers)
                }
            } else {
                // Non-2xx responses keep the raw error body so it can be parsed below.
                app.result2.Result.Failure(
                    app.result2.HttpError(
                        retrofitResponse.request.url.toString(),
                        retrofitResponse.code,
                        response.message(),
                        response.errorBody(),
                        headers
                    )
                )
            }
        } catch (e: Throwable) {
            // Catching Throwable also turns network errors and coroutine cancellation into a
            // Failure.
            app.result2.Result.Failure(e)
        }

        if (result is app.result2.Result.Failure) {
            val exception = result.exception
            if (exception is app.result2.HttpError) {
                // Parse the server's error payload, if there is one
                exception.cause = if (exception.rawErrorBody != null) {
                    // The error body is parsed as NtgError. If it cannot be parsed, the cause stays
                    // null and the HttpError is still returned.
                    val converter = retrofit.responseBodyConverter<NtgError>(
                        NtgError::class.java,
                        emptyArray()
                    )
                    try {
                        converter.convert(exception.rawErrorBody as ResponseBody)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }

        // Success can carry null feedItems, which yields a Resource.Success holding null.
        return when (result) {
            is app.result2.Result.Success -> app.result2.Resource.Success(result.data?.feedItems)
            else -> app.result2.Resource.Error((result as app.result2.Result.Failure).exception)
        }
    }

}
