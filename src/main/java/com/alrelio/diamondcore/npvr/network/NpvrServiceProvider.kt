/*
 * Wraps the npvr recording endpoints. Each call builds a request through createRequestByName from
 * a type/action pair and an optional asset id. It sends the request through the Retrofit
 * ScheduledRecordingService and turns the outcome into a Result or an Rx Single. Errors while
 * building the request, and a missing URL, become failures instead of thrown exceptions. Delete,
 * retry and update calls first look up an ETag for the id, from etagCache or from a metadata
 * request, and send it as If-Match. Most calls then store or clear the ETag the server returned,
 * so later calls carry the latest one.
 */
package com.alrelio.diamondcore.npvr.network

import android.content.ContentValues
import app.auth.api.AuthTokenInterceptor
import app.feed.ui.HttpClientProvider
import app.player.source.PlatformRequests
import app.player.source.PlatformRequests.RequestHelper
import app.result2.Result
import app.settings4.executeAsync
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.network.LocationServiceResponse
import io.reactivex.Single
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.coroutineScope
import retrofit2.awaitResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * Inherits createRequestByName and clientBuilder from PlatformRequests; every request method below
 * depends on both.
 */
open class NpvrServiceProvider : PlatformRequests()
{
    companion object
    {
    }

    /**
     * Assigned once in the init block below, from the retrofit instance declared after it.
     */
    internal val npvrService: ScheduledRecordingService
    /**
     * Maps an asset id to the last ETag seen for it. ConcurrentHashMap rejects null values, so a
     * missing ETag is stored by removing the key rather than putting null.
     */
    private val etagCache: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()

    /**
     * Builds the Retrofit instance from the inherited clientBuilder, with an HTTP client that adds
     * an AuthTokenInterceptor to every service call. The same instance is later handed to
     * executeAsync.
     */
    private val retrofit = clientBuilder
        .client(
            HttpClientProvider.newClientBuilder(true, true).apply {
                addInterceptor(
                    AuthTokenInterceptor(true))
            }.build())
        .baseUrl("https://www.google.com/").build()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below retrofit; placed above it, it would read the property before it is set.
     */
    init
    {
        val retrofit = retrofit

        npvrService = retrofit.create(ScheduledRecordingService::class.java)
    }

    /**
     * Fetches the recording list with sortBy as the action, and a null sortBy is stored as a null
     * entry. On success only the inner result is returned, after its feed items are marked, and a
     * null body yields Success(null).
     */
    suspend fun getRecordingListAsync(
        sortBy: String?,
    ): Result<RecordingList?> {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = ContentValues()
            queryValues.put("type","recording")
            queryValues.put("action", sortBy)

            requestHelper = createRequestByName("npvr", null, queryValues)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        // A request helper without a URL is reported as a failure rather than sent; every request
        // method here uses this guard.
        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        val response = npvrService.getRecordingList(
            requestHelper.headers,
            url
        )

        return when (val httpResult = response.executeAsync(retrofit)) {
            is Result.Success -> {
                // Mark every returned item as an NPVR recording
                httpResult.data?.result?.feed?.forEach { it.markAsNpvrRecording() }
                Result.Success(httpResult.data?.result)
            }

            else -> Result.Failure(httpResult.exception)
        }
    }

    /**
     * The metadata of each scheduled recording, fetched in parallel; see [ScheduledRecordingInfoLoader].
     */
    suspend fun loadScheduledRecordings(recordings: List<ScheduledRecording>): List<ScheduledRecordingInfo> =
        coroutineScope { with(ScheduledRecordingInfoLoader(recordings, this@NpvrServiceProvider)) { load() } }

    /**
     * Lists scheduled recordings. Unlike getRecordingListAsync, it neither marks items nor touches
     * etagCache.
     */
    suspend fun getScheduledRecordings(): Result<ScheduledRecordings?>
    {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = ContentValues()
            queryValues.put("type","scheduled")
            queryValues.put("action", "list")

            requestHelper = createRequestByName("npvr", null, queryValues)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        val response = npvrService.getRecordings(
            requestHelper.headers,
            url
        )

        return when (val httpResult = response.executeAsync(retrofit)) {
            is Result.Success -> Result.Success(httpResult.data?.result)
            else -> Result.Failure(httpResult.exception)
        }
    }

