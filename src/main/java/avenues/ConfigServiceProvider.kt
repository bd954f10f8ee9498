/*
 * Fetches the default configuration actions by reading a default key from settings, building a
 * named request from it, calling ConfigService through one shared Retrofit instance, and
 * unwrapping the response. Failures in the settings lookup or in request building come back as
 * Resource.Error, as do a null url, null data or null result.
 */
package avenues

import app.feed.ui.HttpClientProvider
import app.player.source.PlatformRequests
import app.result2.Resource
import app.settings4.executeAsync
import com.alrelio.diamondcore.home.network.ConfigActions
import dms.DmsSettingsManager
import retrofit2.Retrofit

object ConfigServiceProvider: PlatformRequests() {

    private val retrofit: Retrofit =
        clientBuilder.apply {
            client(HttpClientProvider.newClientBuilder(true, true).build())
            // Retrofit needs a base URL to build, and the @Url passed on each call replaces it.
            baseUrl("https://www.google.com/")
        }.build()

    private val configService: ConfigService =
        retrofit.create(ConfigService::class.java)

    suspend fun getDefaultConfigAsync(): Resource<ConfigActions> {
        val defaultKey = try {
            DmsSettingsManager.getInstance().findValue("platform", "defaultkey")
        } catch (ex: Exception) {
            val result = Resource.Error<ConfigActions>(ex)
            return result
        }

        val request = try {
            val options = mutableMapOf<String, Any?>("defaultKey" to defaultKey)
            this.createRequestByName("default_config", options, null)
        } catch (ex: Exception) {
            val result = Resource.Error<ConfigActions>(ex)
            return result
        }

        // A request without a url ends here as an error, before any network call.
        val url = request.url ?: return Resource.Error(Exception("url is null"))

        val result = configService.fetchConfig(request.headers, url)
            .executeAsync(retrofitClient = retrofit)

        val response = result.data ?: return Resource.Error(Exception("response is null"))

        val actions = response.result ?: return Resource.Error(Exception("response result is null"))

        // The success value is the nested actions field of the result.
        return Resource.Success(actions.actions)
    }
}
