package mediaroute

import com.google.android.material.slider.Slider
import kotlinx.coroutines.channels.SendChannel

/**
 * Hands the volume slider's user changes to a channel as whole levels. Changes made by the code
 * (such as showing the box's volume) are not sent back.
 */
class OnVolumeChangeListener(private val channel: SendChannel<Int>) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            channel.trySend(value.toInt())
        }
    }
}