    /**
     * Rx counterpart of getRecordingLocationAsync that emits the whole location response instead
     * of a Result; errors while building the request and a missing URL become Single.error.
     */
    fun observeRecordingLocation(id: String?): Single<LocationServiceResponse>
    {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = mutableMapOf<String, Any?>()
            queryValues["assetId"] = id

            val action = ContentValues()
            action.put("type","recording")
            action.put("action", "metadata")

            requestHelper = createRequestByName("npvr", queryValues, action)
        }
        catch (ex: Exception)
        {
            return Single.error(ex)
        }

        val url = requestHelper.url ?: return Single.error(Exception("Url is null"))

        // singleOrError below needs the observeLocation stream to emit exactly one item. An empty
        // stream, or one with more items, ends in an error.
        return npvrService.observeLocation(
            requestHelper.headers,
            url
        ).map { response ->
            if (id != null)
            {
                // The ETag is cached only when an id was given. OkHttp header lookup ignores case,
                // so both ETag and etag match.
                val etag = response.raw().headers["etag"]
                if (etag == null)
                {
                    etagCache.remove(id)
                }
                else
                {
                    etagCache[id] = etag
                }
            }
            // A null body throws here, and RxJava delivers that to the subscriber as an error
            // instead of a value.
            response.body()!!
        }.singleOrError()
    }

    /**
     * Fetches metadata for one recording and returns only its location. The ETag from this call is
     * recorded through updateEtag whether the call succeeded or failed.
     */
    suspend fun getRecordingLocationAsync(id: String?): Result<Location?> {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = mutableMapOf<String, Any?>()
            queryValues["assetId"] = id

            val action = ContentValues()
            action.put("type","recording")
            action.put("action", "metadata")

            requestHelper = createRequestByName("npvr", queryValues, action)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        val response = npvrService.getLocation(
            requestHelper.headers,
            url
        )

        val httpResult = response.executeAsync(retrofit)

        // If the result has no etag header, the cached entry for this id is dropped, so a later
        // delete or update falls back to getEtag's metadata request.
        updateEtag(id, httpResult)

        return when (httpResult) {
            is Result.Success -> Result.Success(httpResult.data?.location)
            else -> Result.Failure(httpResult.exception)
        }
    }

    /**
     * Deletes a recording. The If-Match header lets the server refuse the delete when the
     * recording changed after the ETag was obtained. The executeAsync Result is returned
     * unchanged.
     */
    suspend fun deleteRecordingAsync(id: String?): Result<Void>
    {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = mutableMapOf<String, Any?>()
            queryValues["assetId"] = id

            val action = ContentValues()
            action.put("type","recording")
            action.put("action", "delete")

            requestHelper = createRequestByName("npvr", queryValues, action)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        // On a cache miss, getEtag makes its own metadata request before the delete is sent. If it
        // finds no ETag, the request goes out without If-Match.
        getEtag(id)?.let {
            requestHelper.headers["If-Match"] = it
        }

        val response = npvrService.deleteRecording(
            requestHelper.headers,
            url
        )

        val httpResult = response.executeAsync(retrofit)

        updateEtag(id, httpResult)

        return httpResult
    }

    /**
     * Cancels a scheduled recording, sending deleteChildren as a query value next to assetId. On
     * success any response data is dropped and an empty Success is returned; failures pass through
     * as they are.
     */
    suspend fun deleteScheduledRecording(id: String?, deleteChildren: Boolean): Result<Void> {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = mutableMapOf<String, Any?>()
            queryValues["assetId"] = id
            queryValues["deleteChildren"] = deleteChildren

            val action = ContentValues()
            action.put("type","scheduled")
            action.put("action", "delete")

            requestHelper = createRequestByName("npvr", queryValues, action)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        getEtag(id)?.let {
            requestHelper.headers["If-Match"] = it
        }

        val response = npvrService.cancelRecording(
            requestHelper.headers,
            url
        )

        val httpResult = response.executeAsync(retrofit)

        updateEtag(id, httpResult)

        return when (httpResult) {
            is Result.Success -> Result.Success()
            else -> httpResult
        }
    }

    /**
     * Asks the server to retry a recording, sending If-Match when an ETag is known, and returns
     * the executeAsync Result as is.
     */
    suspend fun retryRecordingAsync(id: String?): Result<Void>
    {
        val requestHelper: RequestHelper

        try
        {
            val queryValues = mutableMapOf<String, Any?>()
            queryValues["assetId"] = id

            val action = ContentValues()
            action.put("type","recording")
            action.put("action", "retry")

            requestHelper = createRequestByName("npvr", queryValues, action)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        getEtag(id)?.let {
            requestHelper.headers["If-Match"] = it
        }

        val response = npvrService.confirmRecording(
            requestHelper.headers,
            url
        )

        val httpResult = response.executeAsync(retrofit)

        updateEtag(id, httpResult)

        return httpResult
    }

    /**
     * Schedules a one-off recording with start and end margins in seconds. The query carries only
     * type and action, while the id travels in the ScheduledRecordingCreateRequest body with the
     * type Single.
     */
    suspend fun createSingle(
        id: String?,
        fromBeginning: Boolean,
        startMarginDurationSecs: Long,
        endMarginDurationSecs: Long
    ): Result<ScheduledRecordingInfo?>
    {
        val requestHelper: RequestHelper

        // Checked before building the request, so a null id fails without any network call.
        if (id == null)
        {
            return Result.Failure(Exception("id is null"))
        }

        try
        {
            val queryValues2 = ContentValues()
            queryValues2.put("type","scheduled")
            queryValues2.put("action", "create")

            requestHelper = createRequestByName("npvr", null, queryValues2)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        val createRecordingRequest = ScheduledRecordingCreateRequest(
            "Single", id, fromBeginning, startMarginDurationSecs, endMarginDurationSecs)

        val response = npvrService.createRecording(
            requestHelper.headers,
            url,
            createRecordingRequest
        )

        val httpResult = response.executeAsync(retrofit)

        // The ETag from the create response is stored under the id that was sent in the body.
        updateEtag(id, httpResult)

        return when (httpResult) {
            is Result.Success -> Result.Success(httpResult.data?.result)
            else -> Result.Failure(httpResult.exception)
        }
    }

    /**
     * Schedules a series recording through submitRecording rather than createRecording. Both id
     * and channelEpgId must be non-null, while fromUtc and endUtc may be null and go into the body
     * as given.
     */
    suspend fun createSeries(
        id: String?,
        channelEpgId: String?,
        fromBeginning: Boolean,
        startMarginDurationSecs: Long,
        endMarginDurationSecs: Long,
        fromUtc: String?,
        endUtc: String?
    ): Result<ScheduledRecordingInfo?>
    {
        val requestHelper: RequestHelper

        if (id == null || channelEpgId == null)
        {
            return Result.Failure(Exception("id is null"))
        }

        try
        {
            val queryValues2 = ContentValues()
            queryValues2.put("type","scheduled")
            queryValues2.put("action", "create")

            requestHelper = createRequestByName("npvr", null, queryValues2)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        val createRecordingRequest = ScheduledRecordingCreateRequest(
            "Series", id, fromBeginning, startMarginDurationSecs, endMarginDurationSecs, channelEpgId, fromUtc, endUtc)

        val response = npvrService.submitRecording(
            requestHelper.headers,
            url,
            createRecordingRequest
        )

        val httpResult = response.executeAsync(retrofit)

        updateEtag(id, httpResult)

        return when (httpResult) {
            is Result.Success -> Result.Success(httpResult.data?.result)
            else -> Result.Failure(httpResult.exception)
        }
    }

    /**
     * Creates a KeepFromReplay recording with fromBeginning always true, so callers choose only
     * the margins.
     */
    suspend fun keepFromReplay(
        id: String?,
        startMarginDurationSecs: Long,
        endMarginDurationSecs: Long
    ): Result<ScheduledRecordingInfo?>
    {
        val requestHelper: RequestHelper

        if (id == null)
        {
            return Result.Failure(Exception("id is null"))
        }

        try
        {
            val queryValues2 = ContentValues()
            queryValues2.put("type","scheduled")
            queryValues2.put("action", "create")

            requestHelper = createRequestByName("npvr", null, queryValues2)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        val createRecordingRequest = ScheduledRecordingCreateRequest(
            "KeepFromReplay", id, true, startMarginDurationSecs, endMarginDurationSecs)

        val response = npvrService.createRecording(
            requestHelper.headers,
            url,
            createRecordingRequest
        )

        val httpResult = response.executeAsync(retrofit)

        updateEtag(id, httpResult)

        return when (httpResult) {
            is Result.Success -> Result.Success(httpResult.data?.result)
            else -> Result.Failure(httpResult.exception)
        }
    }

    /**
     * Updates a series recording with an optional duration and end time, guarded by If-Match like
     * the delete calls. On success the response data is wrapped in a new Success.
     */
    suspend fun updateSeries(
        id: String?,
        duration: String?,
        toUtc: String?
    ): Result<Void>
    {
        val requestHelper: RequestHelper

        if (id == null)
        {
            return Result.Failure(Exception("id is null"))
        }

        try
        {
            val queryValues2 = ContentValues()
            queryValues2.put("type","scheduled")
            queryValues2.put("action", "update")

            requestHelper = createRequestByName("npvr", null, queryValues2)
        }
        catch (ex: Exception)
        {
            return Result.Failure(ex)
        }

        val url = requestHelper.url ?: return Result.Failure(Exception("Url is null"))

        getEtag(id)?.let {
            requestHelper.headers["If-Match"] = it
        }

        val updateRequest = ScheduledRecordingUpdateBody(
            id, duration, toUtc)

        val response = npvrService.updateRecording(
            requestHelper.headers,
            url,
            updateRequest
        )

        val httpResult = response.executeAsync(retrofit)

        updateEtag(id, httpResult)

        return when (httpResult) {
            is Result.Success -> Result.Success(httpResult.data)
            else -> httpResult
        }
    }

    /**
     * Builds the metadata request for a recording or a scheduled entry, depending on type. It
     * throws on a null assetId, and both ETag lookups below catch that and return null.
     */
    internal fun buildMetadataRequest(type: String, assetId: String?): RequestHelper
    {
        if (assetId == null)
        {
            throw Exception("assetId is null")
        }

        val queryValues = mutableMapOf<String, Any?>()

        queryValues["assetId"] = assetId

        val action = ContentValues()
        action.put("type", type)
        action.put("action", "metadata")

        return createRequestByName("npvr", queryValues, action)
    }

    /**
     * Reads the ETag of a recording from the same endpoint getRecordingLocationAsync uses. Only
     * the response header is read; the body and status code are ignored.
     */
    private suspend fun getEtagForRecording(id: String?): String?
    {
        if (id == null) return null

        val requestHelper: RequestHelper
        try
        {
            requestHelper = buildMetadataRequest("recording", id)
        }
        catch (ex: Exception)
        {
            return null
        }

        val url = requestHelper.url ?: return null

        // CancellationException is rethrown first so that cancelling the calling coroutine still
        // stops it. The next catch, whose parameter is named CancellationException, takes every
        // other Throwable and returns null.
        val response = try
        {
            npvrService.getLocation(
                requestHelper.headers,
                url
            ).awaitResponse()
        }
        catch (ex: CancellationException)
        {
            throw ex
        }
        catch (CancellationException: Throwable)
        {
            return null
        }

        return try
        {
            response.raw().headers["etag"]
        }
        catch (ex: Throwable)
        {
            null
        }
    }

    /**
     * Works like getEtagForRecording for scheduled entries, reading the header of the
     * getRecordingInfo response instead.
     */
    private suspend fun getEtagForScheduledRecording(id: String?): String?
    {
        if (id == null) return null

        val requestHelper: RequestHelper
        try
        {
            requestHelper = buildMetadataRequest("scheduled", id)
        }
        catch (ex: Exception)
        {
            return null
        }

        val url = requestHelper.url ?: return null

        val response = try
        {
            npvrService.getRecordingInfo(
                requestHelper.headers,
                url
            ).awaitResponse()
        }
        catch (ex: CancellationException)
        {
            throw ex
        }
        catch (CancellationException: Throwable)
        {
            return null
        }

        return try
        {
            response.raw().headers["etag"]
        }
        catch (ex: Throwable)
        {
            null
        }
    }

    /**
     * Returns the cached ETag if there is one; otherwise it picks the lookup by id prefix. For
     * example, recording42 goes to getEtagForRecording and series42 to
     * getEtagForScheduledRecording. An ETag fetched here is not written back to etagCache.
     */
    private suspend fun getEtag(id: String?): String?
    {
        if (id == null) return null

        return etagCache[id] ?: if (id.startsWith("recording")) {
            getEtagForRecording(id)
        }
        else {
            getEtagForScheduledRecording(id)
        }
    }

    /**
     * Copies the latest ETag from the result into etagCache for id. If getHeader returns a value,
     * the entry is replaced with it; if it returns null, the entry is removed. A null id leaves
     * the cache unchanged.
     */
    internal fun updateEtag(id: String?, result: Result<*>)
    {
        if (id == null) return

        val etag = result.getHeader("etag")

        if (etag == null)
        {
            etagCache.remove(id)
        }
        else
        {
            etagCache[id] = etag
        }
    }
}
