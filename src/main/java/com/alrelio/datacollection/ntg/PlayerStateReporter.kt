/*
 * Turns player state snapshots into PlayerStateMessage events and hands them to a Pipeline whose
 * two upload handlers send through speedHub and batchHub. init must run first: it fills the
 * version, platform and device strings and builds the pipeline. Until then, and after stop,
 * reportPlayerState drops every event. Reporting is gated by trackedTypeList and
 * allowedStreamTypes, both public mutable lists, and stop tears down each handler's channel, job,
 * scope and store.
 */
package com.alrelio.datacollection.ntg

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.cancel
import logging.Logger2
import pipeline.Pipeline
import upload.UploadHandler
import java.time.Instant
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong

object PlayerStateReporter {
    data class PlayerState (
        var streamType: StreamType?,
        var channelId: String?,
        var programId: String?,
        var locationId: String?,
        var positionSecs: Long,
        var programDurationSecs: Long,
        var state: PlaybackState?,
        var errorDetails: String?,
        var playbackDuration: Long,
        var sessionGuid: String?,
    ) {
        /**
         * Builds a fresh snapshot with position and playback duration at zero and no error
         * details.
         */
        constructor(
            streamType: StreamType?,
            channelId: String?,
            programId: String?,
            locationId: String?,
            programDurationSecs: Long,
            state: PlaybackState?,
            sessionGuid: String?,
        ) : this(streamType, channelId, programId, locationId, 0, programDurationSecs, state, null, 0, sessionGuid)

        /**
         * The type string is what reportPlayerState sends and what it matches against
         * allowedStreamTypes.
         */
        enum class StreamType (val type: String){
            Live("live"),
            Timeshift("timeshift"),
            Catchup("catchup"),
            Recording("recording"),
            TVOD("tvod"),
            SVOD("svod"),
            EST("est"),
            Trailer("trailer"),
            Unknown("unknown")
        }

        enum class PlaybackState (val state: String){
            Start("start"),
            Play("play"),
            Pause("pause"),
            Stop("stop"),
            Error("error"),
            Unknown("unknown")
        }
    }

    // Set in init() as "versionName#versionCode", or "n/a"
    @JvmField
    var playerVersion: String = ""

    // "android" or "androidtv"
    @JvmField
    var platform: String = ""

    // device definition: "phone", "tablet" or "tv"
    @JvmField
    var deviceKind: String = ""

    @JvmField
    var speedHub : NtgEventHub? = null
    @JvmField
    var batchHub : NtgEventHub? = null

    /**
     * Yields false while no hub is assigned, so the handler still gets a result without any send.
     */
    private suspend fun sendToSpeedHub(messages : List<String>) = speedHub?.sendMessages(messages) ?: false
    private suspend fun sendToBatchHub(messages : List<String>) = batchHub?.sendMessages(messages) ?: false

    @JvmField
    val trackedTypes = listOf("v1_playerState")

    @JvmField
    val trackedTypeList: ArrayList<String> = ArrayList(trackedTypes)
    /**
     * Empty by default, so no event passes reportPlayerState until callers add stream type
     * strings; a null entry admits states that have no stream type.
     */
    @JvmField
    val allowedStreamTypes: ArrayList<String?> = ArrayList()
    @JvmField
    var pipeline: Pipeline? = null
    /**
     * Numbers messages in collect order starting at 0, and is not reset by stop.
     */
    private var eventCounter = 0
    /**
     * Zero means unset, and reportPlayerState then measures elapsed seconds from the epoch.
     */
    @JvmField
    var startTimeMillis: Long = 0
    @JvmField
    val timers = ArrayList<Timer>()

    fun init(context: Context, isTablet: Boolean, isTV: Boolean) {
        playerVersion = try {
            val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Keeps the low 32 bits of the long code, the same value the legacy int
                // versionCode holds.
                val versionCode = (packageInfo.longVersionCode and 0xffffffffL).toInt()
                "${packageInfo.versionName}#${versionCode}"
            }
            else {
                "${packageInfo.versionName}#${packageInfo.versionCode}"
            }
        } catch (_: Exception) {
            "n/a"
        }

        platform = if (isTV) {
            "androidtv"
        } else {
            "android"
        }

        deviceKind = if (isTV) {
            "tv"
        } else if (isTablet) {
            "tablet"
        } else {
            "phone"
        }

        // Both handlers get a 60 000 ms setting and route to the hub of the matching name.
        val handlers = mutableMapOf<String, UploadHandler>()
        handlers["speed"] = UploadHandler(context, "speed", TimeUnit.SECONDS.toMillis(60), ::sendToSpeedHub)
        handlers["batch"] = UploadHandler(context, "batch", TimeUnit.SECONDS.toMillis(60), ::sendToBatchHub)
        pipeline = Pipeline().apply { this.handlers.putAll(handlers) }
    }

    fun reportPlayerState(state: PlayerState, sessionGuid: String?) {
        // This is checked on each call, so removing the type from the public list turns reporting
        // off at runtime.
        if (!trackedTypeList.contains("v1_playerState"))
            return

        if (!allowedStreamTypes.contains(state.streamType?.type))
            return

        // Does nothing when init has not run or stop has cleared the pipeline.
        pipeline?.let {
            // Event time: the current instant
            it.collect(PlayerStateMessage(eventCounter++,
                Date.from(Instant.ofEpochMilli(System.currentTimeMillis())),
                state.streamType?.type, state.channelId, state.programId, state.locationId, state.positionSecs, state.programDurationSecs,
                sessionGuid ?: state.state?.state, state.errorDetails,
                ((System.currentTimeMillis()-startTimeMillis)/1000.0).roundToLong(), (state.playbackDuration/1000.0).roundToLong(), state.sessionGuid
            ))
        }
    }

    fun cancelTimers() {
        // Each timer is cancelled and purged under the list's lock before the list is cleared.
        synchronized(timers) {
            for (i in timers) {
                i.cancel()
                i.purge()
            }
            timers.clear()
        }
        // Resets the session start so the next elapsed time is not measured from the old session.
        startTimeMillis = 0
    }

    fun stop() {
        cancelTimers()
        // Each handler is stopped by cancelling its channel, job and scope and then closing its
        // store if open; a close failure is logged and the loop goes on to the next handler.
        pipeline?.handlers?.values?.forEach {
            it.consumer.channel.cancel()
            it.job?.cancel()
            it.scope?.cancel(CancellationException("Uploader is stopped", null))
            try {
                if (it.store.isOpen) it.store.close()
            } catch (e: Exception) {
                Logger2.e(e)
            }
        }
        // Later reports are no-ops until init builds a new pipeline.
        pipeline = null
    }
}
