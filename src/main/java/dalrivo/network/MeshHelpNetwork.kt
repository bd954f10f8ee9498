package dalrivo.network

import app.result2.Result
import com.alrelio.wifimeshlib.help.MeshHelp
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.await

class MeshHelpNetwork(dataSourceConfig: OkHttpClient?) {

    private val api: MeshHelpApi

    init {
        // Retrofit needs a base URL even though every request passes an absolute @Url.
        val retrofit = Retrofit.Builder().client(
            when (dataSourceConfig) {
                null -> {
                    // A client built here logs full request and response bodies.
                    val options = OkHttpClient.Builder()
                    options.interceptors().add(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                    options.build()
                }
                else -> dataSourceConfig.newBuilder().build()
            }
        ).addConverterFactory(os.a_2.a())
            .baseUrl("https://www.google.com/").build()
        api = retrofit.create(MeshHelpApi::class.java)
    }

    suspend fun getHelp(url: String): Result<MeshHelp> {
        val call = api.getHelp(url)
        // Any error thrown by the call becomes a Failure instead of propagating.
        val result: Result<MeshHelp> = try {
            call.await().toResult()
        } catch (e: Throwable) {
            Result.Failure(e)
        }
        return when (result) {
            is Result.Success -> {
                Result.Success(result.data)
            }
            is Result.Failure -> {
                Result.Failure(result.exception)
            }
        }
    }
}
