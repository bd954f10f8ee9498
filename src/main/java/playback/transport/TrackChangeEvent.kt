package playback.transport

/**
 * EventBus event of a track change on the player, for TrackPreferenceFragment to show the
 * player's current tracks.
 */
class TrackChangeEvent
