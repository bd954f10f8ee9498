/*
 * Fetches and releases a playback entitlement over Retrofit, keeping the last fetched request so
 * the release can send it back. Each public call builds its URL through createRequestByName with a
 * get or release action, posts through EntitlementService and passes the call to handleResponse.
 * The pending request is shared state guarded by synchronized on the provider. A fetch stores it
 * and a release takes and clears it, so a release must follow a fetch on the same instance.
 * handleResponse turns every outcome into a Result.
 */
package com.alrelio.diamondcore.entitlement.network

import android.content.ContentValues
import app.auth.api.AuthHelper
import app.auth.api.AuthTokenInterceptor
import com.alrelio.diamondcore.base.network.NtgError
import app.feed.ui.HttpClientProvider
import logging.Logger2
import okhttp3.ResponseBody
import app.player.source.PlatformRequests
import app.result2.HttpError
import app.result2.Result
import app.result2.TechnicalErrorProvider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse

internal open class EntitlementServiceProvider : PlatformRequests() {

    companion object {
        /** The one provider, so a release finds the request its fetch recorded. */
        val instance: EntitlementServiceProvider by lazy { EntitlementServiceProvider() }

        private const val ENTITLEMENT_SERVICE = "entitlement"
        private const val ACTION_GET = "get"
        private const val ACTION_RELEASE = "release"
    }

    private val retrofit: Retrofit
    private val service: EntitlementService

    /**
     * Set by fetchEntitlement and cleared by releaseEntitlement; null means no entitlement is
     * held.
     */
    private var currentRequest: EntitlementRequest? = null

    init {
        val httpBuilder =
            HttpClientProvider.newClientBuilder(false, false)

        val authentication = AuthHelper.instance
        val tokenInterceptor = AuthTokenInterceptor(false)
        httpBuilder.addInterceptor(tokenInterceptor)

        retrofit =
            clientBuilder
                .client(httpBuilder.build())
                .baseUrl("https://www.google.com/").build()
        service = retrofit.create(EntitlementService::class.java)
    }

    suspend fun fetchEntitlement(
        applicationId: String?,
        customData: String?,
        service: String?,
        url: String?
    ): Result<EntitlementResponse> {
        // create url
        val requestHelper: RequestHelper = try {
            val extraData = ContentValues()
            extraData.put("action", ACTION_GET)

            createRequestByName(ENTITLEMENT_SERVICE, null, extraData)
        } catch (e: Exception) {
            // A failure while building the URL ends the fetch here, before the pending request is
            // touched.
            return Result.Failure<EntitlementResponse>(e, 0)
        }

        val completeUrl = requestHelper.url ?: return Result.Failure<EntitlementResponse>(Exception("Url is null"), 0)

        val request = EntitlementRequest(applicationId, customData, service, url)

        // A fetch made while another is still held replaces it after only a warning, so the
        // earlier request can no longer be released.
        synchronized(this) {
            if (currentRequest != null) {
                Logger2.warn("Beware, previous entitlement has not been correctly released")
            }
            currentRequest = request
        }

        // this.service is needed because the parameter named service shadows the field.
        val call = this.service.getEntitlement(completeUrl, request)

        return handleResponse(call)
    }

    suspend fun releaseEntitlement(): Result<EntitlementResponse> {
        // create url
        val requestHelper: RequestHelper = try {
            val extraData = ContentValues()
            extraData.put("action", ACTION_RELEASE)

            createRequestByName(ENTITLEMENT_SERVICE, null, extraData)
        } catch (e: Exception) {
            return Result.Failure<EntitlementResponse>(e, 0)
        }

        val completeUrl = requestHelper.url ?: return Result.Failure<EntitlementResponse>(Exception("Url is null"), 0)

        val request: EntitlementRequest?
        synchronized(this) {
            // Taking and clearing under one lock means two concurrent releases cannot send the
            // same request; the second gets the null failure below.
            request = currentRequest
            currentRequest = null
        }

        if (request == null) {
            return Result.Failure<EntitlementResponse>((Exception("Request is null")), 0)
        }

        // The pending request is already cleared at this point, so a failed release call cannot be
        // retried with it.
        val call = service.releaseEntitlement(completeUrl, request)

        return handleResponse(call)
    }

    private suspend fun handleResponse(call: Call<EntitlementResponse>): Result<EntitlementResponse> {
        // Exceptions from awaitResponse are caught below, so this method returns a Failure instead
        // of throwing.
        val result: Result<EntitlementResponse> = try {
            val response = call.awaitResponse()
            val rawResponse = response.raw()
            if (response.isSuccessful) {
                val body = response.body()

                val headers = rawResponse.headers
                // Only the first value of each header is kept, so repeated headers lose their
                // later values.
                val stringHeaders = headers.toMultimap()
                    .mapValues { it.value.first() }

                // handling of `Void` responses
                if (EntitlementResponse::class == Void::class) {
                    Result.Success(body!!, rawResponse.code, stringHeaders)
                } else {
                    if (body == null) {
                        Result.Failure<EntitlementResponse>(Exception("body is empty"), 0)
                    } else
                        Result.Success(body, rawResponse.code, stringHeaders)
                }
            } else {
                val requestURL = rawResponse.request.url
                val t = HttpError(
                        requestURL.toString(), rawResponse.code, response.message(),
                        response.errorBody(), rawResponse.headers.toMultimap()
                            .mapValues { it.value.first() })
                Result.Failure<EntitlementResponse>(t, 0)
            }
        } catch (e: Throwable) {
            Result.Failure<EntitlementResponse>(e, 0)
        }

        // An HTTP error with a body has that body parsed as NtgError and stored as the error's
        // cause, which stays null when there is no body.
        if (result is Result.Failure) {
            val error = result.exception
            if (error is HttpError) {
                var technicalError: TechnicalErrorProvider? = null
                if (error.rawErrorBody != null) {
                    val converter = retrofit.responseBodyConverter<TechnicalErrorProvider>(NtgError::class.java, arrayOfNulls<Annotation>(0))
                    try {
                        technicalError = converter.convert(error.rawErrorBody as ResponseBody)
                    } catch (e: Throwable) {
                        // an error body that cannot be converted leaves the technical error empty
                    }
                }
                error.cause = technicalError
            }
        }
        return result
    }
}
