package app.ui2

import android.widget.Toast
import app.feed2.Channel
import app.resources4.StringResources
import app.util.setVisibleOrGone

/**
 * Method invoked when a channel was selected using this number picker
 *
 * @param channel the selected channel, or null if the typed number matched none
 */
suspend fun NumberInputController.changeChannel(channel: Channel?) {
    // The digits are cleared and the picker hidden before either outcome, so an unmatched number
    // also resets the input.
    this.digits = ""
    view.setVisibleOrGone(false)
    if (channel != null) {
        completionHandler.invoke(channel)
    } else {
        Toast.makeText(
            view.context,
            StringResources.s_channels_invalid_channel_number,
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
