/*
 * Fetches MeshHelp content over HTTP and reports it as a Result. The constructor builds one
 * Retrofit instance with a Moshi converter and keeps its MeshHelpApi. getHelp then makes one call
 * per request and turns both failed results and thrown errors into Result.Failure.
 */
package dalrivo.network

import app.result2.Result
import com.alrelio.wifimeshlib.help.MeshHelp
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import app.result2.toResult
import retrofit2.converter.moshi.MoshiConverterFactory

class MeshHelpNetwork(dataSourceConfig: OkHttpClient?) {

    private val api: MeshHelpApi

    init {
        val retrofit = Retrofit.Builder().client(
            when (dataSourceConfig) {
                // With no client given, a new one is built that logs full request and response
                // bodies.
                null -> {
                    val options = OkHttpClient.Builder()
                    options.interceptors().add(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                    options.build()
                }
                else -> dataSourceConfig.newBuilder().build()
            }
        ).addConverterFactory(MoshiConverterFactory.create())
            .baseUrl("https://www.google.com/").build()
        api = retrofit.create(MeshHelpApi::class.java)
    }

    suspend fun getHelp(url: String?): Result<MeshHelp> {
        val call = api.getHelp(url)
        // Exceptions thrown while running the call become a Failure instead of escaping.
        val result: Result<MeshHelp> = try {
            call.toResult()
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> {
                Result.Success(result.data)
            }
            else -> {
                Result.Failure(result.exception)
            }
        }
    }
}
