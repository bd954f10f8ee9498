/*
 * Handles a tap on a track row. It stores the row's position as the adapter's selected audio or
 * subtitle index and passes that row's track to the matching action. Any type other than audio is
 * treated as subtitles.
 */
package app.player.tracks2

import android.view.View
import app.audio2.AudioTrackInfo
import app.audio2.SubtitleTrack

class TrackClickListener(
    val adapter: TrackAdapter,
    val trackType: Int,
    val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Rows rebind on a later layout pass, so the index set below is in place when they are
        // redrawn.
        adapter.notifyDataSetChanged()

        when (trackType) {
            TRACK_TYPE_AUDIO -> {
                adapter.selectedAudioIndex = position
                adapter.audioAction(adapter.tracks[position].track as AudioTrackInfo)
            }
            else -> {
                adapter.selectedSubtitleIndex = position
                adapter.subtitlesAction(adapter.tracks[position].track as SubtitleTrack)
            }
        }
    }
}
