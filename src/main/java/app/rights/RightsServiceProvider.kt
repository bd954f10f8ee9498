/*
 * Fetches user rights, default rights and commercial offers through one Retrofit client, built the
 * first time the object is used. All three public methods follow the same path: resolve a named
 * endpoint, build its URL, await the call, wrap the response in a Result, and for an HttpError try
 * to parse the error body as NtgError into the error's cause. An endpoint that cannot be resolved
 * yields null rather than a Failure. A Success keeps only the response's inner result.
 */
package app.rights

import app.auth.api.AuthHelper
import app.auth.api.AuthTokenInterceptor
import app.feed.ui.HttpClientProvider
import app.player.source.PlatformRequests
import app.result2.HttpError
import app.result2.Result
import com.alrelio.diamondcore.base.data.model.PlatformApiEndpoint
import com.alrelio.diamondcore.base.network.NtgError
import com.alrelio.diamondcore.rights.CommercialOffersResponse
import com.alrelio.diamondcore.rights.DefaultRights
import com.alrelio.diamondcore.rights.DefaultRightsResponse
import com.alrelio.diamondcore.rights.UserRights
import com.alrelio.diamondcore.rights.UserRightsResponse
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.awaitResponse

/**
 * The retrofit and service values are created once in init and shared by every request method.
 */
object RightsServiceProvider : PlatformRequests() {
    private val retrofit: Retrofit
    private val service: RightsService

    init {
        val okHttpClientBuilder = HttpClientProvider.newClientBuilder(true, true)
        // Touches the auth helper so its challenge handlers are registered before the interceptor runs.
        val authHelper = AuthHelper.instance
        // The interceptor is appended after any interceptors the client builder already holds, so
        // it runs after them.
        okHttpClientBuilder.interceptors().add(AuthTokenInterceptor(true))
        // clientBuilder is inherited from PlatformRequests. Retrofit's builder requires a base
        // URL, and each service method takes its URL through @Url, where an absolute value
        // replaces the base.
        retrofit = clientBuilder
            .client(okHttpClientBuilder.build())
            .baseUrl("https://www.google.com/")
            .build()
        service = retrofit.create(RightsService::class.java)
    }

    /**
     * Returns the RequestHelper only when its url is non-null and throws otherwise. Callers turn
     * that exception into Result.Failure, which is why their later url!! cannot fail.
     */
    private fun getRequestHelper(endPoint: PlatformApiEndpoint): RequestHelper {
        val result = endpointResolver.buildUrl(endPoint, null, true)
        result.url?.let {
            return result
        }
        throw Exception("Url is null")
    }

