package channelclose

/**
 * Told when the channel list overlay's close button is clicked; the host hides the list.
 */
interface ChannelListCloseListener {
    fun onCloseClicked()
}
