package app.player.tracks2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.player.tracks.ResourceIds

/**
 * Row of the track list that names a group (audio, subtitles); its title sits in the view with
 * id name of player_track_popup_header.
 */
class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView? = view.findViewById(ResourceIds.name)
}

/**
 * Row of the track list for one track; player_track_popup_item is the TextView itself.
 */
class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view as TextView
}
