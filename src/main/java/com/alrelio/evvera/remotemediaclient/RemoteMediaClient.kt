/*
 * Talks to a media box found over UPnP through two Retrofit services built from the device root
 * URL. One service uses the device base URL and parses JSON with Moshi; the other uses the same
 * host on port 6463 and converts plain strings. The status and volume queries run their calls on
 * the IO dispatcher and pass them through execute to get a Result. They then map that Result to
 * the small Status and Volume types, and fall back to null or a zero volume when there is no
 * device, the call fails or an exception is thrown. Commands are launched in this client's own
 * scope and their outcome is only logged.
 */
package com.alrelio.evvera.remotemediaclient

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import app.result2.HttpError
import app.result2.Result
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.awaitResponse
import timber.log.Timber
import app.upnp.UpnpDevice
import kotlin.coroutines.CoroutineContext
import com.alrelio.evvera.remotemediaclient.sendDeeplink as sendDeeplinkRequest

/**
 * With a null device both services stay null, so every query returns its default and every command
 * does nothing.
 */
class RemoteMediaClient(device: UpnpDevice?) : CoroutineScope {

    /**
     * Wire codes for remote keys; sendKey takes the raw string, so callers pass keyCode or
     * getValue().
     */
    enum class RemoteKey(val keyCode: String) {
        POWER("on_off"),
        UP("up"),
        DOWN("down"),
        LEFT("left"),
        RIGHT("right"),
        OK("ok"),
        PLAY_PAUSE("play_pause"),
        BACK("back"),
        MENU("menu"),
        RWD("prev"),
        FFW("next"),
        MUTE("mute");

        fun getValue() = keyCode
    }

    data class Volume(val level: Int, val muted: Boolean)
    data class Status(
        val type: Type,
        val state: State,
    ) {
        enum class Type { LIVE, TIMESHIFT, APP, OTHER }

        enum class State { PLAYING, PAUSED, OTHER }
    }

    /**
     * Written only by getStatus, including null when a poll fails, so it holds the latest poll
     * rather than the latest successful one.
     */
    var lastStatus: Status? = null

    internal val mainService: RemoteMediaApi?

    internal val localService: LaunchAppApi?

    init {
        // Both services share one HTTP client per instance
        val client = OkHttpClient()

        mainService =
            device?.let {
                Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(MoshiConverterFactory.create())
                    .baseUrl(it.rootUrl)
                    .build()
                    .create(RemoteMediaApi::class.java)
            }

        localService =
            device?.let {
                val uri = Uri.parse(it.rootUrl)
                val uri2 = Uri.Builder().scheme("http").encodedAuthority(uri.host + ":6463").build()

                Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl("$uri2/")
                    .build()
                    .create(LaunchAppApi::class.java)
            }
    }

    /**
     * Refreshes lastStatus as a side effect of every call, isPlaying included.
     */
    suspend fun getStatus(): Status? {
        lastStatus = getStatusInternal()
        return lastStatus
    }

    suspend fun getStatusInternal(): Status? {
        val service = mainService ?: return null
        return try {
            withContext(Dispatchers.IO) {
                when (val result = execute(service.getCurrentContent())) {
                    is Result.Success -> {
                        val content = result.data
                        // Content of type TIMESHIFT with speed 2 maps to Status(TIMESHIFT, OTHER),
                        // and any non-success Result makes the whole call return null.
                        val type =
                            when (content?.type) {
                                MediaSourceType.APP -> Status.Type.APP
                                MediaSourceType.LIVE -> Status.Type.LIVE
                                MediaSourceType.TIMESHIFT -> Status.Type.TIMESHIFT
                                else -> Status.Type.OTHER
                            }

                        // speed 0 means paused, 1 means playing
                        val state =
                            when (content?.mediaInfo?.speed) {
                                null -> Status.State.OTHER
                                0 -> Status.State.PAUSED
                                1 -> Status.State.PLAYING
                                else -> Status.State.OTHER
                            }

                        Status(type, state)
                    }
                    else -> {
                        return@withContext null
                    }
                }
            }
        } catch (throwable: Exception) {
            Timber.d(throwable)
            null
        }
    }

    /**
     * Never returns null or throws, but a missing device, a failed call or an exception all give
     * Volume(0, false), which looks the same as a real unmuted zero level.
     */
    suspend fun getVolume(): Volume {
        val service = mainService ?: return Volume(0, false)
        return try {
            withContext(Dispatchers.IO) {
                when (val result = execute(service.getVolume())) {
                    is Result.Success -> {
                        val volumeInternal = result.data
                        Volume(volumeInternal?.volume ?: 0, volumeInternal?.muted ?: false)
                    }
                    else -> {
                        Volume(0, false)
                    }
                }
            }
        } catch (throwable: Exception) {
            Timber.d(throwable)
            Volume(0, false)
        }
    }

    suspend fun isPlaying(): Boolean {
        val status = getStatus()
        return status?.state == Status.State.PLAYING
    }

    /**
     * Returns the launched Job at once; the success Boolean is computed and then dropped, so
     * callers cannot learn whether the key arrived.
     */
    fun sendKey(key: String) =
        launch {
            val service = mainService ?: return@launch
            try {
                withContext(Dispatchers.IO) {
                    execute(service.sendKey(key)) is Result.Success
                }
            } catch (throwable: Exception) {
                Timber.d(throwable)
            }
        }

    // Zaps the box to the channel by id and logical channel number.
    fun playLive(channelId: String, lcn: Int) =
        launch { PlayLiveCoroutine(channelId, lcn, this@RemoteMediaClient)() }

    // Launches the app on the box with the deep link.
    fun sendDeeplink(data: String) =
        launch { sendDeeplinkRequest(data) }

    /**
     * A 2xx response with a body, or any 2xx when T is Void, becomes Success with its code and
     * headers. A 2xx without a body becomes Failure, and a non-2xx becomes Failure(HttpError) with
     * the URL, code, message and error body. Anything thrown also becomes Failure; T is reified,
     * so the function is inline, only for the Void check.
     */
    private suspend inline fun <reified T : Any> execute(call: Call<out T?>): Result<T> {
        return try {
            val response = call.awaitResponse()

            // Only the first value of a repeated header is kept, so two Set-Cookie lines collapse
            // to the first.
            val responseHeaders =
                response.raw().headers.toMultimap()
                    .mapValues { it.value.first() }

            if (response.isSuccessful) {
                val body = response.body()
                if (T::class == Void::class || body != null) {
                    Result.Success(body, response.raw().code, responseHeaders)
                } else {
                    Result.Failure(Exception("body is empty"))
                }
            } else {
                Result.Failure(
                    HttpError(
                        response.raw().request.url.toString(),
                        response.raw().code,
                        response.message(),
                        response.errorBody(),
                        responseHeaders
                    )
                )
            }
        } catch (t: Throwable) {
            Result.Failure(t)
        }
    }

    /**
     * Launched commands start on the main thread, and each read of this getter creates a new
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main
}
