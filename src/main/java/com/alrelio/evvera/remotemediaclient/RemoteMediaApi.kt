/*
 * Retrofit interface for the box's remote-control and live-TV endpoints; every call here is a GET
 * whose inputs go out as query parameters, and callers execute the returned Call themselves.
 */
package com.alrelio.evvera.remotemediaclient

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

internal interface RemoteMediaApi {
    @GET("/RemoteControl/KeyHandling/sendKey")
    fun sendKey(
        @Query("key") key: String
    ): Call<Unit?>

    @GET("/Live/CurrentContent/getInfo")
    fun getCurrentContent(): Call<Info>

    @GET("/RemoteControl/Volume/get")
    fun getVolume(): Call<VolumeInternal>

    /**
     * No range check happens here; the integer is sent unchanged as the volume query parameter.
     */
    @GET("/RemoteControl/Volume/set")
    fun setVolume(
        @Query("volume") volume: Int
    ): Call<Unit?>

    /**
     * @param channelId - channel id
     * @param lcn - logical channel number
     */
    @GET("/Live/Channels/zap")
    fun zapChannel(
        @Query("channelId") channelId: String,
        @Query("zap") lcn: Int
    ): Call<Unit?>
}
