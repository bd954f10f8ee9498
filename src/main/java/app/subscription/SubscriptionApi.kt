/*
 * Fetches the current user's info and a paywall template through one shared Retrofit service. Both
 * fetch methods follow the same path: look up the endpoint URL from the provider's strings, then
 * run the call on the IO dispatcher. The response is wrapped in a Result, and that Result is
 * unwrapped to its data or to null. Callers therefore see only a value or null, and failure
 * details are dropped. The service is built once, when the object is first used.
 */
package app.subscription

import android.content.Context
import app.auth.api.AuthTokenInterceptor
import app.feed.ui.HttpClientProvider
import app.provider.ProviderHolder
import app.result2.HttpError
import app.result2.Result
import com.alrelio.subscription.network.PaywallTemplate
import com.alrelio.subscription.network.PaywallTemplateResponse
import com.alrelio.subscription.network.UserInfo
import codec.CodecEnumIndex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.moshi.MoshiConverterFactory

object SubscriptionApi {
    /**
     * Built in init and shared by both fetch methods, so every request uses the same client and
     * converter.
     */
    private val service: SubscriptionService

    init {
        // Every request passes its full URL, so the base URL is only a placeholder.
        service = Retrofit.Builder().apply {
            baseUrl("https://www.google.com/")
            // Every call goes through this client, which carries an AuthTokenInterceptor.
            client(
                HttpClientProvider.newClientBuilder(false, false)
                    .addInterceptor(AuthTokenInterceptor(true))
                    .build()
            )
            addConverterFactory(MoshiConverterFactory.create())
        }.build().create(SubscriptionService::class.java)
    }

    /**
     * Yields null whenever getUserInfo does, or when the returned user has a null id.
     */
    suspend fun getUserId(context: Context): String? {
        return getUserInfo(context)?.id
    }

    suspend fun getUserInfo(context: Context): UserInfo? {
        val providerHolder = ProviderHolder.FACTORY.getInstance(context)
        // If the provider has no string at this index, the method returns null before any network
        // call is made.
        val url = providerHolder.provider.getString(context.resources, CodecEnumIndex.ordinal(16)) ?: return null
        val result = try {
            // awaitResponse suspends, and the response parsing also runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                val call = service.getUserInfo(url)
                try {
                    val response = call.awaitResponse()
                    if (response.isSuccessful) {
                        val body = response.body()
                        // Only the first value of each header name is kept; for example, two
                        // Set-Cookie headers become just the first one.
                        val headers = response.headers().toMultimap().mapValues { it.value.first() }
                        // A Void response type carries no body, so a missing body is accepted.
                        if (UserInfo::class == Void::class) {
                            Result.Success(body, response.code(), headers)
                        } else if (body == null) {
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
                } catch (e: Throwable) {
                    // Network and conversion errors thrown by the call become a Failure instead of
                    // propagating.
                    Result.Failure(e)
                }
            }
        } catch (e: Exception) {
            // An exception that escapes withContext leaves no Result, which is then treated the
            // same as a failure.
            null
        }
        // Only a Success gives data back. A Failure and a null result both become null.
        return if (result is Result.Success) result.data else null
    }

    /**
     * Same path as getUserInfo, but with a different provider string index and response type.
     */
    suspend fun getPaywallTemplate(context: Context): PaywallTemplate? {
        val providerHolder = ProviderHolder.FACTORY.getInstance(context)
        val url = providerHolder.provider.getString(context.resources, CodecEnumIndex.ordinal(17)) ?: return null
        val result = try {
            withContext(Dispatchers.IO) {
                val call = service.getPaywallTemplate(url)
                try {
                    val response = call.awaitResponse()
                    if (response.isSuccessful) {
                        val body = response.body()
                        val headers = response.headers().toMultimap().mapValues { it.value.first() }
                        // A Void response type carries no body, so a missing body is accepted.
                        if (PaywallTemplateResponse::class == Void::class) {
                            Result.Success(body, response.code(), headers)
                        } else if (body == null) {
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
                } catch (e: Throwable) {
                    Result.Failure(e)
                }
            }
        } catch (e: Exception) {
            null
        }
        // Returns the response's paywall field, so a successful response with no paywall still
        // yields null.
        return if (result is Result.Success) result.data?.paywall else null
    }
}
