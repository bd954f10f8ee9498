/*
 * Builds one Retrofit client and turns list alias lookups into results. Both fetch methods first
 * ask the inherited createRequestByName for a named request's URL and headers, then call the
 * shared service. fetchMultiListAlias suspends on the call and folds most failures into a Resource
 * rather than throwing: for example a 200 with a body gives Success of its result field, while a
 * 500 gives Error carrying an HttpError whose cause is the parsed NtgError.
 */
package listalias

import com.alrelio.diamondcore.base.network.NtgError
import com.alrelio.diamondcore.listalias.network.ListAliasRequest
import com.alrelio.diamondcore.listalias.network.ListAliasResponse
import com.alrelio.diamondcore.listalias.network.MultiListAliasRequest
import com.alrelio.diamondcore.listalias.network.MultiListAliasResponse
import io.reactivex.Observable
import app.feed.ui.HttpClientProvider
import okhttp3.ResponseBody
import app.player.source.PlatformRequests
import app.result2.HttpError
import app.result2.Resource
import app.result2.Result
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse

object ListAliasServiceProvider : PlatformRequests() {

    private val retrofit: Retrofit = clientBuilder
        .client(HttpClientProvider.newClientBuilder(true, true).build())
        .baseUrl("https://www.google.com/")
        .build()
    /**
     * The service is created once; retrofit is also kept to find a body converter for error
     * bodies.
     */
    private val service: ListAliasService = retrofit.create(ListAliasService::class.java)

    /**
     * Errors from createRequestByName and a missing URL are returned through Observable.error rather than
     * thrown.
     */
    fun fetchListAlias(ids: List<String>): Observable<Response<ListAliasResponse>> {
        val request = try {
            createRequestByName("list_alias", null, null)
        } catch (e: Exception) {
            return Observable.error(e)
        }
        val url = request.url ?: return Observable.error(Exception("Url is null"))
        return service.postListAlias(request.headers, url, ListAliasRequest(ids))
    }

    suspend fun fetchMultiListAlias(strings: List<List<String>>?): Resource<List<String>> {
        when {
            // Null or empty input fails before any request is built or sent.
            strings == null -> return Resource.Error(Exception("strings is null"))
            strings.isEmpty() -> return Resource.Error(Exception("strings is empty"))
            else -> {
            }
        }
        val request = try {
            createRequestByName("multi_list_alias", null, null)
        } catch (e: Exception) {
            return Resource.Error(e)
        }
        val url = request.url ?: return Resource.Error(Exception("Url is null"))
        val call = service.postMultiListAlias(request.headers, url, MultiListAliasRequest(strings))
        val result: Result<MultiListAliasResponse> = try {
            // awaitResponse suspends until the call completes; I/O errors thrown here are caught
            // below as failures.
            val response = call.awaitResponse()
            if (response.isSuccessful) {
                val body = response.body()
                // Each header name keeps only its first value.
                val headers = response.headers().toMultimap().mapValues { it.value.firstOrNull() }
                when {
                    MultiListAliasResponse::class == Void::class -> Result.Success(body, response.code(), headers)
                    // A 2xx with no body is treated as a failure.
                    body == null -> Result.Failure<MultiListAliasResponse>(Exception("body is empty"), 0)
                    else -> Result.Success(body, response.code(), headers)
                }
            } else {
                Result.Failure<MultiListAliasResponse>(
                    HttpError(
                        response.raw().request.url.toString(),
                        response.code(),
                        response.message(),
                        response.errorBody(),
                        response.headers().toMultimap().mapValues { it.value.firstOrNull() }), 0)
            }
        } catch (e: Throwable) {
            Result.Failure<MultiListAliasResponse>(e, 0)
        }
        // HTTP failures carry the error body parsed as NtgError, or null if it cannot be read
        if (result is Result.Failure) {
            val error = result.exception
            if (error is HttpError) {
                error.cause = if (error.rawErrorBody != null) {
                    // Asks Retrofit's converter factories, from the first one, for an NtgError
                    // converter with no annotations.
                    val converter = retrofit.nextResponseBodyConverter<NtgError>(
                        null, NtgError::class.java, arrayOf<Annotation>())
                    try {
                        converter.convert(error.rawErrorBody as ResponseBody)
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
            }
        }
        if (result is Result.Failure) {
            val failure = result.exception
            // A Throwable that is not an Exception is wrapped so Resource.Error always gets an
            // Exception.
            return Resource.Error(failure as? Exception ?: Exception(failure))
        }
        val response = result.data
        // A Success with null data becomes an error too; otherwise only the response's result
        // field is returned.
        if (response == null) {
            return Resource.Error(Exception("Response is null"))
        }
        return Resource.Success(response.result)
    }
}