    /**
     * There are three outcomes. It returns null when "rights_user" cannot be resolved, a Failure
     * for URL, network, HTTP or empty-body errors, and otherwise a Success holding only the inner
     * UserRights.
     */
    suspend fun getUserRights(): Result<UserRights?>? {
        // A thrown exception and a null endpoint both end in a null return, kept apart from the
        // Failure cases below.
        val endPoint: PlatformApiEndpoint = try {
            endpointResolver.resolveEndpoint("rights_user", null)
        } catch (e: Exception) {
            null
        } ?: return null
        val requestHelper: RequestHelper = try {
            getRequestHelper(endPoint)
        } catch (e: Exception) {
            return Result.Failure(e)
        }
        val result: Result<UserRightsResponse?> = try {
            // awaitResponse suspends until the call completes. Anything thrown here, including
            // body conversion errors, reaches the catch below and becomes a Failure.
            val response = service.getUserRights(requestHelper.url!!).awaitResponse()
            if (response.isSuccessful) {
                // A successful status can still carry no body: for example, a 204 gives a null
                // body, which becomes Failure("body is empty").
                val body = response.body()
                // Keeps only the first value of each header
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                if (body == null) {
                    Result.Failure(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                // The error body is passed on unread, so the step after this can still try to
                // parse it.
                Result.Failure(
                    HttpError(
                        response.raw().request.url.toString(),
                        response.code(),
                        response.message(),
                        response.errorBody(),
                        response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                    )
                )
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        // Only HttpError failures get extra handling. Any other exception is passed on unchanged.
        if (result is Result.Failure) {
            // First, check if we have HttpError
            when (val ex = result.exception) {
                is HttpError -> {
                    // Tries to read the error body as NtgError with the first converter that
                    // accepts that type. A missing or unparsable body leaves cause null.
                    val error = if (ex.rawErrorBody != null) {
                        val conv = retrofit.nextResponseBodyConverter<NtgError>(
                            null,
                            NtgError::class.java,
                            arrayOf()
                        )
                        // Any parse failure is swallowed, so a malformed error body leaves the
                        // HttpError in place with a null cause.
                        try {
                            conv.convert(ex.rawErrorBody as ResponseBody)
                        } catch (e: Throwable) { // Just catch everything
                            null
                        }
                    } else {
                        null
                    }
                    // This sets cause on the same HttpError instance that is returned
                    // below.
                    ex.cause = error
                }
            }
        }
        // The Success is rebuilt around data?.result, which drops the status code and headers. For
        // example, Success(body, 200, headers) becomes Success(body.result). The Failure is
        // rebuilt around the same exception, so the cause set above survives.
        return when (result) {
            is Result.Success -> Result.Success(result.data?.result)
            else -> Result.Failure(result.exception)
        }
    }

    /**
     * Uses the same flow as getUserRights with endpoint "rights_commercial_offers". The unwrapped
     * result is a map from strings to lists of strings, and null is returned when the endpoint
     * cannot be resolved.
     */
    suspend fun getCommercialOffers(): Result<Map<String, List<String>>?>? {
        val endPoint: PlatformApiEndpoint = try {
            endpointResolver.resolveEndpoint("rights_commercial_offers", null)
        } catch (e: Exception) {
            null
        } ?: return null
        val requestHelper: RequestHelper = try {
            getRequestHelper(endPoint)
        } catch (e: Exception) {
            return Result.Failure(e)
        }
        val result: Result<CommercialOffersResponse?> = try {
            // This request goes out without the ntgAuthTokenNeeded header, although the client's
            // AuthTokenInterceptor still sees it.
            val response = service.getCommercialOffers(requestHelper.url!!).awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Keeps only the first value of each header
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                if (body == null) {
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
                        response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                    )
                )
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        // The same NtgError parsing as in getUserRights runs here, using the shared retrofit
        // converters.
        if (result is Result.Failure) {
            // First, check if we have HttpError
            when (val ex = result.exception) {
                is HttpError -> {
                    val error = if (ex.rawErrorBody != null) {
                        val conv = retrofit.nextResponseBodyConverter<NtgError>(
                            null,
                            NtgError::class.java,
                            arrayOf()
                        )
                        try {
                            conv.convert(ex.rawErrorBody as ResponseBody)
                        } catch (e: Throwable) { // Just catch everything
                            null
                        }
                    } else {
                        null
                    }
                    // The cause is assigned even when it is null, so an absent or unparsable body
                    // leaves it null.
                    ex.cause = error
                }
            }
        }
        // The status code and headers are dropped here as well, so callers get only the offers map
        // or the exception.
        return when (result) {
            is Result.Success -> Result.Success(result.data?.result)
            else -> Result.Failure(result.exception)
        }
    }

    /**
     * Uses the same flow with endpoint "rights_default" and unwraps to DefaultRights. It returns
     * null only when endpoint resolution throws or yields null.
     */
    suspend fun getDefaultRights(): Result<DefaultRights?>? {
        val endPoint: PlatformApiEndpoint = try {
            endpointResolver.resolveEndpoint("rights_default", null)
        } catch (e: Exception) {
            null
        } ?: return null
        val requestHelper: RequestHelper = try {
            getRequestHelper(endPoint)
        } catch (e: Exception) {
            return Result.Failure(e)
        }
        val result: Result<DefaultRightsResponse?> = try {
            // Like the commercial-offers call, this request carries no ntgAuthTokenNeeded header.
            val response = service.getDefaultRights(requestHelper.url!!).awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Keeps only the first value of each header
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                // A successful response with a null body is reported as a Failure, never as
                // Success(null).
                if (body == null) {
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
                        response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                    )
                )
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }

        if (result is Result.Failure) {
            // First, check if we have HttpError
            when (val ex = result.exception) {
                is HttpError -> {
                    val error = if (ex.rawErrorBody != null) {
                        val conv = retrofit.nextResponseBodyConverter<NtgError>(
                            null,
                            NtgError::class.java,
                            arrayOf()
                        )
                        try {
                            conv.convert(ex.rawErrorBody as ResponseBody)
                        } catch (e: Throwable) { // Just catch everything
                            null
                        }
                    } else {
                        null
                    }
                    // The HttpError returned below carries this parsed NtgError, or null, as its
                    // cause.
                    ex.cause = error
                }
            }
        }
        // The Failure is rebuilt around the same exception, so callers receive the HttpError with
        // its cause already set.
        return when (result) {
            is Result.Success -> Result.Success(result.data?.result)
            else -> Result.Failure(result.exception)
        }
    }
}
