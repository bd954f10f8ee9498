/*
 * Wraps a Retrofit service for the Quametix billing backend and returns every call's outcome as a
 * Result. The constructor builds one HTTP client and one Retrofit instance for the given base URL,
 * which all methods share. Each public suspend method builds its arguments, adds values read from
 * QuametixManager at call time, and passes the Call to the private await, which maps success, HTTP
 * errors and exceptions to Success or Failure.
 */
package app.billing

import app.feed.ui.HttpClientProvider
import app.result2.HttpError
import app.result2.Result
import quametix.QuametixManager
import com.alrelio.quametix.network.AuthenticationResponse
import com.alrelio.quametix.network.ItemPricesResponse
import com.alrelio.quametix.network.ItemsResponse
import com.alrelio.quametix.network.PlansResponse
import com.alrelio.quametix.network.ReceiptResponse
import com.alrelio.quametix.network.SubscriptionsResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.moshi.MoshiConverterFactory

internal class QuametixApi(baseUrl: String) {

    val service: QuametixApi2

    init {
        val builder = HttpClientProvider.newClientBuilder(false, false)
        val client = builder.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl(baseUrl)
            client(client)
            addConverterFactory(MoshiConverterFactory.create())
        }.build()
        // The service is created once here and reused by every call, with Moshi decoding response
        // bodies into the response types.
        service = retrofit.create(QuametixApi2::class.java)
    }

    suspend fun authenticate(parameters: AuthenticationParameters): Result<AuthenticationResponse> {
        val params = mapOf(
                "shared_secret" to parameters.sKey,
                "app_id" to parameters.applicationId,
                "app_name" to parameters.appName,
                "channel" to parameters.channel
        )
        // apiKey and siteId are read from QuametixManager on each call, so they must be set before
        // this runs.
        return service.verifyAppDetail(QuametixManager.apiKey, "Android", QuametixManager.siteId, params).await()
    }

    suspend fun retrieveAllItemPrices(): Result<ItemPricesResponse> {
        // The list methods pass fixed string arguments; getPlans is the only one without the "100"
        // argument.
        return service.getItemPrices(QuametixManager.apiSecret, "100", "Standard").await()
    }

    suspend fun retrieveAllItems(): Result<ItemsResponse> {
        return service.getItems(QuametixManager.apiSecret, "100", "Standard").await()
    }

    suspend fun retrieveAllPlans(): Result<PlansResponse> {
        return service.getPlans(QuametixManager.apiSecret, "Standard").await()
    }

    suspend fun retrieveSubscriptions(): Result<SubscriptionsResponse> {
        // Subscriptions are fetched for whatever QuametixManager.userId holds at call time.
        return service.getSubscriptions(QuametixManager.apiSecret, "100", QuametixManager.userId).await()
    }

    suspend fun validateReceipt(parameters: ReceiptParameters): Result<ReceiptResponse> {
        val params = mapOf(
                "receipt" to parameters.receipt,
                "product[id]" to parameters.productId,
                "customer[id]" to parameters.customerId,
                "channel" to parameters.channel
        )
        // Same shape as authenticate, but the receipt fields go through processPurchase.
        return service.processPurchase(QuametixManager.apiKey, "Android", QuametixManager.siteId, params).await()
    }

    // Runs the call and wraps the body, an HTTP error or any thrown exception into a Result.
    private suspend inline fun <reified T : Any> Call<T>.await(): Result<T> {
        return try {
            val response = awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Headers are reduced to their first value per name, so a header sent twice keeps
                // only its first value.
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                // A Void call has no body to decode, so a null body still counts as success here;
                // for any other type a null body becomes a Failure.
                if (T::class == Void::class) {
                    Result.Success(body, response.code(), headers)
                } else if (body == null) {
                    Result.Failure(Exception("body is empty"))
                } else {
                    Result.Success(body, response.code(), headers)
                }
            } else {
                // A non-2xx reply keeps its URL, status, message, error body and headers, so a 404
                // becomes Failure(HttpError(url, 404, ...)).
                val raw = response.raw()
                val url = raw.request.url.toString()
                val code = raw.code
                val message = raw.message
                val errorBody = response.errorBody()
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                Result.Failure(HttpError(url, code, message, errorBody, headers))
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
