/*
 * Syncs the activity's mute button and volume slider with the remote client's current volume.
 */
package evvera.mediaroute

import com.alrelio.evvera.mediaroute.ui.EvveraRemoteControlActivity

internal suspend fun EvveraRemoteControlActivity.updateVolume() {
    // No client or no volume leaves the controls untouched.
    val client = remoteClient ?: return
    val volume = client.getVolume()
    if (volume != null) {
        muteButton.isChecked = volume.muted
        // A muted device shows the slider at zero
        volumeSlider.value = (if (volume.muted) 0 else volume.level).toFloat()
    }
}
