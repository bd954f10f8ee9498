package ui.channelfilter

/**
 * Told when the channel list's filter button is clicked, with the filter mode the list shows; the
 * host opens the filter choice for it.
 */
interface ChannelFilterListener {
    fun onFilterClicked(filter: Int)
}
