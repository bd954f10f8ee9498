/*
 * Fetches the channel metadata list. A named platform request supplies the URL and headers,
 * ChannelService runs the call, and the parsed response's result field becomes the success value.
 * Each failing step, from building the request to a missing field, is returned as Resource.Error
 * rather than thrown. One shared instance is exposed through the companion.
 */
package com.alrelio.diamondcore.channellist.network

import com.alrelio.diamondcore.base.data.model.ChannelMetadata
import app.feed.ui.HttpClientProvider
import app.player.source.PlatformRequests
import app.result2.Resource
import retrofit2.Retrofit

class ChannelsMetadataService : PlatformRequests() {

    private val retrofit: Retrofit =
        clientBuilder
            .client(HttpClientProvider.newClientBuilder(true, true).build())
            // Factice pour respecter l'API Retrofit, car à ce niveau, on construit les url dans
            // createRequestByName
            .baseUrl("https://www.google.com/")
            .build()

    private val service: ChannelService = retrofit.create(ChannelService::class.java)

    suspend fun requestChannels(): Resource<List<ChannelMetadata>> {
        val request: PlatformRequests.RequestHelper

        try {
            // Any exception while building the request becomes an Error instead of propagating to
            // the caller.
            request = createRequestByName("channels_metadata", null, null)
        } catch (e: Exception) {
            return Resource.Error(e)
        }

        // The call cannot be built without a URL, so a null one stops here with an Error.
        val url = request.url ?: return Resource.Error(Exception("Url is null"))
        val response = safeExecuteRequestAsync(service.fetchChannels(request.headers, url), retrofit)

        // A missing body and a missing result field produce Errors with different messages.
        val data: ChannelsMetadataServiceResponse = response.data ?: return Resource.Error(Exception("response is null"))
        val result = data.result ?: return Resource.Error(Exception("expected result field in response is null"))

        return Resource.Success(result)
    }

    companion object {
        @JvmStatic
        val instance: ChannelsMetadataService by lazy { ChannelsMetadataService() }
    }
}
