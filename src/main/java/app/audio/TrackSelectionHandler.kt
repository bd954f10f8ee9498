package app.audio

import androidx.preference.Preference
import app.audio2.AudioTrackInfo
import app.audio2.PlayerControl
import app.audio2.SubtitleTrack
import playback.transport.TrackPreferenceFragment

/**
 * Applies the track chosen in a track list preference: kind 3 lists audio tracks, kind 4 subtitle
 * tracks. The player gets the track and the controls callback hears the audio track's name with the
 * subtitle track's id and type, as the controls' own track dialog reports them.
 */
class TrackSelectionHandler(val tracks: Any?, val playerControl: Any?, val fragment: Any?, val kind: Int) : Preference.OnPreferenceChangeListener {
	override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
		// newValue is an index into tracks; out of range returns false, rejecting the change, and a
		// non-numeric string throws.
		return (tracks as List<*>).getOrNull((newValue as String).toInt())?.let {
			val player = playerControl as PlayerControl
			with(fragment as TrackPreferenceFragment) {
				if (kind == 4) {
					val subtitle = it as SubtitleTrack
					player.setSubtitleTrack(subtitle)
					controlsCallback?.onTrackChanged(player.currentAudioTrack?.name, subtitle.idStr, subtitle.mimeType)
				} else {
					player.setAudioTrack(it as AudioTrackInfo)
					controlsCallback?.onTrackChanged(
						it.name,
						trackProvider?.currentSubtitleTrack?.idStr,
						trackProvider?.currentSubtitleTrack?.mimeType ?: 0
					)
				}
			}
			true
		} ?: false
	}
}
