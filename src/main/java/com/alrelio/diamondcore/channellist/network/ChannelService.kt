/*
 * Declares the Retrofit call that fetches channel metadata from an absolute URL with
 * caller-supplied headers; an absolute @Url replaces the base URL.
 */
package com.alrelio.diamondcore.channellist.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

interface ChannelService {
    @GET
    fun fetchChannels(
        @HeaderMap headers: Map<String, String>,
        @Url url: String,
    ): Call<ChannelsMetadataServiceResponse>
}
