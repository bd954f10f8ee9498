package app.channellist2

/**
 * Handed to each channel logo of the channel list by ChannelLogoAdapter. A logo click is handled by
 * the logo view itself, which reaches the list through the listener: the ViewCallbackAdapter that
 * ChannelListView creates with itself as target.
 */
interface ChannelLogoClickListener
