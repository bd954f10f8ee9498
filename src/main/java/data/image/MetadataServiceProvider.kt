/*
 * Fetches an asset's location and its program or series metadata from remote endpoints, using
 * named requests built by PlatformRequests. Each method first turns an operation name and the
 * assetId into a RequestHelper that carries the URL and headers, then sends it through
 * MetadataService at that full URL. The suspending methods await a Call and fold every outcome
 * (missing URL, HTTP error, empty body, thrown exception) into a Result, decoding HTTP error
 * bodies as NtgError. The Rx methods return the service's Observable or an Observable.error. A
 * single Retrofit instance serves both the calls and the error-body decoding.
 */
package data.image

import app.auth.api.BearerChallengeInterceptor
import app.feed.ui.HttpClientProvider
import io.reactivex.Observable
import app.player.source.PlatformRequests
import app.player.source.PlatformRequests.RequestHelper
import app.result2.HttpError
import app.result2.Result
import com.alrelio.diamondcore.base.data.model.FeedItemLocationAll
import com.alrelio.diamondcore.base.data.model.Location
import com.alrelio.diamondcore.base.data.model.MetadataProgram
import com.alrelio.diamondcore.base.network.LocationServiceResponse
import com.alrelio.diamondcore.base.network.MetadataServiceResponse
import com.alrelio.diamondcore.base.network.NtgError
import com.alrelio.diamondcore.npvr.network.DefaultNpvrService
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.awaitResponse

open class MetadataServiceProvider : PlatformRequests() {

    /**
     * Kept as a field rather than a local, so the failure paths can fetch its NtgError converter
     * after a call.
     */
    private val retrofit: Retrofit
    private val service: MetadataService

    init {
        val apiClientBuilder = HttpClientProvider.newClientBuilder(true, true)
        // The interceptor is added before build(), so every request made through this service
        // passes through it.
        apiClientBuilder.addInterceptor(BearerChallengeInterceptor())
        // The base URL is only a placeholder: every call passes its full URL through @Url.
        retrofit = clientBuilder.client(apiClientBuilder.build()).baseUrl("https://www.google.com/").build()
        service = retrofit.create(MetadataService::class.java)
    }

