package app.feed.ui

/**
 * The URL a location resolves to for one playback target; null when the platform could not
 * resolve it.
 */
data class PlaybackSource(val connectionUrl: String?)
