/*
 * Wraps a PlayerControl, forwarding all of its members to it by delegation, and links playback to
 * Android audio focus. A listener added to the wrapped player at construction requests focus on
 * event 5 and abandons it on events 7, 8, 9, or on 6 unless that pause came from a transient focus
 * loss. A separate AudioManager callback pauses on a transient loss, resumes when focus returns,
 * and abandons focus on a permanent loss. Both paths share focusGranted and pausedByDucking.
 */
package app.audio2

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.media.AudioAttributesCompat
import logging.Logger2

/**
 * Decorates a [PlayerControl] to automatically manage audio focus
 * with the Android system.
 */
class FocusAwarePlayer (
    private val audioManager: AudioManager,
    private val player: PlayerControl) : PlayerControl by player {

    private var focusGranted = false
    private var pausedByDucking = false
    /**
     * Both API paths use these attributes: the newer request unwraps them, and the older call
     * takes their legacy stream type.
     */
    private val audioAttributes: AudioAttributesCompat = AudioAttributesCompat.Builder()
        .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
        .build()


    private fun buildFocusRequest(): AudioFocusRequest {
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes.unwrap() as AudioAttributes)
            .setWillPauseWhenDucked(true)
            .setOnAudioFocusChangeListener(focusChangeListener)
            .build()
    }

    private val focusRequest by lazy {
        buildFocusRequest()
    }

    private val focusChangeListener = AudioFocusListener(this)

    private fun requestFocus() {
        focusGranted = false

        // API 26 and above use the AudioFocusRequest object; older versions register the listener
        // directly.
        val result: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest)
        } else {
            audioManager.requestAudioFocus(focusChangeListener,
                audioAttributes.legacyStreamType,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        // A denied request leaves focusGranted false, so the next event 5 asks again.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            focusGranted = true
        }
        else {
            Logger2.w("requestAudioFocus: audio focus request denied")
        }
    }

    private fun abandonFocus() {
        if (getState() == 5) {
            pause()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(focusChangeListener)
        }
        // Clearing the flag lets a later event 5 request focus again.
        focusGranted = false
    }

    private val playerListener = object : PlayerControl.PlayerListener {
        override fun onVideoSizeChanged(width: Int, height: Int) {
        }

        override fun onEvent(group: Int, event: Int, data: Any?) {
            if (event == 5) {
                if (!focusGranted) {
                    requestFocus()
                    return
                }
            }
            // While paused by a transient loss, focus is kept on event 6 so the gain callback can
            // resume playback.
            if (focusGranted && (
                        (event == 6 && !pausedByDucking) ||
                        event == 7 ||
                        event == 8 ||
                        event == 9)) {
                abandonFocus()
            }
        }

        override fun onPlayerChanged(player: PlayerControl?) {
        }

        override fun onLoadingChanged(loading: Int) {
        }

        override fun onPlayWhenReadyChanged(ready: Int) {
        }
    }

    /**
     * This block must follow the playerListener declaration, or a null listener would be added to
     * the wrapped player.
     */
    init {
        addListener(playerListener)
    }


    /**
     * A private nested class, so it can read and write the outer player's private state and
     * methods.
     */
    private class AudioFocusListener(private val player: FocusAwarePlayer) :
        AudioManager.OnAudioFocusChangeListener {

        override fun onAudioFocusChange(focusChange: Int) {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                player.abandonFocus()
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                // In any other state, a transient loss is ignored.
                when (player.getState()) {
                    PlayerControl.STATE_PLAYING -> {
                        player.pause()
                        player.pausedByDucking = true
                    }
                    PlayerControl.STATE_STARTING -> {
                        player.abandonFocus()
                    }
                }
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN ||
                focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                // Only a pause made by the transient-loss branch is resumed; the flag is then
                // cleared so a later gain does not restart playback.
                if (player.pausedByDucking) {
                    player.play()
                    player.pausedByDucking = false
                }
            }
        }

    }
}