    suspend fun getLocationAsync(assetId: String): Result<Location?> {
        // The try also wraps the recording branch, so an exception thrown by the NPVR call becomes
        // a Failure rather than escaping.
        val request = try {
            // The string kind picks the route: recordings go to the NPVR service, "unknown" and
            // "internalapp" fail at once, and any other kind is fetched as "catchup_metadata".
            when (FeedItemLocationAll.classify(assetId)) {
                "recording" -> return DefaultNpvrService.instance.getRecordingLocationAsync(assetId)
                "unknown" -> return Result.Failure<Location?>(Exception("Unknown kind for assetId $assetId"), 0)
                "internalapp" -> return Result.Failure<Location?>(Exception("Unsupported INTERNAL_APP kind"), 0)
                else -> buildRequest("catchup_metadata", assetId)
            }
        } catch (e: java.lang.Exception) {
            // Catches throws from classify, buildRequest or the NPVR call; the code in every
            // Failure here is 0.
            return Result.Failure<Location?>(e, 0)
        }

        // A request without a URL fails before any network call is made.
        val url = request.url ?: return Result.Failure<Location?>(Exception("Url is null"), 0)

        val call = service.getLocation(
            request.headers,
            url
        )

        val result: Result<LocationServiceResponse?> = try {
            val response = call.awaitResponse()

            // Collapses each header name to its first value, so two Set-Cookie lines would leave
            // only the first.
            val responseHeaders = response.raw().headers.toMultimap()
                .mapValues { entry -> entry.value.firstOrNull() }

            // isSuccessful is true only for codes 200 to 299; everything else becomes an HttpError
            // that keeps the URL, code, message, raw error body and headers.
            if (response.isSuccessful) {
                val res = response.body()

                // A Void response type carries no body, so a missing body is not an error there.
                if (LocationServiceResponse::class == Void::class) {
                    Result.Success(res, response.raw().code, responseHeaders)
                } else if (res == null) {
                    Result.Failure<LocationServiceResponse?>(Exception("body is empty"), 0)
                } else {
                    Result.Success(res, response.raw().code, responseHeaders)
                }
            } else {
                Result.Failure<LocationServiceResponse?>(HttpError(
                    response.raw().request.url.toString(),
                    response.raw().code,
                    response.message(),
                    response.errorBody(),
                    responseHeaders
                ), 0)
            }
        } catch (e: Throwable) {
            // Network failures and exceptions thrown while reading the body end up here as a
            // Failure with code 0.
            Result.Failure<LocationServiceResponse?>(e, 0)
        }

        if (result is Result.Failure) {
            val exception = result.exception
            if (exception is HttpError) {
                // The error body is decoded as NtgError with the Retrofit converter. A body that
                // fails to decode leaves technicalError null instead of throwing.
                exception.cause = if (exception.rawErrorBody != null) {
                    val converter = retrofit.responseBodyConverter<NtgError>(NtgError::class.java, arrayOfNulls(0))
                    try {
                        // converter.convert reads the error body stream, and the decoded NtgError
                        // becomes the HttpError's cause.
                        converter.convert(exception.rawErrorBody as ResponseBody)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }

        // Only the location is passed on; the status code and headers are dropped and replaced by
        // 0. A successful response whose location is null still gives Success(null).
        return if (result is Result.Success) {
            Result.Success<Location?>(result.data?.location, 0)
        } else {
            Result.Failure<Location?>(result.exception, 0)
        }
    }

    /**
     * metadataType 0 selects "program_metadata" and 1 selects "series_metadata"; for example, 2
     * returns a Failure naming the type and assetId without building a request.
     */
    suspend fun getMetadataAsync(metadataType: Int, assetId: String): Result<MetadataProgram?> {
        val request: RequestHelper = try {
            if (metadataType == 0) {
                buildRequest("program_metadata", assetId)
            } else if (metadataType == 1) {
                buildRequest("series_metadata", assetId)
            } else {
                val errorMessage = "Unhandled metadataType '$metadataType' for assetId $assetId"
                return Result.Failure<MetadataProgram?>(Exception(errorMessage), 0)
            }
        } catch (e: java.lang.Exception) {
            return Result.Failure<MetadataProgram?>(e, 0)
        }

        val url = request.url ?: return Result.Failure<MetadataProgram?>(Exception("Url is null"), 0)

        val call = service.getMetadata(
            request.headers,
            url
        )

        // Follows the same await, header-collapsing and status handling as getLocationAsync, but
        // for MetadataServiceResponse.
        val result: Result<MetadataServiceResponse?> = try {
            val response = call.awaitResponse()

            val responseHeaders = response.raw().headers.toMultimap()
                .mapValues { entry -> entry.value.firstOrNull() }

            if (response.isSuccessful) {
                val res = response.body()

                // A Void response type carries no body, so a missing body is not an error there.
                if (MetadataServiceResponse::class == Void::class) {
                    Result.Success(res, response.raw().code, responseHeaders)
                } else if (res == null) {
                    Result.Failure<MetadataServiceResponse?>(Exception("body is empty"), 0)
                } else {
                    Result.Success(res, response.raw().code, responseHeaders)
                }
            } else {
                Result.Failure<MetadataServiceResponse?>(HttpError(
                    response.raw().request.url.toString(),
                    response.raw().code,
                    response.message(),
                    response.errorBody(),
                    responseHeaders
                ), 0)
            }
        } catch (e: Throwable) {
            Result.Failure<MetadataServiceResponse?>(e, 0)
        }

        // On an HttpError, the error body is decoded as NtgError exactly as in getLocationAsync,
        // and becomes null when it is absent or cannot be decoded.
        if (result is Result.Failure) {
            val exception = result.exception
            if (exception is HttpError) {
                exception.cause = if (exception.rawErrorBody != null) {
                    val converter = retrofit.responseBodyConverter<NtgError>(NtgError::class.java, arrayOfNulls(0))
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

        return if (result is Result.Success) {
            // Unwraps the metadata field, so a successful response without it gives Success(null)
            // with code 0.
            Result.Success<MetadataProgram?>(result.data?.metadata, 0)
        } else {
            Result.Failure<MetadataProgram?>(result.exception, 0)
        }
    }

    /**
     * Rx counterpart of getMetadataAsync: it uses the same type mapping, but errors surface as
     * Observable.error instead of a Result.
     */
    fun getMetadataServiceResult(
        metadataType: Int,
        assetId: String
    ): Observable<MetadataServiceResponse> {
        // Exceptions from buildRequest are caught below and emitted as an error Observable rather
        // than thrown to the caller.
        return try {
            val request: RequestHelper
            val url: String?
            if (metadataType == 0) {
                request = buildRequest("program_metadata", assetId)
                url = request.url
                    ?: return Observable.error(Exception("Url is null"))

                // Returns the service's Observable unchanged; HTTP status and body checks are left
                // to whatever handles that Observable.
                service.getProgramMetadataResult(
                    request.headers, url!!
                )
            } else if (metadataType == 1) {
                request = buildRequest("series_metadata", assetId)
                url = request.url
                    ?: return Observable.error(Exception("Url is null"))

                service.getSeriesMetadataResult(
                    request.headers, url!!
                )
            } else {
                val errorMessage = "Unhandled metadataType '$metadataType' for assetId $assetId"
                return Observable.error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Observable.error(e)
        }
    }

    /**
     * Non-suspending form of getLocationAsync's request: the location response of an already
     * built request, for the Rx callers (AssetStreamResolver).
     */
    fun getLocationResult(headers: Map<String, String>, url: String): Observable<LocationServiceResponse> =
        service.getLocationResult(headers, url)

    @Throws(Exception::class)
    fun buildRequest(operationName: String, assetId: String?): RequestHelper {
        if (assetId == null) {
            throw Exception("assetId is null")
        }
        val params = mutableMapOf<String, Any>()
        params["assetId"] = assetId
        return createRequestByName(operationName, params, null)
    }

    companion object
}
